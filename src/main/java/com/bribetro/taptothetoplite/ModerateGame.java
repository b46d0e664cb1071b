/*
 * Runs a timed touch game in which a picture chosen from five drawables tells the player how many
 * fingers to put down, and each touch is scored against it. handleTouch gets every touch on the
 * picture. It compares the finger count with the index of the shown picture plus one, changes
 * counter and marks the new finger with a dot. When a finger lifts, it draws a new random index
 * into zahl and fades the picture over through uebergang. A 46-second CountDownTimer saves the
 * time left in time on each tick and, when it ends, sends counter to Scores and finishes. The
 * pause dialog cancels the timer, and its resume button builds a new one from time.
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
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.Random;

public class ModerateGame extends Activity implements View.OnTouchListener{
	/**
	 * Request code passed when the Scores screen is started, in both the first timer's finish
	 * callback and the resumed one's.
	 */
	private static final int MODERATE_GAME_ID = 2;
	/**
	 * Holds whichever timer is running now; resume replaces it, so the exit and restart buttons
	 * and onDestroy cancel the current timer.
	 */
	private CountDownTimer acount;
	/**
	 * Score, starting at 0; every wrong touch subtracts one, so it can go below zero.
	 */
	int counter;
	Dialog dialogbox;
	/**
	 * Milliseconds left as recorded at the last tick; resume starts its new timer from this value.
	 */
	long time=0;
	ImageView image;
	
	
	 /**
	  * Both listeners are attached to every fade animation, but their callbacks are empty, so
	  * nothing in the game waits for a fade to finish.
	  */
	 Animation.AnimationListener animationInListener = new Animation.AnimationListener() {

		    @Override public void onAnimationStart(Animation animation) {
		    	// animation started event
		    }

		    @Override public void onAnimationEnd(Animation animation) {
		    	// animation ended event
		    }

		    @Override public void onAnimationRepeat(Animation animation) {
		    	// animation repeat event
		    }
	 };
	 Animation.AnimationListener animationOutListener = new Animation.AnimationListener() {

		    @Override public void onAnimationStart(Animation animation) {
		    	// animation started event
		    }

		    @Override public void onAnimationEnd(Animation animation) {
		    	// animation ended event
		    }

		    @Override public void onAnimationRepeat(Animation animation) {
		    	// animation repeat event
		    }
	 };
	

    /**
     * Source of the next picture index after fingers lift.
     */
    Random rand = new Random();
    /**
     * zahl indexes the five-entry bild arrays, so it has to stay within 0 to 4. It starts at 0,
     * the index of picture_one that onCreate shows.
     */
    int zahl = 0;
    
    
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.game);
		
		
		// All seven dot markers start hidden; handleTouch shows one at the position of each finger
		// that goes down.
		final ImageView dot2 = (ImageView) findViewById(R.id.dot1);
		dot2.setVisibility(View.INVISIBLE);
		final ImageView dot3 = (ImageView) findViewById(R.id.dot2);
		dot3.setVisibility(View.INVISIBLE);
		final ImageView dot4 = (ImageView) findViewById(R.id.dot3);
		dot4.setVisibility(View.INVISIBLE);
		final ImageView dot5 = (ImageView) findViewById(R.id.dot4);
		dot5.setVisibility(View.INVISIBLE);
		final ImageView dot6 = (ImageView) findViewById(R.id.dot5);
		dot6.setVisibility(View.INVISIBLE);
		final ImageView dot7 = (ImageView) findViewById(R.id.dot6);
		dot7.setVisibility(View.INVISIBLE);
		final ImageView dot8 = (ImageView) findViewById(R.id.dot7);
		dot8.setVisibility(View.INVISIBLE);
		
	 
		
		TextView text = (TextView) findViewById(R.id.textCounter);
		text.setText("0");
		ImageView image = (ImageView) findViewById(R.id.picture_place);
		image.setImageResource(R.drawable.picture_one);
		
		TextView text2 = (TextView) findViewById(R.id.textTimer);
		// "46" matches the 46000 ms timer below, so the display is right before the first tick.
		text2.setText("46");
		
		// Ticks every 1000 ms and shows whole seconds by integer division, e.g. 45999 ms left
		// shows " 45"; each tick also stores the remainder in time for a later resume.
		acount=new CountDownTimer(46000, 1000) {

		     public void onTick(long millisUntilFinished) {
		    	 TextView text2 = (TextView) findViewById(R.id.textTimer);
		    	 text2.setText(" "+ millisUntilFinished / 1000);
		    	 time = millisUntilFinished;
		     }

		     // Sends counter as a string under "score" and the name "ModerateGame" under
		     // "activity"; finish() right after removes the game so back does not return to it.
		     public void onFinish() {
			        Intent scores = new Intent(getApplicationContext(), Scores.class);

			        
			        scores.putExtra("score",String.valueOf(counter));
			        scores.putExtra("activity", "ModerateGame");
			        startActivityForResult(scores, MODERATE_GAME_ID);
			        finish();
		     }

		  }.start();

		
		// Returning true consumes ACTION_DOWN, which Android needs in order to deliver the rest of
		// the gesture (pointer down/up, up) to this listener.
		image.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				handleTouch(event);
				return true;
			}
			  
			  
		});


		final Animation fadeOutAnimation = AnimationUtils.loadAnimation(this, R.anim.fadeout);
		final Animation fadeInAnimation = AnimationUtils.loadAnimation(this, R.anim.fadein);
		fadeOutAnimation.setAnimationListener(animationOutListener);
		fadeInAnimation.setAnimationListener(animationInListener);
		
		// Fade-out runs 1000 ms; fade-in runs 400 ms but waits 1000 ms, so it begins as the
		// fade-out ends; fill-after keeps each animation's end state.
		fadeOutAnimation.setDuration(1000);
		fadeInAnimation.setDuration(400);
		fadeInAnimation.setStartOffset(1000);
		fadeInAnimation.setFillAfter(true);
		fadeOutAnimation.setFillAfter(true);

	}
	/**
	 * Starts the fade-out, then sets bild[zahl] at once and starts the fade-in on the same view.
	 * Since startAnimation replaces the view's current animation, the fade-in is what runs. zahl
	 * must be 0 to 4, or the array access throws.
	 */
	public void uebergang(ImageView v ,Animation outAnimation ,int zahl, Animation inAnimation)
	{
		// Index i holds the picture that pays out for i+1 fingers, matching the checks in
		// handleTouch.
		int[] bild = {R.drawable.picture_one, R.drawable.picture_two, R.drawable.picture_three, R.drawable.picture_four, R.drawable.picture_five};
		
		v.startAnimation(outAnimation );
		
		if (outAnimation.hasEnded()){}
		v.setImageResource(bild[zahl]);
		v.startAnimation(inAnimation);
		
		return;
	}
	
	
	/**
	 * Scores one touch event and always returns true. It loads fresh fade animations on every call
	 * so that each transition gets its own instances.
	 */
	public boolean handleTouch(MotionEvent e)
	{
		// The masked action drops the pointer index bits, so ACTION_POINTER_DOWN and
		// ACTION_POINTER_UP match for any finger.
		int action = (e.getActionMasked());
		

		final Animation fadeOutAnimation = AnimationUtils.loadAnimation(this, R.anim.fadeout);
		final Animation fadeInAnimation = AnimationUtils.loadAnimation(this, R.anim.fadein);
		fadeOutAnimation.setAnimationListener(animationOutListener);
		fadeInAnimation.setAnimationListener(animationInListener);
		
		
			ImageView imgview2 = (ImageView) findViewById(R.id.picture_place);
			
		
			TextView text = (TextView) findViewById(R.id.textCounter);
			int[] bild = {R.drawable.picture_one, R.drawable.picture_two, R.drawable.picture_three, R.drawable.picture_four, R.drawable.picture_five};
			int pointerIndex = (e.getAction() & MotionEvent.ACTION_POINTER_ID_MASK) >> MotionEvent.ACTION_POINTER_ID_SHIFT;
			e.getPointerId(pointerIndex);
			
			// Includes the finger just going down, e.g. 2 when the second finger touches.
			int pointerCount = e.getPointerCount();
			
			// First finger: +1 when picture_one (zahl 0) is shown, otherwise -1; either way dot1
			// marks the touch.
			if (action == MotionEvent.ACTION_DOWN)
			{
					if (bild[zahl] == R.drawable.picture_one)
					{
						final ImageView dot2 = (ImageView) findViewById(R.id.dot1);
						dot2.setX(e.getX(0));  
						dot2.setY(e.getY(0));
						dot2.setVisibility(View.VISIBLE);
						counter ++;
						text.setText(String.valueOf(counter) +" +1");
					}
					
					else
					{
						
						final ImageView dot2 = (ImageView) findViewById(R.id.dot1);
						dot2.setX(e.getX(0));  
						dot2.setY(e.getY(0));
						dot2.setVisibility(View.VISIBLE);
						// The label shows the score before the decrement, e.g. counter 5 shows "5
						// -1" and then becomes 4.
						text.setText(String.valueOf(counter) +" -1");
						counter --;
					}
			}
			// Last finger lifted: hide its marker, pick any of the five pictures (nextInt(5) gives
			// 0 to 4), show the plain score and fade to the new picture.
			if (action == MotionEvent.ACTION_UP)
			{
						final ImageView dot2 = (ImageView) findViewById(R.id.dot1);
						dot2.setVisibility(View.INVISIBLE);
						zahl = rand.nextInt(5);
						
						
						text.setText(String.valueOf(counter));
						
					
						
						uebergang(imgview2, fadeOutAnimation, zahl,fadeInAnimation);

			}

			// The finger count picks the case. If the shown picture's index is the count minus
			// one, the count is added, e.g. three fingers on picture_three adds 3. Otherwise one
			// is taken off. The newest finger, at index count minus one, gets the dot. Each case
			// returns, so none falls through. Six or more fingers only refresh the score text.
			if (action == MotionEvent.ACTION_POINTER_DOWN)
			{
			switch(pointerCount) 
			{
			case 2:
				if (bild[zahl] == R.drawable.picture_two)
				{
					final ImageView dot3 = (ImageView) findViewById(R.id.dot2);
			        dot3.setX(e.getX(1));  
			        dot3.setY(e.getY(1));
			        dot3.setVisibility(View.VISIBLE);
			        counter +=2;
			        text.setText(String.valueOf(counter)+" +1");
			        return true;
				}
				
				else
				{
					
					final ImageView dot3 = (ImageView) findViewById(R.id.dot2);
			        dot3.setX(e.getX(1));  
			        dot3.setY(e.getY(1));
			        dot3.setVisibility(View.VISIBLE);
			        text.setText(String.valueOf(counter)+" -1");
			        counter --;	
				}
				return true;
			case 3:
				if (bild[zahl] == R.drawable.picture_three)
				{
					final ImageView dot3 = (ImageView) findViewById(R.id.dot3);
			        dot3.setX(e.getX(2));  
			        dot3.setY(e.getY(2));
			        dot3.setVisibility(View.VISIBLE);
			        counter +=3;
			        text.setText(String.valueOf(counter)+" +1");
			        return true;
				}
				else
				{
					final ImageView dot3 = (ImageView) findViewById(R.id.dot3);
			        dot3.setX(e.getX(2));  
			        dot3.setY(e.getY(2));
			        dot3.setVisibility(View.VISIBLE);

			        text.setText(String.valueOf(counter)+" -1");
			        counter --;
				}   
			    return true;
			case 4:
				if (bild[zahl] == R.drawable.picture_four)
				{
					final ImageView dot4 = (ImageView) findViewById(R.id.dot4);
		            dot4.setX(e.getX(3));  
		            dot4.setY(e.getY(3));
		            dot4.setVisibility(View.VISIBLE);
		            counter +=4;
		            text.setText(String.valueOf(counter)+" +1");
		            return true;
				}
				else
				{
					final ImageView dot4 = (ImageView) findViewById(R.id.dot4);
		            dot4.setX(e.getX(3));  
		            dot4.setY(e.getY(3));
		            dot4.setVisibility(View.VISIBLE);

		            text.setText(String.valueOf(counter)+" -1");
		            counter --;
				}            
		        return true; 
		        
		        
			case 5:
				if (bild[zahl] == R.drawable.picture_five)
				{
					final ImageView dot5 = (ImageView) findViewById(R.id.dot5);
		            dot5.setX(e.getX(4));  
		            dot5.setY(e.getY(4));
		            dot5.setVisibility(View.VISIBLE);
		            counter +=5;
		            text.setText(String.valueOf(counter)+" +1");
		            return true;
				}
				else
				{
					final ImageView dot5 = (ImageView) findViewById(R.id.dot5);
		            dot5.setX(e.getX(4));  
		            dot5.setY(e.getY(4));
		            dot5.setVisibility(View.VISIBLE);

		            text.setText(String.valueOf(counter)+" -1");
		            counter --;
		            
				}          
		    return true;        
			default:
				text.setText(String.valueOf(counter));
			}

			
}


			// A finger other than the last one lifted: hide dot2 to dot7 together, then pick the
			// next picture with nextInt(4), which gives 0 to 3, so picture_five is never drawn
			// here.
			if (action == MotionEvent.ACTION_POINTER_UP)
			{
						final ImageView dot3 = (ImageView) findViewById(R.id.dot2);
						dot3.setVisibility(View.INVISIBLE);
						final ImageView dot4 = (ImageView) findViewById(R.id.dot3);
						dot4.setVisibility(View.INVISIBLE);
						final ImageView dot5 = (ImageView) findViewById(R.id.dot4);
						dot5.setVisibility(View.INVISIBLE);
						final ImageView dot6 = (ImageView) findViewById(R.id.dot5);
						dot6.setVisibility(View.INVISIBLE);
						final ImageView dot7 = (ImageView) findViewById(R.id.dot6);
						dot7.setVisibility(View.INVISIBLE);
						final ImageView dot8 = (ImageView) findViewById(R.id.dot7);
						dot8.setVisibility(View.INVISIBLE);
						zahl = rand.nextInt(4);
						text.setText(String.valueOf(counter));        
						uebergang(imgview2, fadeOutAnimation, zahl,fadeInAnimation);
			}
			return true;
}
	/**
	 * The picture uses its own anonymous listener; this method returns false and leaves any event
	 * it gets unconsumed.
	 */
	@Override
	public boolean onTouch(View v, MotionEvent event) {
		return false;
	}  
	
	/**
	 * Cancels the timer first, so time keeps the value from the last tick while the dialog is
	 * open; the dialog then offers exit, resume and restart.
	 */
	public void pauseButtonClick(View v) {
		
		acount.cancel();
		dialogbox = new Dialog(this);
		dialogbox.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialogbox.setContentView(R.layout.pause);
	    dialogbox.setCancelable(true);
	    // Back on the pause dialog resumes the game, just as its resume button does.
	    dialogbox.setOnCancelListener(new DialogInterface.OnCancelListener() {
	    	@Override
	    	public void onCancel(DialogInterface dialog) {
	    		// Back on the pause dialog resumes the game, as its resume button does.
	    		((Dialog) dialog).findViewById(R.id.resume).performClick();
	    	}
	    });
	    WindowManager.LayoutParams ls = new WindowManager.LayoutParams();
	    ls.copyFrom(this.getWindow().getAttributes());
	        ls.width = WindowManager.LayoutParams.FILL_PARENT;
	        ls.height = WindowManager.LayoutParams.FILL_PARENT;

	    TextView text = (TextView) dialogbox.findViewById(R.id.title);
	    text.setText("Pause");
	    
	    ImageButton exit = (ImageButton) dialogbox.findViewById(R.id.exit);


	    // Exit cancels the timer, opens QuickGame and finishes this game without going to the
	    // score screen.
	    exit.setOnClickListener(new View.OnClickListener() {
	        
	      @Override
	      public void onClick(View v) {
	        dialogbox.dismiss();
	        acount.cancel();
	        Intent levelauswahl = new Intent(getApplicationContext(), QuickGame.class);
	        startActivity(levelauswahl);
	        finish();
	      }
	    });
	    
	    ImageButton resume = (ImageButton) dialogbox.findViewById(R.id.resume);

	    resume.setOnClickListener(new View.OnClickListener() {
	        
	    	      @Override
	          public void onClick(View v) {
	            dialogbox.dismiss();
	            
	    
	            
	            // A CountDownTimer cannot be restarted from where it stopped, so a new one starts
	            // from the saved time, e.g. 20000 ms gives about 20 more seconds. It ticks and
	            // finishes exactly like the one in onCreate.
	            acount=new CountDownTimer(time, 1000) {

	            	public void onTick(long millisUntilFinished) {
	            		TextView text2 = (TextView) findViewById(R.id.textTimer);
	            		text2.setText(" "+ millisUntilFinished / 1000);
	            		time = millisUntilFinished;
	            	}

	            	public void onFinish() {
						        Intent scores = new Intent(getApplicationContext(), Scores.class);

						        
						        scores.putExtra("score",String.valueOf(counter));
						        scores.putExtra("activity", "ModerateGame");
						        startActivityForResult(scores, MODERATE_GAME_ID);
						        finish();
						     	}
							};
							acount.start();
	          }
	        });
	    
	    // Restart opens a new ModerateGame and finishes this one, so counter, zahl and the
	    // 46-second timer all start over in the new instance.
	    ImageButton restart = (ImageButton) dialogbox.findViewById(R.id.restart);
	    restart.setOnClickListener(new View.OnClickListener() {
	        
	      @Override
	      public void onClick(View v) {
	        dialogbox.dismiss();
	        acount.cancel();
	        Intent restart = new Intent(getApplicationContext(), ModerateGame.class);
	        startActivity(restart);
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
