package com.zenvilio.truthordare;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;

public class QuestionAdapter extends ArrayAdapter<Question> {

	private ArrayList<Question> items;
	private ImageButton btnDelete;
	private TextView txtQuestion;
	private ImageView imgGender;
	private ImageView imgTruthOrDare;

	public QuestionAdapter(Context context, int textViewResourceId, ArrayList<Question> items) {
        super(context, textViewResourceId, items);
        this.items = items;
	}

	/**
	 * Fills a row with the question's text, target gender and type, and hooks up its delete button.
	 */
	public View getView(int position, View convertView, ViewGroup parent) {
        View v = convertView;
        if (v == null) {
            LayoutInflater vi = (LayoutInflater)getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            v = vi.inflate(R.layout.questionitem, null);
        }
		Question lQuestion = items.get(position);
        if (lQuestion != null) {
        	btnDelete = (ImageButton)v.findViewById(R.id.btnDelete);
        	txtQuestion = (TextView)v.findViewById(R.id.tvQuestion);
        	imgGender = (ImageView)v.findViewById(R.id.imgGender);
        	imgTruthOrDare = (ImageView)v.findViewById(R.id.imgTruthOrDare);
        	txtQuestion.setText(lQuestion.getText());
        	btnDelete.setOnClickListener(new DeleteListener(lQuestion, QuestionAdapter.this));
        	imgGender.setImageResource(lQuestion.getTargetGender().getIconResource());
        	imgTruthOrDare.setImageResource(lQuestion.getType().getIconResource());
        }
        return v;
	}
	
	public class DeleteListener implements View.OnClickListener
	{
		Question mData;
		ArrayAdapter<Question> mAdapter;
		
		public DeleteListener(Question aQuestion, QuestionAdapter aAdapter)
		{
			mData = aQuestion;
			mAdapter = aAdapter;
		}
		
		@Override
		public void onClick(View v) {
			mAdapter.remove(mData);
		}
		
	}
}
