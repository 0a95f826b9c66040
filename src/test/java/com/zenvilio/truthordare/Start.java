package com.zenvilio.truthordare;

import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Checkable;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/**
 * The app's start on this machine: Robolectric plays Android, launches Players as the launcher does and prints what the screen shows.
 */
@RunWith(RobolectricTestRunner.class)
public class Start
{
	@Test
	public void start()
	{
		print(Robolectric.buildActivity(Players.class).setup().get().getWindow().getDecorView(), "");
		Dialog lDialog = ShadowDialog.getLatestDialog();
		if ((lDialog != null) && lDialog.isShowing())
		{
			System.out.println("Dialog:");
			print(lDialog.getWindow().getDecorView(), "  ");
		}
	}

	// prints the texts of a view tree, the rows of its lists, and which buttons are checked or off.
	private static void print(View aView, String aIndent)
	{
		if (aView.getVisibility() != View.VISIBLE)
			return;
		String lState = (aView instanceof Checkable && ((Checkable)aView).isChecked() ? " (checked)" : "") + (aView.isEnabled() ? "" : " (off)");
		if (aView instanceof TextView && ((TextView)aView).getText().length() > 0)
			System.out.println(aIndent + aView.getClass().getSimpleName() + ": " + ((TextView)aView).getText() + lState);
		else if (aView.getContentDescription() != null)
			System.out.println(aIndent + aView.getClass().getSimpleName() + ": " + aView.getContentDescription() + lState);
		if (aView instanceof AdapterView)
		{
			AdapterView<?> lList = (AdapterView<?>)aView;
			System.out.println(aIndent + "List, " + lList.getCount() + " rows:");
			for (int lRow = 0; lRow < lList.getCount(); lRow++)
				print(lList.getAdapter().getView(lRow, null, lList), aIndent + "  ");
		}
		else if (aView instanceof ViewGroup)
		{
			for (int lChild = 0; lChild < ((ViewGroup)aView).getChildCount(); lChild++)
				print(((ViewGroup)aView).getChildAt(lChild), aIndent);
		}
	}
}
