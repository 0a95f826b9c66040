/*
 * Process-wide singleton that plays one sound clip at a time through a MediaPlayer. Starting a
 * sound first stops and releases the previous player. Nothing plays until setContext has supplied
 * a Context, or while sound is disabled.
 */
package com.zenvilio.truthordare;

import android.content.Context;
import android.media.MediaPlayer;

public class SoundManager
{
    private Context mContext = null;
    private MediaPlayer mp = null;
    private boolean mEnabled = true;
    private static SoundManager ref;

    public boolean isEnabled()
    {
    	return mEnabled;
    }

    public void setEnabled(boolean aVal)
    {
    	mEnabled = aVal;
    }

    private SoundManager()
    {
    	// empty
    }

    /**
     * Created lazily under the class lock, so concurrent first calls get the same instance.
     */
    public static synchronized SoundManager getInstance()
    {
        if (ref == null)
            ref = new SoundManager();
        return ref;
    }
    
    public void setContext(Context aContext)
    {
    	mContext = aContext;
    }
    
	public synchronized void playSound(int soundID)
	{
		// Runs before the checks, so a call made while sound is disabled still silences whatever
		// is playing.
		stop();
		if (!isEnabled() || (mContext == null))
			return;

        mp = MediaPlayer.create(mContext, soundID);
        mp.start();
	}

    public synchronized void stop()
    {
    	if (mp == null)
    		return;
    	
	    mp.stop();
	    mp.release();
	    // Clearing the reference lets a second stop call return early.
	    mp = null;
    }

    @Override
    public Object clone() throws CloneNotSupportedException
    {
        throw new CloneNotSupportedException();
    }

    @Override
    protected void finalize() throws Throwable
    {
    	super.finalize();
    	if (mp != null)
    		mp.release();
    }
    
}
