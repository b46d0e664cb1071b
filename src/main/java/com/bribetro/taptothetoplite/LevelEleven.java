/*
 * Runs a timed swipe level. The game layout sits inside a gesture overlay, and each recognized
 * left, right, up or down swipe scores plus one if it matches the direction image on screen and
 * minus one otherwise; a random direction is then shown. Play starts only from the mission
 * dialog's start button, which creates the countdown. The pause dialog cancels the countdown, and
 * its resume button rebuilds it from the remaining time kept in a field. When the countdown ends
 * the score goes to ScoreLevel and the level closes, and onDestroy cancels any countdown still
 * running.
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

public class LevelEleven extends Activity implements OnGesturePerformedListener{
	private GestureLibrary gestureLib;
	private CountDownTimer acount;
	/**
	 * Request code passed with the score screen launch from both countdown variants.
	 */
	private static final int LEVEL11_ID = 111;
	/**
	 * Current score; it can go below zero, since each wrong swipe subtracts one.
	 */
	int counter=0;
	Dialog dialogbox;  
	/**
	 * Milliseconds left as of the latest tick; resume starts the new countdown from this value.
	 */
	long time=0;
	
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

	Random rand = new Random();
	
	/**
	 * Index into the bild arrays of the direction now shown; 0 is left, matching the picture set
	 * in onCreate.
	 */
	int zahl=0;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		GestureOverlayView gestureOverlayView = new GestureOverlayView(this);
		View inflate = getLayoutInflater().inflate(R.layout.game, null);
		gestureOverlayView.addView(inflate);
		// The overlay wraps the inflated layout so swipes anywhere over it reach
		// onGesturePerformed.
		gestureOverlayView.addOnGesturePerformedListener(this);
		
		gestureLib = GestureLibraries.fromRawResource(this, R.raw.gestures);
		// If the gesture library can't be loaded no swipe could be recognized, so the level
		// closes.
		if (!gestureLib.load()) {
			finish();
		}
		setContentView(gestureOverlayView);	
		
		/*
		 * Alle Punkte werden für dieses Level unsichtbar gemacht
		 */
		
		ImageView v = (ImageView)findViewById(R.id.dot1);
		v.setVisibility(View.INVISIBLE);
		v = (ImageView)findViewById(R.id.dot2);
		v.setVisibility(View.INVISIBLE);
		v = (ImageView)findViewById(R.id.dot3);
		v.setVisibility(View.INVISIBLE);
		v = (ImageView)findViewById(R.id.dot4);
		v.setVisibility(View.INVISIBLE);
		v = (ImageView)findViewById(R.id.dot5);
		v.setVisibility(View.INVISIBLE);
		v = (ImageView)findViewById(R.id.dot6);
		v.setVisibility(View.INVISIBLE);
		v = (ImageView)findViewById(R.id.dot7);
		v.setVisibility(View.INVISIBLE);
		
		//------ Dialogbox ---------
		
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
		// Copies the activity window's attributes and widens them to full screen; they are applied
		// to the dialog window after show().
		WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
		lp.copyFrom(getWindow().getAttributes());
		lp.width = WindowManager.LayoutParams.MATCH_PARENT;
		lp.height = WindowManager.LayoutParams.MATCH_PARENT;
		TextView titel = (TextView) dialogbox.findViewById(R.id.titleMission);
		titel.setText("Mission 11:");
		TextView text = (TextView) dialogbox.findViewById(R.id.textMessage);
		text.setText("Follow the Path and get 5 Points");
		final ImageButton back = (ImageButton) dialogbox.findViewById(R.id.startButton);
		back.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v)
			{
				// 31000 ms rather than 30000 so that the first tick, just under 31000 ms, shows 30
				// after integer division (for example 30998 / 1000 = 30), matching the initial
				// "30" label.
				acount = new CountDownTimer(31000, 1000) {
					public void onTick(long millisUntilFinished) {
						TextView text=(TextView) findViewById(R.id.textTimer);
					     text.setText(" "+millisUntilFinished / 1000);
					     // Keeps the remaining milliseconds so a pause can cancel this timer and
					     // resume from here.
					     time=millisUntilFinished;
						}

				     public void onFinish() {
				    	// Hands the final score and the "level11" key to ScoreLevel, then resets
				    	// the score and closes this level.
				    	Intent showScore = new Intent(getApplicationContext(), ScoreLevel.class);
				 		showScore.putExtra("score", counter);
				 		showScore.putExtra("activity", "level11");
				 		startActivityForResult(showScore,LEVEL11_ID);
				 		counter = 0;
				 		finish();
				     }
				  }.start();
			    	dialogbox.dismiss();
			}
		});		
	    dialogbox.show();	
	    dialogbox.getWindow().setAttributes(lp);
	    Drawable d = new ColorDrawable(Color.BLACK); //Dialogbox wird schwarz durchsichtig
        d.setAlpha(130); //Wie stark soll die Dialogbox durchsichtig sein. 0=Ganz durchsichtig und 255=ganz schwarz
        dialogbox.getWindow().setBackgroundDrawable(d); //Die Änderungen werden gespeichert.
		
		
		//---- Bild, Animationen und Text werden gesetzt -----

		ImageView v2 = (ImageView) findViewById(R.id.picture_place); 
		v2.setBackgroundResource(R.drawable.picture_gestr_left);

		TextView tx = (TextView) findViewById(R.id.textCounter);

		tx.setText("0");

		TextView textTimer = (TextView) findViewById(R.id.textTimer);

		textTimer.setText("30");

		final Animation fadeOutAnimation = AnimationUtils.loadAnimation(this,
				R.anim.fadeout);
		
		final Animation fadeInAnimation = AnimationUtils.loadAnimation(this,
				R.anim.fadein);
		
		fadeOutAnimation.setAnimationListener(animationOutListener);

		fadeInAnimation.setAnimationListener(animationInListener);

		// Fade-out lasts 1000 ms and fade-in 400 ms with a 1000 ms start offset, so the fade-in
		// begins once the fade-out's time has passed; fill-after keeps each end state.
		fadeOutAnimation.setDuration(1000);

		fadeInAnimation.setDuration(400);

		fadeInAnimation.setStartOffset(1000);

		fadeInAnimation.setFillAfter(true);

		fadeOutAnimation.setFillAfter(true);

	}
	
	/**
	 * Starts the fade-out on the view, swaps in the image for index zahl from the four directions
	 * (0 left, 1 right, 2 up, 3 down), then starts the fade-in; the caller's start offset on the
	 * fade-in delays it by the fade-out's duration.
	 */
	public void uebergang(ImageView v, Animation fadeOut, int zahl, Animation fadeIn){
		
		int[] bild ={R.drawable.picture_gestr_left,R.drawable.picture_gestr_right,R.drawable.picture_gestr_up,R.drawable.picture_gestr_down};

		v.startAnimation(fadeOut);
		if (fadeOut.hasEnded()) {
		}
		v.setImageResource(bild[zahl]);
		v.startAnimation(fadeIn);
	}


	@Override
	public void onGesturePerformed(GestureOverlayView overlay, Gesture gesture) {

		// recognize returns predictions ordered best first, so only the first one is checked.
		ArrayList<Prediction> predictions = gestureLib.recognize(gesture);

		// An empty list, or a best score of 1.0 or less, leaves the score and the image unchanged.
		if (predictions.size() > 0
				&& predictions.get(0).score > 1.0) {
			String result = predictions.get(0).name;

			final Animation fadeOutAnimation = AnimationUtils.loadAnimation(this,
					R.anim.fadeout);
			final Animation fadeInAnimation = AnimationUtils.loadAnimation(this,
					R.anim.fadein);
			
			fadeOutAnimation.setAnimationListener(animationOutListener);

			fadeInAnimation.setAnimationListener(animationInListener);

			// Faster than the onCreate settings: a 100 ms fade-out and a 200 ms fade-in delayed by
			// 100 ms, about 300 ms per change.
			fadeOutAnimation.setDuration(100);

			fadeInAnimation.setDuration(200);

			fadeInAnimation.setStartOffset(100); 
			
			TextView txv =(TextView)findViewById(R.id.textCounter);
			ImageView v = (ImageView) findViewById(R.id.picture_place);		
			
			int[] bild ={R.drawable.picture_gestr_left,R.drawable.picture_gestr_right,R.drawable.picture_gestr_up,R.drawable.picture_gestr_down};
			
			// Each of the four direction blocks follows one rule: if the swipe names the direction
			// shown at bild[zahl], add one, otherwise subtract one; either way a new direction is
			// drawn. For example, with up shown (zahl 2), a left swipe takes the score from 5 to
			// 4. A prediction name outside these four changes nothing.
			if ("left".equalsIgnoreCase(result)){
				if(bild[zahl] == R.drawable.picture_gestr_left){
				counter++;
				txv.setText(String.valueOf(counter)+" +1");
				v = (ImageView) findViewById(R.id.picture_place);		
				// nextInt(4) yields 0 to 3, one per bild entry; the same direction can come up
				// again.
				zahl= rand.nextInt(4);
				txv.setText(String.valueOf(counter));
				uebergang(v,fadeOutAnimation,zahl,fadeInAnimation);
				}else{
					counter--;
					txv.setText(String.valueOf(counter)+" +1");
					v = (ImageView) findViewById(R.id.picture_place);		
					zahl= rand.nextInt(4);
					txv.setText(String.valueOf(counter));
					uebergang(v,fadeOutAnimation,zahl,fadeInAnimation);
				}
			}			
			
				
			if ("right".equalsIgnoreCase(result)){
				if(bild[zahl] == R.drawable.picture_gestr_right ){
				counter++;
				txv.setText(String.valueOf(counter)+" +1");
				v = (ImageView) findViewById(R.id.picture_place);		
				zahl= rand.nextInt(4);
				txv.setText(String.valueOf(counter));
				uebergang(v,fadeOutAnimation,zahl,fadeInAnimation);
				}else{
					counter--;
					txv.setText(String.valueOf(counter)+" +1");
					v = (ImageView) findViewById(R.id.picture_place);		
					zahl= rand.nextInt(4);
					txv.setText(String.valueOf(counter));
					uebergang(v,fadeOutAnimation,zahl,fadeInAnimation);
				}
			}
			
			if ("up".equalsIgnoreCase(result)){
				if(bild[zahl] ==  R.drawable.picture_gestr_up ){
				counter++;
				txv.setText(String.valueOf(counter)+" +1");
				v = (ImageView) findViewById(R.id.picture_place);		
				zahl= rand.nextInt(4);
				txv.setText(String.valueOf(counter));
				uebergang(v,fadeOutAnimation,zahl,fadeInAnimation);
				}else{
					counter--;
					txv.setText(String.valueOf(counter)+" +1");
					v = (ImageView) findViewById(R.id.picture_place);		
					zahl= rand.nextInt(4);
					txv.setText(String.valueOf(counter));
					uebergang(v,fadeOutAnimation,zahl,fadeInAnimation);
				}
			}
	
			if ("down".equalsIgnoreCase(result)){
				if(bild[zahl] == R.drawable.picture_gestr_down ){
					counter++;
				txv.setText(String.valueOf(counter)+" +1");
				v = (ImageView) findViewById(R.id.picture_place);		
				zahl= rand.nextInt(4);
				txv.setText(String.valueOf(counter));
				uebergang(v,fadeOutAnimation,zahl,fadeInAnimation);
				}else{
					counter--;
					txv.setText(String.valueOf(counter)+" +1");
					v = (ImageView) findViewById(R.id.picture_place);		
					zahl= rand.nextInt(4);
					txv.setText(String.valueOf(counter));
					uebergang(v,fadeOutAnimation,zahl,fadeInAnimation);
				}
			}

		}
	}
	
	/**
	 * Stops the countdown at once; time still holds the milliseconds left at the last tick, so
	 * resume continues from there. For example, 12400 ms remaining gives a new 12400 ms countdown.
	 */
	public void pauseButtonClick(View v){
		acount.cancel();
		// Reassigning dialogbox makes the handlers below dismiss the pause dialog rather than the
		// mission dialog.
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
		ls.width = WindowManager.LayoutParams.MATCH_PARENT;
		ls.height = WindowManager.LayoutParams.MATCH_PARENT;
		TextView title = (TextView) dialogbox.findViewById(R.id.title);
		title.setText("Pause");
		
		ImageButton ex;
		ex = (ImageButton) dialogbox.findViewById(R.id.exit);
		ex.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) 
			{
				dialogbox.dismiss();
				acount.cancel();
				// Leaves for level selection; the timer was cancelled, so no score screen opens
				// later.
				Intent levelauswahl = new Intent(getApplicationContext(),LevelAuswahl.class);
				startActivity(levelauswahl);
				counter=0;
				finish(); 
			}
		});
		
		ex = (ImageButton) dialogbox.findViewById(R.id.resume);
		ex.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) 
			{
				dialogbox.dismiss();
					// Builds a new timer over the saved remaining time, with the same tick and
					// finish behaviour as the first countdown.
					acount = new CountDownTimer(time, 1000) {
						public void onTick(long millisUntilFinished) {
							TextView text=(TextView) findViewById(R.id.textTimer);
						     text.setText(" "+millisUntilFinished / 1000);
						     time=millisUntilFinished;
							}

					     public void onFinish() {
					    	Intent showScore = new Intent(getApplicationContext(), ScoreLevel.class);
					 		showScore.putExtra("score", counter);
					 		showScore.putExtra("activity", "level11");
					 		startActivityForResult(showScore,LEVEL11_ID);
					 		counter = 0;
					 		finish();
					     }
					  };
					acount.start();
			}
		});
		ex = (ImageButton) dialogbox.findViewById(R.id.restart);
		ex.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) 
			{
				dialogbox.dismiss();
				acount.cancel();
				// Starting a new LevelEleven and finishing this one gives a fresh instance with
				// score 0 and the mission dialog shown again.
				Intent restart = new Intent(getApplicationContext(),LevelEleven.class);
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
