/*
 * A timed level of a tap game, scored by matching the number of fingers on the screen to the
 * picture shown. The mission dialog's start button begins a 26-second countdown that writes the
 * seconds left to the timer text and keeps the remaining milliseconds in time. Touches on the
 * picture go to handleTouch, which adds to or subtracts from counter, places marker dots under the
 * fingers and, when fingers lift, has uebergang switch to a random picture whose index is kept in
 * zahl. When the countdown ends, ScoreLevel is started with counter and the label "level3", and
 * the activity finishes. The pause dialog cancels the countdown and can exit, restart, or resume
 * with a new timer built from time.
 */
package com.bribetro.taptothetoplite;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.view.Window;
import android.view.WindowManager.LayoutParams;
import android.view.animation.Animation;
import android.view.animation.Animation.AnimationListener;
import android.view.animation.AnimationUtils;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.Random;

public class LevelThree extends Activity implements OnTouchListener {
	/**
	 * Request code given to startActivityForResult when the score screen is opened.
	 */
	private static final int LEVEL3_ID = 103;

	private CountDownTimer acount;
	
	/**
	 * Running score, shared by the touch handler and both timers; wrong gestures subtract one, so
	 * it can go negative, and it is reset to 0 before the activity finishes.
	 */
	public int counter;
	Dialog dialogbox;
	
	/**
	 * Milliseconds left at the last tick; stays 0 until the first tick, and resume uses it as the
	 * new timer length.
	 */
	long time = 0;

	AnimationListener animationInListener = new AnimationListener() {
		@Override
		public void onAnimationStart(Animation animation) {

		}

		@Override
		public void onAnimationEnd(Animation animation) {

		}

		@Override
		public void onAnimationRepeat(Animation animation) {

		}
	};

	AnimationListener animationOutListener = new AnimationListener() {
		@Override
		public void onAnimationStart(Animation animation) {

		}

		@Override
		public void onAnimationEnd(Animation animation) {

		}

		@Override
		public void onAnimationRepeat(Animation animation) {

		}
	};

	Random rand = new Random();
	/**
	 * Index 0 to 2 into the picture arrays; its start value of 0 matches picture_one, which
	 * onCreate shows first.
	 */
	int zahl = 0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		setContentView(R.layout.game);
		
		// Dots stay hidden until a finger lands on the picture.
		ImageView dot1 = (ImageView) findViewById(R.id.dot1);
		dot1.setVisibility(View.INVISIBLE);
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
		
		// Mission dialog shown before the level starts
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

		// Copies the activity window's attributes, then fills the parent so the dialog covers the
		// whole screen.
		LayoutParams lp = new LayoutParams();
		lp.copyFrom(getWindow().getAttributes());
		lp.width = LayoutParams.FILL_PARENT;
		lp.height = LayoutParams.FILL_PARENT;
		
		TextView mission = (TextView) dialogbox.findViewById(R.id.titleMission);
		mission.setText("Mission 3:");

		TextView message = (TextView) dialogbox.findViewById(R.id.textMessage);
		message.setText("Get at least 25 Points");

		ImageButton button = (ImageButton) dialogbox
				.findViewById(R.id.startButton);
		button.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// A 26000 ms countdown with 1000 ms ticks; each tick shows whole seconds by
				// integer division, so 14500 ms shows " 14".
				acount = new CountDownTimer(26000, 1000) {
					@Override
					public void onTick(long millisUntilFinished) {

						TextView text = (TextView) findViewById(R.id.textTimer);
						text.setText(" " + millisUntilFinished / 1000);

						// Saved so that a pause can restart the countdown from this point.
						time = millisUntilFinished;

					}

					@Override
					public void onFinish() {

						Intent scores = new Intent(getApplicationContext(),
								ScoreLevel.class);
						scores.putExtra("score", counter);
						scores.putExtra("activity", "level3");
						startActivityForResult(scores, LEVEL3_ID);
						counter=0;
						finish();				
					}// end onfinish
				}.start();

