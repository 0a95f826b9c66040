package com.zenvilio.truthordare;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.zenvilio.truthordare.Player.Gender;
import com.zenvilio.truthordare.Question.QuestionRating;
import com.zenvilio.truthordare.Question.QuestionType;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The rules that the jobs rest on: QuestionParser's format and variables, and how Data picks players and questions.
 */
@RunWith(RobolectricTestRunner.class)
public class RulesTest
{
	private static final String DEFAULT_QUESTION = "Player to your right determines the question.";
	private final Data mData = Data.getInstance();
	private final Player mBob = new Player("Bob", Gender.Male);
	private final Player mAnn = new Player("Ann", Gender.Female);

	@Before
	public void setUp()
	{
		mData.getPlayers().clear();
		mData.getPlayers().addAll(Arrays.asList(mBob, mAnn));
		mData.getUserQuestions().clear();
		mData.getIgnoreList().clear();
		mData.setUseInternalQuestions(false);
		mData.setUseUserQuestions(true);
		mData.setDisplayRatedG(true);
		mData.setDisplayRatedPG(true);
		mData.setDisplayRatedR(true);
		mData.setDisplayRatedX(false);
		mData.setRemoveAskedQuestions(false);
	}

	private void ownQuestions(String... aRaw)
	{
		for (String lRaw : aRaw)
			mData.getUserQuestions().add(Question.parse(lRaw));
		mData.loadQuestions(RuntimeEnvironment.getApplication());
	}

	private static Set<String> setOf(String... aTexts)
	{
		return new HashSet<String>(Arrays.asList(aTexts));
	}

	// the questions asked of aPlayer in many draws.
	private Set<String> asked(Player aPlayer, QuestionType aType)
	{
		Set<String> lAsked = new HashSet<String>();
		for (int lDraw = 0; lDraw < 200; lDraw++)
		{
			mData.nextQuestion(aPlayer, aType);
			lAsked.add(mData.getCurrentQuestion());
		}
		return lAsked;
	}

	@Test
	public void questionStringKeepsTypeGenderRatingAndText()
	{
		for (QuestionType lType : QuestionType.values())
			for (Gender lGender : Gender.values())
				for (QuestionRating lRating : Arrays.asList(QuestionRating.G, QuestionRating.PG, QuestionRating.R, QuestionRating.X))
				{
					Question lQuestion = Question.parse(new Question(lType, lRating, lGender, "Who is %RP%?").toString());
					assertEquals(lType, lQuestion.getType());
					assertEquals(lGender, lQuestion.getTargetGender());
					assertEquals(lRating, lQuestion.getRating());
					assertEquals("Who is %RP%?", lQuestion.getText());
				}
		Question lPlain = Question.parse("Sing.");
		assertEquals(QuestionType.Dare, lPlain.getType());
		assertEquals(Gender.Unspecified, lPlain.getTargetGender());
		assertEquals(QuestionRating.X, lPlain.getRating());
	}

	@Test
	public void variablesAreFilledForThePlayersGender()
	{
		Question lQuestion = Question.parse("%RP% %RO% %PNS% %PNO% %POS% %POO% %PPS% %PPO%");
		for (int lTry = 0; lTry < 20; lTry++)
		{
			assertEquals("Ann Ann he she him her his her", lQuestion.formatForPlayer(mBob));
			assertEquals("Bob Bob she he her him her his", lQuestion.formatForPlayer(mAnn));
		}
		assertEquals("Ann", Question.parse("%RF%").formatForPlayer(mBob));
		assertEquals("Bob", Question.parse("%RM%").formatForPlayer(mAnn));
		mData.getPlayers().add(new Player("Cid", Gender.Male));
		assertEquals("Cid and Cid", Question.parse("%RS% and %RS%").formatForPlayer(mBob));
	}

	@Test
	public void aVariableWithoutItsPlayerGivesTheDefaultQuestion()
	{
		assertNull(Question.parse("Kiss %RS%.").formatForPlayer(mBob));
		ownQuestions("#TD##GC##RG#Kiss %RS%.");
		assertEquals(setOf(DEFAULT_QUESTION), asked(mBob, QuestionType.Dare));
	}

	@Test
	public void questionsFollowTypeGenderAndAllowedRatings()
	{
		ownQuestions("#TT##GM##RG#m", "#TT##GF##RP#f", "#TT##GC##RR#c", "#TT##GC##RX#x", "#TD##GC##RG#d");
		assertEquals(setOf("m", "c"), asked(mBob, QuestionType.Truth));
		assertEquals(setOf("f", "c"), asked(mAnn, QuestionType.Truth));
		assertEquals(setOf("d"), asked(mAnn, QuestionType.Dare));
		mData.setDisplayRatedX(true);
		mData.setDisplayRatedR(false);
		mData.setDisplayRatedG(false);
		mData.loadQuestions(RuntimeEnvironment.getApplication());
		assertEquals(setOf("x"), asked(mBob, QuestionType.Truth));
		assertEquals(setOf("f", "x"), asked(mAnn, QuestionType.Truth));
	}

	@Test
	public void questionSourceIsBuiltInOwnOrBoth()
	{
		ownQuestions("#TT##GC##RG#mine");
		assertEquals(setOf("mine"), asked(mBob, QuestionType.Truth));
		mData.setUseInternalQuestions(true);
		mData.loadQuestions(RuntimeEnvironment.getApplication());
		Set<String> lBoth = asked(mBob, QuestionType.Truth);
		assertTrue(lBoth.contains("mine") && lBoth.contains("What is your favourite movie?"));
		mData.setUseUserQuestions(false);
		mData.loadQuestions(RuntimeEnvironment.getApplication());
		Set<String> lBuiltIn = asked(mBob, QuestionType.Truth);
		assertFalse(lBuiltIn.contains("mine"));
		assertTrue(lBuiltIn.contains("What is your favourite movie?"));
	}

	@Test
	public void askedQuestionsAreRemovedOnlyWhenSet()
	{
		ownQuestions("#TD##GC##RG#one", "#TD##GC##RG#two");
		assertEquals(setOf("one", "two"), asked(mBob, QuestionType.Dare));
		mData.setRemoveAskedQuestions(true);
		assertEquals(setOf("one", "two", DEFAULT_QUESTION), asked(mBob, QuestionType.Dare));
	}

	@Test
	public void randomPlayersRepeatOnlyWhenAllowed()
	{
		mData.setIsRandomPlayerMode(true);
		for (boolean lRemoveRepeats : new boolean[] { false, true })
		{
			mData.setRemovePlayerRepeats(lRemoveRepeats);
			boolean lRepeated = false;
			mData.nextPlayer();
			for (int lTurn = 0; lTurn < 100; lTurn++)
			{
				Player lLast = mData.getCurrentPlayer();
				mData.nextPlayer();
				lRepeated |= (lLast == mData.getCurrentPlayer());
			}
			assertEquals(!lRemoveRepeats, lRepeated);
		}
	}
}
