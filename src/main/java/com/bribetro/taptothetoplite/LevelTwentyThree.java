/*
 * Runs one timed tap level: a full-screen mission dialog starts a 36-second countdown, and the
 * player works a chain of circle buttons where holding one circle reveals the next. Each press on
 * circle4 adds a point to counter, and its release moves the first four circles to random spots
 * through mischen and hides all but circle1. Each timer tick stores the remaining milliseconds in
 * time, so pauseButtonClick can cancel the countdown and its resume button can build a new one
 * from where it stopped. When any countdown finishes, the score and the tag "level23" go to
 * ScoreLevel, and onDestroy cancels whatever countdown acount holds.
 */
package com.bribetro.taptothetoplite;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.TextView;

import java.util.Random;

public class LevelTwentyThree extends Activity implements OnTouchListener {
	/** Dialogbox und der wert der vergeht **/
	Dialog dialogbox;
	/**
	 * Remaining milliseconds of the running countdown, rewritten on every tick; the resume button
	 * starts its new timer from this value, and it stays 0 until the first tick.
	 */
	long time = 0;

	/** CountDownTimer **/
	private CountDownTimer acount;

	/** Request ID **/
	private static final int LEVEL23_ID = 123;

	/** ZaehlVariable **/
	public int counter;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// The circles layout supplies the five circle buttons and the textCounter and textTimer
		// views that the listeners below look up.
		setContentView(R.layout.circles);

		// Erstellen der Missionsbeschreibung
		dialogbox = new Dialog(this);

		// Anfordern eines NoTitle Dialogs
		dialogbox.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialogbox.setContentView(R.layout.exit_dialog_box);
		dialogbox.setCancelable(true);
		dialogbox.setOnCancelListener(new DialogInterface.OnCancelListener() {
			@Override
			public void onCancel(DialogInterface dialog) {
				// Back on the mission dialog leaves the level, whose time has not started.
				finish();
			}
		});

		// Auf den ganzen Bildschirm skalieren
		WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
		// The activity's window attributes are copied and then set to fill the screen; they are
		// applied to the dialog before it is shown.
		lp.copyFrom(this.getWindow().getAttributes());
		lp.width = WindowManager.LayoutParams.MATCH_PARENT;
		lp.height = WindowManager.LayoutParams.MATCH_PARENT;

		TextView titleMission = (TextView) dialogbox
				.findViewById(R.id.titleMission);
		titleMission.setText("Mission 23:");

		TextView textMessage = (TextView) dialogbox
				.findViewById(R.id.textMessage);
		textMessage
				.setText("Push every Box at the same time. Get at least 20 Points");

		ImageButton okButton = (ImageButton) dialogbox
				.findViewById(R.id.startButton);
		okButton.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// The countdown is created only when the start button is pressed, so no time runs
				// while the mission text is shown; integer division drops partial seconds, so
				// 35999 ms left is shown as " 35".
				acount = new CountDownTimer(36000, 1000) {

					@Override
					public void onTick(long millisUntilFinished) {

						TextView timer = (TextView) findViewById(R.id.textTimer);
						timer.setText(" " + millisUntilFinished / 1000);

						// Saved here so that a pause, which cancels this timer, can resume with
						// the same remaining time.
						time = millisUntilFinished;
					}

					@Override
					public void onFinish() {
						Intent spiel = new Intent(getApplicationContext(),
								ScoreLevel.class);

						spiel.putExtra("score", counter);
						spiel.putExtra("activity", "level23");
						// The current counter becomes the score, and this activity finishes right
						// after launching ScoreLevel.
						startActivityForResult(spiel, LEVEL23_ID);

						finish();
					}
				}.start();

