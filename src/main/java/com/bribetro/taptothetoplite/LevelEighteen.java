/*
 * Runs one timed level of a gesture game: a picture shows a shape, the player draws it, and each
 * drawn gesture adds a point if it matches the picture and takes one away if not. onCreate wraps
 * the game layout in a gesture overlay, loads the gesture library and shows a mission dialog whose
 * start button begins a 50-second countdown. When the countdown ends, it opens ScoreLevel with the
 * score and a level tag and closes this activity. onGesturePerformed compares the best prediction
 * with the picture indexed by zahl, updates counter and shows a new random picture through
 * uebergang. pauseButtonClick stops the countdown and offers exit, restart, or a resume that
 * starts again from the remaining time saved in time.
 */
package com.bribetro.taptothetoplite;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.gesture.Gesture;
import android.gesture.GestureLibraries;
import android.gesture.GestureLibrary;
import android.gesture.GestureOverlayView;
import android.gesture.Prediction;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Random;

/**
 * The activity is its own gesture listener, so every finished stroke drawn over the game layout
 * arrives in onGesturePerformed.
 */
public class LevelEighteen extends Activity implements GestureOverlayView.OnGesturePerformedListener {
	/**
	 * Null until the mission dialog's start button is pressed; each resume puts a new timer here,
	 * built from the saved remaining time.
	 */
	private CountDownTimer acount;
	private GestureLibrary gestureLib;
	/**
	 * Holds the mission dialog at first and the pause dialog once pauseButtonClick has run; the
	 * pause buttons dismiss whatever this field holds when they are clicked.
	 */
	Dialog dialogbox;
	/**
	 * Score: plus one per matched gesture and minus one per miss, so it can drop below zero; it is
	 * sent to the score screen as "score".
	 */
	int counter = 0;
	/**
	 * Milliseconds left at the most recent tick, which is where a resumed countdown starts.
	 */
	long time = 0;
	/**
	 * Request code passed when the score screen is started at the end of the countdown.
	 */
	private final static int LEVEL18_ID = 118;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The inflated game layout goes inside the overlay so that strokes drawn anywhere over the
		// game reach the listener registered below.
		GestureOverlayView gestureOverlayView = new GestureOverlayView(this);
		View inflate = getLayoutInflater().inflate(R.layout.game, null);
		gestureOverlayView.addView(inflate);
		gestureOverlayView.addOnGesturePerformedListener(this);
		gestureLib = GestureLibraries.fromRawResource(this, R.raw.gestures);
		// finish() does not return from onCreate, so the setup below still runs before the
		// activity closes.
		if (!gestureLib.load()) {
			finish();
		}

		// The overlay is the content view, so findViewById below finds the game layout's views
		// through it.
		setContentView(gestureOverlayView);
		dialogbox = new Dialog(LevelEighteen.this);
		dialogbox.requestWindowFeature(Window.FEATURE_NO_TITLE);
		// Objekt zur definition des popup-fenstern
		dialogbox.setContentView(R.layout.exit_dialog_box);
		dialogbox.setCancelable(true);
		// Cancelling this dialog is the only way out of the mission screen other than its start
		// button.
		dialogbox.setOnCancelListener(new DialogInterface.OnCancelListener() {
			@Override
			public void onCancel(DialogInterface dialog) {
				// Back on the mission dialog leaves the level, whose time has not started.
				finish();
			}
		});
		// The activity's window attributes are copied and then made full size; they are applied to
		// the dialog only after it is shown.
		WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
		lp.copyFrom(getWindow().getAttributes());
		lp.width = WindowManager.LayoutParams.FILL_PARENT;
		lp.height = WindowManager.LayoutParams.FILL_PARENT;
		TextView title = (TextView) dialogbox.findViewById(R.id.titleMission);
		title.setText("Mission 18:");
		TextView text = (TextView) dialogbox.findViewById(R.id.textMessage);
		text.setText("Get at least 35 Points");
		ImageButton button = (ImageButton) dialogbox
				.findViewById(R.id.startButton);
		button.setOnClickListener(new View.OnClickListener() {
			public void onClick(View view) {
				// The countdown is 50,000 ms with a tick each second; the display shows the whole
				// seconds left by integer division, so 12,800 ms shows 12.
				acount = new CountDownTimer(50000, 1000) {
					public void onTick(long millisUntilFinished) {
						TextView text2 = (TextView) findViewById(R.id.textTimer);
						text2.setText(" " + millisUntilFinished / 1000);
						// Saved on every tick so that a pause can resume from the last tick's
						// remaining time.
						time = millisUntilFinished;
					}

					public void onFinish() {
						Intent scores = new Intent(getApplicationContext(),
								ScoreLevel.class);
						scores.putExtra("score", counter);
						scores.putExtra("activity", "level18");
						// The level finishes right after opening the score screen, so going back
						// from that screen does not return to this finished level.
						startActivityForResult(scores, LEVEL18_ID);
						finish();
					}
				}.start();
				dialogbox.dismiss();
			}
		});
		dialogbox.show();
		dialogbox.getWindow().setAttributes(lp);
		Drawable background = new ColorDrawable(Color.BLACK);
		// 130 of 255 gives a partly see-through black backdrop behind the dialog, over the game.
		background.setAlpha(130);
		dialogbox.getWindow().setBackgroundDrawable(background);
		ImageView img = (ImageView) findViewById(R.id.picture_place);
		// The first picture is bild[0] and zahl starts at 0, so the first gesture is judged
		// against the "up" shape.
		img.setBackgroundResource(R.drawable.picture_gestr_up);
		TextView textCounter = (TextView) findViewById(R.id.textCounter);
		textCounter.setText("0");
		// initial timer display
		TextView textTime = (TextView) findViewById(R.id.textTimer);
		textTime.setText("30");

