/*
 * A timed touch level. A mission dialog holds play until its start button launches a 34-second
 * countdown. One of seven pictures is shown on the picture view. Each finger press is scored
 * against that picture by handleTouch, and every release fades in a random new one. The shared
 * fields counter, zahl, time, acount and dialogbox link the touch handler, the timers and the
 * pause dialog. When the countdown ends, the score goes to ScoreLevel tagged "level8" and the
 * activity finishes.
 */
package com.bribetro.taptothetoplite;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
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

public class LevelEight extends Activity implements View.OnTouchListener{
	
/**
 * Score for the run. A matching press raises it by the finger count, a miss lowers it by one, and
 * it may go negative. It is passed to the score screen when the timer ends, and reset to 0 after
 * that or on exit and restart.
 */
int counter;
ImageView image;
private static final int LEVEL8_ID = 108;
/**
 * Milliseconds left at the last timer tick, and zero until the first tick. Resume builds its new
 * timer from this value, so a pause keeps progress to the nearest tick.
 */
long time = 0;

/**
 * The running countdown. It stays null until the mission start button or resume creates it. Pause,
 * exit, restart and onDestroy all cancel it through this field.
 */
private CountDownTimer acount;

Dialog dialogbox;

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

Random rand = new Random();
/**
 * Index into the seven-picture array for the picture on screen. It starts at 0 to match
 * picture_one set in onCreate, and each release replaces it with a random value from 0 to 6.
 */
int zahl = 0;
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.game);
		
		// All seven touch dots start hidden. handleTouch shows one per finger at that finger's
		// position and hides them again on release.
		ImageView dot1 = (ImageView) findViewById(R.id.dot1);
		dot1.setVisibility(View.INVISIBLE);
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
		
	
		// The mission dialog blocks play until its start button is pressed, and that button is
		// where the first timer starts.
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
		// Layout copied from the activity window and widened to fill the screen; it is applied to
		// the dialog once the dialog is shown.
		WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
		lp.copyFrom(this.getWindow().getAttributes());
		lp.width = WindowManager.LayoutParams.MATCH_PARENT;
		lp.height = WindowManager.LayoutParams.MATCH_PARENT;
			
						
		TextView mission = (TextView) dialogbox.findViewById(R.id.titleMission);
		mission.setText("Mission 8:");
		TextView message = (TextView) dialogbox.findViewById(R.id.textMessage);
		message.setText("Get at least 30 Points");
		
		ImageButton button = (ImageButton) dialogbox.findViewById(R.id.startButton); 
		 
			button.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					
					// Counts 34000 ms in 1000 ms steps. Each tick shows whole seconds left, so
					// 12800 ms shows " 12", and stores the remainder in time for a later resume.
					acount = new CountDownTimer(34000, 1000) {
						public void onTick(long millisUntilFinished) {
							TextView text =(TextView) findViewById(R.id.textTimer);
							text.setText(" "+millisUntilFinished/1000);
							time = millisUntilFinished;
						}
						public void onFinish() {
							Intent scores = new Intent(getApplicationContext(), ScoreLevel.class);
							// The score goes into the intent before counter is reset, so the score
							// screen receives the final value.
							scores.putExtra("score", counter);
							scores.putExtra("activity", "level8");
							startActivityForResult(scores,LEVEL8_ID);
							counter=0;
							finish();
						}
						
					}.start();
					
								
					dialogbox.dismiss();
				}
			});
		     	
			dialogbox.show();
			dialogbox.getWindow().setAttributes(lp);
			Drawable d = new ColorDrawable(Color.BLACK);
			// Alpha 130 out of 255 gives a black backdrop at about half opacity over the game.
			d.setAlpha(130);
			dialogbox.getWindow().setBackgroundDrawable(d);
		
					
	TextView text =(TextView) findViewById(R.id.textCounter);
	text.setText("0");

	
	ImageView image = (ImageView) findViewById(R.id.picture_place);
	image.setImageResource(R.drawable.picture_one);
	
	TextView text2 = (TextView) findViewById(R.id.textTimer);
	text2.setText("30");
	
	// Touches on the picture go to handleTouch. Returning true keeps the gesture's later move and
	// up events coming to this listener.
	image.setOnTouchListener(new View.OnTouchListener() {
		public boolean onTouch(View v, MotionEvent e) {
			handleTouch(e);
			return true;
		}
	});
	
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
	
	
	/**
	 * Swaps the picture to bild[zahl] between two animations. A view runs one animation at a time,
	 * so starting animation2 replaces animation1 at once: the image changes immediately and the
	 * fade-in is what shows.
	 */
	public void uebergang(ImageView v, Animation animation1, int zahl, Animation animation2){
			
			int[] bild = new int[]{ R.drawable.picture_one, R.drawable.picture_two, R.drawable.picture_three,
					R.drawable.picture_four, R.drawable.picture_five, R.drawable.picture_six, R.drawable.picture_seven};
		
		v.startAnimation(animation1);
		if(animation1.hasEnded()){
				}
			
		// zahl must be 0 to 6; any larger value throws ArrayIndexOutOfBoundsException.
		v.setImageResource(bild[zahl]);
		
		v.startAnimation(animation2);
	
		}
	
	    
	 /**
	  * Scores each finger press against the picture on screen and moves to a new picture on
	  * release, returning true in every path. The first finger scores only while picture_one
	  * shows. The nth finger, for n from 2 to 7, scores n only while the nth picture shows. Any
	  * other press costs one point.
	  */
	 public boolean handleTouch(MotionEvent e) {
		 // The masked action drops the pointer index, so ACTION_POINTER_DOWN matches for any extra
		 // finger.
		 int action2 = e.getActionMasked() & MotionEvent.ACTION_MASK;
		 // Fresh animations on every call, taking their durations from the resource files.
		 Animation fadeOutAnimation = AnimationUtils.loadAnimation(this, R.anim.fadeout);
		 Animation fadeInAnimation = AnimationUtils.loadAnimation(this, R.anim.fadein);
		 
		 fadeOutAnimation.setAnimationListener(animationOutListener);
		 fadeInAnimation.setAnimationListener(animationInListener);
		 
		 ImageView imgview2 = (ImageView) findViewById(R.id.picture_place);
		 
		 TextView text = (TextView) findViewById(R.id.textCounter);
		 
		 int[] bild = new int[]{ R.drawable.picture_one, R.drawable.picture_two, R.drawable.picture_three,
					R.drawable.picture_four, R.drawable.picture_five, R.drawable.picture_six, R.drawable.picture_seven};
		   
		 int pointerIndex = (e.getAction() & MotionEvent.ACTION_POINTER_INDEX_MASK) >> MotionEvent.ACTION_POINTER_INDEX_SHIFT;
		    e.getPointerId(pointerIndex);
		    // Number of fingers on the screen, counting the one just pressed on pointer-down; the
		    // switch below keys on it.
		    int pointerid2 = e.getPointerCount();
		    
		   
		    // First finger press. Example with counter at 5: on picture_one it becomes 6 and the
		    // label shows "6 +1". On any other picture the label shows "5 -1" before the counter
		    // drops to 4.
		    if(action2 == MotionEvent.ACTION_DOWN){
		    	
		    	if(bild[zahl] == R.drawable.picture_one ){
		    		ImageView dot1 = (ImageView) findViewById(R.id.dot1);
		    		dot1.setX(e.getX(0));
		    		dot1.setY(e.getY(0));
		    		dot1.setVisibility(View.VISIBLE);
		    	
		    	counter++;
		    	text.setText(String.valueOf(counter)+" +1");
			    	
		    	}else{
		    		ImageView dot1 = (ImageView) findViewById(R.id.dot1);
		    		dot1.setX(e.getX(0));
		    		dot1.setY(e.getY(0));
		    		dot1.setVisibility(View.VISIBLE);
		    	
		    	text.setText(String.valueOf(counter)+" -1");	 
		    	counter -= 1;
		    		  	
		    	}
		    	
		    }
		 
		// Last finger lifted: hide the first dot, show the plain score and fade to a random
		// picture, which may repeat the current one.
		if(action2 == MotionEvent.ACTION_UP){
		    				
			ImageView dot1 = (ImageView) findViewById(R.id.dot1);
    		dot1.setVisibility(View.INVISIBLE);
	
	    	zahl = rand.nextInt(7);
	    	text.setText(String.valueOf(counter));
	    	uebergang(imgview2,fadeOutAnimation,zahl,fadeInAnimation);
		}
						    
		    if(action2 == MotionEvent.ACTION_POINTER_DOWN){
		    	// With n fingers down, the nth dot is placed at pointer n-1. The counter rises by
		    	// n when bild[zahl] is the nth picture and falls by one otherwise. Example: three
		    	// fingers on picture_three take counter from 5 to 8 with the label "8 +1". Every
		    	// case returns, so none falls through.
		    	switch (pointerid2) {
				case 2:
					if(bild[zahl] == R.drawable.picture_two ){
						ImageView dot2 = (ImageView) findViewById(R.id.dot2);
			    		dot2.setX(e.getX(1));
			    		dot2.setY(e.getY(1));
			    		dot2.setVisibility(View.VISIBLE);
			    	
			    	counter+=2;
			    	text.setText(String.valueOf(counter)+" +1");
				    
			    	return true;
			    	
			    	}else
			    		
			    		
			    	{ImageView dot2 = (ImageView) findViewById(R.id.dot2);
		    		dot2.setX(e.getX(1));
		    		dot2.setY(e.getY(1));
		    		dot2.setVisibility(View.VISIBLE);
		    	
		    	text.setText(String.valueOf(counter)+" -1");
		    	counter -= 1;
		    	
		    	return true;} 
					
				
				case 3:
					if(bild[zahl] == R.drawable.picture_three ){
						ImageView dot3 = (ImageView) findViewById(R.id.dot3);
			    		dot3.setX(e.getX(2));
			    		dot3.setY(e.getY(2));
			    		dot3.setVisibility(View.VISIBLE);
			    	
			    	counter+=3;
			    	text.setText(String.valueOf(counter)+" +1");
			    	
			    	return true;
			    	}else{
			    		
			    		ImageView dot3 = (ImageView) findViewById(R.id.dot3);
			    		dot3.setX(e.getX(2));
			    		dot3.setY(e.getY(2));
			    		dot3.setVisibility(View.VISIBLE);
			    	
			    	text.setText(String.valueOf(counter)+" -1");
			    	counter -= 1;
			    	
			    	return true;
			    	
			    	}
					
					
			    	
				case 4:
					if(bild[zahl] == R.drawable.picture_four ){
						ImageView dot4 = (ImageView) findViewById(R.id.dot4);
			    		dot4.setX(e.getX(3));
			    		dot4.setY(e.getY(3));
			    		dot4.setVisibility(View.VISIBLE);
			    	
			    	counter+=4;
			    	text.setText(String.valueOf(counter)+" +1");
			    	
			    	return true;
			    	}else{
			    		
			    		ImageView dot4 = (ImageView) findViewById(R.id.dot4);
			    		dot4.setX(e.getX(3));
			    		dot4.setY(e.getY(3));
			    		dot4.setVisibility(View.VISIBLE);
			    	
			    	text.setText(String.valueOf(counter)+" -1");
			    	counter-=1;
			    	
			    	return true;
			    	
			    	}
			    
				case 5:
					if(bild[zahl] == R.drawable.picture_five ){
						ImageView dot5 = (ImageView) findViewById(R.id.dot5);
			    		dot5.setX(e.getX(4));
			    		dot5.setY(e.getY(4));
			    		dot5.setVisibility(View.VISIBLE);
			    	
			    	counter+=5;
			    	text.setText(String.valueOf(counter)+" +1");
			    	
			    	return true;
			    	}else{
			    		
			    		ImageView dot5 = (ImageView) findViewById(R.id.dot5);
			    		dot5.setX(e.getX(4));
			    		dot5.setY(e.getY(4));
			    		dot5.setVisibility(View.VISIBLE);
			    	
			    	text.setText(String.valueOf(counter)+" -1");
			    	counter-=1;
			    	
			    	return true;
			    	
			    	}
			    
				case 6:
					if(bild[zahl] == R.drawable.picture_six ){
						ImageView dot6 = (ImageView) findViewById(R.id.dot6);
			    		dot6.setX(e.getX(5));
			    		dot6.setY(e.getY(5));
			    		dot6.setVisibility(View.VISIBLE);
			    	
			    	counter+=6;
			    	text.setText(String.valueOf(counter)+" +1");
			    	
			    	return true;
			    	}else{
			    		
			    		ImageView dot6 = (ImageView) findViewById(R.id.dot6);
			    		dot6.setX(e.getX(5));
			    		dot6.setY(e.getY(5));
			    		dot6.setVisibility(View.VISIBLE);
			    	
			    	text.setText(String.valueOf(counter)+" -1");
			    	counter-=1;
			    	
			    	return true;
			    	
			    	}
			    
				case 7:
					if(bild[zahl] == R.drawable.picture_seven ){
						ImageView dot7 = (ImageView) findViewById(R.id.dot7);
			    		dot7.setX(e.getX(6));
			    		dot7.setY(e.getY(6));
			    		dot7.setVisibility(View.VISIBLE);
			    	
			    	counter+=7;
			    	text.setText(String.valueOf(counter)+" +1");
			    	
			    	return true;
			    	}else{
			    		ImageView dot7 = (ImageView) findViewById(R.id.dot7);
			    		dot7.setX(e.getX(6));
			    		dot7.setY(e.getY(6));
			    		dot7.setVisibility(View.VISIBLE);
			    	
			    	text.setText(String.valueOf(counter)+" -1");
			    	counter-=1;
			    	
			    	return true;
			    	
			    	}
			    	
				// More than seven fingers places no dot and leaves the score unchanged; only the
				// label is refreshed.
				default:
					text.setText(String.valueOf(counter));
					break;
				
			}
			
		} 
			
		// Any extra finger lifted hides dots two to seven and changes the picture, so a new
		// picture can appear while other fingers are still down.
		if(action2 == MotionEvent.ACTION_POINTER_UP){
		
			ImageView dot2 = (ImageView) findViewById(R.id.dot2);
			ImageView dot3 = (ImageView) findViewById(R.id.dot3);
			ImageView dot4 = (ImageView) findViewById(R.id.dot4);
			ImageView dot5 = (ImageView) findViewById(R.id.dot5);
			ImageView dot6 = (ImageView) findViewById(R.id.dot6);
			ImageView dot7 = (ImageView) findViewById(R.id.dot7);
			
			dot2.setVisibility(View.INVISIBLE);
			dot3.setVisibility(View.INVISIBLE);
			dot4.setVisibility(View.INVISIBLE);
			dot5.setVisibility(View.INVISIBLE);
			dot6.setVisibility(View.INVISIBLE);
			dot7.setVisibility(View.INVISIBLE);
			
			zahl = rand.nextInt(7);
	    	text.setText(String.valueOf(counter));
	    	uebergang(imgview2,fadeOutAnimation,zahl,fadeInAnimation);
			
		}		
					
		return true;
	}


	/**
	 * Returns false and consumes nothing; picture touches are handled by the anonymous listener
	 * set in onCreate, not by this method.
	 */
	@Override
	public boolean onTouch(View v, MotionEvent event) {
		return false;
	}
	
	/**
	 * Remaining milliseconds from the last tick, or 0 before the timer first ticks.
	 */
	public long getTime(){
		return time;
	}
		
	/**
	 * Stops the countdown and offers exit, resume and restart in a fresh dialog that replaces
	 * dialogbox. time keeps the value from the last tick, so resume continues from there. If pause
	 * comes before the mission starts, time is still 0, so resume's timer ends at once and opens
	 * the score screen.
	 */
	public void pauseButtonClick(View v){
		
		// the timer only exists once the mission dialog has been started
		if (acount != null) {
			acount.cancel();
		}
		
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
		ls.copyFrom(this.getWindow().getAttributes());
		ls.width = WindowManager.LayoutParams.MATCH_PARENT;
		ls.height = WindowManager.LayoutParams.MATCH_PARENT;
			
						
		TextView title = (TextView) dialogbox.findViewById(R.id.title);
		title.setText("Pause");
		
		ImageButton exit = (ImageButton) dialogbox.findViewById(R.id.exit);
		 
		exit.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				
				dialogbox.dismiss();
				if (acount != null) {
					acount.cancel();
				}
				// Exit returns to LevelAuswahl and ends this level without sending a score.
				Intent levelauswahl = new Intent(getApplicationContext(), LevelAuswahl.class);
				startActivity(levelauswahl);
				counter=0;
				finish();		
			}
		});
		
		ImageButton resume = (ImageButton) dialogbox.findViewById(R.id.resume);
		
		resume.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				
				dialogbox.dismiss();
				// New timer built from the saved remainder. Pausing at 12800 ms resumes a 12800 ms
				// countdown that shows " 12". It finishes the same way as the first timer.
				acount = new CountDownTimer(time, 1000) {
					public void onTick(long millisUntilFinished) {
						TextView text =(TextView) findViewById(R.id.textTimer);
						text.setText(" "+millisUntilFinished/1000);
						time = millisUntilFinished;
					
					}
					public void onFinish() {
						Intent scores = new Intent(getApplicationContext(), ScoreLevel.class);
						scores.putExtra("score", counter);
						scores.putExtra("activity", "level8");
						startActivityForResult(scores,LEVEL8_ID);
						counter=0;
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
				if (acount != null) {
					acount.cancel();
				}
				// Launches a fresh LevelEight, whose onCreate resets dots, picture and score, then
				// closes this one.
				Intent restart = new Intent(getApplicationContext(), LevelEight.class);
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