				dialogbox.dismiss();
			}
		});

		dialogbox.getWindow().setAttributes(lp);
		// Alpha 130 of 255 makes the dialog backdrop a half-transparent black.
		Drawable d = new ColorDrawable(Color.BLACK);
		d.setAlpha(130);
		dialogbox.getWindow().setBackgroundDrawable(d);
		dialogbox.show();
		
		TextView text = (TextView) findViewById(R.id.textCounter);
		text.setText("0");
		
		ImageView image = (ImageView) findViewById(R.id.picture_place);
		image.setImageResource(R.drawable.picture_one);
		
		//Text for Timer
		TextView timer = (TextView) findViewById(R.id.textTimer);
		timer.setText("30");
		
		// Returning true consumes ACTION_DOWN, which Android needs before it delivers the rest of
		// the gesture (pointer and up events) to this listener.
		image.setOnTouchListener(new OnTouchListener() {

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
		// The fade-in waits 1000 ms, the length of the fade-out, then runs for 400 ms; fill-after
		// keeps each animation's end state on the view.
		fadeOutAnimation.setDuration(1000);
		fadeInAnimation.setDuration(400);
		fadeInAnimation.setStartOffset(1000);
		fadeInAnimation.setFillAfter(true);
		fadeOutAnimation.setFillAfter(true);
	}

	/**
	 * Starts the fade-out, sets the picture for index zahl (which must be 0 to 2) at once, then
	 * starts the fade-in; a view holds one animation at a time, so the second startAnimation takes
	 * over from the first.
	 */
	public void uebergang(ImageView v, Animation fadeOutAnimation, int zahl,
			Animation fadeInAnimation) {
		int[] bild = { R.drawable.picture_one, R.drawable.picture_two,
				R.drawable.picture_three };

		v.startAnimation(fadeOutAnimation);
		if (fadeOutAnimation.hasEnded()) {

		}
		v.setImageResource(bild[zahl]);
		v.startAnimation(fadeInAnimation);
	}

	public boolean handleTouch(MotionEvent e) {

		// DOWN is the first finger landing, POINTER_DOWN each further finger, UP the last finger
		// lifting and POINTER_UP any other finger lifting.
		int aktion = e.getActionMasked() & (MotionEvent.ACTION_MASK);

		Animation fadeOutAnimation = AnimationUtils.loadAnimation(this,
				R.anim.fadeout);
		Animation fadeInAnimation = AnimationUtils
				.loadAnimation(this, R.anim.fadein);
		fadeOutAnimation.setAnimationListener(animationOutListener);
		fadeInAnimation.setAnimationListener(animationInListener);

		// Bild Wechsel Zeug
		ImageView imgview2 = (ImageView) findViewById(R.id.picture_place);

		// TextView Score
		TextView text = (TextView) findViewById(R.id.textCounter);

		// jeweils BildID
		int[] bild = { R.drawable.picture_one, R.drawable.picture_two,
				R.drawable.picture_three };

		int pointerIndex = (e.getAction() & MotionEvent.ACTION_POINTER_INDEX_MASK) >> MotionEvent.ACTION_POINTER_INDEX_SHIFT;
		int pointerID = e.getPointerId(pointerIndex);
		// During POINTER_DOWN the count already includes the finger that just landed, so a second
		// finger gives 2.
		int pointerCount = e.getPointerCount();

		// One finger scores only on picture_one: +1, with dot1 placed at the first pointer.
		if (aktion == MotionEvent.ACTION_DOWN && bild[zahl] == R.drawable.picture_one) {

			ImageView dot1 = (ImageView) findViewById(R.id.dot1);
			dot1.setX(e.getX(0));
			dot1.setY(e.getY(0));
			dot1.setVisibility(View.VISIBLE);
			counter++;
			text.setText(String.valueOf(counter) + " +1");

		}
		else if (aktion == MotionEvent.ACTION_DOWN) {
			ImageView dot1 = (ImageView) findViewById(R.id.dot1);
			dot1.setX(e.getX(0));
			dot1.setY(e.getY(0));
			dot1.setVisibility(View.VISIBLE);
			text.setText(String.valueOf(counter) + " -1");
			counter--;
		}

		// Lifting the last finger hides dot1, draws a new index from 0 to 2 (it can repeat the
		// current one), clears the label suffix and starts the transition.
		if (aktion == MotionEvent.ACTION_UP) {
			ImageView dot1 = (ImageView) findViewById(R.id.dot1);
			dot1.setVisibility(View.INVISIBLE);
			zahl = (rand.nextInt(3));
			text.setText(String.valueOf(counter));
			uebergang(imgview2, fadeOutAnimation, zahl, fadeInAnimation);
		}

		// Fingers land one event at a time, so each correct gesture nets one point: on
		// picture_two, DOWN gives -1 and the second finger +2; on picture_three, DOWN gives -1,
		// the second finger -1 and the third +3.
		if (aktion == MotionEvent.ACTION_POINTER_DOWN) {

			switch (pointerCount) {
			// Anzahl der Finger
			case 2:

				if (bild[zahl] == R.drawable.picture_two) {
					ImageView dot2 = (ImageView) findViewById(R.id.dot2);
					dot2.setX(e.getX(1));
					dot2.setY(e.getY(1));
					dot2.setVisibility(View.VISIBLE);
					counter = counter + 2;
					text.setText(String.valueOf(counter) + " +1");

					return true;
				}

				else {
					ImageView dot2 = (ImageView) findViewById(R.id.dot2);
					dot2.setX(e.getX(1));
					dot2.setY(e.getY(1));
					dot2.setVisibility(View.VISIBLE);
					text.setText(String.valueOf(counter) + " -1");
					counter--;
				}
				break;

			case 3:

				if (bild[zahl] == R.drawable.picture_three) {
					ImageView dot3 = (ImageView) findViewById(R.id.dot3);
					dot3.setX(e.getX(2));
					dot3.setY(e.getY(2));
					dot3.setVisibility(View.VISIBLE);
					counter = counter + 3;
					text.setText(String.valueOf(counter) + " +1");

					return true;
				}

				else {
					ImageView dot3 = (ImageView) findViewById(R.id.dot3);
					dot3.setX(e.getX(2));
					dot3.setY(e.getY(2));
					dot3.setVisibility(View.VISIBLE);
					text.setText(String.valueOf(counter) + " -1");
					counter--;
				}
				break;

			// Four or more fingers change nothing and return at once.
			default:
				return true;
			}
		}

		// Lifting any finger but the last hides dots 2 to 7 and already switches to a new random
		// picture; the final UP then switches again.
		if (aktion == MotionEvent.ACTION_POINTER_UP) {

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

			zahl = (rand.nextInt(3));
			
			text.setText(String.valueOf(counter));
			
			uebergang(imgview2, fadeOutAnimation, zahl, fadeInAnimation);
		}

		return true;
	}

	/**
	 * The activity's own listener method returns false; the picture's touches go through the
	 * anonymous listener set in onCreate.
	 */
	@Override
	public boolean onTouch(View v, MotionEvent event) {
		return false;
	}

	/**
	 * Remaining milliseconds as of the last tick of the current timer.
	 */
	public long getTime() {

		return time;

	}

	/**
	 * Cancelling stops the ticks, so time keeps the value from the last tick; dialogbox is
	 * replaced by the pause dialog, so the handlers below dismiss this one.
	 */
	public void pauseButtonClick(View v) {

		acount.cancel();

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

		LayoutParams ls = new LayoutParams();
		ls.copyFrom(getWindow().getAttributes());
		ls.width = LayoutParams.FILL_PARENT;
		ls.height = LayoutParams.FILL_PARENT;

		TextView title = (TextView) dialogbox.findViewById(R.id.title);
		title.setText("Pause");

		ImageButton exit = (ImageButton) dialogbox.findViewById(R.id.exit);
		exit.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {

				// Exit goes to LevelAuswahl with no score screen and clears the score.
				dialogbox.dismiss();
				acount.cancel();
				
				Intent levelauswahl = new Intent(getApplicationContext(),
						LevelAuswahl.class);
				startActivity(levelauswahl);
				counter=0;
				finish();
			}
		});

		ImageButton resume = (ImageButton) dialogbox.findViewById(R.id.resume);
		resume.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {

				dialogbox.dismiss();
				// Built from time as of the last tick, so the part of a second that had passed
				// since that tick is counted again; onFinish matches the first timer's.
				acount = new CountDownTimer(time, 1000) {
					@Override
					public void onTick(long millisUntilFinished) {

						TextView text = (TextView) findViewById(R.id.textTimer);

						text.setText(" " + millisUntilFinished / 1000);

						time = millisUntilFinished;

					}

					@Override
					public void onFinish() {

						Intent scores = new Intent(getApplicationContext(),
								ScoreLevel.class);
						scores.putExtra("score", counter);
						scores.putExtra("activity", "level3");
						startActivityForResult(scores, LEVEL3_ID);
						counter=0;
						finish();		 
					}// end onfinish
				};
				acount.start();
			}
		});

		ImageButton restart = (ImageButton) dialogbox.findViewById(R.id.restart);
		restart.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {

				// Restart launches a fresh LevelThree, which shows the mission dialog again, and
				// finishes this instance.
				dialogbox.dismiss();
				acount.cancel();
				Intent restart = new Intent(getApplicationContext(),
						LevelThree.class);
				startActivity(restart);
				counter=0;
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
			acount.cancel();
		}
	}
}
