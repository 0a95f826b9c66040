// Stand-in for the AirDemon ad SDK, which no registry serves: the app starts it, and no ads are shown.
package com.android.airdemon;

import android.content.Context;

public class Myin {
	public static void All(Context context) {
	}
}
