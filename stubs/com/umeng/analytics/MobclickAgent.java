// Stand-in for Umeng's analytics SDK, which no registry serves: screens report their visits, and nothing is sent.
package com.umeng.analytics;

import android.content.Context;

public class MobclickAgent {
	public static void onResume(Context context) {
	}

	public static void onPause(Context context) {
	}
}
