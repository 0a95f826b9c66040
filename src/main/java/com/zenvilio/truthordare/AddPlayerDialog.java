/*
 * Shows a small dialog that reads a name and a gender choice and passes a new Player to the
 * caller's ReadyListener. onCreate sets the layout before wiring the buttons, so the widgets exist
 * when they are looked up. OK builds the player and closes the dialog; Cancel only closes it.
 */
package com.zenvilio.truthordare;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;

public class AddPlayerDialog extends Dialog {

	/**
	 * Callback from the creator; it receives a Player only when OK is pressed with a non-empty
	 * name and a gender selected.
	 */
	public interface ReadyListener {
		public void ready(Player p);
	}

	private ReadyListener mReadyListener;

	public AddPlayerDialog(Context context, ReadyListener readyListener) {
		super(context);
		mReadyListener = readyListener;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.adduserdialog);
		setTitle("Add Player");
		connectWidgets();
	}

	private void connectWidgets() {
		Button btnOK = (Button) findViewById(R.id.btnOK);
		Button btnCancel = (Button) findViewById(R.id.btnCancel);
		btnOK.setOnClickListener(new OKListener());
		btnCancel.setOnClickListener(new CancelListener());
	}

	// Inner classes

	private class OKListener implements View.OnClickListener {

		@Override
		public void onClick(View v) {
			EditText lName = (EditText) findViewById(R.id.txtName);
			RadioButton lMale = (RadioButton) findViewById(R.id.rbMale);
			RadioButton lFemale = (RadioButton) findViewById(R.id.rbFemale);

			// An empty name leaves the dialog open so the user can type one; a name of only spaces
			// passes this check.
			if (lName.getText().toString().length() > 0) {

				Log.d(Constants.LOG_TAG,
						"New Player: " + lName.getText().toString());

				if (lMale.isChecked()) {
					mReadyListener.ready(new Player(lName.getText().toString(),
							Player.Gender.Male));
				} else if (lFemale.isChecked()) {
					mReadyListener.ready(new Player(lName.getText().toString(),
							Player.Gender.Female));
				} else {
					Log.d(Constants.LOG_TAG,
							"Unrecognized gender when adding player.");
				}

				dismiss();
			}
		}

	}

	private class CancelListener implements View.OnClickListener {

		@Override
		public void onClick(View v) {
			dismiss();
		}

	}
}
