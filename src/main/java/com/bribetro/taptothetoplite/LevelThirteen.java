/*
 * Runs a thirty-second gesture round in which the player draws the shape matching the picture on
 * screen. onCreate wraps the game layout in a gesture overlay and shows a mission dialog whose
 * start button launches the countdown. Each recognized gesture is compared with the current
 * picture through the index zahl, which moves the score counter up or down, and a new random
 * picture then fades in. The pause dialog cancels the countdown and can resume it from the
 * milliseconds saved in time, restart the level or leave it. When the countdown ends, the score is
 * handed to ScoreLevel.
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

public class LevelThirteen extends Activity implements GestureOverlayView.OnGesturePerformedListener{
	/**
	 * Loaded from the raw gestures resource in onCreate and queried on every performed gesture.
	 */
	private GestureLibrary gestureLib;
	/**
	 * Holds whichever dialog is current: the mission dialog first, then the one built by
	 * pauseButtonClick; the click listeners read this field when they run, not when they are
	 * created.
	 */
	Dialog dialogbox;
	/**
	 * Stays null until the start button is pressed, and is replaced by a fresh timer on each
	 * resume.
	 */
	private CountDownTimer acount;
	/**
	 * Request code passed with the score screen intent.
	 */
	private static final int LEVEL13_ID = 113;
	
	/**
	 * Score of the round: one point up for a matching gesture and one down for a wrong one, so it
	 * can drop below zero, e.g. 0 then a wrong gesture gives -1.
	 */
	int counter = 0;
	/**
	 * Milliseconds left, written by each tick so a resumed timer can continue from the same point.
	 */
	long time = 0;
	
	/**
	 * Attached to every fade-in animation; all three callbacks are empty.
	 */
	Animation.AnimationListener animationInListener = new Animation.AnimationListener() {
		@Override public void onAnimationEnd(Animation animation) {}
		@Override public void onAnimationRepeat(Animation animation) {}
		@Override public void onAnimationStart(Animation animation) {}
		};

	Animation.AnimationListener animationOutListener = new Animation.AnimationListener() {
		@Override public void onAnimationEnd(Animation animation) {}
		
		@Override public void onAnimationRepeat(Animation animation) {}
		@Override public void onAnimationStart(Animation animation) {}
		};
	
	Random rand = new Random();	
	/**
	 * Index into bild of the picture currently shown; 0 matches the left arrow set as the start
	 * picture in onCreate.
	 */
	int zahl = 0;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The overlay sits above the inflated game layout, so a gesture drawn anywhere on the
		// screen reaches onGesturePerformed.
		GestureOverlayView gestureOverlayView = new GestureOverlayView(this);
		View inflate = getLayoutInflater().inflate(R.layout.game, null);
		gestureOverlayView.addView(inflate);
		gestureOverlayView.addOnGesturePerformedListener(this);
		gestureLib = GestureLibraries.fromRawResource(this, R.raw.gestures);
		// load() returns false when the library cannot be read, and the activity is then closed.
		if (!gestureLib.load()) {
			finish();
		}
		setContentView(gestureOverlayView);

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
		// The full-screen size takes effect only once these parameters are applied to the shown
		// dialog below.
		lp.width = WindowManager.LayoutParams.FILL_PARENT;
		lp.height = WindowManager.LayoutParams.FILL_PARENT;
		
			TextView text1 = (TextView) dialogbox.findViewById(R.id.titleMission);
			text1.setText("Mission 13:");
			TextView text2 = (TextView) dialogbox.findViewById(R.id.textMessage);
			text2.setText("Get at least 15 Points");
		ImageButton startButton = (ImageButton) dialogbox.findViewById(R.id.startButton);
		startButton.setOnClickListener(new View.OnClickListener() {
			@Override public void onClick(View v) {
				// 31000 ms with a 1000 ms interval makes the first tick report about 30999 ms,
				// which displays as " 30" and matches the "30" preset below; onFinish follows
				// about 31 seconds later.
				acount = new CountDownTimer(31000, 1000) {	
					@Override public void onTick(long millisUntilFinished) {
						TextView text2 = (TextView) findViewById(R.id.textTimer);
						text2.setText(" " + (millisUntilFinished / 1000));
						// Saved so pauseButtonClick and resume can rebuild the timer with the
						// remaining time.
						time = millisUntilFinished;
					}
					@Override public void onFinish() {
						// Hands the final counter and the level tag "level13" to the score screen,
						// then closes this level.
						Intent scores = new Intent(getApplicationContext(), ScoreLevel.class);					
						scores.putExtra("score", counter);
						scores.putExtra("activity", "level13");
						startActivityForResult(scores, LEVEL13_ID);
						finish();
					}
				}.start();			
				// The countdown is started before the dialog closes, so the timer is already
				// running when the game becomes visible.
				dialogbox.dismiss();
			}
		});
		dialogbox.show();
		// Window attributes are applied after show(), which is the point at which the dialog's
		// window has been set up.
		dialogbox.getWindow().setAttributes(lp);
		Drawable d = new ColorDrawable(Color.BLACK);
		// An alpha of 130 out of 255 dims the game behind the dialog by roughly half while keeping
		// it visible.
		d.setAlpha(130);
		dialogbox.getWindow().setBackgroundDrawable(d);
		ImageView img = (ImageView) findViewById(R.id.picture_place);
		// The first picture is the left arrow, which is bild[0] and so agrees with the initial
		// zahl of 0.
		img.setBackgroundResource(R.drawable.picture_gestr_left);//Startbild
		TextView textCounter = (TextView) findViewById(R.id.textCounter);
		textCounter.setText("0");
		TextView timer = (TextView) findViewById(R.id.textTimer);
		// Shown before the countdown starts; the first tick then overwrites it with the same
		// value.
		timer.setText("30");
		Animation animationOut = AnimationUtils.loadAnimation(this, R.anim.fadeout);
		Animation animationIn = AnimationUtils.loadAnimation(this, R.anim.fadein);
		
		// Neue Werte werden gesetzt
		animationOut.setAnimationListener(animationOutListener);
		animationIn.setAnimationListener(animationInListener);
		// Fade-out lasts 1000 ms, and fade-in waits 1000 ms before running for 400 ms, so the
		// fade-in begins only when the fade-out is over.
		animationOut.setDuration(1000);
		animationIn.setDuration(400);
		animationIn.setStartOffset(1000);
		animationIn.setFillAfter(true);
		animationOut.setFillAfter(true);
		
	}
	
	/**
	 * Swaps the picture to bild[i] between a fade-out and a fade-in; a view keeps a single
	 * animation, so the fade-in started last is the one left on the image, and the new picture is
	 * set straight away.
	 */
	public void uebergang(ImageView imageView, Animation animationOut, int i, Animation animationIn)
	{
		// Must list the drawables in the same order as the bild array in onGesturePerformed,
		// because both are indexed by the same zahl from rand.nextInt(6).
		int[] bild = { 	R.drawable.picture_gestr_left, R.drawable.picture_gestr_right, 
				R.drawable.picture_gestr_up, R.drawable.picture_gestr_down, 
				R.drawable.picture_gestr_roundleft, R.drawable.picture_gestr_roundright };
	
		imageView.startAnimation(animationOut);
		if(animationOut.hasEnded());
		imageView.setImageResource(bild[i]);
		imageView.startAnimation(animationIn);
	}
	
	public void onGesturePerformed(GestureOverlayView overlay, Gesture gesture) {
		// Returns the library's candidate names with their scores, with the best match first.
		ArrayList<Prediction> predictions = gestureLib.recognize(gesture);
		// We want at least one prediction
		if (predictions.size() > 0) {
			// Only a best match scoring above 1.0 counts; weaker gestures change neither the score
			// nor the picture.
			if (predictions.get(0).score > 1.0) {
				String result = predictions.get(0).name;
				// Animation Fadeout = Weich uebergehen ausblenden
				Animation animationOut = AnimationUtils.loadAnimation(this, R.anim.fadeout);
				
				// Animation Fadein = Weich uebergehen einblenden
				Animation animationIn = AnimationUtils.loadAnimation(this, R.anim.fadein);
				
				// Neue Werte werden gesetzt
				animationOut.setAnimationListener(animationOutListener);
				animationIn.setAnimationListener(animationInListener);
				
				TextView text = (TextView) findViewById(R.id.textCounter);
				ImageView imgview2 = (ImageView) findViewById(R.id.picture_place);
				
				// Same six drawables in the same order as in uebergang, so bild[zahl] is the
				// picture now on screen.
				int[] bild = { 	R.drawable.picture_gestr_left, R.drawable.picture_gestr_right, 
								R.drawable.picture_gestr_up, R.drawable.picture_gestr_down, 
								R.drawable.picture_gestr_roundleft, R.drawable.picture_gestr_roundright };
				// Each gesture name gets the same pattern: compare with the current picture,
				// adjust counter by one, pick a new random index and fade to it, whether the
				// answer was right or wrong.
				if ("left".equalsIgnoreCase(result)) {
					if(bild[zahl] == R.drawable.picture_gestr_left)
					{
						counter = counter + 1;
						CharSequence charS = counter + " +1";
						text.setText(charS);
						ImageView imgview = (ImageView) findViewById(R.id.picture_place);
						// nextInt(6) yields 0 to 5, one index per bild entry, and can pick the
						// same picture again.
						zahl = rand.nextInt(6);
						text.setText(String.valueOf(counter));	
						uebergang(imgview2, animationOut, zahl, animationIn);
					}
					else
					{
						// A wrong gesture costs one point and still moves on to a new picture.
						counter = counter - 1;
						CharSequence charS = counter + " +1";
						text.setText(charS);
						ImageView imgview = (ImageView) findViewById(R.id.picture_place);
						zahl = rand.nextInt(6);
						text.setText(String.valueOf(counter));	
						uebergang(imgview2, animationOut, zahl, animationIn);
					}
					
				}
				if ("right".equalsIgnoreCase(result)) {
					if(bild[zahl] == R.drawable.picture_gestr_right)
					{
						counter = counter + 1;
						CharSequence charS = counter + " +1";
						text.setText(charS);
						ImageView imgview = (ImageView) findViewById(R.id.picture_place);
						zahl = rand.nextInt(6);
						text.setText(String.valueOf(counter));	
						uebergang(imgview2, animationOut, zahl, animationIn);
					}
					else
					{
						counter = counter - 1;
						CharSequence charS = counter + " +1";
						text.setText(charS);
						ImageView imgview = (ImageView) findViewById(R.id.picture_place);
						zahl = rand.nextInt(6);
						text.setText(String.valueOf(counter));	
						uebergang(imgview2, animationOut, zahl, animationIn);
					}				
				}
				if ("up".equalsIgnoreCase(result)) {
					if(bild[zahl] == R.drawable.picture_gestr_up)
					{
						counter = counter + 1;
						CharSequence charS = counter + " +1";
						text.setText(charS);
						ImageView imgview = (ImageView) findViewById(R.id.picture_place);
						zahl = rand.nextInt(6);
						text.setText(String.valueOf(counter));	
						uebergang(imgview2, animationOut, zahl, animationIn);
					}
					else
					{
						counter = counter - 1;
						CharSequence charS = counter + " +1";
						text.setText(charS);
						ImageView imgview = (ImageView) findViewById(R.id.picture_place);
						zahl = rand.nextInt(6);
						text.setText(String.valueOf(counter));	
						uebergang(imgview2, animationOut, zahl, animationIn);
					}
				}
				if ("roundleft".equalsIgnoreCase(result)) {
					if(bild[zahl] == R.drawable.picture_gestr_roundleft)
					{
						counter = counter + 1;
						CharSequence charS = counter + " +1";
						text.setText(charS);
						ImageView imgview = (ImageView) findViewById(R.id.picture_place);
						zahl = rand.nextInt(6);
						text.setText(String.valueOf(counter));	
						uebergang(imgview2, animationOut, zahl, animationIn);
					}
					else
					{
						counter = counter - 1;
						CharSequence charS = counter + " +1";
						text.setText(charS);
						ImageView imgview = (ImageView) findViewById(R.id.picture_place);
						zahl = rand.nextInt(6);
						text.setText(String.valueOf(counter));	
						uebergang(imgview2, animationOut, zahl, animationIn);
					}
				}
				if ("roundright".equalsIgnoreCase(result)) {
					if(bild[zahl] == R.drawable.picture_gestr_roundright)
					{
						counter = counter + 1;
						CharSequence charS = counter + " +1";
						text.setText(charS);
						ImageView imgview = (ImageView) findViewById(R.id.picture_place);
						zahl = rand.nextInt(6);
						text.setText(String.valueOf(counter));	
						uebergang(imgview2, animationOut, zahl, animationIn);
					}
					else
					{
						counter = counter - 1;
						CharSequence charS = counter + " +1";
						text.setText(charS);
						ImageView imgview = (ImageView) findViewById(R.id.picture_place);
						zahl = rand.nextInt(6);
						text.setText(String.valueOf(counter));	
						uebergang(imgview2, animationOut, zahl, animationIn);
					}
				}
				if ("down".equalsIgnoreCase(result)) {
					if(bild[zahl] == R.drawable.picture_gestr_down)
					{
						counter = counter + 1;
						CharSequence charS = counter + " +1";
						text.setText(charS);
						ImageView imgview = (ImageView) findViewById(R.id.picture_place);
						zahl = rand.nextInt(6);
						text.setText(String.valueOf(counter));	
						uebergang(imgview2, animationOut, zahl, animationIn);
					}
					else
					{
						counter = counter - 1;
						CharSequence charS = counter + " +1";
						text.setText(charS);
						ImageView imgview = (ImageView) findViewById(R.id.picture_place);
						zahl = rand.nextInt(6);
						text.setText(String.valueOf(counter));	
						uebergang(imgview2, animationOut, zahl, animationIn);
					}
				}
				// These recognized names are scored like the others, with a matching picture
				// adding one point and any other subtracting one.
				if ("triangleleft".equalsIgnoreCase(result)) {
					if(bild[zahl] == R.drawable.picture_gestr_triangleright)
					{
						counter = counter + 1;
						CharSequence charS = counter + " +1";
						text.setText(charS);
						ImageView imgview = (ImageView) findViewById(R.id.picture_place);
						zahl = rand.nextInt(6);
						text.setText(String.valueOf(counter));	
						uebergang(imgview2, animationOut, zahl, animationIn);
					}
					else
					{
						counter = counter - 1;
						CharSequence charS = counter + " +1";
						text.setText(charS);
						ImageView imgview = (ImageView) findViewById(R.id.picture_place);
						zahl = rand.nextInt(6);
						text.setText(String.valueOf(counter));	
						uebergang(imgview2, animationOut, zahl, animationIn);
					}
				}
				if ("cuberight".equalsIgnoreCase(result)) {
					if(bild[zahl] == R.drawable.picture_gestr_cuberight)
					{
						counter = counter + 1;
						CharSequence charS = counter + " +1";
						text.setText(charS);
						ImageView imgview = (ImageView) findViewById(R.id.picture_place);
						zahl = rand.nextInt(6);
						text.setText(String.valueOf(counter));	
						uebergang(imgview2, animationOut, zahl, animationIn);
					}
					else
					{
						counter = counter - 1;
						CharSequence charS = counter + " +1";
						text.setText(charS);
						ImageView imgview = (ImageView) findViewById(R.id.picture_place);
						zahl = rand.nextInt(6);
						text.setText(String.valueOf(counter));	
						uebergang(imgview2, animationOut, zahl, animationIn);
					}
				}
				if ("s".equalsIgnoreCase(result)) {
					if(bild[zahl] == R.drawable.picture_gestr_s)
					{
						counter = counter + 1;
						CharSequence charS = counter + " +1";
						text.setText(charS);
						ImageView imgview = (ImageView) findViewById(R.id.picture_place);
						zahl = rand.nextInt(6);
						text.setText(String.valueOf(counter));	
						uebergang(imgview2, animationOut, zahl, animationIn);
					}
					else
					{
						counter = counter - 1;
						CharSequence charS = counter + " +1";
						text.setText(charS);
						ImageView imgview = (ImageView) findViewById(R.id.picture_place);
						zahl = rand.nextInt(6);
						text.setText(String.valueOf(counter));	
						uebergang(imgview2, animationOut, zahl, animationIn);
					}
				}
			}
		}
	}
	/**
	 * Takes the clicked View so it can serve as a click handler; cancelling stops the ticks, and
	 * time keeps the value from the last tick for the resume button.
	 */
	public void pauseButtonClick (View v)
	{
		acount.cancel();
		// Replaces the mission dialog in the field, so the listeners below dismiss this pause
		// dialog.
		dialogbox = new Dialog(this);
		dialogbox.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialogbox.setContentView(R.layout.pause);
		dialogbox.setCancelable(true);
		// Cancelling with back is routed through the resume button, so both paths restart the
		// countdown the same way.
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
		
		TextView textView = (TextView) dialogbox.findViewById(R.id.title);
		textView.setText("Pause");
		
		ImageButton exit = (ImageButton) dialogbox.findViewById(R.id.exit);
		exit.setOnClickListener(new View.OnClickListener() {
			@Override public void onClick(View v) {
				dialogbox.dismiss();
				acount.cancel();
				// Leaves the level for the level selection screen and finishes this activity, so
				// the paused round is dropped.
				Intent levelauswahl = new Intent(getApplicationContext(), LevelAuswahl.class);
				startActivity(levelauswahl);
				finish();
			}
		});
		
		ImageButton resume= (ImageButton) dialogbox.findViewById(R.id.resume);
		resume.setOnClickListener(new View.OnClickListener() {
			@Override public void onClick(View v) {
				dialogbox.dismiss();
				// Continues from the saved time, e.g. pausing with 12400 ms left gives a new 12400
				// ms timer whose first tick shows " 12".
				acount = new CountDownTimer(time, 1000) {	
					@Override public void onTick(long millisUntilFinished) {
						TextView text2 = (TextView) findViewById(R.id.textTimer);
						text2.setText(" " + (millisUntilFinished / 1000));
						time = millisUntilFinished;
					}
					@Override public void onFinish() {
						Intent scores = new Intent(getApplicationContext(), ScoreLevel.class);					
						scores.putExtra("score", counter);
						scores.putExtra("activity", "level13");
						startActivityForResult(scores, LEVEL13_ID);
						finish();
					}
				};
					// Started separately after construction; each tick keeps updating time, so the
					// level can be paused and resumed repeatedly.
					acount.start();
			}						
			
		});
		
		ImageButton restart = (ImageButton) dialogbox.findViewById(R.id.restart);
		restart.setOnClickListener(new View.OnClickListener() {
			@Override public void onClick(View v) {
				dialogbox.dismiss();
				acount.cancel();
				// Starts a fresh LevelThirteen and finishes this one, so counter, zahl and time
				// all begin again from their initial values.
				Intent restart = new Intent (getApplicationContext(), LevelThirteen.class);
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
			acount.cancel();
		}
	}
}
