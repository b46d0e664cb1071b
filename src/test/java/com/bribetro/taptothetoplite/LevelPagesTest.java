/*
 * Checks the level-selection pages and the screens around them with Robolectric and the Play
 * helper. page builds a page, idles, clicks the level buttons it finds by name, and checks which
 * activity each one opens. It then checks that back and forward open their targets only after a
 * further idle. The other tests cover the second page's interstitial callback, the coming-soon
 * page's timed view intent and how leaving cancels it, the finger test's dots and start button,
 * the no-multitouch dialog and the instructions' delayed start button.
 */
package com.bribetro.taptothetoplite;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;

import com.google.ads.Ad;
import com.google.ads.InterstitialAd;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

/** The three level pages, the coming-soon page, the finger test and the instructions. */
@RunWith(RobolectricTestRunner.class)
public class LevelPagesTest {

	/** Clicks each level button of the page and checks the level it opens; then back and forward. */
	private static void page(Class<? extends Activity> page, int first, Class<?>[] levels, int forwardId,
			Class<?> backTo, Class<?> forwardTo) {
		Activity shown = Robolectric.buildActivity(page).setup().get();
		Play.idle(1500);
		// The same page instance takes every level click, and each click must still open its own
		// level even though the page is already finishing.
		for (int i = 0; i < levels.length; i++) {
			// Button ids are looked up by name, so a page starting at 10 uses level10 to level18;
			// a missing name gives id 0, and findViewById then returns null.
			shown.findViewById(shown.getResources().getIdentifier("level" + (first + i), "id", shown.getPackageName()))
					.performClick();
			assertEquals(levels[i].getName(), Play.opened(shown));
		}
		assertTrue(shown.isFinishing());

		int[] exits = { R.id.backButton, forwardId };
		Class<?>[] targets = { backTo, forwardTo };
		// Each exit is tried on a fresh page, and nothing may open at the click itself: the target
		// appears only after a further 1500 of idle time.
		for (int i = 0; i < 2; i++) {
			shown = Robolectric.buildActivity(page).setup().get();
			Play.idle(1500);
			shown.findViewById(exits[i]).performClick();
			assertNull(Play.opened(shown));
			Play.idle(1500);
			assertEquals(targets[i].getName(), Play.opened(shown));
			assertTrue(shown.isFinishing());
		}
	}

	@Test
	public void firstPageOpensLevelsOneToNine() {
		// On the first page the level1 button opens FingerTest, not LevelOne.
		page(LevelAuswahl.class, 1, new Class<?>[] { FingerTest.class, LevelTwo.class, LevelThree.class, LevelFour.class,
				LevelFive.class, LevelSix.class, LevelSeven.class, LevelEight.class, LevelNine.class }, R.id.levelweiter,
				MainActivity.class, LevelAuswahlZwei.class);
	}

	/** Records the ads the page is told about, as its AdListener. */
	public static class SecondPage extends LevelAuswahlZwei {
		Ad received;

		@Override
		public void onReceiveAd(Ad ad) {
			received = ad;
			super.onReceiveAd(ad);
		}
	}

	@Test
	public void secondPageOpensLevelsTenToEighteenAndGetsItsInterstitial() {
		page(LevelAuswahlZwei.class, 10, new Class<?>[] { LevelTen.class, LevelEleven.class, LevelTwelve.class,
				LevelThirteen.class, LevelFourteen.class, LevelFifteen.class, LevelSixteen.class, LevelSeventeen.class,
				LevelEighteen.class }, R.id.weiterButton, LevelAuswahl.class, LevelAuswahlDrei.class);

		// The page is only created, and the ad arrives only after the looper idles, so the null
		// check has to come first.
		SecondPage shown = Robolectric.buildActivity(SecondPage.class).create().get();
		assertNull(shown.received);
		Play.idle(10);
		assertTrue(shown.received instanceof InterstitialAd);
	}

	@Test
	public void thirdPageOpensLevelsNineteenToTwentySeven() {
		page(LevelAuswahlDrei.class, 19, new Class<?>[] { LevelNineteen.class, LevelTwenty.class, LevelTwentyOne.class,
				LevelTwentyTwo.class, LevelTwentyThree.class, LevelTwentyFour.class, LevelTwentyFive.class,
				LevelTwentySix.class, LevelTwentySeven.class }, R.id.weiterButton, LevelAuswahlZwei.class,
				CommingSoon.class);
	}

