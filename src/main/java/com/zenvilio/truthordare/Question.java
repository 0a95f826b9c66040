package com.zenvilio.truthordare;

import com.zenvilio.truthordare.Player.Gender;

/**
 * A simple class to store truth or dare questions.
 */
public class Question
{
	public enum QuestionType
	{
		Truth,
		Dare;
		
		public int getIconResource() {
			int lRet = R.drawable.d;
			if(this.equals(Truth))
				lRet = R.drawable.t;
			else if(this.equals(Dare))
				lRet = R.drawable.d;
			return lRet;
		}
		public int getSoundResource() {
			int lRet = R.raw.kiss;
			if(this.equals(Truth))
				lRet = R.raw.ahhh;
			else if(this.equals(Dare))
				lRet = R.raw.kiss;
			return lRet;
		}
	}
	
	public enum QuestionRating
	{
		G, PG, R, X, U
	}
	
	private QuestionType mType;
	private QuestionRating mRating;
	private Gender mTargetGender;
	private String mQuestionText;
	
	/**
	 * Constructor, stores local copies of members.
	 */
	public Question(QuestionType aType, QuestionRating aRating, Gender aTarget, String aText) {
		mType = aType;
		mRating = aRating;
		mTargetGender = aTarget;
		mQuestionText = aText;
	}
	
	/**
	 * Returns the question type.
	 * @return QuestionType
	 */
	public QuestionType getType() {
		return mType;
	}
	
	/**
	 * Returns the text of the question.
	 * @return String
	 */
	public String getText() {
		return mQuestionText;
	}
	
	/**
	 * Returns the target gender for this question.
	 * @return Gender
	 */
	public Gender getTargetGender() {
		return mTargetGender;
	}
	
	/**
	 * Returns the rating for this question.
	 * @return QuestionRating
	 */
	public QuestionRating getRating() {
		return mRating;
	}
	
	public String toString() {
		return QuestionParser.questionToString(this);
	}
	
	/**
	 * returns the internal representation of aString
	 * @return Question instance
	 */
	public static Question parse(String aString) {
		return QuestionParser.questionFromString(aString);
	}
	
	/**
	 * A convenience method to return a formatted question for the aPlayer.
	 * @return formatted question.
	 */
	public String formatForPlayer(Player aPlayer) {
		return QuestionParser.formatQuestion(this, aPlayer);
	}
}
