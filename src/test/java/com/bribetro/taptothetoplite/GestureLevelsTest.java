/*
 * Plays the gesture levels by drawing one-finger strokes on the level's GestureOverlayView. shape
 * builds a list of points for each path name, draw feeds those points as down, move and up events
 * with idles between them, and pathAsked reads the wanted path from the resource name of the
 * picture on show. drawRightAndWrong draws right and wrong paths until each kind has scored,
 * checking both the counter field and its text. play then checks time-out, pause, restart, exit
 * and back keys through LevelRun, and the last test checks that each drawn shape is the top
 * prediction of the raw gestures library.
 */
package com.bribetro.taptothetoplite;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.gesture.GestureLibraries;
import android.gesture.GestureLibrary;
import android.gesture.GestureOverlayView;
import android.gesture.Prediction;
import android.graphics.drawable.Drawable;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.ImageView;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Levels 11 to 14 and 16 to 18: the picture shows a path, the player draws it. */
@RunWith(RobolectricTestRunner.class)
public class GestureLevelsTest {

	/**
	 * The path names shape can draw; a picture asking for a name outside this list can only be
	 * answered with a wrong drawing.
	 */
	static final List<String> DRAWABLE = Arrays.asList("left", "right", "roundleft", "roundright", "triangleleft",
			"triangleright", "cubeleft", "cuberight", "s", "8");

	/** The corners or curve of the named shape as a player's finger draws it, in a 150 px box. */
	static float[][] shape(String name) {
		switch (name) {
		case "left":
			return line(190, 150, 30, 140);
		case "right":
			return line(30, 140, 190, 150);
		case "roundleft":
		case "roundright":
			// 41 points on an ellipse centred at (110,150) with radii 72 and 78, starting at 100
			// degrees and turning 355 degrees. roundleft runs anticlockwise on screen and
			// roundright clockwise, because y is subtracted, and the 5-degree gap keeps the start
			// and end apart.
			float[][] round = new float[41][];
			for (int i = 0; i <= 40; i++) {
				double t = Math.toRadians(100 + (name.equals("roundleft") ? 355 : -355) * i / 40.0);
				round[i] = new float[] { (float) (110 + 72 * Math.cos(t)), (float) (150 - 78 * Math.sin(t)) };
			}
			return round;
		case "triangleleft":
			return line(110, 70, 35, 200, 185, 195, 108, 74);
		case "triangleright":
			return line(110, 70, 185, 195, 35, 200, 108, 74);
		case "cubeleft":
			return line(40, 75, 42, 225, 190, 222, 188, 72, 44, 77);
		case "cuberight":
			return line(40, 75, 188, 72, 190, 222, 42, 225, 44, 77);
		case "s":
			float[][] s = new float[41][];
			for (int i = 0; i <= 40; i++) {
				// The first 20 points sweep 245 degrees from 25 degrees around an upper circle
				// centred at (110,110). The rest sweep 245 degrees back from 90 degrees around a
				// lower circle centred at (110,185), so the stroke reverses its turning direction
				// where the two halves join.
				double t = i < 20 ? Math.toRadians(25 + 245 * i / 20.0) : Math.toRadians(90 - 245 * (i - 20) / 20.0);
				float cy = i < 20 ? 110 : 185;
				s[i] = new float[] { (float) (110 + 36 * Math.cos(t)), (float) (cy - 37 * Math.sin(t)) };
			}
			return s;
		default:
			float[][] eight = new float[49][];
			// x moves at twice the rate of y, so the 49 points from u=0 to 2π pass through
			// (110,150) twice and end where they began, at (110,80).
			for (int i = 0; i <= 48; i++) {
				double u = 2 * Math.PI * i / 48;
				eight[i] = new float[] { (float) (110 + 45 * Math.sin(2 * u)), (float) (150 - 70 * Math.cos(u)) };
			}
			return eight;
		}
	}

	/** Points every 6 px along the straight lines between the corners x, y, x, y, ... */
	static float[][] line(float... corners) {
		java.util.ArrayList<float[]> points = new java.util.ArrayList<>();
		// Each pair of neighbouring corners becomes a segment cut into floor(length/6) steps, at
		// least 1; for example, (190,150) to (30,140) is about 160.3 px long and gives 26 points.
		// Each segment's end point is left to the next segment.
		for (int i = 0; i + 3 < corners.length; i += 2) {
			float dx = corners[i + 2] - corners[i], dy = corners[i + 3] - corners[i + 1];
			int steps = (int) Math.max(1, Math.hypot(dx, dy) / 6);
			for (int k = 0; k < steps; k++) {
				points.add(new float[] { corners[i] + dx * k / steps, corners[i + 1] + dy * k / steps });
			}
		}
		// The last corner is added once here, because each segment's loop stops just before its
		// own end point.
		points.add(new float[] { corners[corners.length - 2], corners[corners.length - 1] });
		return points.toArray(new float[0][]);
	}

	static GestureOverlayView overlay(Activity level) {
		// Expects the overlay to be the first child of the content view; any other layout makes
		// the cast fail.
		return (GestureOverlayView) ((ViewGroup) level.findViewById(android.R.id.content)).getChildAt(0);
	}

	/** Draws the named shape with one finger on the level's overlay and waits for it to be taken. */
	static void draw(Activity level, String name) {
		float[][] points = shape(name);
		GestureOverlayView overlay = overlay(level);
		Play.touch(overlay, MotionEvent.ACTION_DOWN, 0, points[0]);
		for (int i = 1; i < points.length; i++) {
			Play.idle(8);
			Play.touch(overlay, MotionEvent.ACTION_MOVE, 0, points[i]);
		}
		Play.touch(overlay, MotionEvent.ACTION_UP, 0, points[points.length - 1]);
		// The idle after the up event comes before any score is read by the callers.
		Play.idle(1000);
	}

