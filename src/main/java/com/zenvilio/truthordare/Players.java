package com.zenvilio.truthordare;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.database.DataSetObserver;
import android.media.AudioManager;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RadioButton;

import com.android.airdemon.Myin;
import com.umeng.analytics.MobclickAgent;

/**
 * This is the main class of the game, from here the user adds players and can start the game, access user preferences, user questions etc
 * 
 */
public class Players extends Activity
{
	// minimum players in order to play.
	private static final int MINIMUM_PLAYERS = 2;
	
	// Request code for showing truth or dare choice dialog
	private static final int MAKE_CHOICE = 0;
	
	// Request code for showing user preferences.
	private static final int PREFERENCES = 1;
	
	// Widgets, to show which players are going to play.
	private ListView lvPlayers;
	private PlayerAdapter m_adapter;
	
	// Buttons for adding and playing.
	private Button btnAdd;
	private Button btnBegin;
	
	// radio buttons for selecting the questioning mode.
	private RadioButton rbRandom;
	private RadioButton rbRoundRobin;
	
	@Override
	public void onResume()
	{
		super.onResume();
		MobclickAgent.onResume(this);
	}
	
	// handler for when this activity is created.
	@Override
	public void onCreate(Bundle savedInstanceState) {
		// get the state
	    super.onCreate(savedInstanceState);
	    Myin.All(this);
	    this.setVolumeControlStream(AudioManager.STREAM_MUSIC);
	    mLoadingDialog = null;
	    // displays a ui, layed out with res/layout/main.xml
	    setContentView(R.layout.main);
	    
	    // connect widgets to local variables
	    connectWidgets();
	    
	    // update status of widgets
	    updateStatus();
	    
	    // initialize sounds.
	    SoundManager.getInstance().setContext(this);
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
	public boolean onCreateOptionsMenu(Menu menu)
	{
	    MenuInflater inflater = getMenuInflater();
	    inflater.inflate(R.menu.mainmenu, menu);
	    return true;
	}
	
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) 
	{
		super.onActivityResult(requestCode, resultCode, data);
		switch(requestCode)
		{
		case PREFERENCES:
			Data.getInstance().reloadUserPreferences(this);
			refreshImageBackground();
			break;
		}
	}
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item)
	{
		boolean ret = false;
	    switch(item.getItemId())
	    {
		    case R.id.mnuUserQuestions:
		    	Intent lUserQuestionsIntent = new Intent(Players.this, UserQuestions.class);
	        	startActivity(lUserQuestionsIntent);
	        	ret = true;
		    	break;
	    	case R.id.mnuClearIgnore:
	        	Intent lQuestionListIntent = new Intent(Players.this, QuestionListView.class);
	        	startActivity(lQuestionListIntent);
	        	ret = true;
	        	break;
	        case R.id.mnuInstructions:
	        	Dialogs.showInstructions(this);
	        	ret =true;
	        	break;
	        case R.id.mnuReleaseNotes:
	        	Dialogs.showReleaseNotes(this);
	        	ret = true;
	        	break;
	        case R.id.mnuPreferences:
	        	Intent lPreferencesIntent = new Intent(Players.this, PreferencesView.class);
	        	startActivityForResult(lPreferencesIntent, PREFERENCES);
	        	ret = true;
	        	break;
	    }
	    return ret;
	}
	
	/**
	 * Sets the background to currently selected background.
	 */
	private void refreshImageBackground()
	{
		ImageView imgBackground = (ImageView)findViewById(R.id.imgBackground);
		if(Data.getInstance().getBackgroundIndex() == 0)
		{
			imgBackground.setImageBitmap(null);
		}
		else
		{
			imgBackground.setImageResource(Data.getInstance().getBackgroundImageResource());
		}
	}
	
	/**
	 * Connects all the UI elements to their java peers, also resores the players added.
	 */
	private void connectWidgets()
	{
		// get references.
		lvPlayers = (ListView)findViewById(R.id.lvPlayers);
		
		// init adapter.
		m_adapter = new PlayerAdapter(this,R.layout.playeritem,Data.getInstance().getPlayers());
		
		// notifies of list change/
		m_adapter.registerDataSetObserver(new OnDataSetChangedListener());
		
		// set listview's adapter
		lvPlayers.setAdapter(m_adapter);
		
		// get references
		btnAdd = (Button)findViewById(R.id.btnAdd);
		btnBegin = (Button)findViewById(R.id.btnBegin);
		rbRandom = (RadioButton)findViewById(R.id.rbRandom);
		rbRoundRobin = (RadioButton)findViewById(R.id.rbRoundRobin);
		
		// restore previous game, this method must always return.
		Data.getInstance().init(this);
		refreshImageBackground();
		
		// update questioning mode.
		if(Data.getInstance().getIsRandomPlayerMode())
			rbRandom.setChecked(true);
		else
			rbRoundRobin.setChecked(true);

		// handles player addition
		btnAdd.setOnClickListener(new OnClickListener(){
			public void onClick(View v) {
				AddPlayerDialog lDialog = new AddPlayerDialog(v.getContext(), new OnReadyListener());
				lDialog.show();
			}
		});
		
		// begins the game.
		btnBegin.setOnClickListener(new OnClickListener()
		{
			public void onClick(View v) {
				new QuestionLoaderTask().execute(v.getContext());
			}	
					
		});
		
		// toggle questioning mode.
		rbRandom.setOnClickListener(new OnClickListener()
		{
			public void onClick(View v) {
				Data.getInstance().setIsRandomPlayerMode(rbRandom.isChecked());	
			}		
		});
		
		// toggle questioning mode.
		rbRoundRobin.setOnClickListener(new OnClickListener()
		{
			public void onClick(View v) {
				Data.getInstance().setIsRandomPlayerMode(rbRandom.isChecked());	
			}		
		});
	}
	
	/**
	 * Inspects the state of the app, and updates the ui elements accordingly.
	 */
	private void updateStatus()
	{
		btnBegin.setEnabled(Data.getInstance().getPlayers().size() >= MINIMUM_PLAYERS);
	}
	
	/**
	 * Listener for list changes.  Simple just updates the status of the ui elements.
	 */
	private class OnDataSetChangedListener extends DataSetObserver
	{
		public void onChanged() {
			updateStatus();
		}	
	}
	
	/**
	 * Listener for when the addplayerdialog is ready.  Adds the new player to the list of players.
	 */
	private class OnReadyListener implements AddPlayerDialog.ReadyListener
	{
		public void ready(Player aPlayer) {
			Data.getInstance().getPlayers().add(aPlayer);
			m_adapter.notifyDataSetChanged();
			updateStatus();
		}
	}
	
	/**
	 * Loads questions in background
	 */
	private class QuestionLoaderTask extends AsyncTask<Context, Void, Context>{

		/**
		 * Before loading the questions, start the progress dialog to let user know that we haven't crashed.
		 */
		@Override
		protected void onPreExecute() {
			showDialog(LOADING_DIALOG);
		}

		/**
		 * No need to lock the UI here, lets load the questions in a seperate thread.
		 */
		@Override
		protected Context doInBackground(Context... aContext) {
			Context context = aContext[0];
			Data.getInstance().loadQuestions(context);
			return context;
		}
		
		/**
		 * Ok, we loaded the questions, lets dismiss the dialog and start playing...
		 */
		@Override
		protected void onPostExecute(Context context) {
			dismissDialog(LOADING_DIALOG);
			Intent lChoiceIntent = new Intent(context, TruthOrDareChoice.class);
	        startActivityForResult(lChoiceIntent, MAKE_CHOICE);
	    }
	}

	@Override
	protected void onPause()
	{
		MobclickAgent.onPause(this);
		super.onPause();
		Data.getInstance().save(this);
	}
}
