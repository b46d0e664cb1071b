/*
 * Runs a timed gesture level in which the player sees one of nine gesture pictures and must draw
 * the matching shape over the game screen. onCreate wraps the game layout in a gesture overlay and
 * loads the gesture library. It then shows a mission dialog whose start button begins a 40 second
 * countdown. Each recognized gesture goes to onGesturePerformed, which compares it with the
 * picture at index zahl, moves counter up or down by one, picks a new random index and fades the
 * new picture in through uebergang. The pause dialog cancels the countdown and can resume from the
 * saved remaining time, restart or exit. When the countdown ends, counter goes to ScoreLevel as
 * the score.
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
import android.view.WindowManager.LayoutParams;
import android.view.animation.Animation;
import android.view.animation.Animation.AnimationListener;
import android.view.animation.AnimationUtils;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Random;

/**
 * The activity registers itself as the overlay's gesture listener, so every finished stroke on the
 * screen arrives in onGesturePerformed.
 */
public class LevelFourteen extends Activity implements OnGesturePerformedListener {

	/**
	 * Request code passed with the score screen intent.
	 */
	private static final int LEVEL14_ID = 114;
	/**
	 * Current countdown. It is null until the mission start button is pressed, and the resume
	 * button replaces it with a new timer.
	 */
	private CountDownTimer acount;
	Dialog dialogbox;
	/**
	 * Score for this round. A wrong gesture subtracts one, so it can go below zero.
	 */
	int counter=0;
	/**
	 * Milliseconds left, updated on every tick so the resume button can restart the countdown from
	 * where pause stopped it.
	 */
	long time=0;

