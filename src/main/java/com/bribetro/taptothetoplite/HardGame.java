/*
 * Runs a timed tapping game: one picture sits in picture_place, and the number of fingers put down
 * on it is scored against the picture that zahl selects. Touches on that view go to handleTouch,
 * which moves marker dots under the fingers and changes counter and its label. After a lift,
 * handleTouch picks a random new picture and swaps it in through uebergang. A CountDownTimer
 * writes the seconds left into textTimer and the raw milliseconds into time; when it ends, the
 * score goes to Scores. The pause dialog cancels the timer and, on resume, starts a new one from
 * time.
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
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.Random;

public class HardGame extends Activity implements View.OnTouchListener {
	/**
	 * Running countdown; resume replaces it with a new timer, so every cancel goes through this
	 * field to stop the one that is currently ticking.
	 */
	private CountDownTimer acount;
	/**
	 * Request code sent along when the score screen is started.
	 */
	private static final int HARD_GAME_ID = 3;
	Dialog dialogbox;
	/**
	 * Milliseconds left at the last tick; resume builds its new timer from this, so time that
	 * passed after that tick, under one second, is counted again.
	 */
	long time=0;
	ImageView image;
	/**
	 * Score, starting at 0; it can go below zero because each wrong touch subtracts 1.
	 */
	int counter;

	// Eventhandler für Animation-In
	Animation.AnimationListener animationInListener = new Animation.AnimationListener() {
		@Override
		public void onAnimationEnd(Animation animation) {

		}

		@Override
		public void onAnimationRepeat(Animation animation) {

		}

		@Override
		public void onAnimationStart(Animation animation) {

		}

	};

	// Eventhandler für Animation-Out
	Animation.AnimationListener animationOutListener = new Animation.AnimationListener() {
		@Override
		public void onAnimationEnd(Animation animation) {

		}

		@Override
		public void onAnimationRepeat(Animation animation) {

		}

		@Override
		public void onAnimationStart(Animation animation) {

		}

	};

	Random rand = new Random();
	/**
	 * Index into the picture array: 0 at the start, the index of picture_one that onCreate shows,
	 * then 0 to 4 from nextInt(5); it selects which picture counts as correct.
	 */
	int zahl = 0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.game);

		// Punkte
		ImageView dot1 = (ImageView) findViewById(R.id.dot1);
		// All dots start hidden; handleTouch shows dots 1 to 5 under fingers and hides them again
		// on lift.
		dot1.setVisibility(View.INVISIBLE);

		// Punkte
		ImageView dot2 = (ImageView) findViewById(R.id.dot2);
		dot2.setVisibility(View.INVISIBLE);

		// Punkte
		ImageView dot3 = (ImageView) findViewById(R.id.dot3);
		dot3.setVisibility(View.INVISIBLE);

		// Punkte
		ImageView dot4 = (ImageView) findViewById(R.id.dot4);
		dot4.setVisibility(View.INVISIBLE);

		// Punkte
		ImageView dot5 = (ImageView) findViewById(R.id.dot5);
		dot5.setVisibility(View.INVISIBLE);

		// Punkte
		ImageView dot6 = (ImageView) findViewById(R.id.dot6);
		dot6.setVisibility(View.INVISIBLE);

		// Punkte
		ImageView dot7 = (ImageView) findViewById(R.id.dot7);
		dot7.setVisibility(View.INVISIBLE);

		// TextView
		TextView text = (TextView) findViewById(R.id.textCounter);
		text.setText("0");

		// Bild
		ImageView imgview = (ImageView) findViewById(R.id.picture_place);
		// zahl is 0 here, so the shown picture_one matches bild[0] in handleTouch, and one finger
		// is the right first move.
		imgview.setImageResource(R.drawable.picture_one);
		

		// Timer
		TextView text2 = (TextView) findViewById(R.id.textTimer);
		text2.setText("30");
		// Runs 42000 ms with a 1000 ms interval; each tick writes whole seconds left, e.g. 41999
		// ms shows as 41, and keeps the raw value in time for resume.
		acount = new CountDownTimer(42000, 1000) {

			public void onTick(long millisUntilFinished) {
				TextView text2 = (TextView) findViewById(R.id.textTimer);
				text2.setText(" " + millisUntilFinished / 1000);
				// Zeit speichern
				time=millisUntilFinished;
			}
			// Ends the round: the score goes to Scores as a string, with the mode name under
			// "activity", and this activity finishes.
			public void onFinish() {																											//Wenn Timer abgelaufen
				Intent scores = new Intent(getApplicationContext(), Scores.class);
				scores.putExtra("score", String.valueOf(counter));
				scores.putExtra("activity", "HardGame");													//ID übergeben für Scores
				startActivityForResult(scores, HARD_GAME_ID);
				finish();
			}
		}.start();

		// Returning true claims the gesture from its first ACTION_DOWN, which keeps the later
		// pointer-down and up events of that gesture coming to handleTouch.
		imgview.setOnTouchListener(new View.OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent e) {

				handleTouch(e);
				return true;
			}
		});

		Animation fadeOutAnimation = AnimationUtils.loadAnimation(this,
				R.anim.fadeout);
		Animation fadeInAnimation = AnimationUtils
				.loadAnimation(this, R.anim.fadein);
		fadeOutAnimation.setAnimationListener(animationOutListener);
		fadeInAnimation.setAnimationListener(animationInListener);
		fadeOutAnimation.setDuration(1000);
		fadeInAnimation.setDuration(400);
		fadeInAnimation.setStartOffset(1000);			// Start nach dem Ausblenden des vorherigen Bildes
		fadeInAnimation.setFillAfter(true);				// Einblendung bleibt bis Ausblendung beginnt
		fadeOutAnimation.setFillAfter(true);			// Ausblendung bleibt bis Einblendung beginnt
	}

	/**
	 * Fades the view with animation1, switches its drawable to bild[zahl] and starts animation2;
	 * zahl must be 0 to 4 or the array lookup throws. The zahl parameter hides the field of the
	 * same name.
	 */
	public void uebergang(ImageView v, Animation animation1, int zahl,
			Animation animation2) {
		int[] bild = new int[] { R.drawable.picture_one,
				R.drawable.picture_two, R.drawable.picture_three,
				R.drawable.picture_four, R.drawable.picture_five };

		v.startAnimation(animation1);
		if (animation1.hasEnded()) {
		}

		v.setImageResource(bild[zahl]);
		v.startAnimation(animation2);

	}

	/**
	 * Scores one touch event against the current picture: a first finger down is right only for
	 * picture_one, and the Nth finger down, N from 2 to 5, is right only for the Nth picture.
	 * Every path returns true.
	 */
	public boolean handleTouch(MotionEvent e) {

		int action = e.getAction(); // getAction
		// Masking drops the pointer index bits, so ACTION_POINTER_DOWN and ACTION_POINTER_UP match
		// for any finger.
		int action2 = action & MotionEvent.ACTION_MASK; // getActionMasked

		Animation fadeOutAnimation = AnimationUtils.loadAnimation(this,
				R.anim.fadeout);
		Animation fadeInAnimation = AnimationUtils
				.loadAnimation(this, R.anim.fadein);
		fadeOutAnimation.setAnimationListener(animationOutListener);
		fadeInAnimation.setAnimationListener(animationInListener);

		ImageView imgview2 = (ImageView) findViewById(R.id.picture_place);

		TextView text = (TextView) findViewById(R.id.textCounter);

		int[] bild = new int[] { R.drawable.picture_one,
				R.drawable.picture_two, R.drawable.picture_three,
				R.drawable.picture_four, R.drawable.picture_five };

		// get the pointer index
		int pointerIndex = (e.getAction() & MotionEvent.ACTION_POINTER_INDEX_MASK) >> MotionEvent.ACTION_POINTER_INDEX_SHIFT;

		// get pointer ID

		e.getPointerId(pointerIndex);

		// get the number of pointers on the screen

		e.getPointerCount();

		if (action2 == MotionEvent.ACTION_DOWN) {
			// Comparing drawable ids amounts to checking zahl == 0; a right tap adds 1 and shows
			// the new total with " +1".
			if (bild[zahl] == R.drawable.picture_one) {

				// Punkte
				ImageView dot1 = (ImageView) findViewById(R.id.dot1);
				// On ACTION_DOWN only pointer 0 exists, so dot1 goes to the first finger's
				// position.
				dot1.setX(e.getX(0));
				dot1.setY(e.getY(0));
				dot1.setVisibility(View.VISIBLE);

				counter += 1;
				text.setText(String.valueOf(counter) + " +1");

			} else {

				// Punkte
				ImageView dot1 = (ImageView) findViewById(R.id.dot1);
				dot1.setX(e.getX(0));
				dot1.setY(e.getY(0));
				dot1.setVisibility(View.VISIBLE);

				// The label is written before the decrement, so it shows the old total: counter 5
				// gives "5 -1", then becomes 4.
				text.setText(String.valueOf(counter) + " -1");
				counter -= 1;
			}
		}

		// Last finger lifted: dot1 is hidden and a new picture is chosen, which rand.nextInt(5)
		// may pick again.
		if (action2 == MotionEvent.ACTION_UP) {

			// Punkte
			ImageView dot1 = (ImageView) findViewById(R.id.dot1);
			dot1.setVisibility(View.INVISIBLE);

			zahl = rand.nextInt(5);
			text.setText(String.valueOf(counter));

			uebergang(imgview2, fadeOutAnimation, zahl, fadeInAnimation);

		}

		// Another finger joined; getPointerCount() includes it, so two fingers down leads to case
		// 2.
		if (action2 == MotionEvent.ACTION_POINTER_DOWN) {

			switch (e.getPointerCount()) // Anzahl der Finger auf dem Display
			{

			// With two fingers on picture_two the counter rises by the finger count, e.g. 3
			// becomes 5, and the label is set after the rise; each case returns at once, so none
			// falls through.
			case 2:
				// In dem case muss erneut der Zug geprüft werden
				if (bild[zahl] == R.drawable.picture_two) {

					// Punkte
					ImageView dot2 = (ImageView) findViewById(R.id.dot2);
					// Each case puts its dot at pointer N - 1, here index 1.
					dot2.setX(e.getX(1));
					dot2.setY(e.getY(1));
					dot2.setVisibility(View.VISIBLE);

					counter += 2;
					text.setText(String.valueOf(counter) + " +1");
					return true;

				} else {

					// Punkte
					ImageView dot2 = (ImageView) findViewById(R.id.dot2);
					dot2.setX(e.getX(1));
					dot2.setY(e.getY(1));
					dot2.setVisibility(View.VISIBLE);

					// A wrong count costs 1 whatever the number of fingers, and again the label
					// shows the total from before the loss.
					text.setText(String.valueOf(counter) + " -1");
					counter -= 1;
					return true;
				}

			case 3:
				// In dem case muss erneut der Zug geprüft werden
				if (bild[zahl] == R.drawable.picture_three) {

					// Punkte
					ImageView dot3 = (ImageView) findViewById(R.id.dot3);
					dot3.setX(e.getX(2));
					dot3.setY(e.getY(2));
					dot3.setVisibility(View.VISIBLE);

					counter += 3;
					text.setText(String.valueOf(counter) + " +1");
					return true;

				} else {

					// Punkte
					ImageView dot3 = (ImageView) findViewById(R.id.dot3);
					dot3.setX(e.getX(2));
					dot3.setY(e.getY(2));
					dot3.setVisibility(View.VISIBLE);

					text.setText(String.valueOf(counter) + " -1");
					counter -= 1;
					return true;
				}
			case 4:
				// In dem case muss erneut der Zug geprüft werden
				if (bild[zahl] == R.drawable.picture_four) {

					// Punkte
					ImageView dot4 = (ImageView) findViewById(R.id.dot4);
					dot4.setX(e.getX(3));
					dot4.setY(e.getY(3));
					dot4.setVisibility(View.VISIBLE);

					counter += 4;
					text.setText(String.valueOf(counter) + " +1");
					return true;

				} else {

					// Punkte
					ImageView dot4 = (ImageView) findViewById(R.id.dot4);
					dot4.setX(e.getX(3));
					dot4.setY(e.getY(3));
					dot4.setVisibility(View.VISIBLE);

					text.setText(String.valueOf(counter) + " -1");
					counter -= 1;
					return true;
				}

			case 5:
				// In dem case muss erneut der Zug geprüft werden
				if (bild[zahl] == R.drawable.picture_five) {

					// Punkte
					ImageView dot5 = (ImageView) findViewById(R.id.dot5);
					dot5.setX(e.getX(4));
					dot5.setY(e.getY(4));
					dot5.setVisibility(View.VISIBLE);

					counter += 5;
					text.setText(String.valueOf(counter) + " +1");
					return true;

				} else {

					// Punkte
					ImageView dot5 = (ImageView) findViewById(R.id.dot5);
					dot5.setX(e.getX(4));
					dot5.setY(e.getY(4));
					dot5.setVisibility(View.VISIBLE);

					text.setText(String.valueOf(counter) + " -1");
					counter -= 1;
					return true;
				}

			// Six or more fingers neither score nor cost; only the plain total is shown.
			default:

				text.setText(String.valueOf(counter));

			}

		}
		// A finger other than the last was lifted: the extra-finger dots are hidden, dot1 stays
		// until ACTION_UP, and a new picture is chosen, so lifting one finger of a group already
		// moves the round on.
		if (action2 == MotionEvent.ACTION_POINTER_UP) {

			// Punkte
			ImageView dot2 = (ImageView) findViewById(R.id.dot2);
			dot2.setVisibility(View.INVISIBLE);

			ImageView dot3 = (ImageView) findViewById(R.id.dot3);
			dot3.setVisibility(View.INVISIBLE);

			ImageView dot4 = (ImageView) findViewById(R.id.dot4);
			dot4.setVisibility(View.INVISIBLE);

			ImageView dot5 = (ImageView) findViewById(R.id.dot5);
			dot5.setVisibility(View.INVISIBLE);

			ImageView dot6 = (ImageView) findViewById(R.id.dot6);
			dot6.setVisibility(View.INVISIBLE);

			ImageView dot7 = (ImageView) findViewById(R.id.dot7);
			dot7.setVisibility(View.INVISIBLE);

			zahl = rand.nextInt(5);
			text.setText(String.valueOf(counter));

			uebergang(imgview2, fadeOutAnimation, zahl, fadeInAnimation);

		}

		return true;
	}

	/**
	 * Required by the implemented interface; it returns false and so consumes nothing, while the
	 * picture view uses its own anonymous listener.
	 */
	@Override
	public boolean onTouch(View v, MotionEvent e) {
		return false;
	}
	
	// Bei Antippen des Pause-Buttons
	public void pauseButtonClick(View v) {
		// Stopping the timer keeps time at the last tick's value, which resume starts from.
		acount.cancel();	
	
		dialogbox = new Dialog(this);
		dialogbox.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialogbox.setContentView(R.layout.pause);
		dialogbox.setCancelable(true);
		dialogbox.setOnCancelListener(new DialogInterface.OnCancelListener() {
			@Override
			public void onCancel(DialogInterface dialog) {
				// Back on the pause dialog resumes the game, as its resume button does.
				((Dialog) dialog).findViewById(R.id.resume).performClick();
			}
		});
			

		WindowManager.LayoutParams ls = new WindowManager.LayoutParams();
		ls.copyFrom(this.getWindow().getAttributes());
		ls.width = WindowManager.LayoutParams.FILL_PARENT;
		ls.height = WindowManager.LayoutParams.FILL_PARENT;

		TextView label = (TextView) dialogbox.findViewById(R.id.title);
		label.setText("Pause");

		ImageButton exit = (ImageButton) dialogbox.findViewById(R.id.exit);
		exit.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Leaves for the QuickGame screen without sending a score; the timer was already
				// stopped when the dialog opened.
				dialogbox.dismiss();
				acount.cancel();
				Intent levelauswahl = new Intent(getApplicationContext(), QuickGame.class);
	 			startActivity(levelauswahl);
	 			finish();
			}
		});
		
		ImageButton resume = (ImageButton) dialogbox.findViewById(R.id.resume);
		resume.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				dialogbox.dismiss();
				// A fresh timer for the stored milliseconds, e.g. 17000 left gives about 17 more
				// ticks, with the same tick and finish steps as in onCreate.
				acount = new CountDownTimer(time, 1000) {
					public void onTick(long millisUntilFinished) {
						TextView text2 = (TextView) findViewById(R.id.textTimer);
						text2.setText(" " + millisUntilFinished / 1000);
						//Zeit speichern
						time=millisUntilFinished;
					}
					public void onFinish() {
						Intent scores = new Intent(getApplicationContext(), Scores.class);
						scores.putExtra("score", String.valueOf(counter));
						scores.putExtra("activity", "HardGame");
						startActivityForResult(scores, HARD_GAME_ID);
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
				// Starts a new HardGame, whose onCreate begins again with counter, zahl and the
				// clock at their start values, and finishes this one.
				dialogbox.dismiss();
				acount.cancel();
				Intent restart = new Intent(getApplicationContext(), HardGame.class);
				startActivity(restart);
				finish();
			}
		});
		dialogbox.show();
	
	}	

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// A game left with back must not open the score screen when its time runs out.
		acount.cancel();
	}
}
