package com.bribetro.taptothetoplite;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.ImageView;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/** A player's way through a level: its mission, its pause dialog and the end of its time. */
final class LevelRun {
	private LevelRun() {
	}

	/** Opens the level, checks its mission dialog and presses the dialog's start button. */
	static <T extends Activity> T start(Class<T> level, String mission, String goal) {
		T shown = Robolectric.buildActivity(level).setup().get();
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertEquals(mission, ((TextView) dialog.findViewById(R.id.titleMission)).getText().toString());
		assertEquals(goal, ((TextView) dialog.findViewById(R.id.textMessage)).getText().toString());
		dialog.findViewById(R.id.startButton).performClick();
		assertFalse(dialog.isShowing());
		return shown;
	}

	/** The level's score, kept in its field counter. */
	static int score(Activity level) {
		try {
			java.lang.reflect.Field counter = level.getClass().getDeclaredField("counter");
			counter.setAccessible(true);
			return counter.getInt(level);
		} catch (ReflectiveOperationException e) {
			throw new AssertionError(e);
		}
	}

	static String counterText(Activity level) {
		return ((TextView) level.findViewById(R.id.textCounter)).getText().toString();
	}

	/** How many fingers the picture on show asks for. */
	static int fingersAsked(Activity level) {
		ImageView picture = level.findViewById(R.id.picture_place);
		String name = level.getResources().getResourceEntryName(shadowOf(picture.getDrawable()).getCreatedFromResId());
		java.util.List<String> numbers = java.util.Arrays.asList("one", "two", "three", "four", "five", "six", "seven");
		return numbers.indexOf(name.split("_")[1]) + 1;
	}

	/** The points that k fingers, put down one after another, give on a picture asking for n. */
	static int points(int n, int k) {
		int points = 0;
		for (int j = 1; j <= k; j++) {
			points += j == n ? j : -1;
		}
		return points;
	}

	/** Touches the picture with k fingers, then lifts them, and checks the score the rules give. */
	static void fingers(Activity level, int k) {
		int before = score(level);
		int expected = before + points(fingersAsked(level), k);
		float[] xy = new float[2 * k];
		for (int i = 0; i < xy.length; i++) {
			xy[i] = 30 + 40 * i;
		}
		Play.press(level.findViewById(R.id.picture_place), xy);
		assertEquals(expected, score(level));
		Play.release(level.findViewById(R.id.picture_place), xy);
		assertEquals(String.valueOf(expected), counterText(level));
	}

	/**
	 * One right and one wrong touch: the right count of fingers scores +1; one finger on a picture
	 * asking for more, or two on the one-finger picture, score by the rules.
	 */
	static void playRightAndWrong(Activity level) {
		int before = score(level);
		fingers(level, fingersAsked(level));
		assertEquals(before + 1, score(level));
		fingers(level, fingersAsked(level) == 1 ? 2 : 1);
	}

	/**
	 * A second after the start: pause, during which time stands still; resume, after which the
	 * time left runs out and the score screen gets the score.
	 */
	static void pauseResumeAndTimeUp(Activity level, long timer, Class<?> scoreScreen, String name) {
		Play.idle(1100);
		level.findViewById(R.id.pauseButton).performClick();
		Dialog pause = ShadowDialog.getLatestDialog();
		assertEquals("Pause", ((TextView) pause.findViewById(R.id.title)).getText().toString());
		Play.idle(timer + 5000);
		assertNull(Play.opened(level));
		pause.findViewById(R.id.resume).performClick();
		Play.idle(timer - 1000 - 500);
		assertNull(Play.opened(level));
		int score = score(level);
		Play.idle(1000);
		handsOver(level, score, scoreScreen, name);
	}

	/** The level's time is up: the score screen has opened with the score and the level's name. */
	static void handsOver(Activity level, int score, Class<?> scoreScreen, String name) {
		Intent shown = shadowOf(level).getNextStartedActivity();
		assertEquals(scoreScreen.getName(), shown.getComponent().getClassName());
		assertEquals(name, shown.getStringExtra("activity"));
		if (scoreScreen == ScoreLevel.class) {
			assertEquals(score, shown.getIntExtra("score", Integer.MIN_VALUE));
		} else {
			assertEquals(String.valueOf(score), shown.getStringExtra("score"));
		}
	}

	/** From the pause dialog: restart opens the level anew with score 0; exit opens the menu. */
	static void restartAndExit(Activity level, Activity another, Class<?> menu) {
		level.findViewById(R.id.pauseButton).performClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.restart).performClick();
		assertEquals(level.getClass().getName(), Play.opened(level));
		assertEquals(0, score(Robolectric.buildActivity(level.getClass()).get()));

		another.findViewById(R.id.pauseButton).performClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.exit).performClick();
		assertEquals(menu.getName(), Play.opened(another));
	}

	/**
	 * The back key: on the mission dialog it leaves the level; on the pause dialog the time goes on
	 * and runs out; while the time runs it leaves the level, and no score screen opens later.
	 */
	static void backKeys(Class<? extends Activity> level, boolean mission, long timer, Class<?> scoreScreen) {
		if (mission) {
			Activity unstarted = Robolectric.buildActivity(level).setup().get();
			ShadowDialog.getLatestDialog().onBackPressed();
			Play.idle(0);
			assertTrue(unstarted.isFinishing());
		}
		Activity paused = begin(level, mission).get();
		Play.idle(1100);
		paused.findViewById(R.id.pauseButton).performClick();
		ShadowDialog.getLatestDialog().onBackPressed();
		Play.idle(timer);
		assertEquals(scoreScreen.getName(), Play.opened(paused));

		ActivityController<? extends Activity> left = begin(level, mission);
		Play.idle(1100);
		left.get().onBackPressed();
		assertTrue(left.get().isFinishing());
		left.pause().stop().destroy();
		Play.idle(timer);
		assertNull(Play.opened(left.get()));
	}

	private static ActivityController<? extends Activity> begin(Class<? extends Activity> level, boolean mission) {
		ActivityController<? extends Activity> controller = Robolectric.buildActivity(level).setup();
		if (mission) {
			ShadowDialog.getLatestDialog().findViewById(R.id.startButton).performClick();
		}
		return controller;
	}
}
