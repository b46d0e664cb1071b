/*
 * Runs one timed level of a tapping game, in which the player touches the shown picture with as
 * many fingers as it asks for. A full-screen mission dialog opens first, and its start button
 * launches a countdown that writes the seconds left to the screen each second and stores the
 * remaining milliseconds in time. Each touch event goes to handleTouch, which compares the finger
 * count with the picture index zahl, changes counter, and on a release picks a random new picture
 * that uebergang fades in. pauseButtonClick cancels the countdown and, on resume, builds a new one
 * from time. When a countdown finishes, it passes counter to ScoreLevel and closes the activity.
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
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.Animation.AnimationListener;
import android.view.animation.AnimationUtils;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.Random;

/**
 * Declares View.OnTouchListener, but touches on the picture reach handleTouch through the
 * anonymous listener set in onCreate.
 */
public class LevelTwo extends Activity implements View.OnTouchListener {

	/**
	 * Holds whichever dialog is open: first the mission dialog, then each pause dialog that
	 * pauseButtonClick builds, which the button handlers dismiss through this field.
	 */
	Dialog dialogbox;
	private static final int LEVEL2_ID = 102;
	/**
	 * The score, which can go below zero because each wrong touch subtracts one; it is reset to 0
	 * just before the activity finishes.
	 */
	public int counter;
	/**
	 * Stays null until the mission start button is pressed, after which pause, exit, restart and
	 * onDestroy cancel it.
	 */
	private CountDownTimer acount;
	/**
	 * Remaining milliseconds from the last tick; resume builds its timer from this, so a pause at
	 * 12400 ms left resumes with a 12400 ms countdown.
	 */
	long time = 0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.game);
		// All marker dots start hidden, and touches show them at finger positions.
		ImageView dot = (ImageView) findViewById(R.id.dot1);
		dot.setVisibility(View.INVISIBLE);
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

		WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
		lp.copyFrom(this.getWindow().getAttributes());
		lp.width = WindowManager.LayoutParams.FILL_PARENT;
		lp.height = WindowManager.LayoutParams.FILL_PARENT;

	
		TextView title = (TextView) dialogbox.findViewById(R.id.titleMission);
		title.setText("Mission 2:");

		TextView text = (TextView) dialogbox.findViewById(R.id.textMessage);
		text.setText("Get at least 25 Points");

		ImageButton Exit = (ImageButton) dialogbox.findViewById(R.id.startButton);
		Exit.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {

				// Runs 36000 ms with 1000 ms ticks; integer division shows whole seconds, so 35999
				// ms left displays " 35".
				acount = new CountDownTimer(36000, 1000) {

					public void onTick(long millisUntilFinished) {

						TextView tvTimer = (TextView) findViewById(R.id.textTimer);
						tvTimer.setText(" " + millisUntilFinished / 1000);
						time = millisUntilFinished;

					}

					// Puts counter into the intent before clearing it, so ScoreLevel receives the
					// score together with the "level2" tag.
					public void onFinish() {
						Intent result = new Intent(getApplicationContext(), ScoreLevel.class);
						result.putExtra("score", counter);
						result.putExtra("activity", "level2");
						startActivityForResult(result, LEVEL2_ID);
						counter = 0;
						finish();
					}
				}.start();

				// Dismissed only after the countdown has started, so play begins as the dialog
				// closes.
				dialogbox.dismiss();
			}
		});

		dialogbox.getWindow().setAttributes(lp);
		// Black at alpha 130 of 255 dims the game behind the dialog while leaving it visible.
		Drawable d = new ColorDrawable(Color.BLACK);
		d.setAlpha(130);
		dialogbox.getWindow().setBackgroundDrawable(d);

		dialogbox.show();

		TextView tvCounter = (TextView) findViewById(R.id.textCounter);
		tvCounter.setText("0");

		// Starts on picture_one, matching zahl 0, so the first single-finger tap counts as
		// correct.
		ImageView imgview = (ImageView) findViewById(R.id.picture_place);
		imgview.setImageResource(R.drawable.picture_one);

		TextView tvTimer = (TextView) findViewById(R.id.textTimer);
		tvTimer.setText("30");

		// Returning true keeps the gesture, so later pointer-down and pointer-up events also reach
		// handleTouch.
		imgview.setOnTouchListener(new View.OnTouchListener() {
			public boolean onTouch(View v, MotionEvent e) {
				handleTouch(e);
				return true;
			}
		});

		Animation fadeOutAnimation = AnimationUtils.loadAnimation(this, R.anim.fadeout);
		Animation fadeInAnimation = AnimationUtils.loadAnimation(this, R.anim.fadein);
		fadeOutAnimation.setAnimationListener(animationOutListener);
		fadeInAnimation.setAnimationListener(animationInListener);
		fadeOutAnimation.setDuration(1000);
		fadeInAnimation.setDuration(400);
		fadeInAnimation.setStartOffset(1000);

		fadeInAnimation.setFillAfter(true);
		fadeOutAnimation.setFillAfter(true);

	}

	/**
	 * Both listeners have empty callbacks and are only attached to the fade animations.
	 */
	AnimationListener animationInListener = new Animation.AnimationListener() {
		public void onAnimationEnd(Animation animation) {
		}

		public void onAnimationRepeat(Animation animation) {
		}

		public void onAnimationStart(Animation animation) {
		}
	};
	AnimationListener animationOutListener = new Animation.AnimationListener() {
		public void onAnimationEnd(Animation animation) {
		}

		public void onAnimationRepeat(Animation animation) {
		}

		public void onAnimationStart(Animation animation) {
		}
	};

	/**
	 * zahl must lie from 0 to 4 to index the five pictures; handleTouch supplies it from
	 * rand.nextInt(5).
	 */
	public void uebergang(ImageView v, Animation animation1, int zahl, Animation animation2) {
		int[] bild = { R.drawable.picture_one, R.drawable.picture_two, R.drawable.picture_three, R.drawable.picture_four,
				R.drawable.picture_five };
		v.startAnimation(animation1);
		if (animation1.hasEnded())
			;
		v.setImageResource(bild[zahl]);
		v.startAnimation(animation2);
	}

	/**
	 * rand picks the next picture, and zahl holds the index of the one shown; zahl starts at 0 to
	 * match the picture set in onCreate.
	 */
	Random rand = new Random();
	int zahl = 0;

	// Scores a touch: the number of fingers down must match the picture shown
	public boolean handleTouch(MotionEvent e) {
		int action2 = e.getActionMasked() & MotionEvent.ACTION_MASK;

		// Faster fades than those in onCreate: fading out takes 100 ms, then fading in takes 200
		// ms after a 100 ms offset.
		Animation fadeOutAnimation = AnimationUtils.loadAnimation(this, R.anim.fadeout);
		Animation fadeInAnimation = AnimationUtils.loadAnimation(this, R.anim.fadein);
		fadeOutAnimation.setAnimationListener(animationOutListener);
		fadeInAnimation.setAnimationListener(animationInListener);
		fadeOutAnimation.setDuration(100);
		fadeInAnimation.setDuration(200);
		fadeInAnimation.setStartOffset(100);
		ImageView imgview2 = (ImageView) findViewById(R.id.picture_place);
		TextView tvCounter = (TextView) findViewById(R.id.textCounter);

		// Same order as in uebergang, so index i asks for i + 1 fingers.
		int[] bild = { R.drawable.picture_one, R.drawable.picture_two, R.drawable.picture_three, R.drawable.picture_four,
				R.drawable.picture_five };

		final int pointerIndex2 = (e.getAction() & MotionEvent.ACTION_POINTER_INDEX_MASK) >> MotionEvent.ACTION_POINTER_INDEX_SHIFT;
		final int pointerId2 = e.getPointerId(pointerIndex2);
		final int pointerCount2 = e.getPointerCount();

		// The first finger scores +1 on picture_one and -1 otherwise; the text is set before the
		// decrement, so counter 4 shows "4 -1" and becomes 3.
		if (action2 == (MotionEvent.ACTION_DOWN)) {
			if (bild[zahl] == R.drawable.picture_one) {
				ImageView dot = (ImageView) findViewById(R.id.dot1);
				dot.setX(e.getX(0));
				dot.setY(e.getY(0));
				dot.setVisibility(View.VISIBLE);
				counter++;
				tvCounter.setText(counter + " +1");
			} else {

				ImageView dot = (ImageView) findViewById(R.id.dot1);
				dot.setX(e.getX(0));
				dot.setY(e.getY(0));
				dot.setVisibility(View.VISIBLE);
				tvCounter.setText(counter + " -1");
				counter--;

			}
		}
		// The last finger lifting hides dot1 and picks a new picture, which may repeat the old
		// one, then shows the plain score and fades to it.
		if (action2 == (MotionEvent.ACTION_UP)) {

			ImageView dot = (ImageView) findViewById(R.id.dot1);
			dot.setVisibility(View.INVISIBLE);
			zahl = rand.nextInt(5);

			tvCounter.setText(String.valueOf(counter));
			uebergang(imgview2, fadeOutAnimation, zahl, fadeInAnimation);

		}

		// For an extra finger, the pointer count already includes it; with n fingers the case
		// checks picture n, adds n points, and puts dot n at pointer n - 1, so two fingers on
		// picture_two turn 5 into 7.
		if (action2 == (MotionEvent.ACTION_POINTER_DOWN)) {

			// Fingers arrive one event at a time, so three fingers on picture_three run
			// ACTION_DOWN (-1), case 2 (-1) and case 3 (+3), a net gain of 1.
			switch (e.getPointerCount()) {
			case 2:
				if (bild[zahl] == R.drawable.picture_two) {
					ImageView dot2 = (ImageView) findViewById(R.id.dot2);
					dot2.setX(e.getX(1));
					dot2.setY(e.getY(1));
					dot2.setVisibility(View.VISIBLE);
					counter = counter + 2;
					tvCounter.setText(counter + " +1");
					return true;

				} else {

					ImageView dot2 = (ImageView) findViewById(R.id.dot2);
					dot2.setX(e.getX(1));
					dot2.setY(e.getY(1));
					dot2.setVisibility(View.VISIBLE);

					tvCounter.setText(counter + " -1");
					counter--;
					return true;
				}
			case 3:
				if (bild[zahl] == R.drawable.picture_three) {
					ImageView dot3 = (ImageView) findViewById(R.id.dot3);
					dot3.setX(e.getX(2));
					dot3.setY(e.getY(2));
					dot3.setVisibility(View.VISIBLE);
					counter = counter + 3;
					tvCounter.setText(counter + " +1");
					return true;

				} else {

					ImageView dot3 = (ImageView) findViewById(R.id.dot3);
					dot3.setX(e.getX(2));
					dot3.setY(e.getY(2));
					dot3.setVisibility(View.VISIBLE);

					tvCounter.setText(counter + " -1");
					counter--;
					return true;
				}

			case 4:
				if (bild[zahl] == R.drawable.picture_four) {
					ImageView dot4 = (ImageView) findViewById(R.id.dot4);
					dot4.setX(e.getX(3));
					dot4.setY(e.getY(3));
					dot4.setVisibility(View.VISIBLE);
					counter = counter + 4;
					tvCounter.setText(counter + " +1");
					return true;

				} else {

					ImageView dot4 = (ImageView) findViewById(R.id.dot4);
					dot4.setX(e.getX(3));
					dot4.setY(e.getY(3));
					dot4.setVisibility(View.VISIBLE);

					tvCounter.setText(counter + " -1");
					counter--;
					return true;
				}

			case 5:
				if (bild[zahl] == R.drawable.picture_five) {
					ImageView dot5 = (ImageView) findViewById(R.id.dot5);
					dot5.setX(e.getX(4));
					dot5.setY(e.getY(4));
					dot5.setVisibility(View.VISIBLE);
					counter = counter + 5;
					tvCounter.setText(counter + " +1");
					return true;

				} else {

					ImageView dot5 = (ImageView) findViewById(R.id.dot5);
					dot5.setX(e.getX(4));
					dot5.setY(e.getY(4));
					dot5.setVisibility(View.VISIBLE);

					tvCounter.setText(counter + " -1");
					counter--;
					return true;
				}
			// Six or more fingers leave the score unchanged and only refresh its text.
			default:
				tvCounter.setText(String.valueOf(counter));
			}
		}
		// Any finger lifting while others stay down hides dots 2 to 7 and switches the picture;
		// dot1 stays visible until ACTION_UP.
		if (action2 == (MotionEvent.ACTION_POINTER_UP)) {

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

			tvCounter.setText(String.valueOf(counter));
			uebergang(imgview2, fadeOutAnimation, zahl, fadeInAnimation);

		}

		return true;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		return false;
	}

	/**
	 * Returns the milliseconds left at the last tick, or 0 before the countdown starts.
	 */
	public long getTime() {
		return time;
	}

	/**
	 * Expects the countdown to have been started from the mission dialog, since it cancels acount
	 * first; cancelling freezes time at the last tick.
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

		WindowManager.LayoutParams ls = new WindowManager.LayoutParams();
		ls.copyFrom(this.getWindow().getAttributes());
		ls.width = WindowManager.LayoutParams.FILL_PARENT;
		ls.height = WindowManager.LayoutParams.FILL_PARENT;
		TextView textTitle = (TextView) dialogbox.findViewById(R.id.title);
		textTitle.setText("Pause");

		// Exit leaves for LevelAuswahl, clearing counter so that no score carries over.
		ImageButton Exit = (ImageButton) dialogbox.findViewById(R.id.exit);
		Exit.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				dialogbox.dismiss();
				acount.cancel();
				Intent levelauswahl = new Intent(getApplicationContext(), LevelAuswahl.class);
				startActivity(levelauswahl);

				counter = 0;
				finish();
			}
		});

		ImageButton Resume = (ImageButton) dialogbox.findViewById(R.id.resume);
		Resume.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				dialogbox.dismiss();

				// Builds a new countdown from the frozen time, with the same tick and finish
				// behaviour as the first one.
				acount = new CountDownTimer(time, 1000) {

					public void onTick(long millisUntilFinished) {

						TextView tvTimer = (TextView) findViewById(R.id.textTimer);
						tvTimer.setText(" " + millisUntilFinished / 1000);
						time = millisUntilFinished;

					}

					public void onFinish() {
						Intent result = new Intent(getApplicationContext(), ScoreLevel.class);
						result.putExtra("score", counter);
						result.putExtra("activity", "level2");
						startActivityForResult(result, LEVEL2_ID);
						counter = 0;
						finish();
					}
				};
				acount.start();
			}
		});
		// Restart opens a new LevelTwo, which shows its own mission dialog and starts from a score
		// of 0.
		ImageButton Restart = (ImageButton) dialogbox.findViewById(R.id.restart);
		Restart.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				dialogbox.dismiss();
				acount.cancel();
				Intent restart = new Intent(getApplicationContext(), LevelTwo.class);
				startActivity(restart);

				counter = 0;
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
