/*
 * Runs a timed multi-touch round in which a picture, chosen at random from five, pays off only for
 * its own finger count. handleTouch checks each finger-down event against the shown picture. On a
 * match it adds points and seconds; on a miss it takes one point and some seconds. It then swaps
 * the running CountDownTimer for one built from the new remaining time, and each release draws a
 * new picture through uebergang. counter, time, zahl and acount are the shared state: every onTick
 * writes the remaining milliseconds back to time, so any timer rebuilt by a touch or by resume
 * goes on from the latest tick. When a timer ends, the score goes to Scores and the activity
 * closes; the pause dialog stops the timer and offers resume, restart or exit.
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
import android.view.animation.Animation;
import android.view.animation.Animation.AnimationListener;
import android.view.animation.AnimationUtils;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.Random;

public class SurvivalGame extends Activity implements OnTouchListener {

	/**
	 * Request code passed on every launch of Scores from a finished timer.
	 */
	private static final int SURVIVAL_GAME_ID = 5;
	/**
	 * The single live countdown. A CountDownTimer's length is fixed once it is built, so every
	 * change to time cancels this one and stores a replacement here. onCreate sets it before any
	 * touch, pause or onDestroy can use it.
	 */
	private CountDownTimer acount;
	/**
	 * Milliseconds left as of the latest onTick of whichever timer is running. Touches add to it
	 * or subtract from it, and each new timer starts from it. It stays 0 until the first tick.
	 */
	long time = 0;
	/**
	 * A new dialog is made on each pause; the button listeners reach it through this field to
	 * dismiss it.
	 */
	Dialog dialogbox;
	/**
	 * Score. It starts at 0; hits add 1 to 5 and misses subtract 1 with no floor, so a miss at 0
	 * leaves -1.
	 */
	int counter;

	/**
	 * Attached to every fade, but all three callbacks are empty, so the fades drive no game logic.
	 */
	AnimationListener animationInListener = new AnimationListener() {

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
	AnimationListener animationOutListener = new AnimationListener() {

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

	/**
	 * Draws the next zahl each time a finger is lifted.
	 */
	Random rand = new Random();
	/**
	 * zahl always stays in 0..4 so it can index bild. It starts at 0, the index of picture_one that
	 * onCreate shows, and is drawn again after each release.
	 */
	int zahl = 0;

	ImageView image;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.game);

		// All seven markers start hidden; a finger-down shows one at the touch point and releases
		// hide them again.
		ImageView start_dot1 = (ImageView) findViewById(R.id.dot1);
		start_dot1.setVisibility(View.INVISIBLE);
		ImageView start_dot2 = (ImageView) findViewById(R.id.dot2);
		start_dot2.setVisibility(View.INVISIBLE);
		ImageView start_dot3 = (ImageView) findViewById(R.id.dot3);
		start_dot3.setVisibility(View.INVISIBLE);
		ImageView start_dot4 = (ImageView) findViewById(R.id.dot4);
		start_dot4.setVisibility(View.INVISIBLE);
		ImageView start_dot5 = (ImageView) findViewById(R.id.dot5);
		start_dot5.setVisibility(View.INVISIBLE);
		ImageView start_dot6 = (ImageView) findViewById(R.id.dot6);
		start_dot6.setVisibility(View.INVISIBLE);
		ImageView start_dot7 = (ImageView) findViewById(R.id.dot7);
		start_dot7.setVisibility(View.INVISIBLE);

		TextView start_text = (TextView) findViewById(R.id.textCounter);
		start_text.setText("0");
		ImageView start_image = (ImageView) findViewById(R.id.picture_place);
		// Matches the starting zahl of 0, so the first picture needs one finger.
		start_image.setImageResource(R.drawable.picture_one);

		TextView start_timer_text = (TextView) findViewById(R.id.textTimer);
		start_timer_text.setText("30");
		// The first tick comes at once with just under 31000 ms left, so it shows 30 (30999 / 1000
		// = 30), the same as the label set above.
		acount = new CountDownTimer(31000, 1000) {

			@Override
			public void onTick(long millisUntilFinished) {

				TextView text = (TextView) findViewById(R.id.textTimer);
				// Integer division drops the part second, so 14999 ms shows as " 14".
				text.setText(" " + millisUntilFinished / 1000);
				// Touches and resume build their timers from this value.
				time = millisUntilFinished;
			}

			@Override
			public void onFinish() {
				Intent intent = new Intent(getApplicationContext(),
						Scores.class);
				intent.putExtra("score", String.valueOf(counter));
				intent.putExtra("activity", "SurvivalGame");
				startActivityForResult(intent, SURVIVAL_GAME_ID);
				finish();
			}
		}.start();

		// Every touch on the picture goes to handleTouch.
		start_image.setOnTouchListener(new OnTouchListener() {

			public boolean onTouch(View v, MotionEvent event) {

				handleTouch(event);
				// Consuming the event keeps the rest of the gesture coming to this view, including
				// the pointer-down and pointer-up events handleTouch scores.
				return true;

			}

		});

		Animation fadeOut = AnimationUtils.loadAnimation(this, R.anim.fadeout);
		Animation fadeIn = AnimationUtils.loadAnimation(this, R.anim.fadein);
		fadeOut.setAnimationListener(animationOutListener);
		fadeIn.setAnimationListener(animationInListener);
		fadeOut.setDuration(1000);
		fadeIn.setDuration(400);
		fadeIn.setStartOffset(1000);
		fadeIn.setFillAfter(true);
		fadeOut.setFillAfter(true);

	}

	/**
	 * Shows bild[zahl] in image and starts the two given animations on it. zahl must lie in 0..4,
	 * or the array access throws.
	 */
	public void uebergang(ImageView image, Animation fadeout, int zahl,
			Animation fadein) {
		// Index i holds the picture that pays for i + 1 fingers, in the same order as
		// handleTouch's copy.
		int bild[] = { R.drawable.picture_one, R.drawable.picture_two,
				R.drawable.picture_three, R.drawable.picture_four,
				R.drawable.picture_five };
		image.startAnimation(fadeout);
		// the new picture is set right away, without waiting for the fade-out
		image.setImageResource(bild[zahl]);
		image.startAnimation(fadein);

	}

	/**
	 * Scores one touch event on the picture. A first finger (ACTION_DOWN) counts as one finger,
	 * each further finger (ACTION_POINTER_DOWN) counts as the current pointer total, and any
	 * release draws a new picture. It always returns true.
	 */
	public boolean handleTouch(MotionEvent event) {

		int maskedAction = event.getActionMasked();
		int action = maskedAction & MotionEvent.ACTION_MASK;
		// Loaded fresh on each call and handed to uebergang when a release changes the picture.
		Animation fadeout = AnimationUtils.loadAnimation(this, R.anim.fadeout);
		Animation fadein = AnimationUtils.loadAnimation(this, R.anim.fadein);

		fadeout.setAnimationListener(animationOutListener);
		fadein.setAnimationListener(animationInListener);
		ImageView image = (ImageView) findViewById(R.id.picture_place);

		TextView text = (TextView) findViewById(R.id.textCounter);
		// Same order as in uebergang, so bild[zahl] == picture_N holds exactly when zahl == N - 1.
		int bild[] = { R.drawable.picture_one, R.drawable.picture_two,
				R.drawable.picture_three, R.drawable.picture_four,
				R.drawable.picture_five };

		int pointerIndex = (event.getAction() & MotionEvent.ACTION_POINTER_ID_MASK) >> MotionEvent.ACTION_POINTER_ID_SHIFT;
		event.getPointerId(pointerIndex);
		// On ACTION_POINTER_DOWN this total already includes the finger that just landed, so 2
		// means a second finger.
		int pointerCount = event.getPointerCount();

		if (action == MotionEvent.ACTION_DOWN) {

			// Hit only while picture_one is shown: one point and 2000 ms are added.
			if (bild[zahl] == R.drawable.picture_one) {
				ImageView dot1 = (ImageView) findViewById(R.id.dot1);
				// On ACTION_DOWN the only pointer is at index 0.
				dot1.setX(event.getX(0));
				dot1.setY(event.getY(0));
				dot1.setVisibility(View.VISIBLE);
				counter++;
				text.setText(String.valueOf(counter) + " +1");

				// Example: with 12400 ms left a hit makes 14400, and the new timer's first tick
				// shows " 14".
				time = time + 2000;

				// Without this cancel the old timer would keep counting, and its onFinish would
				// open Scores a second time.
				acount.cancel();
				acount = new CountDownTimer(time, 1000) {

					public void onTick(long millisUntilFinished) {
						TextView text = (TextView) findViewById(R.id.textTimer);
						text.setText(" " + millisUntilFinished / 1000);
						time = millisUntilFinished;
					}

					@Override
					public void onFinish() {
						Intent intent = new Intent(getApplicationContext(),
								Scores.class);
						intent.putExtra("score", String.valueOf(counter));
						intent.putExtra("activity", "SurvivalGame");
						startActivityForResult(intent, SURVIVAL_GAME_ID);
						finish();
					}
				}.start();
			} else {
				ImageView dot1 = (ImageView) findViewById(R.id.dot1);
				dot1.setX(event.getX(0));
				dot1.setY(event.getY(0));
				dot1.setVisibility(View.VISIBLE);

				// The label is written before the decrement, so a score of 5 shows "5 -1" and
				// becomes 4. The next release resets the label to the plain score.
				text.setText(String.valueOf(counter) + " -1");
				counter--;

				// Nothing keeps time above zero. With less than 2000 ms left, the new timer starts
				// with no time at all and the round ends at once.
				time = time - 2000;
				acount.cancel();
				acount = new CountDownTimer(time, 1000) {

					public void onTick(long millisUntilFinished) {
						TextView text = (TextView) findViewById(R.id.textTimer);
						text.setText(" " + millisUntilFinished / 1000);
						time = millisUntilFinished;
					}

					@Override
					public void onFinish() {
						Intent intent = new Intent(getApplicationContext(),
								Scores.class);
						intent.putExtra("score", String.valueOf(counter));
						intent.putExtra("activity", "SurvivalGame");
						startActivityForResult(intent, SURVIVAL_GAME_ID);
						finish();
					}
				}.start();
			}
		}

		// The last finger lifted: dot1 is hidden, a new picture is drawn and the label drops its
		// +1 or -1 suffix.
		if (action == MotionEvent.ACTION_UP) {
			ImageView dot1 = (ImageView) findViewById(R.id.dot1);
			dot1.setVisibility(View.INVISIBLE);
			// nextInt(5) yields 0..4, so bild[zahl] stays in range; the same picture can come up
			// twice in a row.
			zahl = rand.nextInt(5);
			text.setText(String.valueOf(counter));
			uebergang(image, fadeout, zahl, fadein);

		}

		// an additional finger went down
		if (action == MotionEvent.ACTION_POINTER_DOWN) {

			// Each count from 2 to 5 pays off only for its own picture, and the dot with that
			// number is placed at pointer index count - 1.
			switch (pointerCount) {

			// Hit adds 2 points and 3000 ms. Miss takes 1 point and 3000 ms, the only miss costing
			// more than 2000 ms.
			case 2:
				if (bild[zahl] == R.drawable.picture_two) {
					ImageView dot2 = (ImageView) findViewById(R.id.dot2);
					dot2.setX(event.getX(1));
					dot2.setY(event.getY(1));
					dot2.setVisibility(View.VISIBLE);

					counter = counter + 2;
					text.setText(String.valueOf(counter) + " +1");

					time = time + 3000;

					acount.cancel();

					acount = new CountDownTimer(time, 1000) {

						public void onTick(long millisUntilFinished) {
							TextView text = (TextView) findViewById(R.id.textTimer);
							text.setText(" " + millisUntilFinished / 1000);
							time = millisUntilFinished;

						}

						@Override
						public void onFinish() {
							Intent intent = new Intent(getApplicationContext(),
									Scores.class);
							intent.putExtra("score", String.valueOf(counter));
							intent.putExtra("activity", "SurvivalGame");
							startActivityForResult(intent, SURVIVAL_GAME_ID);
							finish();
						}
					}.start();

				} else {
					ImageView dot2 = (ImageView) findViewById(R.id.dot2);
					dot2.setX(event.getX(1));
					dot2.setY(event.getY(1));
					dot2.setVisibility(View.VISIBLE);

					text.setText(String.valueOf(counter) + " -1");
					counter = counter - 1;

					time = time - 3000;

					acount.cancel();

					acount = new CountDownTimer(time, 1000) {

						public void onTick(long millisUntilFinished) {

							TextView text = (TextView) findViewById(R.id.textTimer);
							text.setText(" " + millisUntilFinished / 1000);
							time = millisUntilFinished;
						}

						@Override
						public void onFinish() {
							Intent intent = new Intent(getApplicationContext(),
									Scores.class);
							intent.putExtra("score", String.valueOf(counter));
							intent.putExtra("activity", "SurvivalGame");
							startActivityForResult(intent, SURVIVAL_GAME_ID);
							finish();
						}
					}.start();
				}

				break;

			// Hit adds 3 points and 6000 ms; miss takes 1 point and 2000 ms.
			case 3:
				if (bild[zahl] == R.drawable.picture_three) {
					ImageView dot3 = (ImageView) findViewById(R.id.dot3);
					dot3.setX(event.getX(2));
					dot3.setY(event.getY(2));
					dot3.setVisibility(View.VISIBLE);

					counter = counter + 3;
					text.setText(String.valueOf(counter) + " +1");

					time = time + 6000;

					acount.cancel();

					acount = new CountDownTimer(time, 1000) {

						public void onTick(long millisUntilFinished) {
							TextView text = (TextView) findViewById(R.id.textTimer);
							text.setText(" " + millisUntilFinished / 1000);
							time = millisUntilFinished;
						}

						@Override
						public void onFinish() {
							Intent intent = new Intent(getApplicationContext(),
									Scores.class);
							intent.putExtra("score", String.valueOf(counter));
							intent.putExtra("activity", "SurvivalGame");
							startActivityForResult(intent, SURVIVAL_GAME_ID);
							finish();
						}
					}.start();

				} else {
					ImageView dot3 = (ImageView) findViewById(R.id.dot3);
					dot3.setX(event.getX(2));
					dot3.setY(event.getY(2));
					dot3.setVisibility(View.VISIBLE);

					text.setText(String.valueOf(counter) + " -1");
					counter = counter - 1;

					time = time - 2000;

					acount.cancel();

					acount = new CountDownTimer(time, 1000) {

						public void onTick(long millisUntilFinished) {
							TextView text = (TextView) findViewById(R.id.textTimer);
							text.setText(" " + millisUntilFinished / 1000);
							time = millisUntilFinished;
						}

						@Override
						public void onFinish() {
							Intent intent = new Intent(getApplicationContext(),
									Scores.class);
							intent.putExtra("score", String.valueOf(counter));
							intent.putExtra("activity", "SurvivalGame");
							startActivityForResult(intent, SURVIVAL_GAME_ID);
							finish();
						}
					}.start();
				}

				break;

			// Hit adds 4 points and 8000 ms; miss takes 1 point and 2000 ms.
			case 4:
				if (bild[zahl] == R.drawable.picture_four) {
					ImageView dot4 = (ImageView) findViewById(R.id.dot4);
					dot4.setX(event.getX(3));
					dot4.setY(event.getY(3));
					dot4.setVisibility(View.VISIBLE);

					counter = counter + 4;
					text.setText(String.valueOf(counter) + " +1");

					time = time + 8000;

					acount.cancel();

					acount = new CountDownTimer(time, 1000) {

						public void onTick(long millisUntilFinished) {
							TextView text = (TextView) findViewById(R.id.textTimer);
							text.setText(" " + millisUntilFinished / 1000);
							time = millisUntilFinished;

						}

						@Override
						public void onFinish() {
							Intent intent = new Intent(getApplicationContext(),
									Scores.class);
							intent.putExtra("score", String.valueOf(counter));
							intent.putExtra("activity", "SurvivalGame");
							startActivityForResult(intent, SURVIVAL_GAME_ID);
							finish();
						}
					}.start();

				} else {
					ImageView dot4 = (ImageView) findViewById(R.id.dot4);
					dot4.setX(event.getX(3));
					dot4.setY(event.getY(3));
					dot4.setVisibility(View.VISIBLE);

					text.setText(String.valueOf(counter) + " -1");
					counter = counter - 1;

					time = time - 2000;

					acount.cancel();

					acount = new CountDownTimer(time, 1000) {

						public void onTick(long millisUntilFinished) {
							TextView text = (TextView) findViewById(R.id.textTimer);
							text.setText(" " + millisUntilFinished / 1000);
							time = millisUntilFinished;
						}

						@Override
						public void onFinish() {
							Intent intent = new Intent(getApplicationContext(),
									Scores.class);
							intent.putExtra("score", String.valueOf(counter));
							intent.putExtra("activity", "SurvivalGame");
							startActivityForResult(intent, SURVIVAL_GAME_ID);
							finish();
						}
					}.start();
				}

				break;

			// Hit adds 5 points and 10000 ms; miss takes 1 point and 2000 ms.
			case 5:
				if (bild[zahl] == R.drawable.picture_five) {
					ImageView dot5 = (ImageView) findViewById(R.id.dot5);
					dot5.setX(event.getX(4));
					dot5.setY(event.getY(4));
					dot5.setVisibility(View.VISIBLE);

					counter = counter + 5;
					text.setText(String.valueOf(counter) + " +1");

					time = time + 10000;

					acount.cancel();

					acount = new CountDownTimer(time, 1000) {

						public void onTick(long millisUntilFinished) {
							TextView text = (TextView) findViewById(R.id.textTimer);
							text.setText(" " + millisUntilFinished / 1000);
							time = millisUntilFinished;

						}

						@Override
						public void onFinish() {
							Intent intent = new Intent(getApplicationContext(),
									Scores.class);
							intent.putExtra("score", String.valueOf(counter));
							intent.putExtra("activity", "SurvivalGame");
							startActivityForResult(intent, SURVIVAL_GAME_ID);
							finish();
						}
					}.start();

				} else {

					ImageView dot5 = (ImageView) findViewById(R.id.dot5);
					dot5.setX(event.getX(4));
					dot5.setY(event.getY(4));
					dot5.setVisibility(View.VISIBLE);

					text.setText(String.valueOf(counter) + " -1");
					counter = counter - 1;

					time = time - 2000;
					acount.cancel();

					acount = new CountDownTimer(time, 1000) {

						public void onTick(long millisUntilFinished) {
							TextView text = (TextView) findViewById(R.id.textTimer);
							text.setText(" " + millisUntilFinished / 1000);
							time = millisUntilFinished;
						}

						@Override
						public void onFinish() {
							Intent intent = new Intent(getApplicationContext(),
									Scores.class);
							intent.putExtra("score", String.valueOf(counter));
							intent.putExtra("activity", "SurvivalGame");
							startActivityForResult(intent, SURVIVAL_GAME_ID);
							finish();
						}
					}.start();

				}

				break;

			// Six or more pointers change neither score nor time; only the label is refreshed.
			default:
				text.setText(String.valueOf(counter));
			}

		}

		// one of several fingers went up
		if (action == MotionEvent.ACTION_POINTER_UP) {
			// Only dots 2 to 7 are hidden here; dot1 waits for ACTION_UP. The picture is redrawn
			// on this release too. So with three fingers lifted one at a time, two pointer-up
			// events and one final up draw three pictures while fingers are still down.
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
			uebergang(image, fadeout, zahl, fadein);
		}

		return true;

	}

	/**
	 * Returns false, so the event is not consumed here. The picture's touches reach handleTouch
	 * through the listener set in onCreate.
	 */
	public boolean onTouch(View v, MotionEvent event) {

		return false;
	}

	/**
	 * Stops the countdown and shows the pause dialog. time keeps the milliseconds of the last
	 * tick, so resume can start again from there.
	 */
	public void pauseButtonClick(View v) {
		acount.cancel();
		dialogbox = new Dialog(this);

		// The window feature has to be requested before setContentView, which the platform
		// requires.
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
		WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
		lp.copyFrom(getWindow().getAttributes());
		lp.width = WindowManager.LayoutParams.FILL_PARENT;
		lp.height = WindowManager.LayoutParams.FILL_PARENT;
		TextView dialogboxTitle = (TextView) dialogbox
				.findViewById(R.id.title);
		dialogboxTitle.setText("Pause");

		// Leaves the round for QuickGame without showing a score.
		ImageButton exit = (ImageButton) dialogbox.findViewById(R.id.exit);
		exit.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialogbox.dismiss();
				acount.cancel();
				Intent myIntent = new Intent(getApplicationContext(), QuickGame.class);
				startActivity(myIntent);
				finish();
			}
		});

		// Builds a new timer from time. The paused one was cancelled above, so only one runs
		// afterwards.
		ImageButton resume = (ImageButton) dialogbox.findViewById(R.id.resume);
		resume.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialogbox.dismiss();
				// Example: paused with 17400 ms left, the game resumes with 17400, and the first
				// tick shows " 17".
				acount = new CountDownTimer(time, 1000) {

					public void onTick(long millisUntilFinished) {
						TextView text = (TextView) findViewById(R.id.textTimer);
						text.setText(" " + millisUntilFinished / 1000);
						time = millisUntilFinished;
					}

					@Override
					public void onFinish() {
						Intent intent = new Intent(getApplicationContext(),
								Scores.class);
						intent.putExtra("score", String.valueOf(counter));
						intent.putExtra("activity", "SurvivalGame");
						startActivityForResult(intent, SURVIVAL_GAME_ID);
						finish();
					}
				};
				acount.start();
			}
		});
		// Starts a fresh SurvivalGame with a new score and a 30 second timer, then finishes this
		// one. Its onDestroy cancels the timer again.
		ImageButton restart = (ImageButton) dialogbox
				.findViewById(R.id.restart);
		restart.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialogbox.dismiss();
				acount.cancel();
				Intent erasechoice = new Intent(getApplicationContext(),
						SurvivalGame.class);
				startActivity(erasechoice);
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
