/*
 * Checks the start menu and the pages it leads to. Each menu button must open its screen only
 * after a 1200 idle that follows the click, and the share button's dialog must show a fixed post
 * and close on either button. Every menu start must overwrite the level file, the help and info
 * pages lead back to the menu, and the quick-game menu opens each mode after the same kind of
 * wait.
 */
package com.bribetro.taptothetoplite;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.widget.TextView;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

/** The start menu, its share dialog and level file, the help and info pages, the quick-game menu. */
@RunWith(RobolectricTestRunner.class)
public class MenuTest {

	@Test
	public void menuButtonsSlideInThenSlideOutBeforeTheirScreenOpens() {
		// The two arrays are parallel: buttons[i] must open screens[i].
		int[] buttons = { R.id.start_btn, R.id.quickgame_btn, R.id.howto_btn, R.id.informations_btn };
		Class<?>[] screens = { LevelAuswahl.class, QuickGame.class, HowTo.class, Informations.class };
		for (int i = 0; i < buttons.length; i++) {
			// A fresh menu for each button, because each click finishes the menu it was made on.
			MainActivity menu = Robolectric.buildActivity(MainActivity.class).setup().get();
			// Right after setup the buttons carry an animation, and after 1200 it has ended, so
			// each click comes after the slide-in.
			assertNotNull(menu.findViewById(R.id.facebook_btn).getAnimation());
			Play.idle(1200);
			assertTrue(menu.findViewById(R.id.start_btn).getAnimation().hasEnded());

			menu.findViewById(buttons[i]).performClick();
			// Nothing opens at the click itself; the screen starts only after another 1200 of idle
			// time.
			assertNull(Play.opened(menu));
			Play.idle(1200);
			assertEquals(screens[i].getName(), Play.opened(menu));
			assertTrue(menu.isFinishing());
		}
	}

	@Test
	public void shareShowsThePostAndAnswersShareOrCancel() {
		MainActivity menu = Robolectric.buildActivity(MainActivity.class).setup().get();
		// The same menu is used for both answers, so the dialog must open again after the first
		// answer has closed it.
		for (int button : new int[] { DialogInterface.BUTTON_POSITIVE, DialogInterface.BUTTON_NEGATIVE }) {
			menu.findViewById(R.id.facebook_btn).performClick();
			AlertDialog feed = ShadowAlertDialog.getLatestAlertDialog();
			String post = ((TextView) feed.findViewById(android.R.id.message)).getText().toString();
			assertEquals("Tap To The Top\nTap To The Top Lite: Jetzt im Play-Store\n"
					+ "https://play.google.com/store/apps/details?id=com.example.taptothetoplite&hl=de", post);
			feed.getButton(button).performClick();
			Play.idle(10);
			assertFalse(feed.isShowing());
		}
	}

	@Test
	public void everyMenuStartWritesTheWholeLevelFile() throws Exception {
		Activity menu = Robolectric.buildActivity(MainActivity.class).setup().get();
		// The file lies inside a private directory that has the same name as the file.
		File file = new File(menu.getDir("herausforderungen.txt", Context.MODE_PRIVATE), "herausforderungen.txt");
		// Stale content is written first, so the check proves that a second menu start replaces
		// the whole file rather than keeping or extending it.
		Files.write(file.toPath(), "stale".getBytes(StandardCharsets.UTF_8));
		Robolectric.buildActivity(MainActivity.class).setup();
		// Level 1 is written as true and levels 2 to 6 as false, as number:flag pairs with no
		// separator between them.
		assertEquals("1:true2:false3:false4:false5:false6:false",
				new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8));
	}

	@Test
	public void helpAndInfoPagesGoBackToTheMenu() {
		for (Class<? extends Activity> page : java.util.Arrays.asList(HowTo.class, Informations.class)) {
			Activity shown = Robolectric.buildActivity(page).setup().get();
			shown.findViewById(R.id.backButton).performClick();
			assertEquals(MainActivity.class.getName(), Play.opened(shown));
			assertTrue(shown.isFinishing());
		}
	}

	@Test
	public void quickGameMenuStartsEachModeWhenItsButtonHasSlidOut() {
		// Parallel to modes: buttons[i] must open modes[i].
		int[] buttons = { R.id.easy, R.id.moderate, R.id.hard, R.id.extreme, R.id.survival };
		Class<?>[] modes = { EasyGame.class, ModerateGame.class, HardGame.class, ExtremeGame.class, SurvivalGame.class };
		for (int i = 0; i < buttons.length; i++) {
			QuickGame menu = Robolectric.buildActivity(QuickGame.class).setup().get();
			Play.idle(1200);
			menu.findViewById(buttons[i]).performClick();
			assertNull(Play.opened(menu));
			Play.idle(1200);
			assertEquals(modes[i].getName(), Play.opened(menu));
			assertTrue(menu.isFinishing());
		}
		// The back button opens the menu with no idle in between, unlike the mode buttons.
		QuickGame menu = Robolectric.buildActivity(QuickGame.class).setup().get();
		menu.findViewById(R.id.backButton).performClick();
		assertEquals(MainActivity.class.getName(), Play.opened(menu));
	}
}
