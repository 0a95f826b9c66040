/*
 * Keeps the whole game state in one instance per process: the player roster, the truth and dare
 * pools, the rating and mode switches, and the current player and question. init calls load once,
 * which reads players, user questions and the ignore list from a private preferences file and the
 * switches from the default preferences. loadQuestions must then fill the four pools before
 * nextQuestion can return real questions. nextPlayer and nextQuestion advance each turn, and save
 * writes the state back under the keys load reads.
 */
package com.zenvilio.truthordare;

import android.content.ComponentName;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.preference.PreferenceManager;
import android.util.Log;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Random;

public class Data {
	private static final String DEFAULT_QUESTION = "Player to your right determines the question.";
	/**
	 * Default returned for a missing user-question key, so load can tell an absent entry from a
	 * stored one; it is compared ignoring case.
	 */
	private static final String QUESTION_ERROR = "ERR";
	/**
	 * Cap on random draws in getParsedQuestion, so a pool with no question at an allowed rating
	 * ends in the default text instead of looping forever.
	 */
	private static final int MAX_TRIES = 50;

	// Singleton Pattern Stuff
	private static class SingletonHolder {
		private static final Data INSTANCE = new Data();
	}

	private static final String MYPREFS = "prefs";
	/**
	 * Background drawables selected by mBackgroundIndex; slot 0 holds 0 to mean no background.
	 */
	public static final int[] cTextures = { 0, R.drawable.darkmetaltexture,
			R.drawable.metalplate, R.drawable.bubbles, R.drawable.hearts,
			R.drawable.twilight };

	private boolean mIsInitialized = false;
	private boolean mRandomPlayerMode = true;
	/**
	 * Index of the previous player; starting at -1 makes sequential mode begin with player 0.
	 */
	private int mLastPlayer = -1;
	private Player mCurrentPlayer = null;
	private String mCurrentQuestion;

	// internal flags
	private boolean mDisplayRatedG = true;
	private boolean mDisplayRatedPG = true;
	private boolean mDisplayRatedR = true;
	private boolean mDisplayRatedX = false;

	private boolean mUseInternalQuestions = true;
	private boolean mUseUserQuestions = false;
	private boolean mRemoveAskedQuestions = false;
	private boolean mRemovePlayerRepeats = false;
	private boolean mEnablePlayerSkip = false;
	private int mBackgroundIndex = 0; // use zero for none.

	/**
	 * These four pools stay null until loadQuestions builds them; a question for Unspecified
	 * gender sits in both the male and the female list of its type.
	 */
	private ArrayList<Question> mMaleTruths;
	private ArrayList<Question> mMaleDares;
	private ArrayList<Question> mFemaleTruths;
	private ArrayList<Question> mFemaleDares;

	private Random mRandom = new Random();
	private ArrayList<Player> mPlayers = new ArrayList<Player>();
	private ArrayList<Question> mUserQuestions = new ArrayList<Question>();
	/**
	 * Positions, in the combined built-in list from questionResources, of questions left out when
	 * the pools are built.
	 */
	private ArrayList<Integer> mIgnoreQuestions = new ArrayList<Integer>();

	// constructor
	private Data() { }

	// get/set methods
	public ArrayList<Integer> getIgnoreList() {
		return mIgnoreQuestions;
	}

	public void clearIgnoreList() {
		getIgnoreList().clear();
	}

	public int getBackgroundImageResource() {
		return cTextures[getBackgroundIndex()];
	}

	public int getBackgroundIndex() {
		return mBackgroundIndex;
	}

	public void setBackgroundIndex(int background) {
		// Out-of-range values fall back to 0. For example, with six textures an index of 6 or -1
		// becomes 0, so cTextures lookups stay in bounds.
		if ((background < 0) || (background >= cTextures.length))
			background = 0;
		mBackgroundIndex = background;
	}

	public ArrayList<Question> getUserQuestions() {
		return mUserQuestions;
	}

	public boolean getRemoveAskedQuestions() {
		return mRemoveAskedQuestions;
	}

	public boolean getRemovePlayerRepeats() {
		return mRemovePlayerRepeats;
	}

	public boolean getEnablePlayerSkip() {
		return mEnablePlayerSkip;
	}

	public boolean getIsSoundEnabled() {
		return SoundManager.getInstance().isEnabled();
	}

