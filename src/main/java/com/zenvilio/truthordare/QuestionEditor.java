package com.zenvilio.truthordare;

import android.app.Activity;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.Spinner;
import android.widget.TextView;

import com.zenvilio.truthordare.Player.Gender;
import com.zenvilio.truthordare.Question.QuestionRating;
import com.zenvilio.truthordare.Question.QuestionType;
import com.umeng.analytics.MobclickAgent;

public class QuestionEditor extends Activity
{
	private static final int INVALID_INDEX = -1;
	RadioButton rdoFemale;
	RadioButton rdoMale;
	RadioButton rdoAnyGender;
	TextView txtQuestion;
	RadioButton rdoDare;
	RadioButton rdoTruth;
	Spinner spnRating; 
	private int mEditingIndex = INVALID_INDEX;

	@Override
	public void onResume()
	{
		super.onResume();
		MobclickAgent.onResume(this);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		mEditingIndex = (int)getIntent().getLongExtra("questionindex", INVALID_INDEX);
		
        setContentView(R.layout.questioneditorlayout);	
        
        connectWidgets();
         
        if(mEditingIndex != INVALID_INDEX)
        	fromQuestion(Data.getInstance().getUserQuestions().get(mEditingIndex));
	}
	
	@Override
	public void onPause()
	{
		super.onPause();
		MobclickAgent.onPause(this);
	}
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu)
	{
	    MenuInflater inflater = getMenuInflater();
	    inflater.inflate(R.menu.editormenu, menu);
	    return true;
	}
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item)
	{
		boolean ret = false;
	    switch(item.getItemId())
	    {
	    case R.id.mnuVariables:
        	Dialogs.showVariableList(this);
        	ret = true;
        	break;
	    }
	    return ret;
	}
	
	private void fromQuestion(Question aQuestion)
	{
		if(aQuestion.getType().equals(Question.QuestionType.Truth))
			rdoTruth.setChecked(true);
		if(aQuestion.getType().equals(Question.QuestionType.Dare))
			rdoDare.setChecked(true);
		
		if(aQuestion.getTargetGender().equals(Player.Gender.Male))
			rdoMale.setChecked(true);
		if(aQuestion.getTargetGender().equals(Player.Gender.Female))
			rdoFemale.setChecked(true);
		if(aQuestion.getTargetGender().equals(Player.Gender.Unspecified))
			rdoAnyGender.setChecked(true);
		
		txtQuestion.setText(aQuestion.getText());
		
		spnRating.setSelection(spinnerSelectionFromRating(aQuestion.getRating()));
	}
	
	private QuestionRating spinnerSelectionToRating(int lSelection)
	{
		QuestionRating lRet = QuestionRating.X;
		switch(lSelection)
		{
		case 0:
			lRet = QuestionRating.G;
			break;
		case 1:
			lRet = QuestionRating.PG;
			break;
		case 2:
			lRet = QuestionRating.R;
			break;
		case 3:
			lRet = QuestionRating.X;
			break;
		default:
			lRet = QuestionRating.X;
			break;
		}
		return lRet;
	}
	
	private int spinnerSelectionFromRating(QuestionRating lRating)
	{
		int lRet = 0;
		switch(lRating)
		{
		case G:
			lRet = 0;
			break;
		case PG:
			lRet = 1;
			break;
		case R:
			lRet = 2;
			break;
		case X:
			lRet = 3;
			break;
		default:
			lRet = 3;
			break;
		}
		return lRet;
	}
	
	private Question toQuestion()
	{
		QuestionType lType = QuestionType.Dare;
		if(rdoTruth.isChecked())
			lType = QuestionType.Truth;
		else if(rdoDare.isChecked())
			lType = QuestionType.Dare;
		
		Gender lGender = Gender.Unspecified;
		if(rdoAnyGender.isChecked())
			lGender = Gender.Unspecified;
		else if(rdoMale.isChecked())
			lGender = Gender.Male;
		else if(rdoFemale.isChecked())
			lGender = Gender.Female;
		
		QuestionRating lRating = spinnerSelectionToRating(spnRating.getSelectedItemPosition());
		
		Question lRet = new Question(lType, lRating, lGender, txtQuestion.getText().toString());
		return lRet;
	}
	
	private void connectWidgets()
	{
		Button btnSave = (Button)findViewById(R.id.btnSave);
	    rdoTruth = (RadioButton)findViewById(R.id.rdoTruth);
	    rdoDare = (RadioButton)findViewById(R.id.rdoDare);
	    rdoAnyGender = (RadioButton)findViewById(R.id.rdoEitherGender);
	    rdoFemale = (RadioButton)findViewById(R.id.rdoFemale);
	    rdoMale = (RadioButton)findViewById(R.id.rdoMale);
	    txtQuestion = (TextView)findViewById(R.id.txtQuestion);
	    spnRating = (Spinner)findViewById(R.id.spnRating);
		btnSave.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Question lQuestion = toQuestion();
				if(mEditingIndex != INVALID_INDEX)
				{
					Data.getInstance().getUserQuestions().set(mEditingIndex,lQuestion);
				}
				else
				{
					Data.getInstance().getUserQuestions().add(lQuestion);
				}
				finish();
			}
		});
	}
}
