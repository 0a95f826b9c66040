/*
 * Holds a player's name and gender, and maps each gender to its small icon drawable.
 */
package com.zenvilio.truthordare;

public class Player {

	public enum Gender {
		Male, Female, Unspecified;

		public int getIconResource() {
			return equals(Male) ? R.drawable.msymbol30
					: equals(Female) ? R.drawable.fsymbol30
							: equals(Unspecified) ? R.drawable.mfsymbols30
									: R.drawable.d;
		}
	}

	private String mName;
	private Gender mGender;

	public String getName() {
		return mName;
	}

	public Gender getGender() {
		return mGender;
	}

	public Player(String aName, Gender aGender) {
		mName = aName;
		mGender = aGender;
	}
}
