/*
 * Converts questions to and from a tagged string form, and turns a question's text into display
 * text for one player. questionToString puts a type tag, a gender tag and a rating tag in front of
 * the text. questionFromString reads those tags back by looking for each one anywhere in the
 * string and then stripping it. formatQuestion fills random-player placeholders with names drawn
 * from the shared Data player list, leaving out the asking player, then swaps pronoun placeholders
 * to match that player's gender. When a required player can't be found, the result is null instead
 * of text.
 */
package com.zenvilio.truthordare;

import java.util.ArrayList;

public class QuestionParser
{
	/**
	 * Tags wrapped in '#' mark question metadata in the stored string form and are never shown to
	 * players.
	 */
	private static final String TRUTH = "#TT#"; 
	private static final String DARE = "#TD#";
	private static final String RATED_G = "#RG#";
	private static final String RATED_PG = "#RP#";
	private static final String RATED_R = "#RR#";
	private static final String RATED_X = "#RX#";
	private static final String RATED_U = "#RU#";
	private static final String MALE = "#GM#";
	private static final String FEMALE = "#GF#";
	private static final String COMMON = "#GC#";
	/**
	 * Tags wrapped in '%' are placeholders inside the question text, filled in by formatQuestion.
	 */
	private static final String PRONOUN_NOMINATIVE_SAME = "%PNS%";
	private static final String PRONOUN_NOMINATIVE_OPPOSITE = "%PNO%";
	private static final String PRONOUN_OBJECTIVE_SAME = "%POS%";
	private static final String PRONOUN_OBJECTIVE_OPPOSITE = "%POO%";
	private static final String PRONOUN_POSESSIVE_SAME = "%PPS%";
	private static final String PRONOUN_POSSESSIVE_OPPOSITE = "%PPO%";
	private static final String RANDOM_ANY_SEX	= "%RP%";
	private static final String RANDOM_MALE = "%RM%";
	private static final String RANDOM_FEMALE = "%RF%";
	private static final String RANDOM_SAME_SEX = "%RS%";
	private static final String RANDOM_OPPOSITE_SEX = "%RO%";
	private static final String EMPTY_STRING = "";

	/**
	 * Any type not listed falls back to the dare tag, which matches the Dare default that
	 * questionFromString uses when no type tag is found.
	 */
	private static String questionTypeFromEnum(Question.QuestionType aType)
	{
		String lRet = DARE;
		switch(aType)
		{
		case Truth: lRet = TRUTH; break;
		case Dare: lRet = DARE; break;
		default: lRet = DARE; break;
		}
		return lRet;
	}

	/**
	 * Any gender not listed is stored as the common tag, which questionFromString reads back as
	 * Unspecified.
	 */
	private static String genderFromEnum(Player.Gender aGender)
	{
		String lRet = COMMON;
		switch(aGender)
		{
		case Male: lRet = MALE; break;
		case Female: lRet = FEMALE; break;
		case Unspecified: lRet = COMMON; break;
		default: lRet = COMMON; break;
		}
		return lRet;
	}

	/**
	 * Any rating not listed is stored as X, the same default questionFromString uses when no
	 * rating tag is present.
	 */
	private static String ratingFromEnum(Question.QuestionRating aRating)
	{
		String lRet = RATED_X;
		switch(aRating)
		{
		case G: lRet = RATED_G; break;
		case PG: lRet = RATED_PG; break;
		case R: lRet = RATED_R; break;
		case X: lRet = RATED_X; break;
		case U: lRet = RATED_U; break;
		default: lRet = RATED_X; break;
		}
		return lRet;
	}

	/**
	 * Tags always come first, in the order type, gender, rating. For example, a Truth question for
	 * females rated PG with text 'Who?' becomes '#TT##GF##RP#Who?'.
	 */
	public static String questionToString(Question aQuestion)
	{
		String lRet = "";

		lRet += questionTypeFromEnum(aQuestion.getType());
		lRet += genderFromEnum(aQuestion.getTargetGender());
		lRet += ratingFromEnum(aQuestion.getRating());
		lRet += aQuestion.getText();

		return lRet;
	}

