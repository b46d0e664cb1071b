/*
 * Runs a timed tapping level: a mission dialog opens first, and its start button begins a
 * 36-second countdown that opens ScoreLevel with the score at zero and closes this screen. Only
 * circle1 is visible at first, and holding a circle reveals the next one, so circles must be held
 * together in a chain up to circle4. Lifting an earlier circle hides the later ones. Each press of
 * circle4 adds a point, and its release calls mischen to scatter the circles and restart the
 * chain. pauseButtonClick cancels the countdown and offers exit, restart, or resume from the time
 * saved at the latest tick.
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
import android.view.View.OnTouchListener;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.TextView;

import java.util.Random;

public class LevelTwenty extends Activity implements OnTouchListener {
	/**
	 * Points scored; only a press on circle4 raises it, and it is sent to ScoreLevel as "score"
	 * when the countdown ends.
	 */
	public int counter;
	private CountDownTimer acount;
	/**
	 * Milliseconds left as of the latest tick. Resume starts a new timer from this value, so time
	 * that passed after that tick is given back, e.g. last tick at 20000, pause 600 ms later,
	 * resume from 20000.
	 */
	long time = 0;
	/**
	 * Holds the mission dialog first; each pause replaces it with a new pause dialog, and the
	 * pause handlers dismiss through this field, so they close the latest one.
	 */
	Dialog dialogbox;

	/**
	 * Request code used when the score screen is launched.
	 */
	private static final int LEVEL20_ID = 120;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.circles);

		dialogbox = new Dialog(this);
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
		// Copies the activity's window attributes and widens them to fill the screen; they are
		// applied to the mission dialog just before it is shown.
		WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
		lp.copyFrom(getWindow().getAttributes());
		lp.width = WindowManager.LayoutParams.MATCH_PARENT;
		lp.height = WindowManager.LayoutParams.MATCH_PARENT;
		((TextView) dialogbox.findViewById(R.id.titleMission)).setText("Mission 20:");
		((TextView) dialogbox.findViewById(R.id.textMessage)).setText("Push every Box at the same time. Get at least 10 Points");
		ImageButton startButton = (ImageButton) dialogbox
				.findViewById(R.id.startButton);
		startButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// The timer is built only when start is pressed, so the level's time does not run
				// while the mission dialog is open.
				acount = new CountDownTimer(36000, 1000) {

					public void onTick(long millisUntilFinished) {

						TextView text2 = (TextView) findViewById(R.id.textTimer);
						// Whole seconds by integer division, e.g. 35400 ms shows " 35".
						text2.setText(" " + millisUntilFinished / 1000);
						time = millisUntilFinished;
					}

					public void onFinish() {

						Intent scores = new Intent(getApplicationContext(),
								ScoreLevel.class);
						scores.putExtra("score", counter);
						scores.putExtra("activity", "level20");
						// This activity finishes right after launching the score screen.
						startActivityForResult(scores, LEVEL20_ID);
						finish();

					}
				}.start();
				dialogbox.dismiss();

			}
		});
		dialogbox.getWindow().setAttributes(lp);
		dialogbox.show();

		TextView info = (TextView) findViewById(R.id.textCounter);
		info.setText("0");
		final ImageButton circle1 = (ImageButton) findViewById(R.id.circle1);
		final ImageButton circle2 = (ImageButton) findViewById(R.id.circle2);
		final ImageButton circle3 = (ImageButton) findViewById(R.id.circle3);
		final ImageButton circle4 = (ImageButton) findViewById(R.id.circle4);
		final ImageButton circle5 = (ImageButton) findViewById(R.id.circle5);

		// Each later circle becomes visible only while the one before it is held down.
		circle2.setVisibility(View.INVISIBLE);
		circle3.setVisibility(View.INVISIBLE);
		circle4.setVisibility(View.INVISIBLE);
		circle5.setVisibility(View.INVISIBLE);

		circle1.setOnTouchListener(new OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent m) {
				// Holds the masked action; only DOWN and UP are handled, and other actions such as
				// MOVE change nothing.
				int pointerIndex = m.getActionMasked();
				final ImageButton circle1 = (ImageButton) findViewById(R.id.circle1);
				final ImageButton circle2 = (ImageButton) findViewById(R.id.circle2);
				final ImageButton circle3 = (ImageButton) findViewById(R.id.circle3);
				final ImageButton circle4 = (ImageButton) findViewById(R.id.circle4);
				final ImageButton circle5 = (ImageButton) findViewById(R.id.circle5);
				if (pointerIndex == MotionEvent.ACTION_DOWN) {
					circle1.setBackgroundResource(R.drawable.circle1_clicked);
					// Holding circle1 shows circle2, the next link of the chain.
					circle2.setVisibility(View.VISIBLE);
				}

				else if (pointerIndex == MotionEvent.ACTION_UP) {
					// Releasing circle1 hides every later circle, so the whole chain must start
					// over.
					circle1.setBackgroundResource(R.drawable.circle1);
					circle2.setVisibility(View.INVISIBLE);
					circle3.setVisibility(View.INVISIBLE);
					circle4.setVisibility(View.INVISIBLE);
					circle5.setVisibility(View.INVISIBLE);
				}

				// Returning true consumes the gesture so this circle keeps receiving its UP event.
				return true;
			}
		});
		circle2.setOnTouchListener(new OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent m) {
				int pointerIndex = m.getActionMasked();
				final ImageButton circle1 = (ImageButton) findViewById(R.id.circle1);
				final ImageButton circle2 = (ImageButton) findViewById(R.id.circle2);
				final ImageButton circle3 = (ImageButton) findViewById(R.id.circle3);
				final ImageButton circle4 = (ImageButton) findViewById(R.id.circle4);
				final ImageButton circle5 = (ImageButton) findViewById(R.id.circle5);
				if (pointerIndex == MotionEvent.ACTION_DOWN) {
					circle2.setBackgroundResource(R.drawable.circle2_clicked);
					circle3.setVisibility(View.VISIBLE);
				}

				else if (pointerIndex == MotionEvent.ACTION_UP) {
					circle2.setBackgroundResource(R.drawable.circle2);
					// Circle2 hides itself as well, so it reappears only when circle1 is pressed
					// again.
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
			public boolean onTouch(View v, MotionEvent m) {
				int pointerIndex = m.getActionMasked();
				final ImageButton circle1 = (ImageButton) findViewById(R.id.circle1);
				final ImageButton circle2 = (ImageButton) findViewById(R.id.circle2);
				final ImageButton circle3 = (ImageButton) findViewById(R.id.circle3);
				final ImageButton circle4 = (ImageButton) findViewById(R.id.circle4);
				final ImageButton circle5 = (ImageButton) findViewById(R.id.circle5);
				if (pointerIndex == MotionEvent.ACTION_DOWN) {
					circle3.setBackgroundResource(R.drawable.circle3_clicked);
					circle4.setVisibility(View.VISIBLE);
				}

				else if (pointerIndex == MotionEvent.ACTION_UP) {
					circle3.setBackgroundResource(R.drawable.circle3);
					// Circle3 and later circles hide, while circle2 stays visible if circle1 is
					// still held.
					circle3.setVisibility(View.INVISIBLE);
					circle4.setVisibility(View.INVISIBLE);
					circle5.setVisibility(View.INVISIBLE);
				}

				return true;
			}
		});
		circle4.setOnTouchListener(new OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent m) {
				int pointerIndex = m.getActionMasked();
				final ImageButton circle1 = (ImageButton) findViewById(R.id.circle1);
				final ImageButton circle2 = (ImageButton) findViewById(R.id.circle2);
				final ImageButton circle3 = (ImageButton) findViewById(R.id.circle3);
				final ImageButton circle4 = (ImageButton) findViewById(R.id.circle4);
				final ImageButton circle5 = (ImageButton) findViewById(R.id.circle5);
				if (pointerIndex == MotionEvent.ACTION_DOWN) {
					circle4.setBackgroundResource(R.drawable.circle4_clicked);
					TextView info = (TextView) findViewById(R.id.textCounter);
					// Shows the old count with " +1" before incrementing, e.g. counter 3 shows "3
					// +1" and becomes 4; release then shows "4".
					info.setText(String.valueOf(counter) + " +1");
					counter++;
				}

				else if (pointerIndex == MotionEvent.ACTION_UP) {
					circle4.setBackgroundResource(R.drawable.circle4);
					TextView info = (TextView) findViewById(R.id.textCounter);
					info.setText(String.valueOf(counter));
					circle5.setVisibility(View.INVISIBLE);
					// Scatters the circles and resets visibility, so each further point needs the
					// full chain again.
					mischen();
				}

				return true;
			}
		});

	}

	/**
	 * Places circles 1 to 4 at random spots and leaves only circle1 visible; circle5 keeps its
	 * place.
	 */
	public void mischen() {
		final ImageButton circle1 = (ImageButton) findViewById(R.id.circle1);
		final ImageButton circle2 = (ImageButton) findViewById(R.id.circle2);
		final ImageButton circle3 = (ImageButton) findViewById(R.id.circle3);
		final ImageButton circle4 = (ImageButton) findViewById(R.id.circle4);
		final ImageButton circle5 = (ImageButton) findViewById(R.id.circle5);
		int x = getWindowManager().getDefaultDisplay().getWidth();
		int y = getWindowManager().getDefaultDisplay().getHeight();

		// Keeps each circle's top-left corner at least 75 pixels short of the right and bottom
		// edges, e.g. a 480-pixel-wide screen gives x = 405 and setX values 0 to 404. A dimension
		// of 75 or less makes nextInt throw IllegalArgumentException.
		x = x - 75;
		y = y - 75;

		int c1 = x - (x / 5);
		int c2 = x - (x / 4);
		int c3 = x - (x / 3);
		int c4 = x / 2;
		int c5 = x / 4;
		int d1 = x / 4;
		int d2 = x / 2;
		int d3 = x - (x / 3);
		int d4 = x - (x / 4);
		int d5 = x - (x / 5);
		int[] zx = { c1, c2, c3, c4, c5 };
		int[] zy = { d1, d2, d3, d4, d5 };
		Random rand = new Random();
		rand.nextInt(x);
		rand.nextInt(y);
		// Each axis is drawn on its own, so circles may overlap.
		circle1.setX(rand.nextInt(x));
		circle1.setY(rand.nextInt(y));
		circle2.setX(rand.nextInt(x));
		circle2.setY(rand.nextInt(y));
		circle3.setX(rand.nextInt(x));
		circle3.setY(rand.nextInt(y));
		circle4.setX(rand.nextInt(x));
		circle4.setY(rand.nextInt(y));
		// Restarts the chain from circle1 alone.
		circle1.setVisibility(View.VISIBLE);
		circle2.setVisibility(View.INVISIBLE);
		circle3.setVisibility(View.INVISIBLE);
		circle4.setVisibility(View.INVISIBLE);
		circle5.setVisibility(View.INVISIBLE);

	}
		public void pauseButtonClick(View v){
			// Stops the countdown; time keeps the remaining milliseconds from the latest tick for
			// resume.
			acount.cancel();
			// A new pause dialog on every call, replacing the one in dialogbox.
			dialogbox = new Dialog(this);
			dialogbox.requestWindowFeature(Window.FEATURE_NO_TITLE);
			dialogbox.setContentView(R.layout.pause);
			dialogbox.setCancelable(true);
			dialogbox.setOnCancelListener(new DialogInterface.OnCancelListener() {
				@Override
				public void onCancel(DialogInterface dialog) {
					// Back on the pause dialog resumes the level, as its resume button does.
					((Dialog) dialog).findViewById(R.id.resume).performClick();
				}
			});
			WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
			lp.copyFrom(getWindow().getAttributes());
			lp.width = WindowManager.LayoutParams.MATCH_PARENT;
			lp.height = WindowManager.LayoutParams.MATCH_PARENT;
			((TextView) dialogbox.findViewById(R.id.title)).setText("Pause");
			ImageButton exit = (ImageButton) dialogbox.findViewById(R.id.exit);
			exit.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {

					dialogbox.dismiss();
					acount.cancel();
					// Returns to the level selection screen and closes this level without a score.
					Intent levelauswahl = new Intent(getApplicationContext(),
							LevelAuswahl.class);
					startActivity(levelauswahl);

					finish();

				}
			});
			ImageButton resume = (ImageButton) dialogbox
					.findViewById(R.id.resume);
			resume.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {

					dialogbox.dismiss();

					// A new timer is needed because starting a cancelled CountDownTimer again
					// counts from its original length; this one counts down from time instead.
					acount = new CountDownTimer(time, 1000) {

						public void onTick(long millisUntilFinished) {

							TextView text2 = (TextView) findViewById(R.id.textTimer);
							text2.setText(" " + millisUntilFinished / 1000);
							time = millisUntilFinished;
						}

						// Same end of level as the first timer: score and level tag go to
						// ScoreLevel, then this activity finishes.
						public void onFinish() {

							Intent scores = new Intent(getApplicationContext(),
									ScoreLevel.class);
							scores.putExtra("score", counter);
							scores.putExtra("activity", "level20");
							startActivityForResult(scores, LEVEL20_ID);
							finish();

						}
					};
					acount.start();
				}
			});
			ImageButton restart = (ImageButton) dialogbox.findViewById(R.id.restart);
			restart.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					dialogbox.dismiss();
					acount.cancel();
					// Starting a new LevelTwenty and finishing this one resets the counter, the
					// circles and the mission dialog.
					Intent restartIntent = new Intent(getApplicationContext(),
							LevelTwenty.class);
					startActivity(restartIntent);
					finish();
				}
			});

			dialogbox.show();

		}

	@Override
	public boolean onTouch(View arg0, MotionEvent arg1) {
		// Returns false so nothing is consumed here; the circles' own listeners handle their
		// touches.
		return false;
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// A level left with back must not open the score screen when its time runs out.
		if (acount != null) {
			acount.cancel();
		}
	}
}
