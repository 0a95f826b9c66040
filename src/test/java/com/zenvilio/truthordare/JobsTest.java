package com.zenvilio.truthordare;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.preference.CheckBoxPreference;
import android.preference.ListPreference;
import android.preference.PreferenceActivity;
import android.preference.PreferenceManager;
import android.view.Menu;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.Spinner;
import android.widget.TextView;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowPausedAsyncTask;

/**
 * One test a job of shared/JOBS.md, driven from the app's start (Players) through its own screens.
 */
@RunWith(RobolectricTestRunner.class)
public class JobsTest
{
	private final List<ShadowMediaPlayer> mSounds = new ArrayList<ShadowMediaPlayer>();
	private ActivityController<Players> mStart;
	private Intent mLastIntent;

	// Data outlives a test: let the next start load it again from the (fresh) preferences.
	@Before
	public void setUp() throws Exception
	{
		Field lInitialized = Data.class.getDeclaredField("mIsInitialized");
		lInitialized.setAccessible(true);
		lInitialized.set(Data.getInstance(), false);
		ShadowMediaPlayer.setMediaInfoProvider(aSource -> new ShadowMediaPlayer.MediaInfo(100, 0));
		ShadowMediaPlayer.setCreateListener((aPlayer, aShadow) -> mSounds.add(aShadow));
		ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
	}

	private Players start()
	{
		mStart = Robolectric.buildActivity(Players.class).setup();
		return mStart.get();
	}

	private Players startWithAnnAndBob()
	{
		Players lPlayers = start();
		addPlayer(lPlayers, "Ann", true);
		addPlayer(lPlayers, "Bob", false);
		return lPlayers;
	}

	private static void setPreference(String aKey, String aValue)
	{
		PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit().putString(aKey, aValue).commit();
	}

	private static void addPlayer(Players aPlayers, String aName, boolean aFemale)
	{
		aPlayers.findViewById(R.id.btnAdd).performClick();
		Dialog lDialog = ShadowDialog.getLatestDialog();
		((EditText)lDialog.findViewById(R.id.txtName)).setText(aName);
		((RadioButton)lDialog.findViewById(aFemale ? R.id.rbFemale : R.id.rbMale)).setChecked(true);
		lDialog.findViewById(R.id.btnOK).performClick();
	}

	// builds the activity that aFrom started last, as Android would.
	private Activity follow(Activity aFrom) throws Exception
	{
		mLastIntent = shadowOf(aFrom).getNextStartedActivity();
		Class<? extends Activity> lClass = Class.forName(mLastIntent.getComponent().getClassName()).asSubclass(Activity.class);
		return Robolectric.buildActivity(lClass, mLastIntent).setup().get();
	}

	private Activity begin(Players aPlayers) throws Exception
	{
		aPlayers.findViewById(R.id.btnBegin).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		return follow(aPlayers);
	}

	// picks an item of the options menu that the activity shows.
	private static void clickMenu(Activity aActivity, int aId)
	{
		Menu lMenu = new RoboMenu(aActivity);
		aActivity.onCreateOptionsMenu(lMenu);
		assertNotNull(lMenu.findItem(aId));
		shadowOf(aActivity).clickMenuItem(aId);
	}

	private static String text(Activity aActivity, int aId)
	{
		return ((TextView)aActivity.findViewById(aId)).getText().toString();
	}

	private static View row(Activity aActivity, int aListId, int aPosition)
	{
		ListView lList = (ListView)aActivity.findViewById(aListId);
		return lList.getAdapter().getView(aPosition, null, lList);
	}

	private static int rows(Activity aActivity, int aListId)
	{
		return ((ListView)aActivity.findViewById(aListId)).getAdapter().getCount();
	}

	private static String dialogTitle()
	{
		return shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString();
	}

