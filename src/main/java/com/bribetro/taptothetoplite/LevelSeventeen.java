/*
 * A timed gesture level: a picture on screen names a gesture, and the player draws gestures over
 * the whole game view to score points. onCreate loads the gesture library and shows a mission
 * dialog. Its start button creates the 40-second countdown whose end sends the score to
 * ScoreLevel. onGesturePerformed compares each recognised gesture with the picture indexed by
 * zahl, adds or subtracts a point, then draws a new random index and fades in its picture through
 * uebergang. pauseButtonClick cancels the countdown and offers exit, restart or resume, where
 * resume rebuilds the countdown from the milliseconds stored in time.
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
import android.view.animation.AnimationUtils;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Random;

/**
 * Registers itself on the gesture overlay built in onCreate, so every finished stroke over the
 * game layout arrives in onGesturePerformed.
 */
public class LevelSeventeen extends Activity implements
		OnGesturePerformedListener {

	/**
	 * Loaded once in onCreate from the raw gestures resource; onGesturePerformed matches each
	 * drawn stroke against it.
	 */
	private GestureLibrary gestureLib;
	/**
	 * Holds the mission dialog first, then whichever pause dialog pauseButtonClick built last; the
	 * button listeners dismiss whatever it holds at click time.
	 */
	Dialog dialogbox;
	/**
	 * Score sent to ScoreLevel when time runs out; a right gesture adds one and a wrong one
	 * subtracts one, so it can drop below zero.
	 */
	int counter = 0;
	/**
	 * Remaining milliseconds as of the latest tick, written by both countdowns and read only when
	 * resume builds a new timer.
	 */
	long time = 0;
	/**
	 * Request code for starting ScoreLevel; both onFinish handlers pass it.
	 */
	private static final int LEVEL17_ID = 117;

	/**
	 * Stays null until the mission dialog's start button creates the first countdown.
	 */
	private CountDownTimer acount;

	Animation.AnimationListener animationOutListener = new Animation.AnimationListener() {

		public void onAnimationEnd(Animation arg0) {

		}

		public void onAnimationRepeat(Animation animation) {

		}

		public void onAnimationStart(Animation animation) {

		}
	};

	Animation.AnimationListener animationInListener = new Animation.AnimationListener() {

		public void onAnimationEnd(Animation animation) {

		}

		public void onAnimationRepeat(Animation animation) {

		}

		public void onAnimationStart(Animation animation) {

		}
	};

	/**
	 * Builds the game screen and the mission dialog; the countdown does not exist until the player
	 * presses start.
	 */
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Wrapping the inflated layout in an overlay lets a gesture drawn anywhere on the game
		// screen reach this activity.
		GestureOverlayView gestureOverlayView = new GestureOverlayView(this);
		View inflate = getLayoutInflater().inflate(R.layout.game, null);
		gestureOverlayView.addView(inflate);
		gestureOverlayView.addOnGesturePerformedListener(this);
		gestureLib = GestureLibraries.fromRawResource(this, R.raw.gestures);
		// If the library cannot load, finish() only schedules the close, so the rest of onCreate
		// still runs before the activity goes away.
		if (!gestureLib.load()) {
			finish();
		}
		setContentView(gestureOverlayView);

		// Instantiation of the dialog box in method onCreate() have to go into
		// background (slight darkening alpha 130)
		dialogbox = new Dialog(this);
		// Define those features of the dialog box
		dialogbox.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialogbox.setContentView(R.layout.exit_dialog_box);
		// The timer is only created in the start button's handler, so cancelling this dialog
		// leaves the level.
		dialogbox.setCancelable(true);
		dialogbox.setOnCancelListener(new DialogInterface.OnCancelListener() {
			@Override
			public void onCancel(DialogInterface dialog) {
				// Back on the mission dialog leaves the level, whose time has not started.
				finish();
			}
		});
		// define size of the dialog box (translation in LayoutParams)
		WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
		// Copies the activity window's attributes and then widens them, so the dialog covers the
		// full screen; they are applied after show().
		lp.copyFrom(getWindow().getAttributes());
		lp.width = WindowManager.LayoutParams.FILL_PARENT;
		lp.height = WindowManager.LayoutParams.FILL_PARENT;
		// set individual text within dialog box
		TextView title = (TextView) dialogbox.findViewById(R.id.titleMission);
		title.setText("Mission 17:");
		TextView missionDescription = (TextView) dialogbox
				.findViewById(R.id.textMessage);
		missionDescription.setText("Get at least 25 Points");

		ImageButton yes = (ImageButton) dialogbox.findViewById(R.id.startButton);
		yes.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {

				// Counts down 40,000 ms in one-second ticks; each tick refreshes the timer label
				// and records the remaining time.
				acount = new CountDownTimer(40000, 1000) {

					public void onTick(long millisUntilFinished) {
						TextView text = (TextView) findViewById(R.id.textTimer);
						// Integer division drops the fraction, so a tick at 39,990 ms shows " 39".
						text.setText(" " + millisUntilFinished / 1000);
						// Kept so a resume after pause can start a new timer from this value.
						time = millisUntilFinished;
					}

					// Runs only if the countdown reaches zero without being cancelled by pause,
					// exit, restart or onDestroy.
					public void onFinish() {
						Intent scores = new Intent(LevelSeventeen.this.getApplicationContext(),
								ScoreLevel.class);
						scores.putExtra("score", counter);
						scores.putExtra("activity", "level17");
						// Passes the final counter and the level key "level17" to the score screen
						// before this level closes.
						startActivityForResult(scores, LEVEL17_ID);

						finish();
					}

				}.start();

				// Dismissing the dialog after the timer starts means the countdown runs as soon as
				// the game view is visible.
				dialogbox.dismiss();
			}
		});

		// finally show the dialog box
		dialogbox.show();

		// set layout parameters
		dialogbox.getWindow().setAttributes(lp);
		// set transparency of dialog background
		Drawable d = new ColorDrawable(Color.BLACK);
		// An alpha of 130 out of 255 makes the black background about 51% opaque, so the game
		// stays faintly visible behind the dialog.
		d.setAlpha(130);
		dialogbox.getWindow().setBackgroundDrawable(d);

		// The first picture is "up", index 0 in the picture arrays, matching the starting value of
		// zahl so the first gesture is judged correctly.
		ImageView imgview = (ImageView) findViewById(R.id.picture_place);
		imgview.setBackgroundResource(R.drawable.picture_gestr_up);

		TextView text = (TextView) findViewById(R.id.textCounter);
		text.setText("0");

		text = (TextView) findViewById(R.id.textTimer);
		// The label reads "30" until the first tick replaces it with the remaining seconds.
		text.setText("30");

		Animation fadeOutAnimation = AnimationUtils.loadAnimation(this,
				R.anim.fadeout);
		Animation fadeInAnimation = AnimationUtils.loadAnimation(this,
				R.anim.fadein);
		
		fadeOutAnimation.setAnimationListener(animationOutListener);
		fadeInAnimation.setAnimationListener(animationInListener);
		
		//Steuert die Geschwindigkeit der Übergänge
		fadeOutAnimation.setDuration(1000);
		fadeInAnimation.setDuration(400);
		fadeInAnimation.setStartOffset(1000);

		fadeInAnimation.setFillAfter(true);
		fadeOutAnimation.setFillAfter(true);

	}

	/**
	 * Picks the next picture after every recognised gesture.
	 */
	Random rand = new Random();
	/**
	 * Index of the picture now shown, into the twelve-entry picture arrays; starts at 0, the "up"
	 * picture set in onCreate.
	 */
	int zahl = 0;

	//Transitions between pictures
	public void uebergang(final ImageView v, Animation animation1, int zahl,
			Animation animation2) {
				
		// The order must match the array in onGesturePerformed, because the same zahl indexes both
		// arrays.
		int bild [] = {
				R.drawable.picture_gestr_up,
				R.drawable.picture_gestr_left,
				R.drawable.picture_gestr_right,
				R.drawable.picture_gestr_down,
				R.drawable.picture_gestr_roundleft,
				R.drawable.picture_gestr_roundright,
				R.drawable.picture_gestr_triangleright,
				R.drawable.picture_gestr_triangleleft,
				R.drawable.picture_gestr_cuberight,
				R.drawable.picture_gestr_cubeleft,
				R.drawable.picture_gestr_8,
				R.drawable.picture_gestr_s};

		// The new image is set right after this animation starts, not when it ends, so the swap
		// does not wait for the fade-out.
		v.startAnimation(animation1);
		if (animation1.hasEnded()) {
			
		}
		v.setImageResource(bild[zahl]);
		// Starting the second animation on the same view takes over from the first one.
		v.startAnimation(animation2);
		
	}

	/**
	 * Only handles the top prediction. Each branch scores against the picture shown before the
	 * gesture and then always draws a new picture, whether the gesture was right or wrong.
	 */
	public void onGesturePerformed(GestureOverlayView overlay, Gesture gesture) {
		ArrayList<Prediction> predictions = gestureLib.recognize(gesture);
		// Predictions come sorted by score, so index 0 is the best match; strokes scoring 1.0 or
		// less are ignored and leave score and picture unchanged.
		if (predictions.size() > 0
				&& predictions.get(0).score > 1.0) {
			String result = predictions.get(0).name;

			// Loads fresh animations for each gesture, so every transition starts from its
			// resource settings.
			final Animation fadeOutAnimation = AnimationUtils.loadAnimation(this,
					R.anim.fadeout);
			final Animation fadeInAnimation = AnimationUtils.loadAnimation(this,
					R.anim.fadein);
			fadeOutAnimation.setAnimationListener(animationOutListener);
			fadeInAnimation.setAnimationListener(animationInListener);

			final TextView text = (TextView) findViewById(R.id.textCounter);
			final ImageView imgview2 = (ImageView) findViewById(R.id.picture_place);
			
			// Same order as the array in uebergang; bild[zahl] is the picture the player is
			// currently looking at.
			int bild [] = {
					R.drawable.picture_gestr_up,
					R.drawable.picture_gestr_left,
					R.drawable.picture_gestr_right,
					R.drawable.picture_gestr_down,
					R.drawable.picture_gestr_roundleft,
					R.drawable.picture_gestr_roundright,
					R.drawable.picture_gestr_triangleright,
					R.drawable.picture_gestr_triangleleft,
					R.drawable.picture_gestr_cuberight,
					R.drawable.picture_gestr_cubeleft,
					R.drawable.picture_gestr_8,
					R.drawable.picture_gestr_s};
			
			// Each of the twelve name checks below follows one pattern: compare with the shown
			// picture, change counter, draw a new index, update the label and animate. A name
			// matching none of them changes nothing.
			if ("up".equalsIgnoreCase(result)) {
				// A match needs both the recognised name and the picture at zahl; for example,
				// with zahl 0 ("up" picture), an "up" stroke scores and a "left" stroke loses a
				// point.
				if (bild[zahl]==R.drawable.picture_gestr_up) {
					counter++;
					
					text.setText(counter + " +1");
					ImageView view = (ImageView) findViewById(R.id.picture_place);
					
					// nextInt(12) gives 0 to 11, one index per picture, and may repeat the current
					// picture.
					zahl = rand.nextInt(12);

					// Replaces the "+1" text set just above, so the label ends up showing only the
					// new total.
					text.setText(counter+"");
					uebergang(imgview2, fadeOutAnimation, zahl, fadeInAnimation);
				} else {
					// A wrong gesture still advances to a new picture; starting from 0, one miss
					// leaves the counter at -1.
					counter--;
					
					text.setText(counter + " +1");
					ImageView view = (ImageView) findViewById(R.id.picture_place);
					zahl = rand.nextInt(12);

					text.setText(counter+"");
					uebergang(imgview2, fadeOutAnimation, zahl, fadeInAnimation);

				}
			}

			if ("left".equalsIgnoreCase(result)) {
				if (bild[zahl]==R.drawable.picture_gestr_left) {
					counter++;
					
					text.setText(counter + " +1");
					ImageView view = (ImageView) findViewById(R.id.picture_place);
					zahl = rand.nextInt(12);

					text.setText(counter+"");
					uebergang(imgview2, fadeOutAnimation, zahl, fadeInAnimation);
				} else {
					counter--;
					
					text.setText(counter + " +1");
					ImageView view = (ImageView) findViewById(R.id.picture_place);
					zahl = rand.nextInt(12);

					text.setText(counter+"");
					uebergang(imgview2, fadeOutAnimation, zahl, fadeInAnimation);

				}
			}

			// Same pattern for the "right" gesture, which is index 2 in the picture arrays.
			if ("right".equalsIgnoreCase(result)) {
				if (bild[zahl]==R.drawable.picture_gestr_right) {
					counter++;
					text.setText(counter + " +1");
					ImageView view = (ImageView) findViewById(R.id.picture_place);
					zahl = rand.nextInt(12);

					text.setText(counter+"");
					uebergang(imgview2, fadeOutAnimation, zahl, fadeInAnimation);
				} else {
					counter--;
					
					text.setText(counter + " +1");
					ImageView view = (ImageView) findViewById(R.id.picture_place);
					zahl = rand.nextInt(12);

					text.setText(counter+"");
					uebergang(imgview2, fadeOutAnimation, zahl, fadeInAnimation);

				}
			}			
			
			if ("roundleft".equalsIgnoreCase(result)) {
				if (bild[zahl]==R.drawable.picture_gestr_roundleft) {
					counter++;
					text.setText(counter + " +1");
					ImageView view = (ImageView) findViewById(R.id.picture_place);
					zahl = rand.nextInt(12);

					text.setText(counter+"");
					uebergang(imgview2, fadeOutAnimation, zahl, fadeInAnimation);
				} else {
					counter--;
					
					text.setText(counter + " +1");
					ImageView view = (ImageView) findViewById(R.id.picture_place);
					zahl = rand.nextInt(12);

					text.setText(counter+"");
					uebergang(imgview2, fadeOutAnimation, zahl, fadeInAnimation);

				}
			}			

			if ("roundright".equalsIgnoreCase(result)) {
				if (bild[zahl]==R.drawable.picture_gestr_roundright) {
					counter++;
					text.setText(counter + " +1");
					ImageView view = (ImageView) findViewById(R.id.picture_place);
					zahl = rand.nextInt(12);

					text.setText(counter+"");
					uebergang(imgview2, fadeOutAnimation, zahl, fadeInAnimation);
				} else {
					counter--;
					
					text.setText(counter + " +1");
					ImageView view = (ImageView) findViewById(R.id.picture_place);
					zahl = rand.nextInt(12);

					text.setText(counter+"");
					uebergang(imgview2, fadeOutAnimation, zahl, fadeInAnimation);

				}
			}			
			
			
			// The "down" picture is index 3, although its check comes after the round gestures.
			if ("down".equalsIgnoreCase(result)) {
				if (bild[zahl]==R.drawable.picture_gestr_down) {
					counter++;
					text.setText(counter + " +1");
					ImageView view = (ImageView) findViewById(R.id.picture_place);
					zahl = rand.nextInt(12);

					text.setText(counter+"");
					uebergang(imgview2, fadeOutAnimation, zahl, fadeInAnimation);
				} else {
					counter--;
					
					text.setText(counter + " +1");
					ImageView view = (ImageView) findViewById(R.id.picture_place);
					zahl = rand.nextInt(12);

					text.setText(counter+"");
					uebergang(imgview2, fadeOutAnimation, zahl, fadeInAnimation);

				}
			}			
			
			if ("triangleright".equalsIgnoreCase(result)) {
				if (bild[zahl]==R.drawable.picture_gestr_triangleright) {
					counter++;
					text.setText(counter + " +1");
					ImageView view = (ImageView) findViewById(R.id.picture_place);
					zahl = rand.nextInt(12);

					text.setText(counter+"");
					uebergang(imgview2, fadeOutAnimation, zahl, fadeInAnimation);
				} else {
					counter--;
					text.setText(counter + " +1");
					ImageView view = (ImageView) findViewById(R.id.picture_place);
					zahl = rand.nextInt(12);

					text.setText(counter+"");
					uebergang(imgview2, fadeOutAnimation, zahl, fadeInAnimation);

				}
			}			

			// The "cuberight" check comes before "triangleleft", but branch order does not matter
			// because only one name can match.
			if ("cuberight".equalsIgnoreCase(result)) {
				if (bild[zahl]==R.drawable.picture_gestr_cuberight) {
					counter++;
					
					text.setText(counter + " +1");
					ImageView view = (ImageView) findViewById(R.id.picture_place);
					zahl = rand.nextInt(12);

					text.setText(counter+"");
					uebergang(imgview2, fadeOutAnimation, zahl, fadeInAnimation);
				} else {
					counter--;
					
					text.setText(counter + " +1");
					ImageView view = (ImageView) findViewById(R.id.picture_place);
					zahl = rand.nextInt(12);

					text.setText(counter+"");
					uebergang(imgview2, fadeOutAnimation, zahl, fadeInAnimation);

				}
			}			

			if ("triangleleft".equalsIgnoreCase(result)) {
				if (bild[zahl]==R.drawable.picture_gestr_triangleleft) {
					counter++;
					text.setText(counter + " +1");
					ImageView view = (ImageView) findViewById(R.id.picture_place);
					zahl = rand.nextInt(12);

					text.setText(counter+"");
					uebergang(imgview2, fadeOutAnimation, zahl, fadeInAnimation);
				} else {
					counter--;
					
					text.setText(counter + " +1");
					ImageView view = (ImageView) findViewById(R.id.picture_place);
					zahl = rand.nextInt(12);

					text.setText(counter+"");
					uebergang(imgview2, fadeOutAnimation, zahl, fadeInAnimation);

				}
			}

			// "cubeleft" is index 9; its branch changes zahl, but the later checks compare against
			// other names, so no second branch runs for the same gesture.
			if ("cubeleft".equalsIgnoreCase(result)) {
				if (bild[zahl]==R.drawable.picture_gestr_cubeleft) {
					counter++;
					
					text.setText(counter + " +1");
					ImageView view = (ImageView) findViewById(R.id.picture_place);
					zahl = rand.nextInt(12);

					text.setText(counter+"");
					uebergang(imgview2, fadeOutAnimation, zahl, fadeInAnimation);
				} else {
					counter--;
					
					text.setText(counter + " +1");
					ImageView view = (ImageView) findViewById(R.id.picture_place);
					zahl = rand.nextInt(12);

					text.setText(counter+"");
					uebergang(imgview2, fadeOutAnimation, zahl, fadeInAnimation);

				}
			}

			// The library's prediction name must be "s", compared without regard to case, for the
			// picture at index 11 to score.
			if ("s".equalsIgnoreCase(result)) {
				if (bild[zahl]==R.drawable.picture_gestr_s) {
					counter++;
					
					text.setText(counter + " +1");
					ImageView view = (ImageView) findViewById(R.id.picture_place);
					
					zahl = rand.nextInt(12);

					text.setText(counter+"");
					uebergang(imgview2, fadeOutAnimation, zahl, fadeInAnimation);
				} else {
					counter--;
					text.setText(counter + " +1");
					ImageView view = (ImageView) findViewById(R.id.picture_place);
					zahl = rand.nextInt(12);

					text.setText(counter+"");
					uebergang(imgview2, fadeOutAnimation, zahl, fadeInAnimation);

				}
			}

			// The digit name "8" matches the picture at index 10; any other prediction name falls
			// through every check.
			if ("8".equalsIgnoreCase(result)) {
				if (bild[zahl]==R.drawable.picture_gestr_8) {
					counter++;
					
					text.setText(counter + " +1");
					ImageView view = (ImageView) findViewById(R.id.picture_place);
					zahl = rand.nextInt(12);

					text.setText(counter+"");
					uebergang(imgview2, fadeOutAnimation, zahl, fadeInAnimation);
				} else {
					counter--;
					
					text.setText(counter + " +1");
					ImageView view = (ImageView) findViewById(R.id.picture_place);
					zahl = rand.nextInt(12);

					text.setText(counter+"");
					uebergang(imgview2, fadeOutAnimation, zahl, fadeInAnimation);

				}
			}
		}

	}

	/**
	 * Pauses by cancelling the countdown while time keeps the remaining milliseconds. The pause
	 * dialog replaces dialogbox, so the start dialog is no longer referenced. Cancelling the pause
	 * dialog resumes, as its resume button does.
	 */
	public void pauseButtonClick(View v) {
		// If start has not been pressed yet, acount is still null when this runs.
		acount.cancel();

		// The new dialog's listeners below all refer to dialogbox, which now holds this pause
		// dialog.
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
		// Same full-screen sizing as the mission dialog, but these parameters are never applied to
		// this dialog's window.
		ls.copyFrom(getWindow().getAttributes());
		ls.width = WindowManager.LayoutParams.FILL_PARENT;
		ls.height = WindowManager.LayoutParams.FILL_PARENT;

		TextView title = (TextView) dialogbox.findViewById(R.id.title);
		title.setText("Pause");

		ImageButton exit = (ImageButton) dialogbox.findViewById(R.id.exit);
		exit.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				dialogbox.dismiss();
				// The countdown was already cancelled when pause opened; cancelling again has no
				// further effect.
				acount.cancel();
				Intent levelauswahl = new Intent(LevelSeventeen.this.getApplicationContext(),
						LevelAuswahl.class);
				// Exit opens the level selection screen and closes this level without showing a
				// score.
				startActivity(levelauswahl);
				finish();
			}
		});

		ImageButton resume = (ImageButton) dialogbox.findViewById(R.id.resume);
		resume.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {

				dialogbox.dismiss();

				// Restarts from the value saved at the last tick, so time between that tick and
				// the pause counts again; paused 600 ms after the 23,000 ms tick, play resumes at
				// 23,000 ms.
				acount = new CountDownTimer(time, 1000) {

					public void onTick(long millisUntilFinished) {
						TextView text = (TextView) findViewById(R.id.textTimer);
						text.setText(" "
								+ millisUntilFinished / 1000);
						time = millisUntilFinished;
					}

					public void onFinish() {
						Intent scores = new Intent(LevelSeventeen.this.getApplicationContext(),
								ScoreLevel.class);
						scores.putExtra("score", counter);
						scores.putExtra("activity", "level17");
						// Same end-of-level handoff as the first countdown, with the counter as it
						// stands after the pause.
						startActivityForResult(scores, LEVEL17_ID);

						finish();
					}

				};
				acount.start();
			}
		});

		ImageButton restart = (ImageButton) dialogbox.findViewById(R.id.restart);
		restart.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				dialogbox.dismiss();
				acount.cancel();
				// Restart launches a new instance of this level and closes this one, so counter,
				// zahl and the timer start over.
				Intent restart = new Intent(LevelSeventeen.this.getApplicationContext(),
						LevelSeventeen.class);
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
			// Guards against leaving before start was pressed, when no countdown exists.
			acount.cancel();
		}
	}
}