		// preparing image animation
		final Animation fadeOutAnimation = AnimationUtils.loadAnimation(this,
				R.anim.fadeout);
		final Animation fadeInAnimation = AnimationUtils.loadAnimation(this,
				R.anim.fadein);
		fadeOutAnimation.setAnimationListener(animationOutListener);
		fadeInAnimation.setAnimationListener(animationInListener);
		// duration of the animation
		fadeOutAnimation.setDuration(1000);
		fadeInAnimation.setDuration(400);
		// delay below to avoid animating both animations at the same time
		fadeInAnimation.setStartOffset(1000);
		fadeInAnimation.setFillAfter(true);
		fadeOutAnimation.setFillAfter(true);

	}

	/**
	 * These listeners are attached to every fade animation, but all of their callbacks are empty.
	 */
	Animation.AnimationListener animationInListener = new Animation.AnimationListener() {
		public void onAnimationEnd(Animation animation) {

		}

		public void onAnimationRepeat(Animation animation) {

		}

		public void onAnimationStart(Animation animation) {

		}
	};

	Animation.AnimationListener animationOutListener = new Animation.AnimationListener() {
		public void onAnimationEnd(Animation animation) {

		}

		public void onAnimationRepeat(Animation animation) {

		}

		public void onAnimationStart(Animation animation) {

		}
	};
	/**
	 * zahl is the index of the picture on screen; it starts at 0 to match the picture set in
	 * onCreate and is redrawn from rand after every judged gesture.
	 */
	Random rand = new Random();
	int zahl = 0;
	

	/**
	 * Shows picture bild[z] on v, starting animation1 on the view and then animation2; the new
	 * image is set in the same call, without waiting for animation1.
	 */
	public void uebergang(ImageView v, Animation animation1, int z,
			Animation animation2) {
		// This order must match the array in onGesturePerformed, because zahl indexes both arrays.
		int[] bild = { R.drawable.picture_gestr_up,
				R.drawable.picture_gestr_left, R.drawable.picture_gestr_right,
				R.drawable.picture_gestr_down,
				R.drawable.picture_gestr_roundleft,
				R.drawable.picture_gestr_roundright,
				R.drawable.picture_gestr_triangleright,
				R.drawable.picture_gestr_triangleleft,
				R.drawable.picture_gestr_cuberight,
				R.drawable.picture_gestr_cubeleft,
				R.drawable.picture_gestr_8, R.drawable.picture_gestr_s };
		v.startAnimation(animation1);
		if (animation1.hasEnded()) {

		}
		// z must lie between 0 and 11; any other value throws ArrayIndexOutOfBoundsException.
		v.setImageResource(bild[z]);
		v.startAnimation(animation2);
	}

	@Override
	public void onGesturePerformed(GestureOverlayView overlay, Gesture gesture) {
		// recognize returns predictions ordered best first. Only the top one is used, and only if
		// its score is above 1.0; a weaker or empty result leaves the score and the picture
		// unchanged.
		ArrayList<Prediction> predictions = gestureLib.recognize(gesture);
		if (predictions.size() > 0 && predictions.get(0).score > 1.0) {
			String result = predictions.get(0).name;

			final Animation fadeOutAnimation = AnimationUtils.loadAnimation(
					this, R.anim.fadeout);
			final Animation fadeInAnimation = AnimationUtils.loadAnimation(
					this, R.anim.fadein);
			fadeOutAnimation.setAnimationListener(animationOutListener);
			fadeInAnimation.setAnimationListener(animationInListener);
			TextView text = (TextView) findViewById(R.id.textCounter);
			ImageView imgview2 = (ImageView) findViewById(R.id.picture_place);
			// The order matches uebergang, so bild[zahl] is the picture currently shown.
			int[] bild = { R.drawable.picture_gestr_up,
					R.drawable.picture_gestr_left,
					R.drawable.picture_gestr_right,
					R.drawable.picture_gestr_down,
					R.drawable.picture_gestr_roundleft,
					R.drawable.picture_gestr_roundright,
					R.drawable.picture_gestr_triangleright,
					R.drawable.picture_gestr_triangleleft,
					R.drawable.picture_gestr_cuberight,
					R.drawable.picture_gestr_cubeleft,
					R.drawable.picture_gestr_8, R.drawable.picture_gestr_s };
			// Every branch follows one pattern. If the picture on screen is the one for this
			// gesture name, counter goes up; otherwise it goes down. Either way a new picture is
			// chosen. Example: with zahl 0 (up) and counter 3, drawing "left" gives counter 2.
			if ("up".equalsIgnoreCase(result)) {
				if (bild[zahl] == R.drawable.picture_gestr_up) {
					counter++;
					text.setText(counter + " +1");
					ImageView imgview = (ImageView) findViewById(R.id.picture_place);
					// nextInt(12) returns 0 to 11, one index per picture, and can return the same
					// picture again.
					zahl = rand.nextInt(12);
					text.setText(String.valueOf(counter));
					uebergang(imgview2, fadeOutAnimation, zahl, fadeInAnimation);
				} else {
					// A recognized gesture that does not fit the current picture costs a point,
					// and the picture still changes.
					counter--;
					text.setText(counter + " +1");
					ImageView imgview = (ImageView) findViewById(R.id.picture_place);
					zahl = rand.nextInt(12);
					text.setText(String.valueOf(counter));
					uebergang(imgview2, fadeOutAnimation, zahl, fadeInAnimation);
				}
			}
			// The gesture names are distinct strings, so at most one of these separate ifs fires
			// for a given gesture.
			if ("left".equalsIgnoreCase(result)) {
				if (bild[zahl] == R.drawable.picture_gestr_left) {
					counter++;
					text.setText(counter + " +1");
					ImageView imgview = (ImageView) findViewById(R.id.picture_place);
					zahl = rand.nextInt(12);
					text.setText(String.valueOf(counter));
					uebergang(imgview2, fadeOutAnimation, zahl, fadeInAnimation);
				} else {
					counter--;
					text.setText(counter + " +1");
					ImageView imgview = (ImageView) findViewById(R.id.picture_place);
					zahl = rand.nextInt(12);
					text.setText(String.valueOf(counter));
					uebergang(imgview2, fadeOutAnimation, zahl, fadeInAnimation);
				}
			}
			if ("right".equalsIgnoreCase(result)) {
				if (bild[zahl] == R.drawable.picture_gestr_right) {
					counter++;
					text.setText(counter + " +1");
					ImageView imgview = (ImageView) findViewById(R.id.picture_place);
					zahl = rand.nextInt(12);
					text.setText(String.valueOf(counter));
					uebergang(imgview2, fadeOutAnimation, zahl, fadeInAnimation);
				} else {
					counter--;
					text.setText(counter + " +1");
					ImageView imgview = (ImageView) findViewById(R.id.picture_place);
					zahl = rand.nextInt(12);
					text.setText(String.valueOf(counter));
					uebergang(imgview2, fadeOutAnimation, zahl, fadeInAnimation);
				}
			}
			if ("roundleft".equalsIgnoreCase(result)) {
				if (bild[zahl] == R.drawable.picture_gestr_roundleft) {
					counter++;
					text.setText(counter + " +1");
					ImageView imgview = (ImageView) findViewById(R.id.picture_place);
					zahl = rand.nextInt(12);
					text.setText(String.valueOf(counter));
					uebergang(imgview2, fadeOutAnimation, zahl, fadeInAnimation);
				} else {
					counter--;
					text.setText(counter + " +1");
					ImageView imgview = (ImageView) findViewById(R.id.picture_place);
					zahl = rand.nextInt(12);
					text.setText(String.valueOf(counter));
					uebergang(imgview2, fadeOutAnimation, zahl, fadeInAnimation);
				}
			}
			if ("roundright".equalsIgnoreCase(result)) {
				if (bild[zahl] == R.drawable.picture_gestr_roundright) {
					counter++;
					text.setText(counter + " +1");
					ImageView imgview = (ImageView) findViewById(R.id.picture_place);
					zahl = rand.nextInt(12);
					text.setText(String.valueOf(counter));
					uebergang(imgview2, fadeOutAnimation, zahl, fadeInAnimation);
				} else {
					counter--;
					text.setText(counter + " +1");
					ImageView imgview = (ImageView) findViewById(R.id.picture_place);
					zahl = rand.nextInt(12);
					text.setText(String.valueOf(counter));
					uebergang(imgview2, fadeOutAnimation, zahl, fadeInAnimation);
				}
			}
			if ("down".equalsIgnoreCase(result)) {
				if (bild[zahl] == R.drawable.picture_gestr_down) {
					counter++;
					text.setText(counter + " +1");
					ImageView imgview = (ImageView) findViewById(R.id.picture_place);
					zahl = rand.nextInt(12);
					text.setText(String.valueOf(counter));
					uebergang(imgview2, fadeOutAnimation, zahl, fadeInAnimation);
				} else {
					counter--;
					text.setText(counter + " +1");
					ImageView imgview = (ImageView) findViewById(R.id.picture_place);
					zahl = rand.nextInt(12);
					text.setText(String.valueOf(counter));
					uebergang(imgview2, fadeOutAnimation, zahl, fadeInAnimation);
				}
			}
			if ("triangleright".equalsIgnoreCase(result)) {
				if (bild[zahl] == R.drawable.picture_gestr_triangleright) {
					counter++;
					text.setText(counter + " +1");
					ImageView imgview = (ImageView) findViewById(R.id.picture_place);
					zahl = rand.nextInt(12);
					text.setText(String.valueOf(counter));
					uebergang(imgview2, fadeOutAnimation, zahl, fadeInAnimation);
				} else {
					counter--;
					text.setText(counter + " +1");
					ImageView imgview = (ImageView) findViewById(R.id.picture_place);
					zahl = rand.nextInt(12);
					text.setText(String.valueOf(counter));
					uebergang(imgview2, fadeOutAnimation, zahl, fadeInAnimation);
				}
			}
			if ("cuberight".equalsIgnoreCase(result)) {
				if (bild[zahl] == R.drawable.picture_gestr_cuberight) {
					counter++;
					text.setText(counter + " +1");
					ImageView imgview = (ImageView) findViewById(R.id.picture_place);
					zahl = rand.nextInt(12);
					text.setText(String.valueOf(counter));
					uebergang(imgview2, fadeOutAnimation, zahl, fadeInAnimation);
				} else {
					counter--;
					text.setText(counter + " +1");
					ImageView imgview = (ImageView) findViewById(R.id.picture_place);
					zahl = rand.nextInt(12);
					text.setText(String.valueOf(counter));
					uebergang(imgview2, fadeOutAnimation, zahl, fadeInAnimation);
				}
			}
			if ("triangleleft".equalsIgnoreCase(result)) {
				if (bild[zahl] == R.drawable.picture_gestr_triangleleft) {
					counter++;
					text.setText(counter + " +1");
					ImageView imgview = (ImageView) findViewById(R.id.picture_place);
					zahl = rand.nextInt(12);
					text.setText(String.valueOf(counter));
					uebergang(imgview2, fadeOutAnimation, zahl, fadeInAnimation);
				} else {
					counter--;
					text.setText(counter + " +1");
					ImageView imgview = (ImageView) findViewById(R.id.picture_place);
					zahl = rand.nextInt(12);
					text.setText(String.valueOf(counter));
					uebergang(imgview2, fadeOutAnimation, zahl, fadeInAnimation);
				}
			}
			if ("cubeleft".equalsIgnoreCase(result)) {
				if (bild[zahl] == R.drawable.picture_gestr_cubeleft) {
					counter++;
					text.setText(counter + " +1");
					ImageView imgview = (ImageView) findViewById(R.id.picture_place);
					zahl = rand.nextInt(12);
					text.setText(String.valueOf(counter));
					uebergang(imgview2, fadeOutAnimation, zahl, fadeInAnimation);
				} else {
					counter--;
					text.setText(counter + " +1");
					ImageView imgview = (ImageView) findViewById(R.id.picture_place);
					zahl = rand.nextInt(12);
					text.setText(String.valueOf(counter));
					uebergang(imgview2, fadeOutAnimation, zahl, fadeInAnimation);
				}
			}
			if ("s".equalsIgnoreCase(result)) {
				if (bild[zahl] == R.drawable.picture_gestr_s) {
					counter++;
					text.setText(counter + " +1");
					ImageView imgview = (ImageView) findViewById(R.id.picture_place);
					zahl = rand.nextInt(12);
					text.setText(String.valueOf(counter));
					uebergang(imgview2, fadeOutAnimation, zahl, fadeInAnimation);
				} else {
					counter--;
					text.setText(counter + " +1");
					ImageView imgview = (ImageView) findViewById(R.id.picture_place);
					zahl = rand.nextInt(12);
					text.setText(String.valueOf(counter));
					uebergang(imgview2, fadeOutAnimation, zahl, fadeInAnimation);
				}
			}
			// A recognized name outside the twelve checked here changes neither the score nor the
			// picture.
			if ("8".equalsIgnoreCase(result)) {
				if (bild[zahl] == R.drawable.picture_gestr_8) {
					counter++;
					text.setText(counter + " +1");
					ImageView imgview = (ImageView) findViewById(R.id.picture_place);
					zahl = rand.nextInt(12);
					text.setText(String.valueOf(counter));
					uebergang(imgview2, fadeOutAnimation, zahl, fadeInAnimation);
				} else {
					counter--;
					text.setText(counter + " +1");
					ImageView imgview = (ImageView) findViewById(R.id.picture_place);
					zahl = rand.nextInt(12);
					text.setText(String.valueOf(counter));
					uebergang(imgview2, fadeOutAnimation, zahl, fadeInAnimation);
				}
			}
		}
	}

	// Der Dialogbox beim druecken vom pause-Button
	public void pauseButtonClick(View v) {
		// The countdown must be stopped while the pause dialog is open, otherwise the level would
		// keep running out underneath it.
		acount.cancel();
		// The field now points at the pause dialog, so the dismiss calls in the handlers below
		// close this dialog and not the mission dialog.
		dialogbox = new Dialog(LevelEighteen.this);
		dialogbox.requestWindowFeature(Window.FEATURE_NO_TITLE);
		// Objekt zur definition des popup-fenstern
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
		exit.setOnClickListener(new View.OnClickListener() {
			public void onClick(View view) {
				dialogbox.dismiss();
				// The level selection screen is opened and this level is finished, so the stopped
				// countdown never reaches its score screen.
				acount.cancel();
				Intent levelauswahl = new Intent(getApplicationContext(),
						LevelAuswahl.class);
				startActivity(levelauswahl);
				finish();
			}
		});
		ImageButton resume = (ImageButton) dialogbox.findViewById(R.id.resume);
		resume.setOnClickListener(new View.OnClickListener() {
			public void onClick(View view) {
				dialogbox.dismiss();
				// A CountDownTimer cannot be restarted after cancel, so a new one is built from
				// the remaining time. Example: paused at 23,400 ms left, the new timer counts down
				// 23,400 ms and the display shows 23.
				acount = new CountDownTimer(time, 1000) {
					public void onTick(long millisUntilFinished) {
						TextView text2 = (TextView) findViewById(R.id.textTimer);
						text2.setText(" " + millisUntilFinished / 1000);
						time = millisUntilFinished;
					}

					public void onFinish() {
						Intent scores = new Intent(getApplicationContext(),
								ScoreLevel.class);
						scores.putExtra("score", counter);
						scores.putExtra("activity", "level18");
						// The same end-of-level step as the original countdown: open the score
						// screen with the current counter, then finish.
						startActivityForResult(scores, LEVEL18_ID);
						finish();
					}
				};
				acount.start();
			}
		});
		ImageButton restart = (ImageButton) dialogbox
				.findViewById(R.id.restart);
		restart.setOnClickListener(new View.OnClickListener() {
			public void onClick(View view) {
				dialogbox.dismiss();
				acount.cancel();
				// A new LevelEighteen instance is started and this one is finished, so the restart
				// begins again from the mission dialog with counter and zahl back at 0.
				Intent restart = new Intent(getApplicationContext(),
						LevelEighteen.class);
				startActivity(restart);
				finish();
			}
		});
		dialogbox.show();
	}

	@Override
	protected void onDestroy() {
		// Called whenever the level closes, including after exit, restart or the end of the
		// countdown.
		super.onDestroy();
		// A level left with back must not open the score screen when its time runs out.
		if (acount != null) {
			acount.cancel();
		}
	}
}