	@Test
	public void comingSoonOpensTheStorePageAfterThreeSeconds() {
		CommingSoon shown = Robolectric.buildActivity(CommingSoon.class).setup().get();
		// No intent at 2900 but one at 3100, which places the view intent at about three seconds.
		Play.idle(2900);
		assertNull(Shadows.shadowOf(shown).getNextStartedActivity());
		Play.idle(200);
		Intent store = Shadows.shadowOf(shown).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, store.getAction());
		assertEquals("https://play.google.com/store/apps/details?id=com.example.taptothetop&hl=de",
				store.getDataString());

		shown.findViewById(R.id.imageButton1).performClick();
		assertEquals(MainActivity.class.getName(), Play.opened(shown));
		assertTrue(shown.isFinishing());

		// A second page is left by its button after 1000 and then destroyed; idling past the
		// three-second mark must start nothing more, so leaving cancels the delayed intent.
		ActivityController<CommingSoon> left = Robolectric.buildActivity(CommingSoon.class).setup();
		Play.idle(1000);
		left.get().findViewById(R.id.imageButton1).performClick();
		assertEquals(MainActivity.class.getName(), Play.opened(left.get()));
		left.pause().stop().destroy();
		Play.idle(3000);
		assertNull(Shadows.shadowOf(left.get()).getNextStartedActivity());
	}

	@Test
	public void fingerTestShowsADotPerFingerAndTheStartButtonAtFive() {
		FingerTest shown = Robolectric.buildActivity(FingerTest.class).setup().get();
		View picture = shown.findViewById(R.id.picture_place);
		View start = shown.findViewById(R.id.startButton);
		int[] dots = { R.id.dot1, R.id.dot2, R.id.dot3, R.id.dot4, R.id.dot5 };
		// Five finger positions as x,y pairs; the first four go down together, and then the fifth
		// goes down as pointer 4 with all five points.
		float[] fingers = { 40, 300, 90, 200, 150, 150, 210, 170, 280, 260 };

		// copyOf with length 8 passes only the first four pairs, so only four dots may show and
		// the start button stays hidden.
		Play.press(picture, java.util.Arrays.copyOf(fingers, 8));
		for (int i = 0; i < 4; i++) {
			assertEquals(View.VISIBLE, shown.findViewById(dots[i]).getVisibility());
			// Each dot is placed exactly at its finger's x and y, within 0.01.
			assertEquals(fingers[2 * i], shown.findViewById(dots[i]).getX(), 0.01);
			assertEquals(fingers[2 * i + 1], shown.findViewById(dots[i]).getY(), 0.01);
		}
		assertEquals(View.INVISIBLE, shown.findViewById(R.id.dot5).getVisibility());
		assertEquals(View.INVISIBLE, start.getVisibility());

		// With the fifth finger down, dot5 moves to x=280 and the start button appears.
		Play.touch(picture, android.view.MotionEvent.ACTION_POINTER_DOWN, 4, fingers);
		assertEquals(280, shown.findViewById(R.id.dot5).getX(), 0.01);
		assertEquals(View.VISIBLE, start.getVisibility());
		start.performClick();
		assertEquals(Instructions.class.getName(), Play.opened(shown));
		assertTrue(shown.isFinishing());
	}

	@Test
	public void noMultitouchDialogOffersLevelEleven() {
		FingerTest shown = Robolectric.buildActivity(FingerTest.class).setup().get();
		shown.findViewById(R.id.exitButton).performClick();
		AlertDialog sorry = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("We are sorry, but..", Shadows.shadowOf(sorry).getTitle().toString());
		sorry.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// The idle lets the click on the dialog's positive button take effect before the opened
		// activity is read.
		Play.idle(10);
		assertEquals(LevelEleven.class.getName(), Play.opened(shown));
		assertTrue(shown.isFinishing());
	}

	@Test
	public void instructionsShowTheStartButtonAfterTwoSeconds() {
		Instructions shown = Robolectric.buildActivity(Instructions.class).setup().get();
		View start = shown.findViewById(R.id.startButtonLevelOne);
		assertEquals(View.INVISIBLE, start.getVisibility());
		// The button is still hidden at 1900 and shown by 2100, so it appears at about two
		// seconds.
		Play.idle(1900);
		assertEquals(View.INVISIBLE, start.getVisibility());
		Play.idle(200);
		assertEquals(View.VISIBLE, start.getVisibility());
		start.performClick();
		assertEquals(LevelOne.class.getName(), Play.opened(shown));
	}
}