	/**
	 * Both listeners are attached to every fade animation but do nothing on any event, so no game
	 * state waits on an animation.
	 */
	AnimationListener animationInListener = new AnimationListener () {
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
	
	AnimationListener animationOutListener = new AnimationListener () {
		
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
	
	Random rand=new Random();
	/**
	 * Index into the picture table of the shape the player must draw next. It starts at 0 because
	 * onCreate first shows picture_gestr_left, which is entry 0 of both tables.
	 */
	int zahl= 0;

	private GestureLibrary gestureLib;
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// The overlay sits on top of the inflated game layout and catches strokes drawn anywhere
		// on it.
		GestureOverlayView gestureOverlayView = new GestureOverlayView(this);
		View inflate = getLayoutInflater().inflate(R.layout.game, null);
		gestureOverlayView.addView(inflate);
		gestureOverlayView.addOnGesturePerformedListener(this);
		gestureLib = GestureLibraries.fromRawResource(this, R.raw.gestures);
		// If the raw gesture file cannot be loaded, the activity is asked to close; the rest of
		// onCreate still runs in this call.
		if (!gestureLib.load()) {
			finish();
		}
		setContentView(gestureOverlayView);
        // The same dialogbox field is reused later by the pause dialog, so click handlers always
        // dismiss whichever dialog was created last.
        dialogbox = new Dialog(LevelFourteen.this);
        
        // gibt das aufpop-fenster an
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
		 
	        // The activity window's attributes are copied first so the dialog keeps its other
	        // window settings and only its size changes.
	        LayoutParams lp = new WindowManager.LayoutParams();
	        lp.copyFrom(getWindow().getAttributes());
	        lp.width = LayoutParams.MATCH_PARENT;
	        lp.height = LayoutParams.MATCH_PARENT;
	        // das dialog fenster ist fullscreen
	         
	         TextView titel = (TextView) dialogbox.findViewById(R.id.titleMission);
             titel.setText("Mission 14:");
             TextView text = (TextView) dialogbox.findViewById(R.id.textMessage);
             text.setText("Get at least 20 Points");
             ImageButton startButton = (ImageButton) dialogbox.findViewById(R.id.startButton);
             
             startButton.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					
					// Counts down 40000 ms with one tick per 1000 ms. A tick at 39500 ms shows "
					// 39", because integer division drops the fraction.
					acount = new CountDownTimer(40000, 1000) {

						public void onTick(long millisUntilFinished) {

							TextView text = (TextView) findViewById(R.id.textTimer);
							text.setText(" " + millisUntilFinished / 1000);
							time=millisUntilFinished;
						}

						// Hands the current score and the level tag "level14" to the score screen,
						// then closes this level.
						public void onFinish() {
							Intent punkte = new Intent(getApplicationContext(),ScoreLevel.class);               
							punkte.putExtra("score", counter);
							punkte.putExtra("activity", "level14");
	                        startActivityForResult(punkte, LEVEL14_ID);
	                		finish();
						}
					}.start(); 
					// The dialog is dismissed only after the timer has started, so play begins as
					// soon as the mission text disappears.
					dialogbox.dismiss();
				}
             });
             
	         dialogbox.show();
	         // The size attributes are applied after show(), once the dialog's window is
	         // displayed.
	         dialogbox.getWindow().setAttributes(lp);
	         
	         Drawable d = new ColorDrawable(Color.BLACK);
	         // An alpha of 130 out of 255 makes the dialog backdrop a partly see-through black
	         // over the game.
	         d.setAlpha(130);
	         dialogbox.getWindow().setBackgroundDrawable(d);
		
			// The first picture is set directly, without a fade, and matches the starting value of
			// zahl.
			ImageView imgview=(ImageView)findViewById(R.id.picture_place);
			imgview.setBackgroundResource(R.drawable.picture_gestr_left);
		
			TextView text2 = (TextView) findViewById(R.id.textCounter);
			text2.setText("0");
	  		
	  		TextView text3 = (TextView) findViewById(R.id.textTimer);
	  		text3.setText("30");
			
	  		// These two animations are set up but not used anywhere later in onCreate;
	  		// onGesturePerformed loads its own pair for each gesture.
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
	
	// blendet das aktuelle Bild aus und das Gestenbild mit Index zahl ein
	public void uebergang(ImageView v, Animation outAnimation, int zahl, Animation inAnimation)
	{
		// This table must keep the same order as the one in onGesturePerformed, since both are
		// indexed by the same zahl.
		int[] bild={R.drawable.picture_gestr_left, R.drawable.picture_gestr_right, R.drawable.picture_gestr_up, R.drawable.picture_gestr_down, R.drawable.picture_gestr_roundleft, R.drawable.picture_gestr_roundright, R.drawable.picture_gestr_triangleright, R.drawable.picture_gestr_cuberight, R.drawable.picture_gestr_s};
		// The fade-out starts, and the picture changes straight after it. The fade-in's start
		// offset and fill settings come from R.anim.fadein, since this path does not set them in
		// code.
		v.startAnimation(outAnimation);
		if(outAnimation.hasEnded()==true)
		{}
		v.setImageResource(bild[zahl]);
		v.startAnimation(inAnimation);
		
	}
	public void onGesturePerformed(GestureOverlayView overlay, Gesture gesture) {
	    // recognize returns the library's matches ordered best first, so index 0 is the strongest
	    // candidate.
	    ArrayList<Prediction> predictions = gestureLib.recognize(gesture);

	    // Strokes with no match, or whose best score is 1.0 or lower, are ignored and leave the
	    // score and picture unchanged.
	    if ((predictions.size() > 0) && (predictions.get(0).score > 1.0)) {
	        String result = predictions.get(0).name;
	        
	    	Animation fadeOutAnimation = AnimationUtils.loadAnimation(this, R.anim.fadeout);
			Animation fadeInAnimation = AnimationUtils.loadAnimation(this, R.anim.fadein);
			fadeOutAnimation.setAnimationListener(animationOutListener);
			fadeInAnimation.setAnimationListener(animationInListener);
			
  		    TextView text = (TextView) findViewById(R.id.textCounter);
  		    ImageView imgview2=(ImageView)findViewById(R.id.picture_place);
  		    // Same order as the table in uebergang. rand.nextInt(9) picks 0 to 8, which covers all
  		    // nine entries.
  		    int[] bild={R.drawable.picture_gestr_left, R.drawable.picture_gestr_right, R.drawable.picture_gestr_up, R.drawable.picture_gestr_down, R.drawable.picture_gestr_roundleft, R.drawable.picture_gestr_roundright, R.drawable.picture_gestr_triangleright, R.drawable.picture_gestr_cuberight, R.drawable.picture_gestr_s};
			
			// Each name branch compares the drawn shape with the picture at zahl. A match scores
			// +1 and a mismatch −1; in both cases a new random picture follows. Names matching no
			// branch do nothing.
			if ("left".equalsIgnoreCase(result)){
				if (bild[zahl]==R.drawable.picture_gestr_left)
				{
					counter = counter + 1;
					// This text is overwritten by the plain count a few lines below, before the
					// screen is redrawn.
					text.setText(String.valueOf(counter) + " +1");
					ImageView imgview=(ImageView)findViewById(R.id.picture_place);
					// The new index can equal the old one, so the same picture may be asked for
					// twice in a row.
					zahl = rand.nextInt(9);
					text.setText(String.valueOf(counter));
					uebergang(imgview2, fadeOutAnimation,  zahl, fadeInAnimation);
				}
				else
				{
					// A recognized gesture that differs from the shown picture costs one point.
					// For example, drawing "right" while counter is 0 and the left picture is
					// shown leaves counter at −1.
					counter = counter - 1;
					text.setText(String.valueOf(counter) + " +1");
					ImageView imgview=(ImageView)findViewById(R.id.picture_place);
					zahl = rand.nextInt(9);
					text.setText(String.valueOf(counter));
					uebergang(imgview2, fadeOutAnimation,  zahl, fadeInAnimation);
				}
			}
			if ("right".equalsIgnoreCase(result)){
				if (bild[zahl]==R.drawable.picture_gestr_right)
				{		
				counter = counter + 1;
				text.setText(String.valueOf(counter) + " +1");
				ImageView imgview=(ImageView)findViewById(R.id.picture_place);
				zahl = rand.nextInt(9);
				text.setText(String.valueOf(counter));
				uebergang(imgview2, fadeOutAnimation,  zahl, fadeInAnimation);
				}
				else 
					{
					counter = counter - 1;
					text.setText(String.valueOf(counter) + " +1");
					ImageView imgview=(ImageView)findViewById(R.id.picture_place);
					zahl = rand.nextInt(9);
					text.setText(String.valueOf(counter));
					uebergang(imgview2, fadeOutAnimation,  zahl, fadeInAnimation);
					}
				}
			if ("up".equalsIgnoreCase(result)){
				if (bild[zahl]==R.drawable.picture_gestr_up)
				{	
				counter = counter + 1;
				text.setText(String.valueOf(counter) + " +1");
				ImageView imgview=(ImageView)findViewById(R.id.picture_place);
				zahl = rand.nextInt(9);
				text.setText(String.valueOf(counter));
				uebergang(imgview2, fadeOutAnimation,  zahl, fadeInAnimation);
				}
				else 
					{
					counter = counter - 1;
					text.setText(String.valueOf(counter) + " +1");
					ImageView imgview=(ImageView)findViewById(R.id.picture_place);
					zahl = rand.nextInt(9);
					text.setText(String.valueOf(counter));
					uebergang(imgview2, fadeOutAnimation,  zahl, fadeInAnimation);
					}
				}
			if ("roundleft".equalsIgnoreCase(result)){
				if (bild[zahl]==R.drawable.picture_gestr_roundleft)
				{	
				counter = counter + 1;
				text.setText(String.valueOf(counter) + " +1");
				ImageView imgview=(ImageView)findViewById(R.id.picture_place);
				zahl = rand.nextInt(9);
				text.setText(String.valueOf(counter));
				uebergang(imgview2, fadeOutAnimation,  zahl, fadeInAnimation);
				}
				else 
					{
					counter = counter - 1;
					text.setText(String.valueOf(counter) + " +1");
					ImageView imgview=(ImageView)findViewById(R.id.picture_place);
					zahl = rand.nextInt(9);
					text.setText(String.valueOf(counter));
					uebergang(imgview2, fadeOutAnimation,  zahl, fadeInAnimation);
					}
				}
			if ("roundright".equalsIgnoreCase(result)){
				if (bild[zahl]==R.drawable.picture_gestr_roundright)
				{		
				counter = counter + 1;
				text.setText(String.valueOf(counter) + " +1");
				ImageView imgview=(ImageView)findViewById(R.id.picture_place);
				zahl = rand.nextInt(9);
				text.setText(String.valueOf(counter));
				uebergang(imgview2, fadeOutAnimation,  zahl, fadeInAnimation);
				}
				else 
					{
					counter = counter - 1;
					text.setText(String.valueOf(counter) + " +1");
					ImageView imgview=(ImageView)findViewById(R.id.picture_place);
					zahl = rand.nextInt(9);
					text.setText(String.valueOf(counter));
					uebergang(imgview2, fadeOutAnimation,  zahl, fadeInAnimation);
					}
				}
			if ("down".equalsIgnoreCase(result)){
				if (bild[zahl]==R.drawable.picture_gestr_down)
				{		
				counter = counter + 1;
				text.setText(String.valueOf(counter) + " +1");
				ImageView imgview=(ImageView)findViewById(R.id.picture_place);
				zahl = rand.nextInt(9);
				text.setText(String.valueOf(counter));
				uebergang(imgview2, fadeOutAnimation,  zahl, fadeInAnimation);
				}
				else 
					{
					counter = counter - 1;
					text.setText(String.valueOf(counter) + " +1");
					ImageView imgview=(ImageView)findViewById(R.id.picture_place);
					zahl = rand.nextInt(9);
					text.setText(String.valueOf(counter));
					uebergang(imgview2, fadeOutAnimation,  zahl, fadeInAnimation);
					}
				}
			if ("triangleright".equalsIgnoreCase(result)){		
				if (bild[zahl]==R.drawable.picture_gestr_triangleright)
				{
				counter = counter + 1;
				text.setText(String.valueOf(counter) + " +1");
				ImageView imgview=(ImageView)findViewById(R.id.picture_place);
				zahl = rand.nextInt(9);
				text.setText(String.valueOf(counter));
				uebergang(imgview2, fadeOutAnimation,  zahl, fadeInAnimation);
				}
				else 
					{
					counter = counter - 1;
					text.setText(String.valueOf(counter) + " +1");
					ImageView imgview=(ImageView)findViewById(R.id.picture_place);
					zahl = rand.nextInt(9);
					text.setText(String.valueOf(counter));
					uebergang(imgview2, fadeOutAnimation,  zahl, fadeInAnimation);
					}
				}
			// The "cuberight" and "s" branches follow the same pattern as the others and rely on
			// the last two table entries, indexes 7 and 8.
			if ("cuberight".equalsIgnoreCase(result))
			{		
				if (bild[zahl]==R.drawable.picture_gestr_cuberight)
				{
				counter = counter + 1;
				text.setText(String.valueOf(counter) + " +1");
				ImageView imgview=(ImageView)findViewById(R.id.picture_place);
				zahl = rand.nextInt(9);
				text.setText(String.valueOf(counter));
				uebergang(imgview2, fadeOutAnimation,  zahl, fadeInAnimation);
				}
				else
				{
				counter = counter - 1;
				text.setText(String.valueOf(counter) + " +1");
				ImageView imgview=(ImageView)findViewById(R.id.picture_place);
				zahl = rand.nextInt(9);
				text.setText(String.valueOf(counter));
				uebergang(imgview2, fadeOutAnimation,  zahl, fadeInAnimation);
				}
			}
			if ("s".equalsIgnoreCase(result))
			{		
				if (bild[zahl]==R.drawable.picture_gestr_s)
				{
				counter = counter + 1;
				text.setText(String.valueOf(counter) + " +1");
				ImageView imgview=(ImageView)findViewById(R.id.picture_place);
				zahl = rand.nextInt(9);
				text.setText(String.valueOf(counter));
				uebergang(imgview2, fadeOutAnimation,  zahl, fadeInAnimation);
				}
				else
				{
				counter = counter - 1;
				text.setText(String.valueOf(counter) + " +1");
				ImageView imgview=(ImageView)findViewById(R.id.picture_place);
				zahl = rand.nextInt(9);
				text.setText(String.valueOf(counter));
				uebergang(imgview2, fadeOutAnimation,  zahl, fadeInAnimation);
				}
			}
	    }
	}
	
	/**
	 * Stops the running countdown; time keeps the remaining milliseconds from the last tick. For
	 * example, pausing with 23400 ms left resumes a timer at 23400 ms.
	 */
	public void pauseButtonClick(View view) {

		acount.cancel();
		// A new dialog replaces the mission dialog in the shared field, and its buttons below act
		// on this one.
		dialogbox = new Dialog(LevelFourteen.this);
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

		// Same full-size layout parameters as the mission dialog, built from the activity window.
		LayoutParams ls = new WindowManager.LayoutParams();
		ls.copyFrom(getWindow().getAttributes());
		ls.width = LayoutParams.MATCH_PARENT;
		ls.height = LayoutParams.MATCH_PARENT;

		TextView titel = (TextView) dialogbox.findViewById(R.id.title);
		titel.setText("Pause");

		ImageButton exit = (ImageButton) dialogbox.findViewById(R.id.exit);
		exit.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// Exit cancels the timer again before leaving, so the score screen cannot open
				// after the player goes to level selection.
				dialogbox.dismiss();
				acount.cancel();
				Intent levelauswahl = new Intent(getApplicationContext(),LevelAuswahl.class);
				startActivity(levelauswahl);
				finish();
			}
		});

		ImageButton resume = (ImageButton) dialogbox.findViewById(R.id.resume);
		resume.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				dialogbox.dismiss();
				
				// Resuming builds a fresh timer from the saved time, because a cancelled
				// CountDownTimer does not continue from where it stopped.
				acount = new CountDownTimer(time, 1000) {

					public void onTick(long millisUntilFinished) {

						TextView text = (TextView) findViewById(R.id.textTimer);
						text.setText(" " + millisUntilFinished / 1000);
						time=millisUntilFinished;
					}

					// Same finish step as the first timer: score and level tag go to ScoreLevel
					// and this level closes.
					public void onFinish() {
						
						Intent punkte = new Intent(getApplicationContext(),ScoreLevel.class);               
						punkte.putExtra("score", counter);
						punkte.putExtra("activity", "level14");
                        startActivityForResult(punkte, LEVEL14_ID);
                		finish();
					}

				};
				acount.start();
			}
		});

		ImageButton restart = (ImageButton) dialogbox.findViewById(R.id.restart);
		restart.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				dialogbox.dismiss();
				acount.cancel();
				// Restart opens a new instance of this level and closes the current one, so
				// counter, zahl and time start again from their initial values.
				Intent levelrestart = new Intent(getApplicationContext(),LevelFourteen.class);
				startActivity(levelrestart);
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
