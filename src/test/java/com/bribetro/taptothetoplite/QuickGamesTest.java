/*
 * Runs each of the five quick game modes through one shared scenario, checks the survival mode's
 * clock arithmetic, and checks the score screen these modes open. play() builds fresh Robolectric
 * activities for each step, because a finished or timed-out activity cannot be replayed. Time only
 * moves when Play.idle advances the main looper, so every timer check is a matter of how far the
 * clock is pushed. survivalTime models the survival clock from two tables that are indexed by how
 * many fingers are down.
 */
package com.bribetro.taptothetoplite;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.ads.AdView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The five quick games and their score screen. */
@RunWith(RobolectricTestRunner.class)
public class QuickGamesTest {

	/**
	 * The timer is the mode's full game length in milliseconds. Each later block starts from a
	 * newly built activity, so the blocks don't share any game state.
	 */
	static void play(Class<? extends Activity> mode, long timer) {
		Activity shown = Robolectric.buildActivity(mode).setup().get();
		LevelRun.playRightAndWrong(shown);
		LevelRun.playRightAndWrong(shown);
		// The score is read before time runs out, so handsOver can compare it with what the score
		// screen is given.
		int score = LevelRun.score(shown);
		// Pushes the clock 30000 ms past the timer, so the round has surely ended however long the
		// touches took.
		Play.idle(timer + 30000);
		LevelRun.handsOver(shown, score, Scores.class, mode.getSimpleName());

		shown = Robolectric.buildActivity(mode).setup().get();
		LevelRun.pauseResumeAndTimeUp(shown, timer, Scores.class, mode.getSimpleName());

		Activity restarted = Robolectric.buildActivity(mode).setup().get();
		LevelRun.fingers(restarted, LevelRun.fingersAsked(restarted));
		LevelRun.restartAndExit(restarted, Robolectric.buildActivity(mode).setup().get(), QuickGame.class);
		LevelRun.backKeys(mode, false, timer, Scores.class);
	}

	@Test
	public void easy() {
		play(EasyGame.class, 61000);
	}

	@Test
	public void moderate() {
		play(ModerateGame.class, 46000);
	}

	@Test
	public void hard() {
		play(HardGame.class, 42000);
	}

	@Test
	public void extreme() {
		play(ExtremeGame.class, 46000);
	}

	@Test
	public void survival() {
		play(SurvivalGame.class, 31000);
	}

	/**
	 * Entry j-1 is the time for the j-th finger to go down, so at most five fingers fit in either
	 * table.
	 */
	static final long[] SURVIVAL_BONUS = { 2000, 3000, 6000, 8000, 10000 };
	static final long[] SURVIVAL_PENALTY = { 2000, 3000, 2000, 2000, 2000 };

	/** The time k fingers, put down one after another, give or take on a picture asking for n. */
	static long survivalTime(int n, int k) {
		// Each finger added along the way counts, not just the last one. For n=3, k=3: -2000 -3000
		// +6000 = 1000. For n=2, k=1: -2000.
		long change = 0;
		for (int j = 1; j <= k; j++) {
			change += j == n ? SURVIVAL_BONUS[j - 1] : -SURVIVAL_PENALTY[j - 1];
		}
		return change;
	}

	@Test
	public void survivalTimeGrowsWithRightTouchesAndShrinksWithWrongOnes() {
		for (int round = 0; round < 3; round++) {
			SurvivalGame game = Robolectric.buildActivity(SurvivalGame.class).setup().get();
			Play.idle(1100);
			// The round is taken to start with 30000 ms, and each touch changes that by
			// survivalTime.
			long left = 30000;
			int asked = LevelRun.fingersAsked(game);
			left += survivalTime(asked, asked);
			LevelRun.fingers(game, asked);
			asked = LevelRun.fingersAsked(game);
			// This finger count never equals the count asked for: 1 becomes 2, and any other n
			// becomes n-1.
			int wrong = asked == 1 ? 2 : asked - 1;
			left += survivalTime(asked, wrong);
			LevelRun.fingers(game, wrong);

			// The deadline must fall inside this 1000 ms window: no screen opens 500 ms before it,
			// but Scores has opened 500 ms after it.
			Play.idle(left - 500);
			assertNull(Play.opened(game));
			Play.idle(1000);
			Intent scores = org.robolectric.Shadows.shadowOf(game).getNextStartedActivity();
			assertEquals(Scores.class.getName(), scores.getComponent().getClassName());
			assertEquals(String.valueOf(LevelRun.score(game)), scores.getStringExtra("score"));
		}
	}

	static Scores scores(String mode, String score) {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), Scores.class);
		intent.putExtra("score", score);
		intent.putExtra("activity", mode);
		return Robolectric.buildActivity(Scores.class, intent).setup().get();
	}

	@Test
	public void scoresShowsTheBannerAndScoreAndRetriesTheModeItCameFrom() {
		for (Class<?> mode : new Class<?>[] { EasyGame.class, ModerateGame.class, HardGame.class, ExtremeGame.class,
				SurvivalGame.class }) {
			// "-4" checks that a negative score is shown as it was passed.
			Scores shown = scores(mode.getSimpleName(), "-4");
			RelativeLayout rel = shown.findViewById(R.id.rel);
			// The banner is expected to be the last child added to the layout, pinned to the
			// bottom.
			AdView banner = (AdView) rel.getChildAt(rel.getChildCount() - 1);
			assertEquals(RelativeLayout.TRUE,
					((RelativeLayout.LayoutParams) banner.getLayoutParams()).getRules()[RelativeLayout.ALIGN_PARENT_BOTTOM]);
			assertEquals("-4", ((TextView) shown.findViewById(R.id.textCounterScore)).getText().toString());
			shown.findViewById(R.id.retry).performClick();
			assertEquals(mode.getName(), Play.opened(shown));
			assertTrue(shown.isFinishing());
		}
		Scores shown = scores("EasyGame", "7");
		shown.findViewById(R.id.backButtonMain).performClick();
		assertEquals(MainActivity.class.getName(), Play.opened(shown));
	}
}
