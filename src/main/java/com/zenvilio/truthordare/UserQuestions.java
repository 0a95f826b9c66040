/*
 * Lists the user-defined questions from Data in a ListView through QuestionAdapter. Tapping Add
 * opens QuestionEditor, and a long press on a row opens it to edit that row. The Share button
 * emails every question as plain text. The list is redrawn in onResume, which runs on return from
 * the editor, and Data is saved in every onPause.
 */
package com.zenvilio.truthordare;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemLongClickListener;
import android.widget.Button;
import android.widget.ListView;

import com.umeng.analytics.MobclickAgent;

public class UserQuestions extends Activity
{
	private static final int ADD_QUESTION = 0;
	private static final int EDIT_QUESTION = 1;
	private ListView lvQuestions;
	private Button btnAdd;
	private Button btnShare;
    private QuestionAdapter m_adapter = null;
    private static final String EMAIL_SUBJECT = "Share";
    /**
     * The %s is filled with the app name in shareQuestions.
     */
    private static final String EMAIL_HEADER = "Please share my user defined questions below from '%s' with the community.\n\n";
    
	
	@Override
	public void onCreate(Bundle savedInstanceState) 
	{
        super.onCreate(savedInstanceState);
        setContentView(R.layout.userquestions);
        connectWidgets();
	}
	
	  @Override
	  public boolean onCreateOptionsMenu(final Menu menu) 
	  {
	     final MenuInflater inflater = getMenuInflater();
	     inflater.inflate(R.menu.user_defined_questions_menu, menu);
	     return true;
	  }

	  @Override
	  public boolean onOptionsItemSelected(final MenuItem item) 
	  {
	     switch (item.getItemId()) 
	     {
	        case R.id.mnuHelp:
	        	// The dialog takes a string resource for its body and a literal title.
	        	Dialogs.showDialog(this, R.string.sharing_help, "Sharing FAQ");
	        return true;
	        default:
	        // Returning false lets the framework handle menu items this screen doesn't recognise.
	        return false;
	     }		  
	  }	
	
	@Override
	public void onResume()
	{
		MobclickAgent.onResume(this);
    	super.onResume();
    	// m_adapter is created in connectWidgets during onCreate, which always runs before
    	// onResume, so it is non-null here.
    	m_adapter.notifyDataSetChanged();
	}
	
	@Override
	public void onPause()
	{
		MobclickAgent.onPause(this);
		super.onPause();
		// Saving on each pause stores the data whenever the user leaves this screen, including
		// when the editor opens.
		Data.getInstance().save(this);
	}
	
	// Send all user defined questions by e-mail
	private void shareQuestions()
	{
		final String  lAppName = getResources().getString(R.string.app_name);	
		// The body starts with the header and gets one line per question from toString; for
		// example, two questions give the header, a blank line and two newline-terminated lines.
		String lBody = String.format(EMAIL_HEADER, lAppName);
		final String[] lAddress  = {getResources().getString(R.string.share_email)};

		for (Question lQuestion : Data.getInstance().getUserQuestions())
		{
			lBody += (lQuestion.toString() + "\n");
		}
		
		final Intent sendIntent = new Intent(Intent.ACTION_SEND);
		sendIntent.putExtra(Intent.EXTRA_EMAIL, lAddress);
		sendIntent.putExtra(Intent.EXTRA_SUBJECT, lAppName + " " + EMAIL_SUBJECT);
		sendIntent.putExtra(Intent.EXTRA_TEXT, lBody);
		sendIntent.setType("text/plain");
		// The chooser lets the user pick which installed app sends the message.
		startActivity(Intent.createChooser(sendIntent, "MySendMail"));
	}
	
	private void connectWidgets()
	{
        lvQuestions = (ListView) findViewById(R.id.lvQuestions);
 
        m_adapter = new QuestionAdapter(this, R.layout.questionitem,
        											Data.getInstance().getUserQuestions());
        lvQuestions.setAdapter(this.m_adapter);
		btnAdd = (Button) findViewById(R.id.btnAdd);
		btnShare = (Button) findViewById(R.id.btnShare); 
		Data.getInstance().init(this);

        btnAdd.setOnClickListener(new OnClickListener()
		{
			@Override
			public void onClick(View v) 
			{
                final Intent intent = new Intent(v.getContext(), QuestionEditor.class);
                startActivityForResult(intent, ADD_QUESTION);
			}
		});
        
        lvQuestions.setOnItemLongClickListener(new OnItemLongClickListener()
        {
			@Override
			public boolean onItemLongClick(AdapterView<?> parent, View view,
					int position, long id)
			{
                final Intent intent = new Intent(view.getContext(), QuestionEditor.class);
                // Passes the row id as a long extra under "questionindex", so the editor must read
                // it as a long.
                intent.putExtra("questionindex", id);
                startActivityForResult(intent, EDIT_QUESTION);
				return true;
			}
        });
        
        btnShare.setOnClickListener(new OnClickListener()
        {

			@Override
			public void onClick(View v)
			{
        		shareQuestions();
			}        	
        });
	}

}