				dialogbox.dismiss();
			}
		});

		dialogbox.getWindow().setAttributes(lp);
		dialogbox.show();

		// Punktestand zuruecksetzen
		TextView counterField = (TextView) findViewById(R.id.textCounter);

		counterField.setText("0");

		final ImageButton circle1 = (ImageButton) findViewById(R.id.circle1);
		final ImageButton circle2 = (ImageButton) findViewById(R.id.circle2);
		final ImageButton circle3 = (ImageButton) findViewById(R.id.circle3);
		final ImageButton circle4 = (ImageButton) findViewById(R.id.circle4);
		final ImageButton circle5 = (ImageButton) findViewById(R.id.circle5);

		// Only circle1 is visible at the start; each further circle appears only while the one
		// before it is held down.
		circle2.setVisibility(View.INVISIBLE);
		circle3.setVisibility(View.INVISIBLE);
		circle4.setVisibility(View.INVISIBLE);
		circle5.setVisibility(View.INVISIBLE);

		circle1.setOnTouchListener(new OnTouchListener() {

			@Override
			public boolean onTouch(View arg0, MotionEvent arg1) {

				// getActionMasked already strips the pointer index, so the extra mask changes
				// nothing; only ACTION_DOWN and ACTION_UP are handled, and moves and other actions
				// still fall through to return true.
				final int action = arg1.getActionMasked() & MotionEvent.ACTION_MASK;

				// Alle ImageButtons
				final ImageButton circle1 = (ImageButton) findViewById(R.id.circle1);
				final ImageButton circle2 = (ImageButton) findViewById(R.id.circle2);
				final ImageButton circle3 = (ImageButton) findViewById(R.id.circle3);
				final ImageButton circle4 = (ImageButton) findViewById(R.id.circle4);
				final ImageButton circle5 = (ImageButton) findViewById(R.id.circle5);

				// Wenn der Kreis beruehrt wurde
				if (action == MotionEvent.ACTION_DOWN) {

					// Holding circle1 reveals circle2; releasing it at any time hides circles 2 to
					// 5, so the whole chain must be built again.
					circle1.setBackgroundResource(R.drawable.circle1_clicked);
					circle2.setVisibility(View.VISIBLE);
				}

				// Wenn der Kreis losgelassen wurde
				else if (action == MotionEvent.ACTION_UP) {

					circle1.setBackgroundResource(R.drawable.circle1);
					circle2.setVisibility(View.INVISIBLE);
					circle3.setVisibility(View.INVISIBLE);
					circle4.setVisibility(View.INVISIBLE);
					circle5.setVisibility(View.INVISIBLE);
				}

				// Dauerhaftes return true: das Touch-Event wird immer verbraucht
				return true;
			}
		});

		circle2.setOnTouchListener(new OnTouchListener() {

			@Override
			public boolean onTouch(View arg0, MotionEvent arg1) {

				final int action = arg1.getActionMasked() & MotionEvent.ACTION_MASK;

				// Alle ImageButtons
				final ImageButton circle1 = (ImageButton) findViewById(R.id.circle1);
				final ImageButton circle2 = (ImageButton) findViewById(R.id.circle2);
				final ImageButton circle3 = (ImageButton) findViewById(R.id.circle3);
				final ImageButton circle4 = (ImageButton) findViewById(R.id.circle4);
				final ImageButton circle5 = (ImageButton) findViewById(R.id.circle5);

				// Wenn der Kreis beruehrt wurde
				if (action == MotionEvent.ACTION_DOWN) {

					circle2.setBackgroundResource(R.drawable.circle2_clicked);
					circle3.setVisibility(View.VISIBLE);
				}

				// Wenn der Kreis losgelassen wurde
				else if (action == MotionEvent.ACTION_UP) {

					// Releasing circle2 hides circle2 itself and everything after it, so circle1
					// must be pressed again before circle2 shows up.
					circle2.setBackgroundResource(R.drawable.circle2);
					circle2.setVisibility(View.INVISIBLE);
					circle3.setVisibility(View.INVISIBLE);
					circle4.setVisibility(View.INVISIBLE);
					circle5.setVisibility(View.INVISIBLE);
				}

				return true;
			}
		});

		circle3.setOnTouchListener(new OnTouchListener() {

			@Override
			public boolean onTouch(View arg0, MotionEvent arg1) {

				final int action = arg1.getActionMasked() & MotionEvent.ACTION_MASK;

				// Alle ImageButtons
				final ImageButton circle1 = (ImageButton) findViewById(R.id.circle1);
				final ImageButton circle2 = (ImageButton) findViewById(R.id.circle2);
				final ImageButton circle3 = (ImageButton) findViewById(R.id.circle3);
				final ImageButton circle4 = (ImageButton) findViewById(R.id.circle4);
				final ImageButton circle5 = (ImageButton) findViewById(R.id.circle5);

				// Wenn der Kreis beruehrt wurde
				if (action == MotionEvent.ACTION_DOWN) {

					circle3.setBackgroundResource(R.drawable.circle3_clicked);
					circle4.setVisibility(View.VISIBLE);
				}

				// Wenn der Kreis losgelassen wurde
				else if (action == MotionEvent.ACTION_UP) {

					// Releasing circle3 hides only circle3 onwards; circle2 stays visible while
					// circle1 is still held.
					circle3.setBackgroundResource(R.drawable.circle3);
					circle3.setVisibility(View.INVISIBLE);
					circle4.setVisibility(View.INVISIBLE);
					circle5.setVisibility(View.INVISIBLE);
				}

				return true;
			}
		});

		circle4.setOnTouchListener(new OnTouchListener() {

			@Override
			public boolean onTouch(View arg0, MotionEvent arg1) {

				final int action = arg1.getActionMasked()
						& MotionEvent.ACTION_MASK;

				// Alle ImageButtons
				final ImageButton circle1 = (ImageButton) findViewById(R.id.circle1);
				final ImageButton circle2 = (ImageButton) findViewById(R.id.circle2);
				final ImageButton circle3 = (ImageButton) findViewById(R.id.circle3);
				final ImageButton circle4 = (ImageButton) findViewById(R.id.circle4);
				final ImageButton circle5 = (ImageButton) findViewById(R.id.circle5);

				// Wenn der Kreis beruehrt wurde
				if (action == MotionEvent.ACTION_DOWN) {

					circle4.setBackgroundResource(R.drawable.circle4_clicked);
					TextView text = (TextView) findViewById(R.id.textCounter);
					// The old value is shown with " +1" before the increment; for example, counter
					// 4 shows "4 +1" and becomes 5, and the release then shows "5".
					text.setText(String.valueOf(counter) + " +1");
					counter += 1;
				}

				// Wenn der Kreis losgelassen wurde
				else if (action == MotionEvent.ACTION_UP) {

					circle4.setBackgroundResource(R.drawable.circle4);
					// Sichtbarkeit der "+1" wieder ausschalten
					TextView text = (TextView) findViewById(R.id.textCounter);
					text.setText(String.valueOf(counter));
					circle5.setVisibility(View.INVISIBLE);
					// After each scoring release, the circles are moved and reset so that only
					// circle1 shows, and the next point needs the chain rebuilt.
					mischen();
				}

				return true;
			}
		});
	}

	/**
	 * Places circles 1 to 4 at random pixel positions and resets visibility; circle5 is hidden but
	 * keeps its position.
	 */
	public void mischen() {

		// Buttons holen
		final ImageButton circle1 = (ImageButton) findViewById(R.id.circle1);
		final ImageButton circle2 = (ImageButton) findViewById(R.id.circle2);
		final ImageButton circle3 = (ImageButton) findViewById(R.id.circle3);
		final ImageButton circle4 = (ImageButton) findViewById(R.id.circle4);
		final ImageButton circle5 = (ImageButton) findViewById(R.id.circle5);

		int screenwidth = getWindowManager().getDefaultDisplay().getWidth();
		int screenhigh = getWindowManager().getDefaultDisplay().getHeight();
		// Subtracting 75 keeps each chosen position at least 75 px from the right and bottom
		// edges; if either dimension is 75 px or less, nextInt gets a bound of zero or less and
		// throws IllegalArgumentException.
		screenwidth = screenwidth - 75;
		screenhigh = screenhigh - 75;

		int one, two, three, four, five;

		one = (screenwidth - screenwidth / 5);
		two = (screenwidth - screenwidth / 4);
		three = (screenwidth - screenwidth / 3);
		four = (screenwidth / 2);
		five = (screenwidth / 4);

		final int[] spalte1 = { one, two, three, four, five };

		one = (screenwidth / 4);
		two = (screenwidth / 2);
		three = (screenwidth - screenwidth / 3);
		four = (screenwidth - screenwidth / 4);
		five = (screenwidth - screenwidth / 5);

		final int[] spalte2 = { one, two, three, four, five };

		// Random wählen
		Random rand = new Random();

		rand.nextInt(screenwidth);
		rand.nextInt(screenhigh);

		// zufällige Positionen zwischen 0 und screenwidth bzw. screenhigh
		circle1.setX(rand.nextInt(screenwidth));
		circle1.setY(rand.nextInt(screenhigh));

		circle2.setX(rand.nextInt(screenwidth));
		circle2.setY(rand.nextInt(screenhigh));

		circle3.setX(rand.nextInt(screenwidth));
		circle3.setY(rand.nextInt(screenhigh));

		circle4.setX(rand.nextInt(screenwidth));
		circle4.setY(rand.nextInt(screenhigh));

		// Nur der erste Kreis ist wieder sichtbar
		circle1.setVisibility(View.VISIBLE);
		circle2.setVisibility(View.INVISIBLE);
		circle3.setVisibility(View.INVISIBLE);
		circle4.setVisibility(View.INVISIBLE);
		circle5.setVisibility(View.INVISIBLE);
	}

	@Override
	public boolean onTouch(View arg0, MotionEvent arg1) {

		// The activity's own touch handler consumes nothing; the circles use the separate
		// listeners set in onCreate.
		return false;
	}

	public void pauseButtonClick(View v) {
		// Count Down abbrechen
		if (acount != null) {
			// Cancelling keeps time at the value from the last tick, which the resume button below
			// uses.
			acount.cancel();
		}

		// Erstellen des Pausendialogs
		dialogbox = new Dialog(this);

		// Anfordern eines NoTitle Dialogs
		dialogbox.requestWindowFeature(Window.FEATURE_NO_TITLE);

		// The pause layout provides the title, exit, resume and restart controls looked up below.
		dialogbox.setContentView(R.layout.pause);

		dialogbox.setCancelable(true);
		// Back on the pause dialog acts like the resume button, so the level is never left paused
		// with no running timer.
		dialogbox.setOnCancelListener(new DialogInterface.OnCancelListener() {
			@Override
			public void onCancel(DialogInterface dialog) {
				// Back on the pause dialog resumes the level, as its resume button does.
				((Dialog) dialog).findViewById(R.id.resume).performClick();
			}
		});

		// Auf den ganzen Bildschirm skalieren
		WindowManager.LayoutParams ls = new WindowManager.LayoutParams();
		ls.copyFrom(this.getWindow().getAttributes());
		ls.width = WindowManager.LayoutParams.MATCH_PARENT;
		ls.height = WindowManager.LayoutParams.MATCH_PARENT;

		TextView tt = (TextView) dialogbox.findViewById(R.id.title);
		tt.setText("Pause");

		// Zurück zur Levelauswahl
		ImageButton exit = (ImageButton) dialogbox.findViewById(R.id.exit);
		exit.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// Dialog schließen
				dialogbox.dismiss();

				// Counter stoppen
				if (acount != null) {
					acount.cancel();
				}

				// Wechsel in die Levelauswahl
				Intent levelauswahl = new Intent(getApplicationContext(),
						LevelAuswahl.class);
				// Exit opens LevelAuswahl and finishes this level without going through the score
				// screen.
				startActivity(levelauswahl);

				finish();

			}
		});

		// Spiel fortführen
		ImageButton resume = (ImageButton) dialogbox.findViewById(R.id.resume);
		resume.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// Dialog schließen
				dialogbox.dismiss();

				// The new timer starts from the stored remaining time; for example, pausing at
				// 20500 ms resumes counting from 20500, shown as " 20".
				acount = new CountDownTimer(time, 1000) {

					@Override
					public void onTick(long millisUntilFinished) {

						TextView timer = (TextView) findViewById(R.id.textTimer);
						timer.setText(" " + millisUntilFinished / 1000);

						time = millisUntilFinished;
					}

					@Override
					public void onFinish() {

						Intent spiel = new Intent(getApplicationContext(),
								ScoreLevel.class);

						spiel.putExtra("score", counter);
						spiel.putExtra("activity", "level23");
						// This is the same score handoff as the first countdown, so a finished
						// level reaches ScoreLevel the same way whether it was paused or not.
						startActivityForResult(spiel, LEVEL23_ID);

						finish();
					}
				};

				acount.start();
			}
		});

		// Nochmal spielen
		ImageButton restart = (ImageButton) dialogbox.findViewById(R.id.restart);
		restart.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {

				// Dialog schließen
				dialogbox.dismiss();

				// Counter stoppen
				if (acount != null) {
					acount.cancel();
				}

				// Level neustarten
				Intent restart = new Intent(getApplicationContext(),
						LevelTwentyThree.class);

				// Restart launches a new instance of this level, with counter back at 0 and a
				// fresh mission dialog, and then finishes the current one.
				startActivity(restart);

				finish();
			}
		});

		dialogbox.show();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// A level left with back must not open the score screen when its time runs out.
		if (acount != null) {
			// A level left with back never opens the score screen, since its countdown is
			// cancelled here and cannot reach onFinish.
			acount.cancel();
		}
	}
}