	@Test
	public void startShowsPlayersAndTheDisclaimer()
	{
		Players lPlayers = start();
		AlertDialog lDisclaimer = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(lDisclaimer.isShowing());
		assertEquals("Disclaimer", dialogTitle());
		assertEquals(lPlayers.getString(R.string.disclaimer), shadowOf(lDisclaimer).getMessage().toString());
		assertEquals(0, rows(lPlayers, R.id.lvPlayers));
		assertFalse(lPlayers.findViewById(R.id.btnBegin).isEnabled());
		assertTrue(((RadioButton)lPlayers.findViewById(R.id.rbRandom)).isChecked());
		ImageView lBackground = (ImageView)lPlayers.findViewById(R.id.imgBackground);
		assertEquals(R.drawable.darkmetaltexture, shadowOf(lBackground.getDrawable()).getCreatedFromResId());
	}

	@Test
	public void addAPlayerRefusesAnEmptyName()
	{
		Players lPlayers = start();
		addPlayer(lPlayers, "", false);
		assertTrue(ShadowDialog.getLatestDialog().isShowing());
		assertEquals(0, Data.getInstance().getPlayers().size());
		ShadowDialog.getLatestDialog().findViewById(R.id.btnCancel).performClick();
		addPlayer(lPlayers, "Ann", true);
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
		assertEquals("Ann", ((TextView)row(lPlayers, R.id.lvPlayers, 0).findViewById(R.id.tvName)).getText().toString());
		assertEquals(Player.Gender.Female, Data.getInstance().getPlayers().get(0).getGender());
		assertFalse(lPlayers.findViewById(R.id.btnBegin).isEnabled());
		addPlayer(lPlayers, "Bob", false);
		assertEquals(Player.Gender.Male, Data.getInstance().getPlayers().get(1).getGender());
		assertTrue(lPlayers.findViewById(R.id.btnBegin).isEnabled());
	}

	@Test
	public void removeAPlayer()
	{
		Players lPlayers = startWithAnnAndBob();
		row(lPlayers, R.id.lvPlayers, 0).findViewById(R.id.btnDelete).performClick();
		assertEquals(1, rows(lPlayers, R.id.lvPlayers));
		assertEquals("Bob", Data.getInstance().getPlayers().get(0).getName());
		assertFalse(lPlayers.findViewById(R.id.btnBegin).isEnabled());
	}

	@Test
	public void roundRobinTakesEachInTurn()
	{
		Players lPlayers = startWithAnnAndBob();
		addPlayer(lPlayers, "Cid", false);
		lPlayers.findViewById(R.id.rbRoundRobin).performClick();
		assertFalse(Data.getInstance().getIsRandomPlayerMode());
		List<Player> lAll = Data.getInstance().getPlayers();
		Data.getInstance().nextPlayer();
		int lFirst = lAll.indexOf(Data.getInstance().getCurrentPlayer());
		for (int lTurn = 1; lTurn <= 4; lTurn++)
		{
			Data.getInstance().nextPlayer();
			assertEquals(lAll.get((lFirst + lTurn) % 3), Data.getInstance().getCurrentPlayer());
		}
		lPlayers.findViewById(R.id.rbRandom).performClick();
		assertTrue(Data.getInstance().getIsRandomPlayerMode());
	}

	@Test
	public void beginLoadsQuestionsThenShowsTheChoice() throws Exception
	{
		Players lPlayers = startWithAnnAndBob();
		lPlayers.findViewById(R.id.btnBegin).performClick();
		ProgressDialog lLoading = (ProgressDialog)ShadowDialog.getLatestDialog();
		assertTrue(lLoading.isShowing());
		assertEquals("Loading Questions", shadowOf(lLoading).getMessage().toString());
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(lLoading.isShowing());
		Activity lChoice = follow(lPlayers);
		assertTrue(lChoice instanceof TruthOrDareChoice);
		assertTrue(Arrays.asList("Ann", "Bob").contains(text(lChoice, R.id.txtName)));

		// the device is turned while the questions load: the screen that shows the loading dialog stays, and the game starts.
		lPlayers.findViewById(R.id.btnBegin).performClick();
		RuntimeEnvironment.setQualifiers("+land");
		mStart.configurationChange();
		assertSame(lPlayers, mStart.get());
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
		assertTrue(follow(lPlayers) instanceof TruthOrDareChoice);
	}

