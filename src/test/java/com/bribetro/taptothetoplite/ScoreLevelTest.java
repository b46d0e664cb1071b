/*
 * Checks the screen shown after a numbered level: its score text, Retry, Next and Back. Each case
 * builds ScoreLevel from an intent whose "score" is an int and whose "activity" is "level"
 * followed by the number. LEVELS maps level n to index n-1. THRESHOLDS has one entry fewer, one
 * for each level that has a level after it.
 */
package com.bribetro.taptothetoplite;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowToast;

/** The level score screen: its score, Retry, Next at each level's threshold, Back. */
@RunWith(RobolectricTestRunner.class)
public class ScoreLevelTest {

	static final Class<?>[] LEVELS = { LevelOne.class, LevelTwo.class, LevelThree.class, LevelFour.class,
			LevelFive.class, LevelSix.class, LevelSeven.class, LevelEight.class, LevelNine.class, LevelTen.class,
			LevelEleven.class, LevelTwelve.class, LevelThirteen.class, LevelFourteen.class, LevelFifteen.class,
			LevelSixteen.class, LevelSeventeen.class, LevelEighteen.class, LevelNineteen.class, LevelTwenty.class,
			LevelTwentyOne.class, LevelTwentyTwo.class, LevelTwentyThree.class, LevelTwentyFour.class,
			LevelTwentyFive.class, LevelTwentySix.class, LevelTwentySeven.class };
	static final int[] THRESHOLDS = { 15, 20, 25, 20, 20, 20, 40, 30, 35, 30, 5, 10, 15, 20, 25, 15, 25, 35, 10, 10,
			20, 20, 25, 25, 10, 15 };

	static ScoreLevel after(int level, int score) {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), ScoreLevel.class);
		intent.putExtra("score", score);
		// The activity extra names levels as "level1" through "level27".
		intent.putExtra("activity", "level" + level);
		return Robolectric.buildActivity(ScoreLevel.class, intent).setup().get();
	}

	@Test
	public void showsTheScoreAndRetryReplaysTheLevelItCameFrom() {
		for (int level = 1; level <= 27; level++) {
			// Scores from -2 up to 24 cover negative, zero and positive values.
			ScoreLevel shown = after(level, level - 3);
			assertEquals(String.valueOf(level - 3),
					((TextView) shown.findViewById(R.id.textCounterScore)).getText().toString());
			shown.findViewById(R.id.retry).performClick();
			assertEquals(LEVELS[level - 1].getName(), Play.opened(shown));
			assertTrue(shown.isFinishing());
		}
	}

	@Test
	public void nextOpensTheNextLevelOnlyFromItsThreshold() {
		for (int level = 1; level <= 26; level++) {
			// One point below the threshold, Next opens nothing and only shows a toast that names
			// the threshold.
			ScoreLevel below = after(level, THRESHOLDS[level - 1] - 1);
			below.findViewById(R.id.next).performClick();
			assertNull(Play.opened(below));
			assertTrue(ShadowToast.getTextOfLatestToast().contains(" reached " + THRESHOLDS[level - 1] + " Points"));

			ScoreLevel reached = after(level, THRESHOLDS[level - 1]);
			reached.findViewById(R.id.next).performClick();
			// Because the array is zero-based, LEVELS[level] is the level after this one.
			assertEquals(LEVELS[level].getName(), Play.opened(reached));
			assertTrue(reached.isFinishing());
		}
	}

	@Test
	public void nextAfterTheLastLevelOpensTheStorePageAndBackTheLevelPage() {
		// Both 0 and 20 open the store page, so after the last level Next does not depend on the
		// score.
		for (int score : new int[] { 0, 20 }) {
			ScoreLevel shown = after(27, score);
			shown.findViewById(R.id.next).performClick();
			Intent store = Shadows.shadowOf(shown).getNextStartedActivity();
			assertEquals(Intent.ACTION_VIEW, store.getAction());
			assertEquals("https://play.google.com/store/apps/details?id=com.example.taptothetop&hl=de",
					store.getDataString());
		}
		ScoreLevel shown = after(5, 3);
		shown.findViewById(R.id.backButton).performClick();
		assertEquals(LevelAuswahl.class.getName(), Play.opened(shown));
		assertTrue(shown.isFinishing());
	}
}
