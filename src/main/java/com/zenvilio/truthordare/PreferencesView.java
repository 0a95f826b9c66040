package com.zenvilio.truthordare;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.ListPreference;
import android.preference.PreferenceActivity;
import android.view.Menu;
import android.view.MenuItem;

import com.umeng.analytics.MobclickAgent;

public class PreferencesView extends PreferenceActivity implements SharedPreferences.OnSharedPreferenceChangeListener {
	ListPreference mQuestionModeList;
	ListPreference mBackgroundList;
	/** Called when the activity is first created. */
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		addPreferencesFromResource(R.xml.preferences);
		connectWidgets();
	}
	
	private void connectWidgets()
	{
		mQuestionModeList = (ListPreference) getPreferenceScreen().findPreference(getResources().getString(R.string.pref_questionmode));
		mBackgroundList = (ListPreference) getPreferenceScreen().findPreference(getResources().getString(R.string.pref_background));
	}
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu)
	{
		getMenuInflater().inflate(R.menu.preferencesmenu, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item)
	{
		if(item.getItemId() != R.id.mnuHelp)
			return false;
		Dialogs.showPreferencesHelp(this);
		return true;
	}
	
	public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key)
	{
		if(key.equals(getResources().getString(R.string.pref_questionmode)))
		{
			mQuestionModeList.setSummary(mQuestionModeList.getEntry());
		}
		if(key.equals(getResources().getString(R.string.pref_background)))
		{
			mBackgroundList.setSummary(mBackgroundList.getEntry());
		}
	}

	protected void onPause()
	{
		MobclickAgent.onPause(this);
		super.onPause();
		getPreferenceScreen().getSharedPreferences().unregisterOnSharedPreferenceChangeListener(this);
	}
	
	protected void onResume()
	{
		MobclickAgent.onResume(this);
		super.onResume();
		mQuestionModeList.setSummary(mQuestionModeList.getEntry());
		mBackgroundList.setSummary(mBackgroundList.getEntry());
		getPreferenceScreen().getSharedPreferences().registerOnSharedPreferenceChangeListener(this);
	}
}
