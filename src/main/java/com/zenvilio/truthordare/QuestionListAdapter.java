package com.zenvilio.truthordare;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;

public class QuestionListAdapter extends ArrayAdapter<Question> {

	private ArrayList<Question> items;

	public QuestionListAdapter(Context context, int textViewResourceId, ArrayList<Question> items) {
        super(context, textViewResourceId, items);
        this.items = items;
	}

	/**
	 * Fills a row with the question's details and a checkbox that toggles whether it is ignored.
	 */
	public View getView(int position, View convertView, ViewGroup parent) {
        View v = convertView;
        if (v == null) {
            LayoutInflater vi = (LayoutInflater)getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            v = vi.inflate(R.layout.questionignoreitem, null);
        }
		Question lQuestion = items.get(position);
        if (lQuestion != null) {
        	TextView txtRating = (TextView)v.findViewById(R.id.txtRating);
        	TextView txtQuestion = (TextView)v.findViewById(R.id.txtQuestion);
        	ImageView imgSex = (ImageView)v.findViewById(R.id.imgSex);
        	ImageView imgTorD = (ImageView)v.findViewById(R.id.imgTruthOrDare);
        	CheckBox chkVisible = (CheckBox)v.findViewById(R.id.chkEnabled);
        	txtRating.setText(lQuestion.getRating().toString());
        	txtQuestion.setText(lQuestion.getText());
        	chkVisible.setOnCheckedChangeListener(null);
        	chkVisible.setChecked(!Data.getInstance().getIgnoreList().contains(position));
        	imgSex.setImageResource(lQuestion.getTargetGender().getIconResource());
        	imgTorD.setImageResource(lQuestion.getType().getIconResource());
        	chkVisible.setOnCheckedChangeListener(new checkListener(position));
        }
        return v;
	}
	
	private class checkListener implements CompoundButton.OnCheckedChangeListener
	{
		private int mIndex;
		public checkListener(int index)
		{
			mIndex = index;
		}
		
		@Override
		public void onCheckedChanged(CompoundButton buttonView,	boolean isChecked) {
			if(isChecked)
				Data.getInstance().getIgnoreList().remove((Integer)mIndex);
			else
				Data.getInstance().getIgnoreList().add(mIndex);
		}
		
	}
}