	public void setIsSoundEnabled(boolean aVal) {
		SoundManager.getInstance().setEnabled(aVal);
	}

	public void setRemoveAskedQuestions(boolean aVal) {
		mRemoveAskedQuestions = aVal;
	}

	public void setRemovePlayerRepeats(boolean aVal) {
		mRemovePlayerRepeats = aVal;
	}

	public void setEnablePlayerSkip(boolean aVal) {
		mEnablePlayerSkip = aVal;
	}

	public boolean getUseUserQuestions() {
		return mUseUserQuestions;
	}

	public boolean getUseInternalQuestions() {
		return mUseInternalQuestions;
	}

	public boolean getDisplayRatedG() {
		return mDisplayRatedG;
	}

	public boolean getDisplayRatedPG() {
		return mDisplayRatedPG;
	}

	public boolean getDisplayRatedR() {
		return mDisplayRatedR;
	}

	public boolean getDisplayRatedX() {
		return mDisplayRatedX;
	}

	public void setUseUserQuestions(boolean aVal) {
		mUseUserQuestions = aVal;
	}

	public void setUseInternalQuestions(boolean aVal) {
		mUseInternalQuestions = aVal;
	}

	public void setDisplayRatedG(boolean aVal) {
		mDisplayRatedG = aVal;
	}

	public void setDisplayRatedPG(boolean aVal) {
		mDisplayRatedPG = aVal;
	}

	public void setDisplayRatedR(boolean aVal) {
		mDisplayRatedR = aVal;
	}

	public void setDisplayRatedX(boolean aVal) {
		mDisplayRatedX = aVal;
	}

	public Player getCurrentPlayer() {
		return mCurrentPlayer;
	}

	private void setCurrentPlayer(Player aPlayer) {
		mCurrentPlayer = aPlayer;
	}

	public String getCurrentQuestion() {
		return mCurrentQuestion;
	}

	private void setCurrentQuestion(String lQuestion) {
		mCurrentQuestion = lQuestion;
	}

	private int getLastPlayer() {
		return mLastPlayer;
	}

	private void setLastPlayer(int val) {
		mLastPlayer = val;
	}

	public boolean getIsRandomPlayerMode() {
		return mRandomPlayerMode;
	}

	public void setIsRandomPlayerMode(boolean val) {
		mRandomPlayerMode = val;
	}

	public ArrayList<Player> getPlayers() {
		return mPlayers;
	}

	/**
	 * Maps each rating to its display switch. U questions follow the user-question mode, and any
	 * other rating is rejected.
	 */
	private boolean isRatingAcceptable(Question aQuestion) {
		boolean lRet = false;
		if (aQuestion.getRating().equals(Question.QuestionRating.G)) {
			lRet = getDisplayRatedG();
		} else if (aQuestion.getRating().equals(Question.QuestionRating.PG)) {
			lRet = getDisplayRatedPG();
		} else if (aQuestion.getRating().equals(Question.QuestionRating.R)) {
			lRet = getDisplayRatedR();
		} else if (aQuestion.getRating().equals(Question.QuestionRating.X)) {
			lRet = getDisplayRatedX();
		} else if (aQuestion.getRating().equals(Question.QuestionRating.U)) {
			lRet = getUseUserQuestions();
		}

		return lRet;
	}

	/**
	 * Draws random entries until one passes the rating check, up to MAX_TRIES draws, then formats
	 * it for the player. An empty list, or fifty failed draws, yields DEFAULT_QUESTION. With
	 * removal on, the asked question leaves only this list; a copy for Unspecified gender stays in
	 * the other gender's list.
	 */
	private String getParsedQuestion(ArrayList<Question> questions,
			Player forPlayer) {
		String lRet = null;
		Question lQuestion = null;

		if (questions.size() > 0) {
			int lTry = 0;
			while ((lTry < MAX_TRIES) && (lRet == null)) {
				lQuestion = questions.get(getRandom().nextInt(questions.size()));
				if (isRatingAcceptable(lQuestion)) {
					lRet = lQuestion.formatForPlayer(forPlayer);
				}
				lTry++;
			}
		}

		if (lRet == null) {
			lRet = DEFAULT_QUESTION;
		} else if ((lQuestion != null) && getRemoveAskedQuestions()) {
			questions.remove(lQuestion);
		}

		return lRet;
	}

