/*
 * Holds the log tag used by the game's Log calls.
 */
package com.zenvilio.truthordare;

public abstract class Constants {
	public static final String LOG_TAG = "TOD";
}
