/*
 * Shows whose turn it is and lets that player pick truth, dare or a random choice. Each pick opens
 * QuestionView with a boolean "istruth" extra. When QuestionView finishes with RESULT_OK,
 * onActivityResult moves to the next player; the skip button does the same without opening a
 * question. The player order and the current player live in the Data singleton. connectWidgets
 * must run before newOption, because newOption writes the player's name into txtName.
 */
package com.zenvilio.truthordare;

import android.app.Activity;
import android.content.Intent;
import android.media.AudioManager;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.umeng.analytics.MobclickAgent;

public class TruthOrDareChoice extends Activity 
{
	/**
	 * Request code passed with every question launch; onActivityResult reacts only to this code.
	 */
	private static final int QUESTION_COMPLETE = 0;
	private ImageButton btnTruth;
	private ImageButton btnDare;
	private ImageButton btnRandom;
	private ImageButton btnSkip;
	private TextView txtName;
	
    @Override
    public void onCreate(Bundle savedInstanceState) 
    {
        super.onCreate(savedInstanceState);
        // Makes the hardware volume keys adjust media volume rather than the ringer while this
        // screen is shown.
        setVolumeControlStream(AudioManager.STREAM_MUSIC);        
        setContentView(R.layout.option);
        connectWidgets();
        newOption();
    }
    
    @Override
    public void onResume()
    {
    	super.onResume();
		MobclickAgent.onResume(this);
    }
    
    @Override
    public void onPause()
    {
		MobclickAgent.onPause(this);
    	super.onPause();
    	// Stops the sound started by newOption so it doesn't keep playing after the screen leaves
    	// the foreground.
    	SoundManager.getInstance().stop();
    }
    
    // Refresh the background image from the active preferences
    private void refreshImageBackground()
    {
    	final ImageView imgBackground = (ImageView) findViewById(R.id.imgBackground);
    	// Background index 0 means the user chose no image.
    	if (Data.getInstance().getBackgroundIndex() == 0)
    	{
    		// User has selected No image; clear the background
    		imgBackground.setImageBitmap(null);    		
    	}
    	else
    	{
    		imgBackground.setImageResource(Data.getInstance().getBackgroundImageResource());
    	}    	
    }

    // Set up all the listeners to handle user presses, etc.
    private void connectWidgets()
    {
        btnTruth = (ImageButton) findViewById(R.id.btnTruth);
        btnDare = (ImageButton) findViewById(R.id.btnDare);
        btnRandom = (ImageButton) findViewById(R.id.btnRandom);
        btnSkip = (ImageButton) findViewById(R.id.btnSkip);
        txtName = (TextView) findViewById(R.id.txtName);
        
        refreshImageBackground();
        
        // Decide whether to display the skip option
        if (Data.getInstance().getEnablePlayerSkip())
        {
        	btnSkip.setVisibility(View.VISIBLE);
        }
        else
        {
        	// GONE also removes the button's space from the layout, so the other buttons close up
        	// around it.
        	btnSkip.setVisibility(View.GONE);
        }
        
        btnTruth.setOnClickListener(new OnClickListener()
		{
			@Override
			public void onClick(View v) 
			{
                final Intent intent = new Intent(v.getContext(), QuestionView.class);
                intent.putExtra("istruth", true);
                startActivityForResult(intent, QUESTION_COMPLETE);  
			}
		});
        btnDare.setOnClickListener(new OnClickListener()
		{
			@Override
			public void onClick(View v) 
			{
                final Intent intent = new Intent(v.getContext(), QuestionView.class);
                intent.putExtra("istruth", false);
				startActivityForResult(intent, QUESTION_COMPLETE);  
			}
		});
        btnRandom.setOnClickListener(new OnClickListener()
		{
			@Override
			public void onClick(View v) 
			{
				// nextInt(2) gives 0 or 1, so truth and dare each come up about half the time; for
				// example, 1 gives truth and 0 gives dare.
				final boolean randomIsTruth = Data.getInstance().getRandom().nextInt(2) == 1;
                final Intent intent = new Intent(v.getContext(), QuestionView.class);
                intent.putExtra("istruth", randomIsTruth);
				startActivityForResult(intent, QUESTION_COMPLETE);   
			}
		});
        btnSkip.setOnClickListener(new OnClickListener()
		{
			@Override
			public void onClick(View v) 
			{
				// Skipping passes the turn to the next player without a question being asked.
				newOption();
			}
		});
    }
    
    /**
     * Advances Data to the next player, shows that player's name and plays the turn sound; both
     * onCreate and each finished or skipped turn call it.
     */
    private void newOption()
    {
		Data.getInstance().nextPlayer(); 
        txtName.setText(Data.getInstance().getCurrentPlayer().getName());
		SoundManager.getInstance().playSound(R.raw.jeopardy);  
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) 
    {
        super.onActivityResult(requestCode, resultCode, data);
        switch(requestCode) 
        {
            case QUESTION_COMPLETE:
            	// Any other result, such as backing out of the question, keeps the same player on
            	// screen.
            	if (resultCode == RESULT_OK)
            	{
            		newOption();
            	}
                break;
        }
    }
}
