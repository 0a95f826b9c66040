/*
 * Static helpers that each show an alert with the app icon, a title, a message from a string
 * resource and a single ok button. showDialog does the work for all of them and logs any exception
 * from building or showing the dialog instead of throwing it.
 */
package com.zenvilio.truthordare;

import android.app.AlertDialog;
import android.content.Context;
import android.util.Log;

public class Dialogs {
	
	// Static methods for showing dialogs.
	
	public static void showDialog(Context context, int normalResourceId,
			String title) {
		try {
			AlertDialog.Builder builder = new AlertDialog.Builder(context);
			builder.setTitle(title);
			builder.setIcon(R.drawable.tod);
			builder.setMessage(normalResourceId);
			builder.setPositiveButton("ok", null);
			builder.show();
		} catch (Exception e) {
			Log.i("Crash", e.getMessage());
		}
	}
	
	public static void showReleaseNotes(Context context)
	{
		try
		{
			// The title also carries the number of built-in questions, read from resources on each
			// call.
			showDialog(context,
					R.string.releasenotes,
					"Release Notes\nTotal Questions: " + Data.getInstance().getTotalQuestionCount(context)); 
		}
		catch (Exception e) {
			Log.i("Crash", e.getMessage());
		}
	}

	public static void showDisclaimer(Context context) {
		showDialog(context, R.string.disclaimer, "Disclaimer");
	}

	public static void showInstructions(Context context) {
		showDialog(context, R.string.instructions, "Instructions");
	}

	public static void showVariableList(Context context) {
		showDialog(context, R.string.variablelist, "Variables");
	}
	
	public static void showPreferencesHelp(Context context) {
		showDialog(context, R.string.preferenceshelp, "Preferences");
	}
}
