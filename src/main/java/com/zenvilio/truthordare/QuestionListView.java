package com.zenvilio.truthordare;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.widget.ListView;

import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;

public class QuestionListView extends Activity {
	private ListView lvList;
	private QuestionListAdapter m_adapter;
	
	public void onCreate(Bundle savedInstanceState)
	{
		// get the state
	    super.onCreate(savedInstanceState);
	    //applies View from R.layout.xml
	    setContentView(R.layout.listlayout);
	    displayData();
	}
	
	// request codes for dialogs.
	private static final int LOADING_DIALOG=0;
	private static ProgressDialog mLoadingDialog=null;
	@Override
	protected Dialog onCreateDialog(int id) {
		Dialog lRet;
		switch(id) {
		case LOADING_DIALOG:
			if(mLoadingDialog == null) {
				mLoadingDialog = new ProgressDialog(this);
				mLoadingDialog.setCancelable(false);
				mLoadingDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
				mLoadingDialog.setIndeterminate(true);
				mLoadingDialog.setMessage("Loading Questions");
			}
			lRet = mLoadingDialog;
			break;
		default:
			lRet = super.onCreateDialog(id);
			break;
		}
		return lRet;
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
		Data.getInstance().save(this);
	}
			
	private void displayData()
	{
		ArrayList<String> lRaw = Data.getInstance().questionResources(this);
		ArrayList<Question> lQuestions = new ArrayList<Question>();
		for(String lRawQuestion : lRaw)
		{
			lQuestions.add(Question.parse(lRawQuestion));
		}
		// get references.
		lvList = (ListView)findViewById(R.id.lvList);
					
		// init adapter.
		m_adapter = new QuestionListAdapter(this,R.layout.questionignoreitem,lQuestions);
		
		// set listview's adapter
		lvList.setAdapter(m_adapter);
	}
	
}