	/**
	 * Each tag is searched for anywhere in the string, not only at the start, and every occurrence
	 * is removed, so a tag that appears inside the text is stripped too. Within each group a later
	 * check overrides an earlier one: a string holding both #TT# and #TD# parses as Dare, and #RU#
	 * wins over any other rating. A missing tag leaves the default Dare, Unspecified or X, and a
	 * null string throws on the first contains call.
	 */
	public static Question questionFromString(String rawQuestion)
	{
		Question.QuestionType lType = Question.QuestionType.Dare;
		Player.Gender lGender = Player.Gender.Unspecified;
		Question.QuestionRating lRating = Question.QuestionRating.X;
		String text = "";

		if (rawQuestion.contains(TRUTH))
		{
			lType = Question.QuestionType.Truth;
		}
		rawQuestion = rawQuestion.replace(TRUTH, "");
		if (rawQuestion.contains(DARE))
		{
			lType = Question.QuestionType.Dare;
		}
		rawQuestion = rawQuestion.replace(DARE, "");
		if (rawQuestion.contains(MALE))
		{
			lGender = Player.Gender.Male;
		}
		rawQuestion = rawQuestion.replace(MALE, "");
		if (rawQuestion.contains(FEMALE))
		{
			lGender = Player.Gender.Female;
		}
		rawQuestion = rawQuestion.replace(FEMALE, "");
		if (rawQuestion.contains(COMMON))
		{
			lGender = Player.Gender.Unspecified;
		}
		rawQuestion = rawQuestion.replace(COMMON, "");
		if (rawQuestion.contains(RATED_G))
		{
			lRating = Question.QuestionRating.G;
		}
		rawQuestion = rawQuestion.replace(RATED_G, "");
		if (rawQuestion.contains(RATED_PG))
		{
			lRating = Question.QuestionRating.PG;
		}
		rawQuestion = rawQuestion.replace(RATED_PG, "");
		if (rawQuestion.contains(RATED_R))
		{
			lRating = Question.QuestionRating.R;
		}
		rawQuestion = rawQuestion.replace(RATED_R, "");
		if (rawQuestion.contains(RATED_X))
		{
			lRating = Question.QuestionRating.X;
		}
		rawQuestion = rawQuestion.replace(RATED_X, "");
		if (rawQuestion.contains(RATED_U))
		{
			lRating = Question.QuestionRating.U;
		}
		rawQuestion = rawQuestion.replace(RATED_U, "");
		// Whatever remains after all tags are stripped becomes the text, so '#TT##GF##RP#Who?'
		// yields 'Who?'.
		text = rawQuestion;

		Question lRet = new Question(lType, lRating, lGender, text);
		return lRet;
	}

	/**
	 * Collects every player whose gender matches, or every player when gender is Unspecified,
	 * skipping excludePlayer by reference identity. It then picks one uniformly with the shared
	 * random generator. It returns null when no one qualifies, for instance when a female is
	 * requested and the only female is the asking player.
	 */
	private static Player getRandomPlayer(Player.Gender gender, Player excludePlayer)
	{
		Player lRet = null;

		ArrayList<Player> lCandidates = new ArrayList<Player>();
		for (Player lPlayer : Data.getInstance().getPlayers())
		{
			if ((lPlayer.getGender().equals(gender) || gender.equals(Player.Gender.Unspecified)))
				if (lPlayer != excludePlayer)
					lCandidates.add(lPlayer);
		}

		if (lCandidates.size() > 0)
		{
			lRet = lCandidates.get(Data.getInstance().getRandom().nextInt(lCandidates.size()));
		}

		return lRet;
	}

