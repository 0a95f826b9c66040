/*
 * Shows one truth or dare question for the current player, taken from the shared Data store.
 * onCreate builds the screen, reads from the launching intent whether a truth or a dare was asked
 * for, and draws the first question. The change button draws another question of the same kind for
 * the same player, and the done button closes the screen with RESULT_OK. Each draw also updates
 * the type image and plays that type's sound when sound is enabled in Data.
 */
package com.zenvilio.truthordare;

import android.app.Activity;
import android.content.Intent;
import android.media.AudioManager;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.umeng.analytics.MobclickAgent;

public class QuestionView extends Activity {

    /**
     * Set once in onCreate from the intent; it decides which kind of question every draw on this
     * screen produces.
     */
    private boolean mIsTruth;
    private TextView txtName;
    private TextView txtQuestion;
    private Button btnChange;
    private Button btnDone;
    private ImageView imgType;

    private static final String ALTERNATE_TRUTH = "Alternate Truth";
    private static final String ALTERNATE_DARE = "Alternate Dare";

    private boolean isTruth()
    {
    	return mIsTruth;
    }
    
    @Override
    public void onResume()
    {
    	super.onResume();
    	// Reports the screen to the analytics agent; paired with the call in onPause.
    	MobclickAgent.onResume(this);
    }
    
    private void setIsTruth(boolean aVal)
    {
    	mIsTruth = aVal;
    }

    @Override
    public void onPause()
    {
    	super.onPause();
    	MobclickAgent.onPause(this);
    }

	@Override
	public void onCreate(Bundle icicle)
	{
		super.onCreate(icicle);
		// Makes the hardware volume keys adjust the music stream while this screen is in front.
		setVolumeControlStream(AudioManager.STREAM_MUSIC);
		setContentView(R.layout.question);
		connectWidgets();
		// A missing 'istruth' extra defaults to a truth question.
		setIsTruth(getIntent().getBooleanExtra("istruth", true));
		generateQuestion(Data.getInstance().getCurrentPlayer());
	}

    private void refreshImageBackground()
    {
		ImageView imgBackground = (ImageView)findViewById(R.id.imgBackground);
		// Index 0 means no background, so the image is cleared instead of a resource being loaded.
		if (Data.getInstance().getBackgroundIndex() == 0)
	    	imgBackground.setImageBitmap(null);
		else
	    	imgBackground.setImageResource(Data.getInstance().getBackgroundImageResource());
	}

    private void connectWidgets()
	{
    	btnDone = (Button)findViewById(R.id.btnDone);
    	btnChange = (Button)findViewById(R.id.btnChangeQuestion);
	    txtName = (TextView)findViewById(R.id.txtName);
	    txtQuestion = (TextView)findViewById(R.id.txtQuestion);
	    imgType = (ImageView)findViewById(R.id.imgTruthOrDare);
        refreshImageBackground();

    	btnDone.setOnClickListener(new View.OnClickListener()
		{
			
			@Override
			public void onClick(View v)
			{
				// The result carries no data; the caller only learns that the question was
				// completed.
				Intent result = new Intent();
				setResult(RESULT_OK, result);
				finish();
			}
		});

    	btnChange.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				generateQuestion(Data.getInstance().getCurrentPlayer());
			}
		});

	}

    /**
     * nextQuestion must run before getCurrentQuestion, because the text shown is whatever Data
     * stored as current after the draw.
     */
    private void generateQuestion(Player player)
    {
    	txtName.setText(player.getName());
    	if (isTruth())
    	{
    	    btnChange.setText(ALTERNATE_TRUTH);
    		Data.getInstance().nextQuestion(player, Question.QuestionType.Truth);
    		txtQuestion.setText(Data.getInstance().getCurrentQuestion());
    		imgType.setImageResource(R.drawable.truth);
    		if (Data.getInstance().getIsSoundEnabled())
    			SoundManager.getInstance().playSound(Question.QuestionType.Truth.getSoundResource());
    	}
    	else
    	{
    		btnChange.setText(ALTERNATE_DARE);
    		Data.getInstance().nextQuestion(player, Question.QuestionType.Dare);
    		txtQuestion.setText(Data.getInstance().getCurrentQuestion());
    		imgType.setImageResource(R.drawable.dare);
    		if (Data.getInstance().getIsSoundEnabled())
    			SoundManager.getInstance().playSound(Question.QuestionType.Dare.getSoundResource());
    	}
    }

    

}
