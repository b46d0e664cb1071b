/*
 * Resolves the package's launch intent the way a launcher would, builds the activity it names and
 * checks the first screen. It reads the latest alert dialog's title, message and positive button
 * text, prints them on one line and compares them with fixed strings. A click on that button must
 * then start MainActivity and finish the entry activity, but only once the main looper has
 * drained.
 */
package com.bribetro.taptothetoplite;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.DialogInterface;
import android.os.Looper;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

/**
 * Starts the app as the launcher does and prints what its first screen shows; the README's start
 * command runs this test alone.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

	@Test
	public void launcherOpensTheEntryDialogWhosePlayButtonOpensTheMenu() {
		Context context = RuntimeEnvironment.getApplication();
		Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
		// The activity is built from StartAppOfTheDay directly, and the next assertion confirms
		// that the launch intent names this same class, so the built screen is the one the
		// launcher would start.
		Activity entry = Robolectric.buildActivity(StartAppOfTheDay.class, launch).setup().get();
		assertEquals(StartAppOfTheDay.class.getName(), launch.getComponent().getClassName());

		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		TextView message = dialog.findViewById(android.R.id.message);
		String title = String.valueOf(shadowOf(dialog).getTitle());
		String play = String.valueOf(dialog.getButton(DialogInterface.BUTTON_POSITIVE).getText());
		System.out.println("[" + entry.getClass().getSimpleName() + "] " + title + " | " + message.getText() + " | [" + play + "]");
		assertEquals("Thanks to 'app of the day'!", title);
		assertEquals("You have unlocked all levels and features of the PRO Version", message.getText().toString());

		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// Idling the main looper runs whatever the click posted, so the started activity and the
		// finishing flag are read only after the click has fully taken effect.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(MainActivity.class.getName(), shadowOf(entry).getNextStartedActivity().getComponent().getClassName());
		assertTrue(entry.isFinishing());
	}
}