	@Test
	public void choiceOpensTruthDareOrRandomAndSkipsWhenEnabled() throws Exception
	{
		Players lPlayers = startWithAnnAndBob();
		lPlayers.findViewById(R.id.rbRoundRobin).performClick();
		Activity lChoice = begin(lPlayers);
		assertEquals(View.GONE, lChoice.findViewById(R.id.btnSkip).getVisibility());
		lChoice.findViewById(R.id.btnTruth).performClick();
		assertTrue(follow(lChoice).getIntent().getBooleanExtra("istruth", false));
		lChoice.findViewById(R.id.btnDare).performClick();
		assertFalse(follow(lChoice).getIntent().getBooleanExtra("istruth", true));
		lChoice.findViewById(R.id.btnRandom).performClick();
		assertTrue(follow(lChoice) instanceof QuestionView);
		assertTrue(mLastIntent.hasExtra("istruth"));

		Data.getInstance().setEnablePlayerSkip(true);
		lChoice = Robolectric.buildActivity(TruthOrDareChoice.class).setup().get();
		String lName = text(lChoice, R.id.txtName);
		lChoice.findViewById(R.id.btnSkip).performClick();
		assertNotEquals(lName, text(lChoice, R.id.txtName));
	}

	@Test
	public void questionIsForThePlayerAndDoneGoesToTheNext() throws Exception
	{
		setPreference("questionmode", "1");
		Players lPlayers = startWithAnnAndBob();
		lPlayers.findViewById(R.id.rbRoundRobin).performClick();
		Data.getInstance().getUserQuestions().add(Question.parse("#TD##GC##RG#Dance."));
		Data.getInstance().getUserQuestions().add(Question.parse("#TT##GC##RG#%RO%, what do you like about %POS%?"));
		Activity lChoice = begin(lPlayers);
		String lName = text(lChoice, R.id.txtName);
		lChoice.findViewById(R.id.btnTruth).performClick();
		Activity lQuestion = follow(lChoice);
		String lExpected = lName.equals("Ann") ? "Bob, what do you like about her?" : "Ann, what do you like about him?";
		assertEquals(lName, text(lQuestion, R.id.txtName));
		assertEquals(lExpected, text(lQuestion, R.id.txtQuestion));
		assertEquals("Alternate Truth", text(lQuestion, R.id.btnChangeQuestion));
		lQuestion.findViewById(R.id.btnChangeQuestion).performClick();
		assertEquals(lExpected, text(lQuestion, R.id.txtQuestion));
		lQuestion.findViewById(R.id.btnDone).performClick();
		assertTrue(lQuestion.isFinishing());
		shadowOf(lChoice).receiveResult(mLastIntent, shadowOf(lQuestion).getResultCode(), shadowOf(lQuestion).getResultIntent());
		assertNotEquals(lName, text(lChoice, R.id.txtName));
	}

	@Test
	public void ownQuestionsAreAddedEditedAndDeleted() throws Exception
	{
		Players lPlayers = start();
		clickMenu(lPlayers, R.id.mnuUserQuestions);
		Activity lList = follow(lPlayers);
		lList.findViewById(R.id.btnAdd).performClick();
		Activity lEditor = follow(lList);
		((TextView)lEditor.findViewById(R.id.txtQuestion)).setText("Sing.");
		((RadioButton)lEditor.findViewById(R.id.rdoDare)).setChecked(true);
		((RadioButton)lEditor.findViewById(R.id.rdoFemale)).setChecked(true);
		((Spinner)lEditor.findViewById(R.id.spnRating)).setSelection(2);
		lEditor.findViewById(R.id.btnSave).performClick();
		assertTrue(lEditor.isFinishing());
		assertEquals("#TD##GF##RR#Sing.", Data.getInstance().getUserQuestions().get(0).toString());
		assertEquals("Sing.", ((TextView)row(lList, R.id.lvQuestions, 0).findViewById(R.id.tvQuestion)).getText().toString());

		ListView lQuestions = (ListView)lList.findViewById(R.id.lvQuestions);
		lQuestions.getOnItemLongClickListener().onItemLongClick(lQuestions, row(lList, R.id.lvQuestions, 0), 0, 0);
		lEditor = follow(lList);
		assertTrue(((RadioButton)lEditor.findViewById(R.id.rdoDare)).isChecked());
		assertTrue(((RadioButton)lEditor.findViewById(R.id.rdoFemale)).isChecked());
		assertEquals(2, ((Spinner)lEditor.findViewById(R.id.spnRating)).getSelectedItemPosition());
		assertEquals("Sing.", text(lEditor, R.id.txtQuestion));
		((RadioButton)lEditor.findViewById(R.id.rdoTruth)).setChecked(true);
		((RadioButton)lEditor.findViewById(R.id.rdoEitherGender)).setChecked(true);
		lEditor.findViewById(R.id.btnSave).performClick();
		assertEquals(1, Data.getInstance().getUserQuestions().size());
		assertEquals("#TT##GC##RR#Sing.", Data.getInstance().getUserQuestions().get(0).toString());

		row(lList, R.id.lvQuestions, 0).findViewById(R.id.btnDelete).performClick();
		assertEquals(0, rows(lList, R.id.lvQuestions));
		assertTrue(Data.getInstance().getUserQuestions().isEmpty());
	}

