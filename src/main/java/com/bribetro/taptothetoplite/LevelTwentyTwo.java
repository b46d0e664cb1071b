/*
 * A timed tapping level in which the player must hold a chain of boxes down at once to score. Once
 * the mission dialog's start button is pressed, a 42-second countdown runs, shows the remaining
 * seconds and records the time left on each tick. Touching a visible box reveals the next one.
 * Releasing an earlier box hides the chain after it. Each press on the fourth box adds a point,
 * and its release moves the boxes through mischen. The pause dialog stops the countdown and can
 * resume it from the recorded time, restart the level or leave it. When the countdown ends, the
 * score screen opens with the points and this level's tag.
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
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.view.Window;
import android.view.WindowManager.LayoutParams;
import android.widget.ImageButton;
import android.widget.TextView;

import java.util.Random;

public class LevelTwentyTwo extends Activity implements OnTouchListener {
	
	/**
	 * The running countdown. It is null until the start button is pressed, and it is replaced by a
	 * new timer on each resume.
	 */
	private CountDownTimer acount;
	/**
	 * Points so far: one per press on circle4. It is sent as the "score" extra when time runs out.
	 */
	public int counter;
	/**
	 * Milliseconds left as of the last tick. A resumed countdown starts from this value.
	 */
	long time = 0;
	/**
	 * Request code for the score screen.
	 */
	private static final int LEVEL22_ID = 122;
	/**
	 * Holds the mission dialog first. Each pause then replaces it with a new pause dialog, so the
	 * pause buttons' handlers dismiss whichever dialog is current.
	 */
	Dialog dialogbox;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);	
		setContentView(R.layout.circles);
		
		// Erklärungsbox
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
		    	 
		// Copies the activity window's attributes with both sizes set to MATCH_PARENT, so the
		// dialog fills the screen once these are applied after its content is set.
		LayoutParams lp = new LayoutParams();
		lp.copyFrom(getWindow().getAttributes());
		lp.width = LayoutParams.MATCH_PARENT; 
		lp.height = LayoutParams.MATCH_PARENT;
		
		TextView title = (TextView)dialogbox.findViewById(R.id.titleMission);
		title.setText("Mission 22:");
		TextView nachricht = (TextView) dialogbox.findViewById(R.id.textMessage);
		nachricht.setText("Push every Box at the same time. Get at least 15 Points");
    	
    	ImageButton go = (ImageButton)dialogbox.findViewById(R.id.startButton);
    	go.setOnClickListener(new OnClickListener() {
		
    	@Override
    	public void onClick(View v) {
    	
    		// The countdown only begins when the start button is pressed, so reading the mission
    		// costs no time.
    		acount = new CountDownTimer(42000, 1000) {
	    		
	    		public void onTick(long millisUntilFinished) {
                    TextView text2 = (TextView)findViewById(R.id.textTimer);
                    // Integer division truncates, so 41500 ms left is shown as " 41".
                    text2.setText(" " + millisUntilFinished / 1000);
                    // Saved so that pausing and then resuming continues from this point rather
                    // than from 42 seconds.
                    time = millisUntilFinished;
	    		}
	     
	    		public void onFinish() {
	    			
	    			
					// Opens the score screen with the points and the level tag, then finishes so
					// this level is not kept behind it.
					Intent highscore = new Intent(LevelTwentyTwo.this.getApplicationContext(), ScoreLevel.class);
	                highscore.putExtra("score", counter);
	                highscore.putExtra("activity", "level22");
					startActivityForResult(highscore, LEVEL22_ID);
					LevelTwentyTwo.this.finish();

				}
    		}.start();
    		dialogbox.dismiss();
		}
		});
    	dialogbox.getWindow().setAttributes(lp);
    	dialogbox.show();
		
		TextView counterText5 = (TextView) findViewById(R.id.textCounter);
		counterText5.setText("0");

	
		// Buttons erstellen
		ImageButton circle1 = (ImageButton) findViewById(R.id.circle1);
		ImageButton circle2 = (ImageButton) findViewById(R.id.circle2);
		ImageButton circle3 = (ImageButton) findViewById(R.id.circle3);
		ImageButton circle4 = (ImageButton) findViewById(R.id.circle4);
		ImageButton circle5 = (ImageButton) findViewById(R.id.circle5);
		
		// Only circle1 is visible at the start; each later box appears only while the box before
		// it is pressed.
		circle2.setVisibility(View.INVISIBLE);
		circle3.setVisibility(View.INVISIBLE);
		circle4.setVisibility(View.INVISIBLE);
		circle5.setVisibility(View.INVISIBLE);

		
		circle1.setOnTouchListener(new OnTouchListener(){
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				// The masked action drops the pointer index bits, so the cases compare against
				// plain DOWN and UP.
				final int action = event.getActionMasked();
				
				ImageButton circle1 = (ImageButton) findViewById(R.id.circle1);
		 		ImageButton circle2 = (ImageButton) findViewById(R.id.circle2);
		 		ImageButton circle3 = (ImageButton) findViewById(R.id.circle3);
		 		ImageButton circle4 = (ImageButton) findViewById(R.id.circle4);
		 		ImageButton circle5 = (ImageButton) findViewById(R.id.circle5);
		 		
		 		
				 // A press shows circle2; a release restores circle1's image and hides every later
				 // box, so the chain collapses when the first finger lifts.
				 switch(action){
				 	case MotionEvent.ACTION_DOWN:
				 		circle1.setBackgroundResource(R.drawable.circle1_clicked);
				        circle2.setVisibility(View.VISIBLE);
				 		break;
		                 
				 	case MotionEvent.ACTION_UP:
				 		circle1.setBackgroundResource(R.drawable.circle1);
				 		circle2.setVisibility(View.INVISIBLE);
				 		circle3.setVisibility(View.INVISIBLE);
				 		circle4.setVisibility(View.INVISIBLE);
				 		circle5.setVisibility(View.INVISIBLE);
				 		break;
					
				}
				// Returning true consumes the DOWN event, so this view also receives the UP of the
				// same gesture.
				return true;
			}			
		});
		
		
		circle2.setOnTouchListener(new OnTouchListener(){
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				final int action = event.getActionMasked();
				
				ImageButton circle1 = (ImageButton) findViewById(R.id.circle1);
		 		ImageButton circle2 = (ImageButton) findViewById(R.id.circle2);
		 		ImageButton circle3 = (ImageButton) findViewById(R.id.circle3);
		 		ImageButton circle4 = (ImageButton) findViewById(R.id.circle4);
		 		ImageButton circle5 = (ImageButton) findViewById(R.id.circle5);
		 		
		 		
				 switch(action){
				 	case MotionEvent.ACTION_DOWN:
				 		circle2.setBackgroundResource(R.drawable.circle2_clicked);
				        circle3.setVisibility(View.VISIBLE);
				 		break;
		                 
				 	case MotionEvent.ACTION_UP:
				 		circle2.setBackgroundResource(R.drawable.circle2);
				 		// Unlike circle1, releasing circle2 hides circle2 itself as well, so it
				 		// only comes back when circle1 is pressed again.
				 		circle2.setVisibility(View.INVISIBLE);
				 		circle3.setVisibility(View.INVISIBLE);
				 		circle4.setVisibility(View.INVISIBLE);
				 		circle5.setVisibility(View.INVISIBLE);
				 		break;
					
				}
				return true;
			}			
		});
		
		
		circle3.setOnTouchListener(new OnTouchListener(){
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				final int action = event.getActionMasked();
				
				ImageButton circle1 = (ImageButton) findViewById(R.id.circle1);
		 		ImageButton circle2 = (ImageButton) findViewById(R.id.circle2);
		 		ImageButton circle3 = (ImageButton) findViewById(R.id.circle3);
		 		ImageButton circle4 = (ImageButton) findViewById(R.id.circle4);
		 		ImageButton circle5 = (ImageButton) findViewById(R.id.circle5);
		 		
		 		
				 switch(action){
				 	case MotionEvent.ACTION_DOWN:
				 		circle3.setBackgroundResource(R.drawable.circle3_clicked);
				        circle4.setVisibility(View.VISIBLE);
				 		break;
		                 
				 	case MotionEvent.ACTION_UP:
				 		circle3.setBackgroundResource(R.drawable.circle3);
				 		circle3.setVisibility(View.INVISIBLE);
				 		circle4.setVisibility(View.INVISIBLE);
				 		circle5.setVisibility(View.INVISIBLE);
				 		break;
					
				}
				return true;
			}			
		});
		
		
		circle4.setOnTouchListener(new OnTouchListener(){
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				final int action = event.getActionMasked();
				
				ImageButton circle1 = (ImageButton) findViewById(R.id.circle1);
		 		ImageButton circle2 = (ImageButton) findViewById(R.id.circle2);
		 		ImageButton circle3 = (ImageButton) findViewById(R.id.circle3);
		 		ImageButton circle4 = (ImageButton) findViewById(R.id.circle4);
		 		ImageButton circle5 = (ImageButton) findViewById(R.id.circle5);
		 		
		 		
				 switch(action){
				 	case MotionEvent.ACTION_DOWN:
				 		circle4.setBackgroundResource(R.drawable.circle4_clicked);
				 		TextView counterText = (TextView) findViewById(R.id.textCounter);
				 		// Shows the score before the increment with a "+1" mark. For example, with
				 		// counter at 3 it shows "3 +1" and counter becomes 4; the release then
				 		// shows "4".
				 		counterText.setText(String.valueOf(counter) + " +1");
				 		counter++;
				 		break;
		                 
				 	case MotionEvent.ACTION_UP:
				 		circle4.setBackgroundResource(R.drawable.circle4);
				 		TextView counterText2 = (TextView) findViewById(R.id.textCounter);
				 		counterText2.setText(String.valueOf(counter));
				 		circle5.setVisibility(View.INVISIBLE);
				 		// After each scored press the boxes are moved and reset to only circle1
				 		// visible, so the next point needs the chain to be built again.
				 		mischen();
				 		break;
					
				}
				return true;
			}			
		});
		
	}
	
	/**
	 * Moves circle1 to circle4 to random places on the display and resets the visibility so that
	 * only circle1 shows. circle5 is hidden but not moved.
	 */
	public void mischen(){
	
		ImageButton circle1 = (ImageButton) findViewById(R.id.circle1);
 		ImageButton circle2 = (ImageButton) findViewById(R.id.circle2);
 		ImageButton circle3 = (ImageButton) findViewById(R.id.circle3);
 		ImageButton circle4 = (ImageButton) findViewById(R.id.circle4);
 		ImageButton circle5 = (ImageButton) findViewById(R.id.circle5);
 		
 		int width = getWindowManager().getDefaultDisplay().getWidth();
		int height = getWindowManager().getDefaultDisplay().getHeight();
		
		// Drawing below the size minus 75 keeps each box's top-left corner at least 75 pixels from
		// the right and bottom edges. On a 1080×1920 display, x falls in 0–1004 and y in 0–1844.
		width = width - 75;
		height = height - 75;
		
		int[] xPosition = {width - width / 5, width - width / 4, width - width / 3, width / 2, width / 4}; // mögliche x-Koordinaten
		int[] yPosition = {width / 4, width / 2, width - width / 3, width - width / 4, width - width / 5}; // mögliche y-Koordinaten
		
		int x, y, x2, y2, x3, y3, x4, y4;
		
	    Random rand = new Random();
	   
	    // nextInt needs a positive bound, so this depends on the display being more than 75 pixels
	    // in each direction.
	    x = rand.nextInt(width);
	    y = rand.nextInt(height);
	    
	    x = rand.nextInt(width);
	    y = rand.nextInt(height);
	    
	    x2 = rand.nextInt(width);
	    y2 = rand.nextInt(height);
	    
	    x3 = rand.nextInt(width);
	    y3 = rand.nextInt(height);
	    
	    x4 = rand.nextInt(width);
	    y4 = rand.nextInt(height);
		
		circle1.setX(x);
	    circle1.setY(y);
	    
	    circle2.setX(x2);
	    circle2.setY(y2);
	    
	    circle3.setX(x3);
	    circle3.setY(y3);
	    
	    circle4.setX(x4);
	    circle4.setY(y4);
	    
	    // Even if fingers are still on circle1 to circle3, only circle1 is shown at its new spot
	    // afterwards.
	    circle1.setVisibility(View.VISIBLE);
	    circle2.setVisibility(View.INVISIBLE);
        circle3.setVisibility(View.INVISIBLE);
        circle4.setVisibility(View.INVISIBLE);
        circle5.setVisibility(View.INVISIBLE);
		
	}
	
	/**
	 * Stops the countdown and opens a full-screen pause dialog whose three buttons resume, restart
	 * or leave the level. It reads acount, so it assumes the countdown has been started.
	 */
	public void pauseButtonClick(View v)
	{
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
		ls.width = LayoutParams.MATCH_PARENT; 
		ls.height = LayoutParams.MATCH_PARENT;
	
    	TextView title = (TextView)dialogbox.findViewById(R.id.title);
    	title.setText("Pause");
    	
    	ImageButton exit = (ImageButton)dialogbox.findViewById(R.id.exit);
    	exit.setOnClickListener(new OnClickListener() {
		public void onClick(View v) {
			dialogbox.dismiss();
			acount.cancel();
			Intent levelauswahl = new Intent(LevelTwentyTwo.this.getApplicationContext(), LevelAuswahl.class);
			startActivity(levelauswahl);
			LevelTwentyTwo.this.finish();
		}
		});
    	
    	ImageButton resume = (ImageButton)dialogbox.findViewById(R.id.resume);
    	resume.setOnClickListener(new OnClickListener() {
		public void onClick(View v) {
			dialogbox.dismiss();
			
			
			
			// Because time is only updated on ticks, the resumed countdown starts from the last
			// tick's value. This can be up to about a second more than was actually left.
			acount = new CountDownTimer(time, 1000) {
	    		
	    		public void onTick(long millisUntilFinished) {
                    TextView text2 = (TextView)findViewById(R.id.textTimer);
                    text2.setText(" " + millisUntilFinished / 1000);
                    time = millisUntilFinished;
	    		}
	     
	    		// Same end of level as the first countdown: the score screen with the points and
	    		// level tag, then this activity finishes.
	    		public void onFinish() {
	    			
					Intent highscore = new Intent(LevelTwentyTwo.this.getApplicationContext(), ScoreLevel.class);
		            highscore.putExtra("score", counter);
		            highscore.putExtra("activity", "level22");
					startActivityForResult(highscore, LEVEL22_ID);
					LevelTwentyTwo.this.finish();
					
				}
    		};
    		acount.start();
		}
		});
    	
    	ImageButton restart = (ImageButton)dialogbox.findViewById(R.id.restart);
    	restart.setOnClickListener(new OnClickListener() {
		public void onClick(View v) {
			dialogbox.dismiss();
			acount.cancel();
			// Restarting launches a new instance of this level and finishes the current one, so
			// the score and timer start again from zero.
			Intent level22 = new Intent(LevelTwentyTwo.this.getApplicationContext(), LevelTwentyTwo.class);
			startActivity(level22);
			LevelTwentyTwo.this.finish();
		}
		});
    	
    	dialogbox.show();
	} 
	
	@Override
	public boolean onTouch(View v, MotionEvent event) {
		// Returning false leaves the touch unconsumed, so the event passes on to other handling.
		return false;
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
