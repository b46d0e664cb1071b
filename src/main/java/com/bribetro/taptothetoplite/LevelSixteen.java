/*
 * Runs one timed gesture level. The player traces the shape shown in a picture. Each recognised
 * shape scores a point if it matches the picture and loses one if it does not. onCreate wraps the
 * game layout in a gesture overlay, loads the gesture library and shows a mission dialog whose
 * start button launches a 40-second countdown. onGesturePerformed scores each stroke and shows a
 * new random picture through uebergang. Each tick writes the remaining milliseconds to time, which
 * the pause dialog's resume button uses to build a fresh timer. When a timer finishes, the score
 * and a level tag go to ScoreLevel and this activity closes.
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
 * Registered as its own gesture listener on the overlay built in onCreate.
 */
public class LevelSixteen extends Activity implements GestureOverlayView.OnGesturePerformedListener{
	/**
	 * Holds the mission dialog first. Each pauseButtonClick replaces it with a new pause dialog,
	 * and the button handlers dismiss whichever dialog it holds at that moment.
	 */
	Dialog dialogbox;
	private GestureLibrary gestureLib;
	/**
	 * The running countdown. It stays null until the start button is pressed, and each resume
	 * replaces it with a new timer.
	 */
	private CountDownTimer acount;
	/**
	 * Request code passed when the score screen is launched.
	 */
	private static final int LEVEL16_ID =116;
	/**
	 * Score: it rises by one for each matching gesture and falls by one for each recognised
	 * gesture that does not match, so it can drop below zero.
	 */
	int counter=0;
/**
 * Milliseconds left as reported by the most recent tick; the resume button starts its new timer
 * from this value.
 */
long time= 0;
	Animation.AnimationListener animationInListener = new Animation.AnimationListener()
	{
		 public void onAnimationEnd(Animation animation)
		 {
			 
		 }
		 public void onAnimationRepeat(Animation animation)
		 {
			 
		 }
		 public void onAnimationStart(Animation animation) 
		 {
			

		 }
	 };
	 Animation.AnimationListener animationOutListener = new Animation.AnimationListener()
	 {
		 public void onAnimationEnd(Animation animation)
		 {
			 
		 }
		 public void onAnimationRepeat(Animation animation)
		 {
			 
		 }
		 public void onAnimationStart(Animation animation) 
		 {
		
			 
		 }
	 };
	 
	
	 
 

@Override
public void onCreate(Bundle savedInstanceState) {
	super.onCreate(savedInstanceState);

	// The overlay is the content root, so strokes drawn anywhere over the game layout reach
	// onGesturePerformed.
	GestureOverlayView gestureOverlayView = new GestureOverlayView(this);
	View inflate = getLayoutInflater().inflate(R.layout.game, null);
	gestureOverlayView.addView(inflate);
	gestureOverlayView.addOnGesturePerformedListener(this);
	gestureLib = GestureLibraries.fromRawResource(this, R.raw.gestures);
	// finish() only schedules closing, so the rest of onCreate still runs after a failed load.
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
	// Copies the activity window's attributes and widens them to full screen; they are applied to
	// the dialog window after show() further down.
	WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
	lp.copyFrom( getWindow().getAttributes() );
    lp.width = WindowManager.LayoutParams.FILL_PARENT; 
    lp.height = WindowManager.LayoutParams.FILL_PARENT;
    TextView titleMission = (TextView) dialogbox.findViewById(R.id.titleMission);
    titleMission.setText("Mission 16:");
    TextView message = (TextView) dialogbox.findViewById(R.id.textMessage);
    message.setText("Get at least 15 Points");
    ImageButton start = (ImageButton) dialogbox.findViewById(R.id.startButton);
start.setOnClickListener(new View.OnClickListener() {
	
	public void onClick(View v) {
		// The timer runs 40000 ms in total and ticks every 1000 ms.
		acount = new CountDownTimer(40000, 1000) {
	         
			 public void onTick(long millisUntilFinished) {
				 
				 TextView text = (TextView) findViewById(R.id.textTimer);
		     	// Integer division shows whole seconds; for example, 39950 ms left displays as 39.
		     	text.setText(" "+millisUntilFinished/1000);
                 time = millisUntilFinished;
		     	
			 }

		
			 public void onFinish() {
				 
				 
				 // Hands the final counter and the level tag to the score screen, then closes this
				 // level.
				 Intent scores= new Intent(getApplicationContext(), ScoreLevel.class);
					 scores.putExtra("score", counter);
					 scores.putExtra("activity", "level16");
					
		          	startActivityForResult(scores, LEVEL16_ID);
					 
					finish();
				  
			  
			 }
	         }.start();
	         // The timer is started before the mission dialog closes, so play begins as soon as
	         // the dialog is gone.
	         dialogbox.dismiss();
	}
});
    dialogbox.show();
    dialogbox.getWindow().setAttributes(lp);
    Drawable d = new ColorDrawable(Color.BLACK);
    // An alpha of 130 out of 255 gives a roughly half-opaque black backdrop over the game.
    d.setAlpha(130);
    dialogbox.getWindow().setBackgroundDrawable(d);
    ImageView imgview = (ImageView) findViewById(R.id.picture_place);
    // This is index 0 of the picture table, matching the initial zahl of 0.
    imgview.setBackgroundResource(R.drawable.picture_gestr_up);
	TextView text = (TextView) findViewById(R.id.textCounter);
	text.setText("0");
	text = (TextView) findViewById(R.id.textTimer);
	text.setText("30");
	// onGesturePerformed loads fresh copies of these animations for each gesture, so the durations
	// and start offset set here apply only to these two instances.
	Animation fadeOutAnimation = AnimationUtils.loadAnimation(this,R.anim.fadeout);
	Animation fadeInAnimation = AnimationUtils.loadAnimation(this,R.anim.fadein);
	
	fadeOutAnimation.setAnimationListener(animationOutListener);
	fadeInAnimation.setAnimationListener(animationInListener);
	fadeOutAnimation.setDuration(1000);
	fadeInAnimation.setDuration(400);
	fadeInAnimation.setStartOffset(1000);
	fadeInAnimation.setFillAfter(true);
	fadeOutAnimation.setFillAfter(true);

}
/**
 * Shows the picture at index zahl of bild, so zahl must be 0..9 for the ten-entry table. Each
 * startAnimation on a view replaces the animation it is running, so the fade-in started last is
 * the one that plays, and the new drawable is set at once.
 */
public void uebergang(ImageView v, Animation aus, int zahl, Animation ein)
{
	// The order of this table must match the one in onGesturePerformed, since zahl indexes both.
	int[] bild = {R.drawable.picture_gestr_up,  R.drawable.picture_gestr_down, R.drawable.picture_gestr_roundleft, R.drawable.picture_gestr_roundright, R.drawable.picture_gestr_triangleright, R.drawable.picture_gestr_triangleleft, R.drawable.picture_gestr_cuberight, R.drawable.picture_gestr_cubeleft, R.drawable.picture_gestr_8, R.drawable.picture_gestr_s};
	v.startAnimation(aus);
	if(aus.hasEnded())
	{
		
	}
	v.setImageResource(bild[zahl]);
	v.startAnimation(ein);
}
/**
 * Draws the next picture index each time a recognised gesture is scored.
 */
Random rand = new Random();
/**
 * Index into bild of the picture now on screen; it starts at 0, the up picture set in onCreate.
 */
int zahl=0;
@Override
public void onGesturePerformed(GestureOverlayView overlay, Gesture gesture) {
	// Only the top prediction counts, and only when its score is above 1.0; an empty or weaker
	// result changes nothing.
	ArrayList<Prediction> predictions = gestureLib.recognize(gesture);
	if (predictions.size() > 0 && predictions.get(0).score > 1.0) {
		String result = predictions.get(0).name;
		int z = 0;
		Animation fadeOutAnimation = AnimationUtils.loadAnimation(this,R.anim.fadeout);
		Animation fadeInAnimation = AnimationUtils.loadAnimation(this,R.anim.fadein);
		fadeOutAnimation.setAnimationListener(animationOutListener);
		fadeInAnimation.setAnimationListener(animationInListener);
		TextView text = (TextView) findViewById(R.id.textCounter);
		ImageView imgview2 = (ImageView) findViewById(R.id.picture_place);
		// bild[zahl] is the drawable on screen, and each branch compares it with the drawable that
		// belongs to the recognised name.
		int[] bild = {R.drawable.picture_gestr_up,  R.drawable.picture_gestr_down, R.drawable.picture_gestr_roundleft, R.drawable.picture_gestr_roundright, R.drawable.picture_gestr_triangleright, R.drawable.picture_gestr_triangleleft, R.drawable.picture_gestr_cuberight, R.drawable.picture_gestr_cubeleft, R.drawable.picture_gestr_8, R.drawable.picture_gestr_s};
		// All ten name checks below follow one pattern. If the picture shown is the one for that
		// name, counter rises by one; otherwise it falls by one. Either way a new index 0..9 is
		// drawn and the picture changes, while names outside these ten leave both alone. Example:
		// counter 4, the roundleft picture (index 2) on screen and an up stroke recognised give
		// counter 3 and a new random picture.
		if ("up".equalsIgnoreCase(result)) {
			if((bild[zahl]==R.drawable.picture_gestr_up))
			{
				counter = counter+1;
				// The " +1" text is replaced by the plain count a few lines later within the same
				// callback, so only the number appears on screen.
				text.setText(String.valueOf(counter) + " +1");
				ImageView img = (ImageView) findViewById(R.id.picture_place);
				// nextInt(10) can return the current index, so the same picture may come up twice
				// in a row.
				z=rand.nextInt(10);
				zahl=z;
				text.setText(String.valueOf(counter));
				uebergang(imgview2,fadeOutAnimation, zahl, fadeInAnimation );
			}
			else
			{
				// A recognised shape that differs from the picture costs a point but still moves
				// on to a new picture.
				counter = counter-1;
				text.setText(String.valueOf(counter) + " +1");
				ImageView img = (ImageView) findViewById(R.id.picture_place);
				z=rand.nextInt(10);
				zahl=z;
				text.setText(String.valueOf(counter));
				uebergang(imgview2,fadeOutAnimation, zahl, fadeInAnimation);
				
			}
				
		}
		
		if ("roundleft".equalsIgnoreCase(result)) {
			if((bild[zahl]==R.drawable.picture_gestr_roundleft))
			{
				counter = counter+1;
				text.setText(String.valueOf(counter) + " +1");
				ImageView img = (ImageView) findViewById(R.id.picture_place);
				z=rand.nextInt(10);
				zahl=z;
				text.setText(String.valueOf(counter));
				uebergang(imgview2,fadeOutAnimation, zahl, fadeInAnimation );
			}
			else
			{
				counter = counter-1;
				text.setText(String.valueOf(counter) + " +1");
				ImageView img = (ImageView) findViewById(R.id.picture_place);
				z=rand.nextInt(10);
				zahl=z;
				text.setText(String.valueOf(counter));
				uebergang(imgview2,fadeOutAnimation, zahl, fadeInAnimation);
				
				
			}}
		if ("roundright".equalsIgnoreCase(result)) {
			if((bild[zahl]==R.drawable.picture_gestr_roundright))
		{
		counter = counter+1;
		text.setText(String.valueOf(counter) + " +1");
		ImageView img = (ImageView) findViewById(R.id.picture_place);
		z=rand.nextInt(10);
		zahl=z;
		text.setText(String.valueOf(counter));
		uebergang(imgview2,fadeOutAnimation, zahl, fadeInAnimation );
		}
		else
		{
			counter = counter-1;
			text.setText(String.valueOf(counter) + " +1");
			ImageView img = (ImageView) findViewById(R.id.picture_place);
			z=rand.nextInt(10);
			zahl=z;
			text.setText(String.valueOf(counter));
			uebergang(imgview2,fadeOutAnimation, zahl, fadeInAnimation);
			
		}}
		if ("down".equalsIgnoreCase(result)) {
			if((bild[zahl]==R.drawable.picture_gestr_down))
			{
				counter = counter+1;
				text.setText(String.valueOf(counter) + " +1");
				ImageView img = (ImageView) findViewById(R.id.picture_place);
				z=rand.nextInt(10);
				zahl=z;
				text.setText(String.valueOf(counter));
				uebergang(imgview2,fadeOutAnimation, zahl, fadeInAnimation );
			}
			else
			{
				counter = counter-1;
				text.setText(String.valueOf(counter) + " +1");
				ImageView img = (ImageView) findViewById(R.id.picture_place);
				z=rand.nextInt(10);
				zahl=z;
				text.setText(String.valueOf(counter));
				uebergang(imgview2,fadeOutAnimation, zahl, fadeInAnimation);
				
			}}
		if ("triangleright".equalsIgnoreCase(result)) {
			if((bild[zahl]==R.drawable.picture_gestr_triangleright))
			{
				counter = counter+1;
				text.setText(String.valueOf(counter) + " +1");
				ImageView img = (ImageView) findViewById(R.id.picture_place);
				z=rand.nextInt(10);
				zahl=z;
				text.setText(String.valueOf(counter));
				uebergang(imgview2,fadeOutAnimation, zahl, fadeInAnimation );
			}
			else
			{
				counter = counter-1;
				text.setText(String.valueOf(counter) + " +1");
				ImageView img = (ImageView) findViewById(R.id.picture_place);
				z=rand.nextInt(10);
				zahl=z;
				text.setText(String.valueOf(counter));
				uebergang(imgview2,fadeOutAnimation, zahl, fadeInAnimation);
				
			}}
		if ("cuberight".equalsIgnoreCase(result)) {
			if((bild[zahl]==R.drawable.picture_gestr_cuberight))
			{
				counter = counter+1;
				text.setText(String.valueOf(counter) + " +1");
				ImageView img = (ImageView) findViewById(R.id.picture_place);
				z=rand.nextInt(10);
				zahl=z;
				text.setText(String.valueOf(counter));
				uebergang(imgview2,fadeOutAnimation, zahl, fadeInAnimation );
			}
			else
			{
				counter = counter-1;
				text.setText(String.valueOf(counter) + " +1");
				ImageView img = (ImageView) findViewById(R.id.picture_place);
				z=rand.nextInt(10);
				zahl=z;
				text.setText(String.valueOf(counter));
				uebergang(imgview2,fadeOutAnimation, zahl, fadeInAnimation);
				
			}}
		if ("triangleleft".equalsIgnoreCase(result)) {
			if((bild[zahl]==R.drawable.picture_gestr_triangleleft))
			{
				counter = counter+1;
				text.setText(String.valueOf(counter) + " +1");
				ImageView img = (ImageView) findViewById(R.id.picture_place);
				z=rand.nextInt(10);
				zahl=z;
				text.setText(String.valueOf(counter));
				uebergang(imgview2,fadeOutAnimation, zahl, fadeInAnimation );
			}
			else
			{
				counter = counter-1;
				text.setText(String.valueOf(counter) + " +1");
				ImageView img = (ImageView) findViewById(R.id.picture_place);
				z=rand.nextInt(10);
				zahl=z;
				text.setText(String.valueOf(counter));
				uebergang(imgview2,fadeOutAnimation, zahl, fadeInAnimation);
				
			}}
		if ("cubeleft".equalsIgnoreCase(result)) {
			if((bild[zahl]==R.drawable.picture_gestr_cubeleft))
			{
				counter = counter+1;
				text.setText(String.valueOf(counter) + " +1");
				ImageView img = (ImageView) findViewById(R.id.picture_place);
				z=rand.nextInt(10);
				zahl=z;
				text.setText(String.valueOf(counter));
				uebergang(imgview2,fadeOutAnimation, zahl, fadeInAnimation );
			}
			else
			{
				counter = counter-1;
				text.setText(String.valueOf(counter) + " +1");
				ImageView img = (ImageView) findViewById(R.id.picture_place);
				z=rand.nextInt(10);
				zahl=z;
				text.setText(String.valueOf(counter));
				uebergang(imgview2,fadeOutAnimation, zahl, fadeInAnimation);
				
			}}
		
			// The s and 8 pictures are the last two table entries, at indices 9 and 8.
			if ("s".equalsIgnoreCase(result)) {
				if((bild[zahl]==R.drawable.picture_gestr_s))
				{
					counter = counter+1;
					text.setText(String.valueOf(counter) + " +1");
					ImageView img = (ImageView) findViewById(R.id.picture_place);
					z=rand.nextInt(10);
					zahl=z;
					text.setText(String.valueOf(counter));
					uebergang(imgview2,fadeOutAnimation, zahl, fadeInAnimation );
				}
				else
				{
					counter = counter-1;
					text.setText(String.valueOf(counter) + " +1");
					ImageView img = (ImageView) findViewById(R.id.picture_place);
					z=rand.nextInt(10);
					zahl=z;
					text.setText(String.valueOf(counter));
					uebergang(imgview2,fadeOutAnimation, zahl, fadeInAnimation);
					
				}}
		
			if ("8".equalsIgnoreCase(result)) {
				if((bild[zahl]==R.drawable.picture_gestr_8))
				{
					counter = counter+1;
					text.setText(String.valueOf(counter) + " +1");
					ImageView img = (ImageView) findViewById(R.id.picture_place);
					z=rand.nextInt(10);
					zahl=z;
					text.setText(String.valueOf(counter));
					uebergang(imgview2,fadeOutAnimation, zahl, fadeInAnimation );
				}
				else
				{
					counter = counter-1;
					text.setText(String.valueOf(counter) + " +1");
					ImageView img = (ImageView) findViewById(R.id.picture_place);
					z=rand.nextInt(10);
					zahl=z;
					text.setText(String.valueOf(counter));
					uebergang(imgview2,fadeOutAnimation, zahl, fadeInAnimation);
					
				}}
	}
}

/**
 * Stops the countdown and shows a pause dialog with exit, resume and restart buttons. acount must
 * already hold a timer, which means the start button has been pressed.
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
    ls.copyFrom( getWindow().getAttributes() );
    ls.width = WindowManager.LayoutParams.FILL_PARENT; 
    ls.height = WindowManager.LayoutParams.FILL_PARENT;
    TextView title =  (TextView) dialogbox.findViewById(R.id.title);
    title.setText("Pause");
    ImageButton exit = (ImageButton) dialogbox.findViewById(R.id.exit);
    exit.setOnClickListener(new View.OnClickListener() {
		
		public void onClick(View v) {
			 dialogbox.dismiss(); 
			 // Leaving goes to the level selection screen and closes this level without a score.
			 acount.cancel(); 
			  Intent levelauswahl = new Intent(getApplicationContext(),LevelAuswahl.class);
	   		   startActivity(levelauswahl);
	   		   finish();
			
		}
	});
    ImageButton resume = (ImageButton) dialogbox.findViewById(R.id.resume);
    resume.setOnClickListener(new View.OnClickListener() {
		
		public void onClick(View v) {
			 dialogbox.dismiss();
		 	  
 			 // CountDownTimer has no resume, so a new timer is built for the time left. time comes
 			 // from the last tick, so up to about a second already spent is given back. For
 			 // example, a pause 400 ms after the 23000 ms tick resumes with 23000 ms.
 			 acount = new CountDownTimer(time, 1000) {
 	         
 				             public void onTick(long millisUntilFinished) {
 	                 
 	                 TextView text = (TextView) findViewById(R.id.textTimer);
 	                text.setText(" "+millisUntilFinished/1000);
                     // Keeps time current so that a later pause resumes from the right place.
                     time = millisUntilFinished;
 	                 
 	             }

 	 		
 	             public void onFinish() {
 	            	 
 	            	 
 	            	 // Ends the level the same way the first timer does, passing the counter at
 	            	 // that moment.
 	            	 Intent scores= new Intent(getApplicationContext(), ScoreLevel.class);
 					 scores.putExtra("score", counter);
 					 scores.putExtra("activity", "level16");
 					
 		          startActivityForResult(scores, LEVEL16_ID);
 	           
 				
 					finish();
 				 
 				  
 	             }
 	         };
 	         acount.start();
		   
		}
	});
    ImageButton restart = (ImageButton) dialogbox.findViewById(R.id.restart);
    
    restart.setOnClickListener(new View.OnClickListener() {
		
		public void onClick(View v) {
			 dialogbox.dismiss();
		 	  
			 acount.cancel();
			 // Starts a new instance of this level, whose own onCreate resets counter, time and
			 // the picture, then closes this one.
			 Intent restart = new Intent(getApplicationContext(),LevelSixteen.class);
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
