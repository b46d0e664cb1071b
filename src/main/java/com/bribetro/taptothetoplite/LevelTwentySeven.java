/*
 * Runs mission 27 of a tapping game: a start dialog begins a 42-second countdown, during which
 * five boxes form a chain where pressing one box reveals the next, and pressing the fifth while
 * the other four are held scores a point. Each release of the fifth box calls mischen, which moves
 * all boxes to random spots and resets the chain. The countdown's remaining milliseconds are kept
 * in time, so the pause dialog can stop the timer and its resume button can build a new one from
 * that value. When a timer finishes, the score goes to ScoreLevel and this activity ends;
 * onDestroy cancels any running timer.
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

public class LevelTwentySeven extends Activity implements OnTouchListener{
	/**
	 * Request code passed along when the score screen is launched.
	 */
	private static final int LEVEL27_ID = 127;
	/**
	 * Points scored. It is raised once per press of the fifth box, sent as the score extra when
	 * time runs out, and starts at 0 as a field default.
	 */
	public int counter;
	/**
	 * Holds whichever dialog is current: pauseButtonClick replaces the start dialog with a new
	 * pause dialog, and the pause buttons' listeners dismiss through this field.
	 */
	Dialog dialogbox;
	/**
	 * Null until the start button is pressed. Resume replaces it with a fresh timer, so later
	 * cancel calls reach the latest one.
	 */
	private CountDownTimer acount;
	/**
	 * Milliseconds left, refreshed on each tick, so a resumed timer continues from the last tick
	 * instead of from the full 42 seconds.
	 */
	long time = 0;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.circles);

		// Create start Dialog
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
		// Copies the activity window's attributes, then stretches width and height to fill the
		// screen; these are applied to the dialog window just before show.
		WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
		lp.copyFrom(getWindow().getAttributes());
		lp.width = WindowManager.LayoutParams.FILL_PARENT;
		lp.height = WindowManager.LayoutParams.FILL_PARENT;
		TextView mission = (TextView) dialogbox
				.findViewById(R.id.titleMission);
		mission.setText("Mission 27:");
		TextView text = (TextView) dialogbox.findViewById(R.id.textMessage);
		text.setText("Push every Box at the same time. Get at least 20 Points");
		ImageButton dialogButton = (ImageButton) dialogbox
				.findViewById(R.id.startButton);
		// if dialogButton is clicked start the timer
		dialogButton.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// 42 seconds, ticking once per second. The dialog closes only after the timer has
				// started, so level time begins with the button press.
				acount = new CountDownTimer(42000, 1000) {
				      @Override
				      public void onTick(long millisUntilFinished) {
				         TextView text2 = (TextView) findViewById(R.id.textTimer);
				         // Whole seconds, truncated: with 41500 ms left the text reads " 41".
				         text2.setText(" " + millisUntilFinished / 1000);
				         time = millisUntilFinished;
				      }

				      @Override
				      public void onFinish() {
					    // The score and a tag naming this level travel as extras. The activity
					    // then finishes, so the level is not returned to with back.
					    Intent scores = new Intent(getApplicationContext(), ScoreLevel.class);
				        scores.putExtra("score", counter);
						scores.putExtra("activity", "level27");
						startActivityForResult(scores,LEVEL27_ID);
						finish();
				      }
				   }.start();
				dialogbox.dismiss();
			}
		});
		// set attributes for the dialogbox and show it
		dialogbox.getWindow().setAttributes(lp);
		dialogbox.show();

		// The display starts at 0, matching counter's initial value.
		TextView counterText =(TextView) findViewById(R.id.textCounter);
		counterText.setText("0");
		 
		ImageButton circle1 = (ImageButton) findViewById(R.id.circle1);
		ImageButton circle2 = (ImageButton) findViewById(R.id.circle2);
		ImageButton circle3 = (ImageButton) findViewById(R.id.circle3);
		ImageButton circle4 = (ImageButton) findViewById(R.id.circle4);
		ImageButton circle5 = (ImageButton) findViewById(R.id.circle5);
		
		// Only the first box shows at start; each later box appears only while the box before it
		// is pressed.
		circle2.setVisibility(View.INVISIBLE);
		circle3.setVisibility(View.INVISIBLE);
		circle4.setVisibility(View.INVISIBLE);
		circle5.setVisibility(View.INVISIBLE);

		// Pressing box 1 reveals box 2. Releasing it hides boxes 2 to 5 but keeps box 1 visible,
		// so the chain can always restart from it. Returning true claims the gesture, so this
		// listener also gets its ACTION_UP.
		circle1.setOnTouchListener(new OnTouchListener() {
			public boolean onTouch(View v, MotionEvent event) {
				int action = event.getActionMasked();
				action = action & MotionEvent.ACTION_MASK;
				final ImageButton circle1 = (ImageButton) findViewById(R.id.circle1);
				ImageButton circle2 = (ImageButton) findViewById(R.id.circle2);
				ImageButton circle3 = (ImageButton) findViewById(R.id.circle3);
				ImageButton circle4 = (ImageButton) findViewById(R.id.circle4);
				ImageButton circle5 = (ImageButton) findViewById(R.id.circle5);
				
				if (action == MotionEvent.ACTION_DOWN) {
					circle1.setBackgroundResource(R.drawable.circle1_clicked);
					circle2.setVisibility(View.VISIBLE);
				} else if (action == MotionEvent.ACTION_UP) {
					circle1.setBackgroundResource(R.drawable.circle1);
					circle2.setVisibility(View.INVISIBLE);
					circle3.setVisibility(View.INVISIBLE);
					circle4.setVisibility(View.INVISIBLE);
					circle5.setVisibility(View.INVISIBLE);
				}
				return true;
			}
		});
		// Works like box 1 one step further on, but releasing box 2 also hides box 2 itself, so
		// box 1 must be pressed again to bring it back.
		circle2.setOnTouchListener(new OnTouchListener() {
			public boolean onTouch(View v, MotionEvent event) {
				int action = event.getActionMasked();
				action = action & MotionEvent.ACTION_MASK;
				final ImageButton circle1 = (ImageButton) findViewById(R.id.circle1);
				final ImageButton circle2 = (ImageButton) findViewById(R.id.circle2);
				ImageButton circle3 = (ImageButton) findViewById(R.id.circle3);
				ImageButton circle4 = (ImageButton) findViewById(R.id.circle4);
				ImageButton circle5 = (ImageButton) findViewById(R.id.circle5);
				
				if (action == MotionEvent.ACTION_DOWN) {
					circle2.setBackgroundResource(R.drawable.circle2_clicked);
					circle3.setVisibility(View.VISIBLE);
				} else if (action == MotionEvent.ACTION_UP) {
					circle2.setBackgroundResource(R.drawable.circle2);
					circle2.setVisibility(View.INVISIBLE);
					circle3.setVisibility(View.INVISIBLE);
					circle4.setVisibility(View.INVISIBLE);
					circle5.setVisibility(View.INVISIBLE);
				}
				return true;
			}
		});
		// Pressing box 3 reveals box 4; releasing it hides boxes 3 to 5 and leaves boxes 1 and 2
		// as they are.
		circle3.setOnTouchListener(new OnTouchListener() {
			public boolean onTouch(View v, MotionEvent event) {
				int action = event.getActionMasked();
				action = action & MotionEvent.ACTION_MASK;
				final ImageButton circle1 = (ImageButton) findViewById(R.id.circle1);
				ImageButton circle2 = (ImageButton) findViewById(R.id.circle2);
				ImageButton circle3 = (ImageButton) findViewById(R.id.circle3);
				ImageButton circle4 = (ImageButton) findViewById(R.id.circle4);
				ImageButton circle5 = (ImageButton) findViewById(R.id.circle5);
				
				if (action == MotionEvent.ACTION_DOWN) {
					circle3.setBackgroundResource(R.drawable.circle3_clicked);
					circle4.setVisibility(View.VISIBLE);
				} else if (action == MotionEvent.ACTION_UP) {
					circle3.setBackgroundResource(R.drawable.circle3);
					circle3.setVisibility(View.INVISIBLE);
					circle4.setVisibility(View.INVISIBLE);
					circle5.setVisibility(View.INVISIBLE);
				}
				
				return true;
			}
		});
		// Pressing box 4 reveals box 5; releasing it hides boxes 4 and 5 only.
		circle4.setOnTouchListener(new OnTouchListener() {
			public boolean onTouch(View v, MotionEvent event) {
				int action = event.getActionMasked(); 
				action = action & MotionEvent.ACTION_MASK;
				final ImageButton circle1 = (ImageButton) findViewById(R.id.circle1);
				final ImageButton circle2 = (ImageButton) findViewById(R.id.circle2);
				ImageButton circle3 = (ImageButton) findViewById(R.id.circle3);
				ImageButton circle4 = (ImageButton) findViewById(R.id.circle4);
				ImageButton circle5 = (ImageButton) findViewById(R.id.circle5);
				
				if (action == MotionEvent.ACTION_DOWN) {
					circle4.setBackgroundResource(R.drawable.circle4_clicked);
					circle5.setVisibility(View.VISIBLE);
				} else if (action == MotionEvent.ACTION_UP) {
					circle4.setBackgroundResource(R.drawable.circle4);
					circle4.setVisibility(View.INVISIBLE);
					circle5.setVisibility(View.INVISIBLE);
				}
				return true;
			}
		});
		
		// Box 5 reveals nothing: it scores on press and reshuffles on release.
		circle5.setOnTouchListener(new OnTouchListener() {
			public boolean onTouch(View v, MotionEvent event) {
				int action = event.getActionMasked(); 
				action = action & MotionEvent.ACTION_MASK;
				ImageButton circle1 = (ImageButton) findViewById(R.id.circle1);
				ImageButton circle2 = (ImageButton) findViewById(R.id.circle2);
				ImageButton circle3 = (ImageButton) findViewById(R.id.circle3);
				ImageButton circle4 = (ImageButton) findViewById(R.id.circle4);
				ImageButton circle5 = (ImageButton) findViewById(R.id.circle5);
				if (action == MotionEvent.ACTION_DOWN) {
					TextView text = (TextView) findViewById(R.id.textCounter);
					// Shows the value from before the increment, followed by "+1": with counter at
					// 4 the text reads "4 +1" and counter becomes 5, and the release then shows
					// "5".
					text.setText(String.valueOf(counter) +" +1");
					counter++;
				} else if (action == MotionEvent.ACTION_UP) {
					TextView text = (TextView) findViewById(R.id.textCounter);
					text.setText(String.valueOf(counter));
					// Backgrounds of boxes still held are not reset here; each returns to its
					// normal image when that box is released.
					mischen();
				}
				return true;
			}
		});
	}

	/**
	 * Moves every box to a random position and resets visibility so only box 1 shows, the same
	 * state onCreate sets up.
	 */
	public void mischen() {
		// finding all ImageButtons
		ImageButton circle1 = (ImageButton) findViewById(R.id.circle1);
		ImageButton circle2 = (ImageButton) findViewById(R.id.circle2);
		ImageButton circle3 = (ImageButton) findViewById(R.id.circle3);
		ImageButton circle4 = (ImageButton) findViewById(R.id.circle4);
		ImageButton circle5 = (ImageButton) findViewById(R.id.circle5);
		
		// retrieve display width and height
		int width = getWindowManager().getDefaultDisplay().getWidth();
		int height = getWindowManager().getDefaultDisplay().getHeight();
		// Subtracting 75 keeps each position at least 75 pixels from the right and bottom edges.
		// For example, a 1080-pixel width gives x from 0 to 1004. nextInt needs a positive bound,
		// so the display must be more than 75 pixels in each direction.
		width = width - 75;
		height = height - 75;
		int[] x = {width-(width/5),width-(width/4),width-(width/3),(width/2),(width/4)};
		int[] y = {(width/4),(width/2),width-(width/3),width-(width/4),width-(width/5)};
		
		// set x and y to random located coordinates
		Random r = new Random();
		int i1 = r.nextInt(width);
		int i2 = r.nextInt(height);
		// Each coordinate is a separate draw, so boxes can land on top of one another.
		circle1.setX(r.nextInt(width));
		circle1.setY(r.nextInt(height));
		circle2.setX(r.nextInt(width));
		circle2.setY(r.nextInt(height));
		circle3.setX(r.nextInt(width));
		circle3.setY(r.nextInt(height));
		circle4.setX(r.nextInt(width));
		circle4.setY(r.nextInt(height));
		circle5.setX(r.nextInt(width));
		circle5.setY(r.nextInt(height));

		circle1.setVisibility(View.VISIBLE);
		circle2.setVisibility(View.INVISIBLE);
		circle3.setVisibility(View.INVISIBLE);
		circle4.setVisibility(View.INVISIBLE);
		circle5.setVisibility(View.INVISIBLE);

	}

	/**
	 * Stops the countdown, leaving time at the last tick, and shows a full-screen pause dialog
	 * built like the start dialog, whose three buttons exit, resume or restart.
	 */
	public void pauseButtonClick(View v) {
		acount.cancel();
		// Create pause Dialog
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
		WindowManager.LayoutParams ls = new WindowManager.LayoutParams();
		ls.copyFrom(getWindow().getAttributes());
		ls.width = WindowManager.LayoutParams.FILL_PARENT;
		ls.height = WindowManager.LayoutParams.FILL_PARENT;
		TextView title = (TextView) dialogbox.findViewById(R.id.title);
		title.setText("Pause");
		ImageButton exit = (ImageButton) dialogbox.findViewById(R.id.exit);
		exit.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				dialogbox.dismiss();
				acount.cancel();
				// Opens LevelAuswahl and ends this level without going to the score screen.
				Intent levelauswahl = new Intent(getApplicationContext(),
						LevelAuswahl.class);
				startActivity(levelauswahl);
				finish();
			}
		});
		ImageButton resume = (ImageButton) dialogbox.findViewById(R.id.resume);
		resume.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				dialogbox.dismiss();
				// Builds a new timer from time, because starting the cancelled one again would
				// count from its full length. Its finish does the same as the first timer's
				// finish.
				acount = new CountDownTimer(time, 1000) {
				      @Override
				      public void onTick(long millisUntilFinished) {
				         TextView text2 = (TextView) findViewById(R.id.textTimer);
				         text2.setText(" " + millisUntilFinished / 1000);
				         time = millisUntilFinished;
				      }

				      @Override
				      public void onFinish() {					    
					    Intent scores = new Intent(getApplicationContext(), ScoreLevel.class);
				        scores.putExtra("score", counter);
						scores.putExtra("activity", "level27");
						startActivityForResult(scores,LEVEL27_ID);
						finish();
				      }
				   };
				acount.start();
			}
		});
		ImageButton restart = (ImageButton) dialogbox
				.findViewById(R.id.restart);
		restart.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				dialogbox.dismiss();
				acount.cancel();
				// Launches a new instance of this activity and finishes this one, so counter,
				// timer and box positions all start fresh.
				Intent restart = new Intent(getApplicationContext(),
						LevelTwentySeven.class);
				startActivity(restart);
				finish();
			}
		});
		dialogbox.show();
	}

	/**
	 * Touch handler for the activity as a listener. Returning false leaves the event unhandled;
	 * the boxes use their own listeners.
	 */
	@Override
	public boolean onTouch(View v, MotionEvent event) {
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