	/**
	 * Picks the pool from the player's gender and the requested type. A player of Unspecified
	 * gender, or pools still null because loadQuestions has not run, gets DEFAULT_QUESTION.
	 */
	public void nextQuestion(Player forPlayer, Question.QuestionType questionType) {
		ArrayList<Question> lQuestionList = null;

		if (forPlayer.getGender().equals(Player.Gender.Male)) {
			if (questionType.equals(Question.QuestionType.Truth)) {
				lQuestionList = mMaleTruths;
			} else if (questionType.equals(Question.QuestionType.Dare)) {
				lQuestionList = mMaleDares;
			}
		} else if (forPlayer.getGender().equals(Player.Gender.Female)) {
			if (questionType.equals(Question.QuestionType.Truth)) {
				lQuestionList = mFemaleTruths;
			} else if (questionType.equals(Question.QuestionType.Dare)) {
				lQuestionList = mFemaleDares;
			}
		}

		if (lQuestionList != null) {
			setCurrentQuestion(getParsedQuestion(lQuestionList, forPlayer));
		} else {
			setCurrentQuestion(DEFAULT_QUESTION);
		}
	}

	public void nextPlayer() {
		setCurrentPlayer(getNextPlayer());
	}

	/**
	 * Needs a non-empty roster. In random mode it draws again while repeat removal is on and the
	 * draw matches the last index. In sequential mode it steps and wraps: with three players,
	 * starting from -1, the indexes go 0, 1, 2, 0.
	 */
	private Player getNextPlayer() {
		int lThisPlayer;

		if (getIsRandomPlayerMode()) {
			do {
				lThisPlayer = getRandom().nextInt(getPlayers().size());
			}
			while ( (getRemovePlayerRepeats()) && (getLastPlayer() == lThisPlayer) );
		} else {
			lThisPlayer = getLastPlayer() + 1;
			if (lThisPlayer >= getPlayers().size()) {
				lThisPlayer = 0;
			}
		}

		// Recorded in both modes, so switching modes continues from the latest pick.
		setLastPlayer(lThisPlayer);

		return getPlayers().get(lThisPlayer);
	}

	public Random getRandom() {
		return mRandom;
	}

	/**
	 * Files a question into the pool of its type for each gender it targets; Unspecified adds it
	 * to both the male and the female pool.
	 */
	private void loadInQuestion(Question aQuestion) {
		if (aQuestion.getType().equals(Question.QuestionType.Truth)) {
			if (aQuestion.getTargetGender().equals(Player.Gender.Male)
					|| aQuestion.getTargetGender().equals(Player.Gender.Unspecified)) {
				mMaleTruths.add(aQuestion);
			}
			if (aQuestion.getTargetGender().equals(Player.Gender.Female)
					|| aQuestion.getTargetGender().equals(Player.Gender.Unspecified)) {
				mFemaleTruths.add(aQuestion);
			}
		} else if (aQuestion.getType().equals(Question.QuestionType.Dare)) {
			if (aQuestion.getTargetGender().equals(Player.Gender.Male)
					|| aQuestion.getTargetGender().equals(Player.Gender.Unspecified)) {
				mMaleDares.add(aQuestion);
			}
			if (aQuestion.getTargetGender().equals(Player.Gender.Female)
					|| aQuestion.getTargetGender().equals(Player.Gender.Unspecified)) {
				mFemaleDares.add(aQuestion);
			}
		}
		else
			Log.i(Constants.LOG_TAG, "Invalid question parse" + aQuestion.getText());
	}

	/**
	 * Raw built-in questions, first array then second; positions in this combined list are what
	 * the ignore list stores.
	 */
	public ArrayList<String> questionResources(Context context) {
		ArrayList<String> lList = new ArrayList<String>();
		lList.addAll(Arrays.asList(context.getResources().getStringArray(R.array.questions)));
		lList.addAll(Arrays.asList(context.getResources().getStringArray(R.array.questions2)));
		return lList;
	}

