/*
 * Runs a timed gesture level. A GestureOverlayView wraps the game layout, and each recognized
 * stroke is compared with the picture on screen: a match adds one point and anything else takes
 * one away. onCreate loads the gesture library and shows the mission dialog; only its start button
 * creates the countdown. Each tick copies the remaining milliseconds into time, so the pause
 * dialog's resume button can build a new timer from where the cancelled one stopped. When a timer
 * finishes, counter is handed to ScoreLevel and the activity closes. The index zahl links the
 * shown picture to the scoring check, so the two must always change together.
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
import android.gesture.GestureOverlayView.OnGesturePerformedListener;
import android.gesture.Prediction;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.CountDownTimer;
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

import java.util.ArrayList;
import java.util.Random;

@SuppressWarnings("deprecation")
public class LevelTwelve extends Activity implements OnGesturePerformedListener {
	/**
	 * The countdown that is currently running. It stays null until the start button is pressed and
	 * is replaced by a new instance on each resume.
	 */
	private CountDownTimer acount;
	private GestureLibrary gestureLib;
	/**
	 * Holds the mission dialog first and is reassigned to the pause dialog in pauseButtonClick.
	 * The button handlers read this field, so each acts on whichever dialog was created last.
	 */
	Dialog dialogbox;
	/**
	 * Request code sent along when the score screen is launched.
	 */
	private final static int LEVEL12_ID = 112;
	/**
	 * Score for the running attempt. Wrong gestures subtract one, so it can drop below zero.
	 */
	int counter = 0;
	/**
	 * Milliseconds left as of the last tick, and 0 before the first tick. Resume uses it as the
	 * length of the new timer.
	 */
	long time = 0;

	AnimationListener animationInListener = new AnimationListener() {
		public void onAnimationStart(Animation arg0) {
		}

		public void onAnimationRepeat(Animation arg0) {
		}

		public void onAnimationEnd(Animation arg0) {
		}
	};

	AnimationListener animationOutListener = new AnimationListener() {
		public void onAnimationStart(Animation arg0) {
		}

		public void onAnimationRepeat(Animation arg0) {
		}

		public void onAnimationEnd(Animation arg0) {
		}
	};

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// The overlay captures strokes drawn anywhere over the inflated game layout placed inside
		// it.
		GestureOverlayView gestureOverlayView = new GestureOverlayView(this);
		View inflate = getLayoutInflater().inflate(R.layout.game, null);

		gestureOverlayView.addView(inflate);
		gestureOverlayView.addOnGesturePerformedListener(this);
		gestureLib = GestureLibraries.fromRawResource(this, R.raw.gestures);

		// finish() only schedules closing the activity, so the rest of onCreate still runs when
		// the library fails to load.
		if (!gestureLib.load()) {
			finish();
		}
		// The content view has to be set before the findViewById calls below, because those look
		// up views in this window.
		setContentView(gestureOverlayView);
		//Dots ausblenden
			ImageView dot1 = (ImageView) findViewById(R.id.dot1);
			dot1.setVisibility(ImageView.INVISIBLE);
			ImageView dot2 = (ImageView) findViewById(R.id.dot2);
			dot2.setVisibility(ImageView.INVISIBLE);
			ImageView dot3 = (ImageView) findViewById(R.id.dot3);
			dot3.setVisibility(ImageView.INVISIBLE);
			ImageView dot4 = (ImageView) findViewById(R.id.dot4);
			dot4.setVisibility(ImageView.INVISIBLE);
			ImageView dot5 = (ImageView) findViewById(R.id.dot5);
			dot5.setVisibility(ImageView.INVISIBLE);
			ImageView dot6 = (ImageView) findViewById(R.id.dot6);
			dot6.setVisibility(ImageView.INVISIBLE);
			ImageView dot7 = (ImageView) findViewById(R.id.dot7);
			dot7.setVisibility(ImageView.INVISIBLE);
			

		// Pop Up
		// custom dialog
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
		// Copies the activity's window attributes and widens them to full screen. They are applied
		// after show(), because the dialog window is set up at that point.
		WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
		lp.copyFrom(getWindow().getAttributes());
		lp.width = WindowManager.LayoutParams.MATCH_PARENT;
		lp.height = WindowManager.LayoutParams.MATCH_PARENT;

		// Mission Title
		TextView mission = (TextView) dialogbox.findViewById(R.id.titleMission);
		mission.setText("Mission 12:");
		// Destription
		TextView message = (TextView) dialogbox
				.findViewById(R.id.textMessage);
		message.setText("Get at least 10 Points");

		// start-ImageButton
		ImageButton button = (ImageButton) dialogbox
				.findViewById(R.id.startButton);
		button.setOnClickListener(new OnClickListener() {

			public void onClick(View v) {
				// The 31000 ms length makes the first displayed second read 30, which matches the
				// initial timer text. For example, 30990 / 1000 gives 30 after integer division.
				acount = new CountDownTimer(31000, 1000) {

					public void onTick(long millisUntilFinished) {
						TextView text2 = (TextView) findViewById(R.id.textTimer);
						text2.setText(" " + millisUntilFinished / 1000);
						// Kept for pauseButtonClick, which cancels this timer and later resumes
						// from this value.
						time = millisUntilFinished;
					}

					public void onFinish() {
						Intent scores = new Intent(getApplicationContext(),
								ScoreLevel.class);
						// The score is put into the intent before counter is reset on the next
						// lines, so ScoreLevel receives the final value.
						scores.putExtra("score", counter);
						scores.putExtra("activity", "level12");
						startActivityForResult(scores, LEVEL12_ID);
						counter = 0;
						finish();
					}
				}.start();
				// The dialog is closed only after the timer is created, so that acount exists
				// before play can begin.
				dialogbox.dismiss();
			}
		});
		dialogbox.show();
		dialogbox.getWindow().setAttributes(lp);
		Drawable d = new ColorDrawable(Color.BLACK);
		// An alpha of 130 out of 255 gives a half-dark black backdrop behind the dialog content.
		d.setAlpha(130);
		dialogbox.getWindow().setBackgroundDrawable(d);
		
		ImageView image = (ImageView) findViewById(R.id.picture_place);
		// Shows the left-gesture picture first, which matches zahl starting at 0, because index 0
		// in the scoring table is also the left picture.
		image.setBackgroundResource(R.drawable.picture_gestr_left);

		TextView text = (TextView) findViewById(R.id.textCounter);
		text.setText(String.valueOf(0));
		TextView text3 = (TextView) findViewById(R.id.textTimer);
		text3.setText(String.valueOf(30));

		Animation fadeOutAnimation;
		Animation fadeInAnimation;

		fadeOutAnimation = AnimationUtils.loadAnimation(this, R.anim.fadeout);
		fadeInAnimation = AnimationUtils.loadAnimation(this, R.anim.fadein);

		fadeOutAnimation.setAnimationListener(animationOutListener);
		fadeInAnimation.setAnimationListener(animationInListener);

		fadeOutAnimation.setDuration(1000);
		fadeInAnimation.setDuration(400);
		fadeInAnimation.setStartOffset(1000);

		fadeInAnimation.setFillAfter(true);
		fadeOutAnimation.setFillAfter(true);
		
	}

	Random rand = new Random();
	/**
	 * Index of the picture on screen. It is only ever 0 or a value from rand.nextInt(6), so it
	 * stays within 0 to 5.
	 */
	int zahl = 0;

	/**
	 * Plays animation1 on the view, swaps in the picture at index zahl of bild, and then starts
	 * animation2. The first six entries of bild are in the same order as the scoring table in
	 * onGesturePerformed, so the index picks the picture that the next gesture is checked against.
	 */
	public void uebergang(ImageView v, Animation animation1, int zahl,
			Animation animation2) {
		int[] bild = { R.drawable.picture_gestr_left,
				R.drawable.picture_gestr_right, R.drawable.picture_gestr_up,
				R.drawable.picture_gestr_down,
				R.drawable.picture_gestr_roundleft,
				R.drawable.picture_gestr_roundright,
				R.drawable.picture_gestr_triangleright,
				R.drawable.picture_gestr_cuberight, R.drawable.picture_gestr_s };

		v.startAnimation(animation1);
		if (animation1.hasEnded()) {
		}
		v.setImageResource(bild[zahl]);
		v.startAnimation(animation2);
		return;
	}

	public void onGesturePerformed(GestureOverlayView overlay, Gesture gesture) {
		// The recognizer returns candidates sorted by score, so only the first is examined.
		ArrayList<Prediction> predictions = gestureLib.recognize(gesture);

		// A stroke with no candidate, or whose best score is 1.0 or less, is ignored and changes
		// neither the score nor the picture.
		if (predictions.size() > 0 && predictions.get(0).score > 1.0) {
			String result = predictions.get(0).name;
			Animation anim1;
			Animation anim2;

			anim1 = AnimationUtils.loadAnimation(this, R.anim.fadeout);
			anim2 = AnimationUtils.loadAnimation(this, R.anim.fadein);

			anim1.setAnimationListener(animationOutListener);
			anim2.setAnimationListener(animationInListener);

			// The fade-in's 100 ms start offset equals the fade-out's duration, so the new picture
			// fades in once the old one has faded out.
			anim1.setDuration(100);
			anim2.setDuration(200);
			anim2.setStartOffset(100);
			

			TextView text = (TextView) findViewById(R.id.textCounter);
			ImageView imgview2 = (ImageView) findViewById(R.id.picture_place);

			// Same order as the pictures in uebergang. Comparing bild[zahl] with a drawable tells
			// which gesture the current picture asks for.
			int[] bild = { R.drawable.picture_gestr_left,
					R.drawable.picture_gestr_right,
					R.drawable.picture_gestr_up, R.drawable.picture_gestr_down,
					R.drawable.picture_gestr_roundleft,
					R.drawable.picture_gestr_roundright };

			// Each of the six gesture branches follows the same rule: a match adds one and a
			// mismatch subtracts one, then a new random picture is chosen, which may repeat the
			// current one. For example, with counter 4 and zahl 2 (up), a left stroke gives 3. A
			// recognized name outside these six leaves everything unchanged.
			if ("left".equalsIgnoreCase(result)) {
				
				if (bild[zahl] == R.drawable.picture_gestr_left) {
					counter = counter + 1;
					text.setText(String.valueOf(counter) + " +1");
					ImageView image = (ImageView) findViewById(R.id.picture_place);
					// zahl is updated before uebergang runs, so the next gesture is checked
					// against the newly shown picture.
					zahl = rand.nextInt(6);
					text.setText(String.valueOf(counter));
					uebergang(imgview2, anim1, zahl, anim2);
				} else {
					counter = counter - 1;
					text.setText(String.valueOf(counter) + " +1");
					ImageView image = (ImageView) findViewById(R.id.picture_place);
					zahl = rand.nextInt(6);
					text.setText(String.valueOf(counter));
					uebergang(imgview2, anim1, zahl, anim2);
				}
			}
			if ("right".equalsIgnoreCase(result)) {

				if (bild[zahl] == R.drawable.picture_gestr_right) {
					counter = counter + 1;
					text.setText(String.valueOf(counter) + " +1");
					ImageView image = (ImageView) findViewById(R.id.picture_place);
					zahl = rand.nextInt(6);
					text.setText(String.valueOf(counter));
					uebergang(imgview2, anim1, zahl, anim2);
				} else {
					counter = counter - 1;
					text.setText(String.valueOf(counter) + " +1");
					ImageView image = (ImageView) findViewById(R.id.picture_place);
					zahl = rand.nextInt(6);
					text.setText(String.valueOf(counter));
					uebergang(imgview2, anim1, zahl, anim2);
				}
			}
			if ("up".equalsIgnoreCase(result)) {
			
				if (bild[zahl] == R.drawable.picture_gestr_up) {
					counter = counter + 1;
					text.setText(String.valueOf(counter) + " +1");
					ImageView image = (ImageView) findViewById(R.id.picture_place);
					zahl = rand.nextInt(6);
					text.setText(String.valueOf(counter));
					uebergang(imgview2, anim1, zahl, anim2);
				} else {
					counter = counter - 1;
					text.setText(String.valueOf(counter) + " +1");
					ImageView image = (ImageView) findViewById(R.id.picture_place);
					zahl = rand.nextInt(6);
					text.setText(String.valueOf(counter));
					uebergang(imgview2, anim1, zahl, anim2);
				}
			}
			if ("roundleft".equalsIgnoreCase(result)) {
				
				if (bild[zahl] == R.drawable.picture_gestr_roundleft) {
					counter = counter + 1;
					text.setText(String.valueOf(counter) + " +1");
					ImageView image = (ImageView) findViewById(R.id.picture_place);
					zahl = rand.nextInt(6);
					text.setText(String.valueOf(counter));
					uebergang(imgview2, anim1, zahl, anim2);
				} else {
					counter = counter - 1;
					text.setText(String.valueOf(counter) + " +1");
					ImageView image = (ImageView) findViewById(R.id.picture_place);
					zahl = rand.nextInt(6);
					text.setText(String.valueOf(counter));
					uebergang(imgview2, anim1, zahl, anim2);
				}
			}
			if ("roundright".equalsIgnoreCase(result)) {
				

				if (bild[zahl] == R.drawable.picture_gestr_roundright) {
					counter = counter + 1;
					text.setText(String.valueOf(counter) + " +1");
					ImageView image = (ImageView) findViewById(R.id.picture_place);
					zahl = rand.nextInt(6);
					text.setText(String.valueOf(counter));
					uebergang(imgview2, anim1, zahl, anim2);
				} else {
					counter = counter - 1;
					text.setText(String.valueOf(counter) + " +1");
					ImageView image = (ImageView) findViewById(R.id.picture_place);
					zahl = rand.nextInt(6);
					text.setText(String.valueOf(counter));
					uebergang(imgview2, anim1, zahl, anim2);
				}
			}
			if ("down".equalsIgnoreCase(result)) {

				if (bild[zahl] == R.drawable.picture_gestr_down) {
					counter = counter + 1;
					text.setText(String.valueOf(counter) + " +1");
					ImageView image = (ImageView) findViewById(R.id.picture_place);
					zahl = rand.nextInt(6);
					text.setText(String.valueOf(counter));
					uebergang(imgview2, anim1, zahl, anim2);
				} else {
					counter = counter - 1;
					text.setText(String.valueOf(counter) + " +1");
					ImageView image = (ImageView) findViewById(R.id.picture_place);
					zahl = rand.nextInt(6);
					text.setText(String.valueOf(counter));
					uebergang(imgview2, anim1, zahl, anim2);
				}
			}
		}
	}

	public void pauseButtonClick(View v) {
		// Cancelling stops the ticks, so time keeps the remaining milliseconds from the last tick
		// while the dialog is open.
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
		// Same full-screen parameters as the mission dialog. Here they are built but never applied
		// to the pause dialog.
		WindowManager.LayoutParams ls = new WindowManager.LayoutParams();
		ls.copyFrom(getWindow().getAttributes());
		ls.width = WindowManager.LayoutParams.MATCH_PARENT;
		ls.height = WindowManager.LayoutParams.MATCH_PARENT;

		// Pause Title
		TextView title = (TextView) dialogbox.findViewById(R.id.title);
		title.setText("Pause");

		// Exit-ImageButton
		ImageButton exit = (ImageButton) dialogbox.findViewById(R.id.exit);
		exit.setOnClickListener(new OnClickListener() {

			public void onClick(View v) {
				// Stops the countdown before leaving, so no score screen opens from this level.
				dialogbox.dismiss();
				acount.cancel();
				Intent levelauswahl = new Intent(getApplicationContext(),
						LevelAuswahl.class);
				startActivity(levelauswahl);
				counter = 0;
				finish();
			}
		});

		// Resume-ImageButton
		ImageButton resume = (ImageButton) dialogbox.findViewById(R.id.resume);
		resume.setOnClickListener(new OnClickListener() {

			public void onClick(View v) {
				dialogbox.dismiss();
				// A new timer is built, since a cancelled one is not restarted here. For example,
				// with time at 12400 it runs 12.4 s, and the first tick displays 12.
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
						scores.putExtra("activity", "level12");
						// Same finishing path as the first timer: report counter under the same
						// request code, then close.
						startActivityForResult(scores, LEVEL12_ID);
						counter = 0;
						finish();
					}
				};
				acount.start();

			}
		});

		// Restart-ImageButton
		ImageButton restart = (ImageButton) dialogbox
				.findViewById(R.id.restart);
		restart.setOnClickListener(new OnClickListener() {

			public void onClick(View v) {
				dialogbox.dismiss();
				acount.cancel();
				// Opens a new instance of this level and closes the current one, so the mission
				// dialog and a zero score come back.
				Intent restart = new Intent(getApplicationContext(),
						LevelTwelve.class);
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
