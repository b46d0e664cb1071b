/*
 * Plays each finger-count level through LevelRun. After the mission dialog, three rounds of one
 * right and one wrong touch check the score, and then pause, resume and time-out must hand the
 * score to ScoreLevel under the name levelN. A new run scores once and checks restart and exit
 * from the pause dialog, and backKeys checks the back key in each state of the level.
 */
package com.bribetro.taptothetoplite;

import static org.junit.Assert.assertEquals;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Levels 1 to 10 and 15: each picture asks for as many fingers as it shows. */
@RunWith(RobolectricTestRunner.class)
public class FingerLevelsTest {

	static void play(Class<? extends Activity> level, int number, String goal, long timer) {
		String mission = "Mission " + number + ":";
		Activity shown = LevelRun.start(level, mission, goal);
		// playRightAndWrong reads the picture on show anew each time, so each round follows
		// whatever picture the level has put up after the previous touches.
		for (int round = 0; round < 3; round++) {
			LevelRun.playRightAndWrong(shown);
		}
		LevelRun.pauseResumeAndTimeUp(shown, timer, ScoreLevel.class, "level" + number);

		Activity restarted = LevelRun.start(level, mission, goal);
		// One right touch before the restart makes the score nonzero, so the reset that
		// restartAndExit checks is a real change from the running score.
		LevelRun.fingers(restarted, LevelRun.fingersAsked(restarted));
		LevelRun.restartAndExit(restarted, LevelRun.start(level, mission, goal), LevelAuswahl.class);
		LevelRun.backKeys(level, true, timer, ScoreLevel.class);
	}

	@Test
	public void levelOne() {
		play(LevelOne.class, 1, "Get at least 15 Points", 31000);
		// The score is static here: a round left with back mid-way leaves the next one at 0.
		Activity left = LevelRun.start(LevelOne.class, "Mission 1:", "Get at least 15 Points");
		// One right touch makes the count nonzero before back is pressed, so the 0 read below
		// shows that the score was reset rather than never raised.
		LevelRun.fingers(left, LevelRun.fingersAsked(left));
		left.onBackPressed();
		assertEquals(0, LevelRun.score(LevelRun.start(LevelOne.class, "Mission 1:", "Get at least 15 Points")));
	}

	@Test
	public void levelTwo() {
		play(LevelTwo.class, 2, "Get at least 25 Points", 36000);
	}

	@Test
	public void levelThree() {
		play(LevelThree.class, 3, "Get at least 25 Points", 26000);
	}

	@Test
	public void levelFour() {
		play(LevelFour.class, 4, "Get at least 20 Points", 36000);
	}

	@Test
	public void levelFive() {
		play(LevelFive.class, 5, "Get at least 20 Points", 36000);
	}

	@Test
	public void levelSix() {
		play(LevelSix.class, 6, "Get at least 25 Points", 31000);
	}

	@Test
	public void levelSeven() {
		play(LevelSeven.class, 7, "Get at least 40 Points", 31000);
	}

	@Test
	public void levelEight() {
		play(LevelEight.class, 8, "Get at least 30 Points", 34000);
	}

	@Test
	public void levelNine() {
		play(LevelNine.class, 9, "Get at least 35 Points", 41000);
	}

	@Test
	public void levelTen() {
		play(LevelTen.class, 10, "Get at least 30 Points", 36000);
	}

	@Test
	public void levelFifteen() {
		play(LevelFifteen.class, 15, "Get at least 25 Points", 31000);
	}
}