	/**
	 * Rebuilds all four pools from scratch, so call it again after changing ratings, question
	 * mode, the ignore list or user questions. questionIndex counts every built-in entry,
	 * including ones skipped for rating, so it stays aligned with questionResources positions.
	 */
	public void loadQuestions(Context context) {
		// Load questions
		ArrayList<String> lQuestions = questionResources(context);

		mMaleTruths = new ArrayList<Question>();
		mMaleDares = new ArrayList<Question>();
		mFemaleTruths = new ArrayList<Question>();
		mFemaleDares = new ArrayList<Question>();

		if (getUseInternalQuestions()) {
			int questionIndex = 0;
			for (String lRawQuestion : lQuestions) {
				Question lQuestion = Question.parse(lRawQuestion);
				if (!getIgnoreList().contains(questionIndex) && isRatingAcceptable(lQuestion)) {
					loadInQuestion(lQuestion);
				}
				questionIndex++;
			}
		}

		if (getUseUserQuestions()) {
			for (Question lQuestion : getUserQuestions()) {
				if (isRatingAcceptable(lQuestion)) {
					loadInQuestion(lQuestion);
				}
			}
		}
	}

	/**
	 * Runs load only on the first call in the process; later calls keep the in-memory state.
	 */
	public void init(Context context) {
		if (!mIsInitialized) {
			mIsInitialized = true;
			load(context);
		}
	}

	private void load(Context context) {
		// get player metadata:
		getPlayers().clear();
		SharedPreferences mySharedPreferences = context
				.getSharedPreferences(MYPREFS, Context.MODE_PRIVATE);
		// Players are stored as p<i> and g<i> pairs under a count. A missing name becomes "Player
		// i" and a missing gender becomes Male.
		int lSize = mySharedPreferences.getInt("numplayers", 0);
		for (int lIndex = 0; lIndex < lSize; lIndex++) {
			String lPlayerName = mySharedPreferences.getString("p" + lIndex,
					"Player " + lIndex);
			Player.Gender lGender = Player.Gender.valueOf(mySharedPreferences
					.getString("g" + lIndex, Player.Gender.Male.toString()));
			getPlayers().add(new Player(lPlayerName, lGender));
		}

		// get metadata. if version is different, show the disclaimer dialog.
		int lVersion = mySharedPreferences.getInt("version", 0);
		// save writes the current version, so the disclaimer shows on first run and after each
		// upgrade until the state is saved again. getVersionNumber gives 0 if its lookup fails.
		if (lVersion != getVersionNumber(context)) {
			Dialogs.showDisclaimer(context);
		}

		reloadUserPreferences(context);

		setIsRandomPlayerMode(mySharedPreferences
				.getBoolean("randomplayermode", true));

		// get user questions:
		int lQuestionCount = mySharedPreferences.getInt("userquestioncount", 0);
		getUserQuestions().clear();
		for (int lQuestionIndex = 0; lQuestionIndex < lQuestionCount; lQuestionIndex++) {
			String lRawQuestion = mySharedPreferences.getString("uq"
					+ lQuestionIndex, QUESTION_ERROR);
			// Keys missing below the count return the default marker and are skipped rather than
			// parsed.
			if (!lRawQuestion.equalsIgnoreCase(QUESTION_ERROR)) {
				Question lQuestion = Question.parse(lRawQuestion);
				getUserQuestions().add(lQuestion);
			}
		}

		// get ignored qustions:
		int lIgnoreCount = mySharedPreferences.getInt("ignorecount", 0);
		getIgnoreList().clear();
		for (int lIgnoreIndex = 0; lIgnoreIndex < lIgnoreCount; lIgnoreIndex++) {
			int ignoreItem = mySharedPreferences.getInt("i" + lIgnoreIndex, -1);
			// Negative values, including the -1 default for a missing key, are dropped.
			if (ignoreItem >= 0)
				getIgnoreList().add(ignoreItem);
		}
	}
	
	public int getTotalQuestionCount(Context context) {
		ArrayList<String> lQuestions = questionResources(context);
		return lQuestions.size();
	}

	/**
	 * Reads versionCode for the package of this context's class, or 0 if that package is not
	 * found.
	 */
	private int getVersionNumber(Context context) {
		int version = 0;
		try {
			ComponentName comp = new ComponentName(context, context.getClass());
			PackageInfo pinfo = context.getPackageManager().getPackageInfo(comp.getPackageName(), 0);
			version = pinfo.versionCode;
		} catch (PackageManager.NameNotFoundException e) {
		}

		return version;
	}
	