	/**
	 * One partner is drawn per call, so every occurrence of the token gets the same name, while
	 * different tokens are drawn separately and may land on the same player. Returning an empty
	 * string when no partner exists makes every later replacement do nothing, since empty text
	 * contains no token, and formatQuestion then turns it into null.
	 */
	private static String replaceTokenWithRandomPlayer(String rawString, String token, Player forPlayer, Player.Gender ofGender)
	{
		String lRet = rawString;

		if (rawString.contains(token))
		{
			Player lPartner = getRandomPlayer(ofGender, forPlayer);
			if (lPartner == null)
				return "";

			while (rawString.contains(token))
			{
				rawString = rawString.replace(token, lPartner.getName());
			}
			lRet = rawString;
		}

		return lRet;
	}

	private static String replaceTokenWithString(String rawString, String token, String aString)
	{
		String lRet = rawString;

		if (rawString.contains(token))
		{
			while (rawString.contains(token))
			{
				rawString = rawString.replace(token, aString);
			}
			lRet = rawString;
		}

		return lRet;
	}

	/**
	 * Placeholders for a random male, female or any player are filled for every player. Same-sex,
	 * opposite-sex and pronoun placeholders are filled only when forPlayer is Male or Female, so
	 * an Unspecified player keeps them word for word. For a female player, '%PNS% asks %POO%'
	 * becomes 'she asks him'. Only a copy of the question's text is rewritten.
	 */
	public static String formatQuestion(Question rawQuestion, Player forPlayer)
	{
		String rawText = rawQuestion.getText();

		rawText = replaceTokenWithRandomPlayer(rawText, RANDOM_MALE, forPlayer, Player.Gender.Male);
		rawText = replaceTokenWithRandomPlayer(rawText, RANDOM_FEMALE, forPlayer, Player.Gender.Female);
		rawText = replaceTokenWithRandomPlayer(rawText, RANDOM_ANY_SEX, forPlayer, Player.Gender.Unspecified);

		if (forPlayer.getGender().equals(Player.Gender.Male))
		{
			rawText = replaceTokenWithRandomPlayer(rawText, RANDOM_OPPOSITE_SEX, forPlayer, Player.Gender.Female);
			rawText = replaceTokenWithRandomPlayer(rawText, RANDOM_SAME_SEX, forPlayer, Player.Gender.Male);
			rawText = replaceTokenWithString(rawText, PRONOUN_NOMINATIVE_SAME, "he");
			rawText = replaceTokenWithString(rawText, PRONOUN_NOMINATIVE_OPPOSITE, "she");
			rawText = replaceTokenWithString(rawText, PRONOUN_OBJECTIVE_SAME, "him");
			rawText = replaceTokenWithString(rawText, PRONOUN_OBJECTIVE_OPPOSITE, "her");
			rawText = replaceTokenWithString(rawText, PRONOUN_POSESSIVE_SAME, "his");
			rawText = replaceTokenWithString(rawText, PRONOUN_POSSESSIVE_OPPOSITE, "her");
		}

		if (forPlayer.getGender().equals(Player.Gender.Female))
		{
			rawText = replaceTokenWithRandomPlayer(rawText, RANDOM_OPPOSITE_SEX, forPlayer, Player.Gender.Male);
			rawText = replaceTokenWithRandomPlayer(rawText, RANDOM_SAME_SEX, forPlayer, Player.Gender.Female);
			rawText = replaceTokenWithString(rawText, PRONOUN_NOMINATIVE_SAME, "she");
			rawText = replaceTokenWithString(rawText, PRONOUN_NOMINATIVE_OPPOSITE, "he");
			rawText = replaceTokenWithString(rawText, PRONOUN_OBJECTIVE_SAME, "her");
			rawText = replaceTokenWithString(rawText, PRONOUN_OBJECTIVE_OPPOSITE, "him");
			rawText = replaceTokenWithString(rawText, PRONOUN_POSESSIVE_SAME, "her");
			rawText = replaceTokenWithString(rawText, PRONOUN_POSSESSIVE_OPPOSITE, "his");
		}

		// Empty text means a required player could not be found
		if (rawText.equals(EMPTY_STRING))
			rawText = null;

		return rawText;
	}

}
