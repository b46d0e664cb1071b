/*
 * Plays the circle levels with multi-touch. Hand keeps a stack of finger positions and sends every
 * press or lift to the level's content view through Play.touch, with all current points, so
 * pointer indices follow the order the fingers came down. holdTheChain presses circles one at a
 * time and checks after each press which circles are shown. It checks that the chain scores once,
 * on the final press or on release, and that the circles then move and fall back to one. play runs
 * two chains and then hands the level to LevelRun for the pause, restart, exit and back-key
 * checks.
 */
package com.bribetro.taptothetoplite;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import android.app.Activity;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Levels 19 to 27: circle 1, then 2, and so on, pressed and held at once. */
@RunWith(RobolectricTestRunner.class)
public class CircleLevelsTest {

	/**
	 * Index k holds circle k+1, and holdTheChain reads the array 0-based, so a chain can be at
	 * most 5 long.
	 */
	static final int[] CIRCLES = { R.id.circle1, R.id.circle2, R.id.circle3, R.id.circle4, R.id.circle5 };

	/** The fingers on the screen, in the order they came down. */
	static class Hand {
		final View screen;
		final List<float[]> down = new ArrayList<>();

		Hand(Activity level) {
			screen = level.findViewById(android.R.id.content);
		}

		/**
		 * Flattens the held fingers to x0, y0, x1, y1, and so on; two fingers at (10,20) and
		 * (30,40) give [10,20,30,40].
		 */
		float[] all() {
			float[] xy = new float[2 * down.size()];
			for (int i = 0; i < down.size(); i++) {
				xy[2 * i] = down.get(i)[0];
				xy[2 * i + 1] = down.get(i)[1];
			}
			return xy;
		}

		/** A finger lands on the middle of the view. */
		void press(View circle) {
			down.add(new float[] { circle.getX() + circle.getWidth() / 2f, circle.getY() + circle.getHeight() / 2f });
			// The first finger is a plain down and every later one a pointer down, and the pointer
			// index is the new finger's position, for example 1 for the second finger.
			Play.touch(screen, down.size() == 1 ? MotionEvent.ACTION_DOWN : MotionEvent.ACTION_POINTER_DOWN,
					down.size() - 1, all());
		}

		/** The finger that came down last lifts. */
		void lift() {
			// The points are sent before the finger is removed, so the lifting pointer is still in
			// the event at index size-1.
			Play.touch(screen, down.size() == 1 ? MotionEvent.ACTION_UP : MotionEvent.ACTION_POINTER_UP,
					down.size() - 1, all());
			down.remove(down.size() - 1);
		}
	}

	static void onlyShown(Activity level, int visible) {
		for (int i = 0; i < CIRCLES.length; i++) {
			assertEquals("circle " + (i + 1), i < visible ? View.VISIBLE : View.INVISIBLE,
					level.findViewById(CIRCLES[i]).getVisibility());
		}
	}

	/** Holds the chain circle by circle; the last one scores and the circles move. */
	static void holdTheChain(Activity level, int chain, boolean scoresOnRelease) {
		Hand hand = new Hand(level);
		int before = LevelRun.score(level);
		// Presses circles 1 to chain-1, and after pressing circle k the first k+1 circles must be
		// visible: with chain 3, pressing circle 1 shows two circles and circle 2 shows three.
		for (int k = 1; k < chain; k++) {
			hand.press(level.findViewById(CIRCLES[k - 1]));
			onlyShown(level, k + 1);
		}
		View first = level.findViewById(R.id.circle1);
		// The first circle's position is saved so that a check further on can see that scoring
		// moved it.
		float[] place = { first.getX(), first.getY() };
		hand.press(level.findViewById(CIRCLES[chain - 1]));
		// With scoresOnRelease the point is added only when the last finger lifts; otherwise it is
		// added on the final press, and the lift must not add a second one.
		assertEquals(scoresOnRelease ? before : before + 1, LevelRun.score(level));
		hand.lift();
		assertEquals(before + 1, LevelRun.score(level));
		if (!scoresOnRelease) {
			assertEquals(String.valueOf(before + 1), LevelRun.counterText(level));
		}
		assertNotEquals(place[0] + "," + place[1], first.getX() + "," + first.getY());
		onlyShown(level, 1);
		// Lifting the remaining fingers must neither score again nor bring back any circle.
		while (!hand.down.isEmpty()) {
			hand.lift();
		}
		onlyShown(level, 1);

		// A partial chain of two: pressing circles 1 and 2 shows three circles, lifting one hides
		// all but the first, and the score does not change.
		hand.press(first);
		hand.press(level.findViewById(R.id.circle2));
		onlyShown(level, 3);
		hand.lift();
		onlyShown(level, 1);
		hand.lift();
		assertEquals(before + 1, LevelRun.score(level));
	}

	static void play(Class<? extends Activity> level, int number, String goal, long timer, int chain,
			boolean scoresOnRelease) {
		String mission = "Mission " + number + ":";
		Activity shown = LevelRun.start(level, mission, "Push every Box at the same time. " + goal);
		onlyShown(shown, 1);
		holdTheChain(shown, chain, scoresOnRelease);
		// The second chain starts from the moved circles, so scoring must also work after a reset.
		holdTheChain(shown, chain, scoresOnRelease);
		LevelRun.pauseResumeAndTimeUp(shown, timer, ScoreLevel.class, "level" + number);

		Activity restarted = LevelRun.start(level, mission, "Push every Box at the same time. " + goal);
		holdTheChain(restarted, chain, scoresOnRelease);
		LevelRun.restartAndExit(restarted,
				LevelRun.start(level, mission, "Push every Box at the same time. " + goal), LevelAuswahl.class);
		LevelRun.backKeys(level, true, timer, ScoreLevel.class);
	}

	@Test
	public void levelNineteen() {
		play(LevelNineteen.class, 19, "Get at least 10 Points", 36000, 3, true);
	}

	@Test
	public void levelTwenty() {
		play(LevelTwenty.class, 20, "Get at least 10 Points", 36000, 4, false);
	}

	@Test
	public void levelTwentyOne() {
		play(LevelTwentyOne.class, 21, "Get at least 20 Points", 46000, 3, true);
	}

	@Test
	public void levelTwentyTwo() {
		play(LevelTwentyTwo.class, 22, "Get at least 15 Points", 42000, 4, false);
	}

	@Test
	public void levelTwentyThree() {
		play(LevelTwentyThree.class, 23, "Get at least 20 Points", 36000, 4, false);
	}

	@Test
	public void levelTwentyFour() {
		play(LevelTwentyFour.class, 24, "Get at least 25 Points", 42000, 4, false);
	}

	@Test
	public void levelTwentyFive() {
		play(LevelTwentyFive.class, 25, "Get at least 10 Points", 42000, 5, false);
	}

	@Test
	public void levelTwentySix() {
		play(LevelTwentySix.class, 26, "Get at least 15 Points", 42000, 5, false);
	}

	@Test
	public void levelTwentySeven() {
		play(LevelTwentySeven.class, 27, "Get at least 20 Points", 42000, 5, false);
	}
}