	public void reloadUserPreferences(Context context) {

		SharedPreferences mySharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
		// The question mode is stored as a string: 0 means built-in only, 1 user only and 2 both.
		// Any other number falls back to built-in only.
		switch (Integer.parseInt(mySharedPreferences.getString(context.getResources().getString(R.string.pref_questionmode), "0"))) {
			case 0:
				getInstance().setUseInternalQuestions(true);
				getInstance().setUseUserQuestions(false);
				break;
			case 1:
				getInstance().setUseInternalQuestions(false);
				getInstance().setUseUserQuestions(true);
				break;
			case 2:
				getInstance().setUseInternalQuestions(true);
				getInstance().setUseUserQuestions(true);
				break;
			default:
				getInstance().setUseInternalQuestions(true);
				getInstance().setUseUserQuestions(false);
				break;
		}
		
		setDisplayRatedG(mySharedPreferences.getBoolean(context.getResources().getString(R.string.pref_displayg), true));
		setDisplayRatedPG(mySharedPreferences.getBoolean(context.getResources().getString(R.string.pref_displaypg), true));
		setDisplayRatedR(mySharedPreferences.getBoolean(context.getResources().getString(R.string.pref_displayr), true));
		setDisplayRatedX(mySharedPreferences.getBoolean(context.getResources().getString(R.string.pref_displayx), false));
		setRemoveAskedQuestions(mySharedPreferences.getBoolean(context.getResources().getString(R.string.pref_removerepeats), false));
		setIsSoundEnabled(mySharedPreferences.getBoolean(context.getResources().getString(R.string.pref_sound), true));
		// The background is stored as a string index with a default of 1; setBackgroundIndex
		// clamps it into range.
		setBackgroundIndex(Integer.parseInt(mySharedPreferences.getString(context.getResources().getString(R.string.pref_background), "1")));
		setRemovePlayerRepeats(mySharedPreferences.getBoolean(context.getResources().getString(R.string.pref_removerplayerrepeats), false));
		setEnablePlayerSkip(mySharedPreferences.getBoolean(context.getResources().getString(R.string.pref_enableplayerskip), false));
	}

	/**
	 * Writes under the keys load reads. Entries beyond a new, smaller count stay in the file, but
	 * load stops at the count, so they are ignored.
	 */
	public void save(Context context) {
		// save player metadata:
		SharedPreferences mySharedPreferences = context
				.getSharedPreferences(MYPREFS, Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = mySharedPreferences.edit();

		int index = 0;
		for (Player lPlayer : getPlayers()) {
			editor.putString("p" + index, lPlayer.getName());
			editor.putString("g" + index, lPlayer.getGender().toString());
			index++;
		}
		editor.putInt("numplayers", getPlayers().size());
		editor.putInt("version", getVersionNumber(context));

		editor.putBoolean("randomplayermode", getIsRandomPlayerMode());

		editor.putBoolean(context.getResources().getString(R.string.pref_displayg), getDisplayRatedG());
		editor.putBoolean(context.getResources().getString(R.string.pref_displaypg), getDisplayRatedPG());
		editor.putBoolean(context.getResources().getString(R.string.pref_displayr), getDisplayRatedR());
		editor.putBoolean(context.getResources().getString(R.string.pref_displayx), getDisplayRatedX());
		editor.putBoolean("displayratedu", getUseUserQuestions());
		editor.putBoolean("useuserquestions", getUseInternalQuestions());
		editor.putBoolean(context.getResources().getString(R.string.pref_removerepeats), getRemoveAskedQuestions());
		editor.putBoolean(context.getResources().getString(R.string.pref_sound), getIsSoundEnabled());
		editor.putInt(context.getResources().getString(R.string.pref_background), getBackgroundIndex());
		editor.putBoolean(context.getResources().getString(R.string.pref_removerplayerrepeats), getRemovePlayerRepeats());
		editor.putBoolean(context.getResources().getString(R.string.pref_enableplayerskip), getEnablePlayerSkip());
		
		// save user questions
		editor.putInt("userquestioncount", getUserQuestions().size());
		index = 0;
		for (Question lUserQuestion : getUserQuestions()) {
			editor.putString("uq" + index, lUserQuestion.toString());
			index++;
		}

		// save ignored questions
		editor.putInt("ignorecount", getIgnoreList().size());
		index = 0;
		for (Integer lIgnoreQuestion : getIgnoreList()) {
			editor.putInt("i" + index, lIgnoreQuestion.intValue());
			index++;
		}

		// commit writes to storage before returning.
		editor.commit();
	}

	public static Data getInstance() {
		return SingletonHolder.INSTANCE;
	}
}