	/** The path the picture on show asks for; the first picture is the view's background. */
	static String pathAsked(Activity level) {
		ImageView picture = level.findViewById(R.id.picture_place);
		// The first picture is set as the background and later ones as the drawable, so the
		// drawable is tried first. Stripping the picture_gestr_ prefix leaves the path name, for
		// example picture_gestr_left gives left.
		Drawable shown = picture.getDrawable() != null ? picture.getDrawable() : picture.getBackground();
		return level.getResources().getResourceEntryName(shadowOf(shown).getCreatedFromResId())
				.substring("picture_gestr_".length());
	}

	/**
	 * Draws the path on show, and another path the level compares, until both a right (+1) and a
	 * wrong (-1) drawing have scored; a new picture follows each.
	 */
	static void drawRightAndWrong(Activity level, List<String> compared) {
		boolean right = false, wrong = false;
		// At most 40 turns, so a level that never shows a drawable path fails the final assertion
		// instead of looping forever.
		for (int turn = 0; turn < 40 && !(right && wrong); turn++) {
			String asked = pathAsked(level);
			boolean drawable = DRAWABLE.contains(asked);
			// Draws the asked path until a right drawing has scored, and from then on draws the
			// first compared name that is drawable and differs from the asked one. An undrawable
			// asked path goes straight to a wrong drawing, and get() throws if no compared name
			// fits.
			String drawn = drawable && !right ? asked
					: compared.stream().filter(n -> DRAWABLE.contains(n) && !n.equals(asked)).findFirst().get();
			int before = LevelRun.score(level);
			draw(level, drawn);
			// A right drawing adds 1 and a wrong one takes away 1, and the counter text must match
			// the field.
			int expected = drawn.equals(asked) ? before + 1 : before - 1;
			assertEquals(drawn + " on " + asked, expected, LevelRun.score(level));
			assertEquals(String.valueOf(expected), LevelRun.counterText(level));
			right |= drawn.equals(asked);
			wrong |= !drawn.equals(asked);
		}
		assertTrue(right && wrong);
	}

	static void play(Class<? extends Activity> level, int number, String goal, long timer, String... compared) {
		String mission = "Mission " + number + ":";
		Activity shown = LevelRun.start(level, mission, goal);
		drawRightAndWrong(shown, Arrays.asList(compared));
		// The score is read before the remaining time is idled away, because ScoreLevel must
		// receive exactly this value.
		int score = LevelRun.score(shown);
		Play.idle(timer);
		LevelRun.handsOver(shown, score, ScoreLevel.class, "level" + number);
		shown = LevelRun.start(level, mission, goal);
		LevelRun.pauseResumeAndTimeUp(shown, timer, ScoreLevel.class, "level" + number);
		Activity restarted = LevelRun.start(level, mission, goal);
		// One drawing leaves the score at +1 or -1, never 0, so the later check that a restart
		// begins at 0 shows a real reset.
		draw(restarted, compared[0]);
		LevelRun.restartAndExit(restarted, LevelRun.start(level, mission, goal), LevelAuswahl.class);
		LevelRun.backKeys(level, true, timer, ScoreLevel.class);
	}

	@Test
	public void levelEleven() {
		play(LevelEleven.class, 11, "Follow the Path and get 5 Points", 31000, "left", "right");
	}

	@Test
	public void levelTwelve() {
		play(LevelTwelve.class, 12, "Get at least 10 Points", 31000, "left", "right", "roundleft", "roundright");
	}

	@Test
	public void levelThirteen() {
		play(LevelThirteen.class, 13, "Get at least 15 Points", 31000, "left", "right", "roundleft", "roundright");
	}

	@Test
	public void levelFourteen() {
		play(LevelFourteen.class, 14, "Get at least 20 Points", 40000, "left", "right", "roundleft", "roundright",
				"triangleright", "cuberight", "s");
	}

	@Test
	public void levelSixteen() {
		play(LevelSixteen.class, 16, "Get at least 15 Points", 40000, "roundleft", "roundright", "triangleright",
				"triangleleft", "cuberight", "cubeleft", "8", "s");
	}

	@Test
	public void levelSeventeen() {
		play(LevelSeventeen.class, 17, "Get at least 25 Points", 40000, "left", "right", "roundleft", "roundright",
				"triangleright", "triangleleft", "cuberight", "cubeleft", "8", "s");
	}

	@Test
	public void levelEighteen() {
		play(LevelEighteen.class, 18, "Get at least 35 Points", 50000, "left", "right", "roundleft", "roundright",
				"triangleright", "triangleleft", "cuberight", "cubeleft", "8", "s");
	}

	@Test
	public void eachDrawnShapeIsTheTopPredictionOfTheGesturesFile() {
		Activity level = LevelRun.start(LevelEighteen.class, "Mission 18:", "Get at least 35 Points");
		GestureLibrary library = GestureLibraries.fromRawResource(level, R.raw.gestures);
		assertTrue(library.load());
		Prediction[] best = new Prediction[1];
		// Only the best prediction of the latest gesture is kept, in a one-element array so that
		// the lambda can write to it.
		overlay(level).addOnGesturePerformedListener((view, gesture) -> best[0] = library.recognize(gesture).get(0));
		for (String name : DRAWABLE) {
			// Cleared before each stroke, so a stroke that never reaches the listener fails on
			// null instead of being judged by the previous result.
			best[0] = null;
			draw(level, name);
			assertEquals(name, best[0].name);
			// Besides ranking first, each shape's match must score above 1.0.
			assertTrue(name + " scores " + best[0].score, best[0].score > 1.0);
		}
	}
}