	@Test
	public void shareSendsOwnQuestions() throws Exception
	{
		Players lPlayers = start();
		clickMenu(lPlayers, R.id.mnuUserQuestions);
		Activity lList = follow(lPlayers);
		Data.getInstance().getUserQuestions().add(Question.parse("#TD##GM##RP#Juggle."));
		lList.findViewById(R.id.btnShare).performClick();
		Intent lChooser = shadowOf(lList).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, lChooser.getAction());
		Intent lSend = lChooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, lSend.getAction());
		assertTrue(lSend.getStringExtra(Intent.EXTRA_TEXT).endsWith("'Truth or Dare' with the community.\n\n#TD##GM##RP#Juggle.\n"));
		assertEquals("questions@example.com", lSend.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);
		clickMenu(lList, R.id.mnuHelp);
		assertEquals("Sharing FAQ", dialogTitle());
	}

	@Test
	public void uncheckedBuiltInQuestionsAreNeverAsked() throws Exception
	{
		Players lPlayers = start();
		clickMenu(lPlayers, R.id.mnuClearIgnore);
		Activity lList = follow(lPlayers);
		List<String> lRaw = Data.getInstance().questionResources(lList);
		assertEquals(lRaw.size(), rows(lList, R.id.lvList));
		int lKept = lRaw.indexOf("#TT##GM##RG#Have you ever cried at a film? Which one?");
		for (int lRow = 0; lRow < lRaw.size(); lRow++)
		{
			CheckBox lEnabled = (CheckBox)row(lList, R.id.lvList, lRow).findViewById(R.id.chkEnabled);
			assertTrue(lEnabled.isChecked());
			if (lRow != lKept)
				lEnabled.performClick();
		}
		assertEquals(lRaw.size() - 1, Data.getInstance().getIgnoreList().size());
		assertFalse(((CheckBox)row(lList, R.id.lvList, 0).findViewById(R.id.chkEnabled)).isChecked());
		Data.getInstance().loadQuestions(lList);
		Data.getInstance().nextQuestion(new Player("Bob", Player.Gender.Male), Question.QuestionType.Truth);
		assertEquals("Have you ever cried at a film? Which one?", Data.getInstance().getCurrentQuestion());
	}

	@Test
	public void preferencesShowSummariesAndApplyOnReturn() throws Exception
	{
		Players lPlayers = start();
		clickMenu(lPlayers, R.id.mnuPreferences);
		PreferenceActivity lPreferences = (PreferenceActivity)follow(lPlayers);
		ListPreference lSource = (ListPreference)lPreferences.findPreference("questionmode");
		ListPreference lBackground = (ListPreference)lPreferences.findPreference("background");
		assertEquals("Built-in questions", lSource.getSummary());
		assertEquals("Dark metal", lBackground.getSummary());
		lSource.setValue("2");
		lBackground.setValue("0");
		((CheckBoxPreference)lPreferences.findPreference("displayratedx")).setChecked(true);
		((CheckBoxPreference)lPreferences.findPreference("enableplayerskip")).setChecked(true);
		assertEquals("Both", lSource.getSummary());
		assertEquals("None", lBackground.getSummary());
		assertFalse(Data.getInstance().getDisplayRatedX());

		shadowOf(lPlayers).receiveResult(mLastIntent, Activity.RESULT_CANCELED, null);
		assertTrue(Data.getInstance().getDisplayRatedX());
		assertTrue(Data.getInstance().getEnablePlayerSkip());
		assertTrue(Data.getInstance().getUseUserQuestions() && Data.getInstance().getUseInternalQuestions());
		assertNull(((BitmapDrawable)((ImageView)lPlayers.findViewById(R.id.imgBackground)).getDrawable()).getBitmap());
	}

	@Test
	public void helpTextsOpenFromTheMenus() throws Exception
	{
		Players lPlayers = start();
		clickMenu(lPlayers, R.id.mnuInstructions);
		assertEquals("Instructions", dialogTitle());
		assertEquals(lPlayers.getString(R.string.instructions), shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
		clickMenu(lPlayers, R.id.mnuReleaseNotes);
		assertEquals("Release Notes\nTotal Questions: " + Data.getInstance().questionResources(lPlayers).size(), dialogTitle());

		clickMenu(lPlayers, R.id.mnuPreferences);
		Activity lPreferences = follow(lPlayers);
		clickMenu(lPreferences, R.id.mnuHelp);
		assertEquals("Preferences", dialogTitle());

		clickMenu(lPlayers, R.id.mnuUserQuestions);
		Activity lList = follow(lPlayers);
		lList.findViewById(R.id.btnAdd).performClick();
		Activity lEditor = follow(lList);
		clickMenu(lEditor, R.id.mnuVariables);
		assertEquals("Variables", dialogTitle());
	}

	@Test
	public void playersOrderAndQuestionsSurviveARestart() throws Exception
	{
		Players lPlayers = startWithAnnAndBob();
		lPlayers.findViewById(R.id.rbRoundRobin).performClick();
		Data.getInstance().getUserQuestions().add(Question.parse("#TT##GF##RX#Why?"));
		Data.getInstance().getIgnoreList().add(3);
		mStart.pause().stop().destroy();
		int lDialogs = ShadowDialog.getShownDialogs().size();

		setUp();
		lPlayers = start();
		assertEquals(lDialogs, ShadowDialog.getShownDialogs().size());
		assertEquals(2, rows(lPlayers, R.id.lvPlayers));
		assertEquals("Ann", Data.getInstance().getPlayers().get(0).getName());
		assertEquals(Player.Gender.Female, Data.getInstance().getPlayers().get(0).getGender());
		assertTrue(((RadioButton)lPlayers.findViewById(R.id.rbRoundRobin)).isChecked());
		assertEquals("#TT##GF##RX#Why?", Data.getInstance().getUserQuestions().get(0).toString());
		assertEquals(Arrays.asList(3), Data.getInstance().getIgnoreList());
	}

	@Test
	public void soundsPlayOnlyWhenEnabled() throws Exception
	{
		Players lPlayers = startWithAnnAndBob();
		Activity lChoice = begin(lPlayers);
		assertEquals(R.raw.jeopardy, mSounds.get(0).getSourceResId());
		assertEquals(ShadowMediaPlayer.State.STARTED, mSounds.get(0).getState());
		lChoice.findViewById(R.id.btnTruth).performClick();
		follow(lChoice);
		assertEquals(R.raw.ahhh, mSounds.get(1).getSourceResId());
		assertEquals(ShadowMediaPlayer.State.END, mSounds.get(0).getState());
		lChoice.findViewById(R.id.btnDare).performClick();
		follow(lChoice);
		assertEquals(R.raw.kiss, mSounds.get(2).getSourceResId());
		assertEquals(ShadowMediaPlayer.State.STARTED, mSounds.get(2).getState());

		Data.getInstance().setIsSoundEnabled(false);
		lChoice = Robolectric.buildActivity(TruthOrDareChoice.class).setup().get();
		lChoice.findViewById(R.id.btnDare).performClick();
		follow(lChoice);
		assertEquals(3, mSounds.size());
	}
}
