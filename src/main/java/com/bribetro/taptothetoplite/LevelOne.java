/*
 * Runs a timed multi-touch level. After the mission dialog's start button, a 31-second countdown
 * runs while one of three pictures is shown, and each touch scores by how many fingers are down
 * and which picture is showing. handleTouch does the scoring; each time a finger lifts, it draws a
 * new random picture and hands it to uebergang, which fades it in. counter is static, so every
 * path that ends or restarts the level sets it back to 0. Pausing cancels the countdown, and
 * resuming builds a new one from time, the milliseconds left at the last tick.
 */
package com.bribetro.taptothetoplite;

import android.annotation.SuppressLint;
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
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.Animation.AnimationListener;
import android.view.animation.AnimationUtils;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.Random;

@SuppressLint("ClickableViewAccessibility") public class LevelOne extends Activity implements OnTouchListener{

	/**
	 * Holds the mission dialog first, then each pause dialog. The pause handlers dismiss whatever
	 * this field refers to when they run.
	 */
	Dialog dialogbox;
	/**
	 * Null until the start button is pressed. Each resume replaces it with a new timer.
	 */
	private CountDownTimer acount;
	private static final int LEVEL1_ID = 101;
	/**
	 * Milliseconds left at the last tick. Resume builds its new timer from this value.
	 */
	long time = 0;
	/**
	 * Static, so the score outlives this activity. The paths that end the level reset it to 0 by
	 * hand, and onCreate resets it for a level left with back.
	 */
	public static int counter;
	
	@SuppressLint("ClickableViewAccessibility") @Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.game);
		
		// The touch markers start hidden. handleTouch shows dot1 to dot3 under the fingers.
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
		lp.copyFrom(getWindow().getAttributes());
		lp.width = WindowManager.LayoutParams.FILL_PARENT;
		lp.height = WindowManager.LayoutParams.FILL_PARENT;
		
		TextView mission = (TextView) dialogbox.findViewById(R.id.titleMission);
		mission.setText("Mission 1:");
		
		TextView message = (TextView) dialogbox.findViewById(R.id.textMessage);
		message.setText("Get at least 15 Points");
		
		ImageButton button = (ImageButton) dialogbox.findViewById(R.id.startButton);
		button.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Runs 31000 ms with a tick each second. The first tick shows 30 by integer
				// division, which matches the initial timer text set below.
				acount = new CountDownTimer(31000, 1000) {

				     public void onTick(long millisUntilFinished) {
				       
				       TextView timerText = (TextView) findViewById(R.id.textTimer);
				       timerText.setText(" " + millisUntilFinished / 1000);
				       time = millisUntilFinished;
				     }

				     public void onFinish() {
				         
				         Intent scores = new Intent(getApplicationContext(), ScoreLevel.class);
				    	 // The score is copied into the intent before counter is set back to 0.
				    	 scores.putExtra("score", counter);
				    	 scores.putExtra("activity", "level1");
						 startActivityForResult(scores, LEVEL1_ID);
						 counter=0;
						 finish();
				     }
				  }.start();
				
				dialogbox.dismiss();
			}
		});
		
		dialogbox.getWindow().setAttributes(lp);
		
		// Black at alpha 130 of 255, about half opaque, dims the game behind the mission dialog.
		Drawable dim = new ColorDrawable(Color.BLACK);
	    dim.setAlpha(130);
	    Window window = dialogbox.getWindow();
	    
	    window.setBackgroundDrawable(dim);
		
		dialogbox.show();
		
		counter = 0;
		TextView text = (TextView) findViewById(R.id.textCounter);
		text.setText(String.valueOf(0));
		
		ImageView image = (ImageView)findViewById(R.id.picture_place);
		image.setImageResource(R.drawable.picture_one);
		
		TextView timer = (TextView) findViewById(R.id.textTimer);
		timer.setText("30");
		
		// Every touch on the picture goes to handleTouch. Returning true keeps the gesture's later
		// events, including extra fingers, coming to this view.
		image.setOnTouchListener(new OnTouchListener() {
			
			@Override
			public boolean onTouch(View v, MotionEvent e) {
								
				handleTouch(e);
				
				return true;
			}
		});
		
    	Animation fadeOutAnimation = AnimationUtils.loadAnimation(this, R.anim.fadeout);
		Animation fadeInAnimation = AnimationUtils.loadAnimation(this, R.anim.fadein);
		fadeOutAnimation.setAnimationListener(animationOutListener);
		fadeInAnimation.setAnimationListener(animationInListener);
		fadeOutAnimation.setDuration(100);
		fadeInAnimation.setDuration(40);
		fadeInAnimation.setStartOffset(100);
		fadeInAnimation.setFillAfter(true);
		fadeOutAnimation.setFillAfter(true);	
    
    }

	/**
	 * Stops the countdown and shows a pause dialog with exit, resume and restart. Resume builds a
	 * new timer from time rather than restarting the stopped one. This expects the start button to
	 * have been pressed, since acount is used at once.
	 */
	public void pauseButtonClick(View v){
		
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
		ls.copyFrom(getWindow().getAttributes());
		ls.width = WindowManager.LayoutParams.FILL_PARENT;
		ls.height = WindowManager.LayoutParams.FILL_PARENT;
		
		TextView title = (TextView) dialogbox.findViewById(R.id.title);
		title.setText("Pause");
		
		ImageButton exit = (ImageButton) dialogbox.findViewById(R.id.exit);
		// Exit returns to LevelAuswahl without going to the score screen. counter is cleared here
		// because it is static.
		exit.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
				dialogbox.dismiss();
				
				acount.cancel();
				
				Intent levelauswahl = new Intent(getApplicationContext(),LevelAuswahl.class);
				startActivity(levelauswahl);
				counter=0;
				finish();
				
			}
		});
		
		ImageButton resume = (ImageButton) dialogbox.findViewById(R.id.resume);
		resume.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
		       dialogbox.dismiss();
		       
		       
				// Builds a new timer for the saved milliseconds, with the same finish path as the
				// first timer. For example, pausing at 8600 ms left gives a timer that first shows
				// " 8".
				acount = new CountDownTimer(time, 1000) {

				     public void onTick(long millisUntilFinished) {
				       
				       TextView timerText = (TextView) findViewById(R.id.textTimer);
				       timerText.setText(" " + millisUntilFinished / 1000);
				       time = millisUntilFinished;
				     }

				     public void onFinish() {
				         
				         Intent scores = new Intent(getApplicationContext(), ScoreLevel.class);
				    	 scores.putExtra("score", counter);
				    	 scores.putExtra("activity", "level1");
						 startActivityForResult(scores, LEVEL1_ID);
						 counter=0;
						 finish();
				     }
				  };
				  
				acount.start();
				
			}
		});
		
		ImageButton restart = (ImageButton) dialogbox.findViewById(R.id.restart);
		// Restart opens a fresh LevelOne and clears the static counter before closing this one.
		restart.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
				dialogbox.dismiss();
				
				acount.cancel();
				
				Intent restart = new Intent(getApplicationContext(),LevelOne.class);
				startActivity(restart);
				counter=0;
				finish();
			}
		});
		
		dialogbox.show();
	}
	
    AnimationListener animationInListener = new AnimationListener() {

    	 public void onAnimationEnd(Animation animation) {}
    	 public void onAnimationRepeat(Animation animation) {}
    	 public void onAnimationStart(Animation animation) {}
 
    };
    
    AnimationListener animationOutListener = new AnimationListener() {

	     public void onAnimationEnd(Animation animation) {
	     	   	         
	     }
    	 public void onAnimationRepeat(Animation animation) {}
    	 public void onAnimationStart(Animation animation) {}
 
    };
    
    /**
     * Starts the fade-out on the picture view, then swaps in bild[zahl] at once without waiting
     * for the fade-out to end. It then starts the fade-in on the same view; handleTouch gives that
     * fade-in a 100 ms start offset. zahl must be 0, 1 or 2, the indexes of bild.
     */
    public void uebergang (ImageView anzeiger, Animation fadeout, int zahl, Animation fadein){
    	
    	int bild[]={R.drawable.picture_one,R.drawable.picture_two,R.drawable.picture_three};
    	
    	anzeiger.startAnimation(fadeout);

	    if(fadeout.hasEnded()) {

	    }
	    anzeiger.setImageResource(bild[zahl]);
	    anzeiger.startAnimation(fadein);
	    
    }
    
    /**
     * Shared by every touch event; it draws the index of the next picture.
     */
    Random rand = new Random();
    
    /**
     * Index into the three-picture table for the picture now shown. It starts at 0, the picture
     * set in onCreate.
     */
    int zahl = 0;
    
    /**
     * Scores one touch event against the picture at zahl. The first finger scores +1 on picture
     * one and -1 otherwise. A second finger scores +2 on picture two and -1 otherwise. A third
     * finger scores +3 on picture three and -1 otherwise; any further finger scores nothing. For
     * example, on picture two, one finger gives -1 and a second finger gives +2, a net +1, and
     * lifting either finger then changes the picture.
     */
    public boolean handleTouch(MotionEvent e){
		
		// Fade-in length in milliseconds for the picture change.
		long startTime = 200;
		
		int action = e.getActionMasked() &MotionEvent.ACTION_MASK;
		
		Animation fadeOutAnimation = AnimationUtils.loadAnimation(this, R.anim.fadeout);
		Animation fadeInAnimation = AnimationUtils.loadAnimation(this, R.anim.fadein);
		fadeOutAnimation.setAnimationListener(animationOutListener);
		fadeInAnimation.setAnimationListener(animationInListener);
		fadeOutAnimation.setDuration(100);
		fadeInAnimation.setDuration(startTime);
		fadeInAnimation.setStartOffset(100);

		ImageView pictureView = (ImageView)findViewById(R.id.picture_place);
		
		TextView text = (TextView) findViewById(R.id.textCounter);
		
		int bild[]={R.drawable.picture_one,R.drawable.picture_two,R.drawable.picture_three};
		
		int p = (e.getAction() & MotionEvent.ACTION_POINTER_ID_MASK)
				>> MotionEvent.ACTION_POINTER_ID_SHIFT;
		e.getPointerId(p);
		int pointerCount = e.getPointerCount();
	
			
		// The first finger of a gesture. dot1 marks where it landed, and only this step checks for
		// picture one.
		if(action==MotionEvent.ACTION_DOWN){
			
			if(bild[zahl]==R.drawable.picture_one){
				
				ImageView dot1 = (ImageView) findViewById(R.id.dot1);
				dot1.setX(e.getX(0));
				dot1.setY(e.getY(0));
				dot1.setVisibility(View.VISIBLE);
				counter++;
				text.setText(String.valueOf(counter) + " +1");
			}
			else{
				
				ImageView dot1 = (ImageView) findViewById(R.id.dot1);
				dot1.setX(e.getX(0));
				dot1.setY(e.getY(0));
				dot1.setVisibility(View.VISIBLE);
				text.setText(String.valueOf(counter) + " -1");
				// The text is set before the decrement, so it shows the old total followed by "
				// -1".
				counter--;
			}
		}
		
		// The last finger is lifted. A new index from 0 to 2 is drawn, which may repeat the
		// current picture, and dot1 is hidden.
		if(action==MotionEvent.ACTION_UP){

			zahl = rand.nextInt(3);
			
			ImageView dot1 = (ImageView) findViewById(R.id.dot1);
			dot1.setVisibility(View.INVISIBLE);
	    	text.setText(String.valueOf(counter));
	    	uebergang(pictureView, fadeOutAnimation, zahl, fadeInAnimation);
		}
		
		// An extra finger has landed. pointerCount includes the new finger, so 2 means this is the
		// second finger and index 1 is its position.
		if(action==MotionEvent.ACTION_POINTER_DOWN) {
		
			if(pointerCount==2){
				if(bild[zahl]==R.drawable.picture_two){
					ImageView dot2 = (ImageView)findViewById(R.id.dot2);
					
					dot2.setX(e.getX(1));
					dot2.setY(e.getY(1));
					
					dot2.setVisibility(View.VISIBLE);
					counter = counter+2;
					text.setText(String.valueOf(counter) + " +1");
				}
		
				else{
					
					ImageView dot2 = (ImageView)findViewById(R.id.dot2);
					
					dot2.setX(e.getX(1));
					dot2.setY(e.getY(1));
					
					dot2.setVisibility(View.VISIBLE);
					text.setText(String.valueOf(counter) + " -1");
					counter--;
				}
			}
		}
		
		if(action==MotionEvent.ACTION_POINTER_DOWN) {
			
			// As above, but a count of 3 means the third finger, placed with dot3 at index 2.
			if(pointerCount==3){
			
				if(bild[zahl]==R.drawable.picture_three){
					
					ImageView dot3 = (ImageView)findViewById(R.id.dot3);
					
					dot3.setX(e.getX(2));
					dot3.setY(e.getY(2));
					
					dot3.setVisibility(View.VISIBLE);
					counter = counter+3;
					text.setText(String.valueOf(counter) + " +1");
					
				}
		
				else{
					
					ImageView dot3 = (ImageView)findViewById(R.id.dot3);
					
					dot3.setX(e.getX(2));
					dot3.setY(e.getY(2));
					
					dot3.setVisibility(View.VISIBLE);
					text.setText(String.valueOf(counter) + " -1");
					counter--;
				}
			}
		}
		
		// A finger other than the last is lifted. Dots 2 to 7 are hidden and a new picture is
		// drawn, so every lift changes the picture; dot1 stays until the last finger goes.
		if(action==MotionEvent.ACTION_POINTER_UP) {
			
			ImageView dot2 = (ImageView)findViewById(R.id.dot2);
			dot2.setVisibility(View.INVISIBLE);
			
			ImageView dot3 = (ImageView)findViewById(R.id.dot3);
			dot3.setVisibility(View.INVISIBLE);
			
			ImageView dot4 = (ImageView)findViewById(R.id.dot4);
			dot4.setVisibility(View.INVISIBLE);
			
			ImageView dot5 = (ImageView)findViewById(R.id.dot5);
			dot5.setVisibility(View.INVISIBLE);
			
			ImageView dot6 = (ImageView)findViewById(R.id.dot6);
			dot6.setVisibility(View.INVISIBLE);
			
			ImageView dot7 = (ImageView)findViewById(R.id.dot7);
			dot7.setVisibility(View.INVISIBLE);
			zahl = rand.nextInt(3);
	    	text.setText(String.valueOf(counter));
	    	uebergang(pictureView, fadeOutAnimation, zahl, fadeInAnimation);
		}
		return true;

	}
		
	/**
	 * Returns false, so this listener consumes no event it is given.
	 */
	@Override
	public boolean onTouch(View v, MotionEvent event) {
		return false;
	}

	@Override
	protected void onDestroy() {
		// acount is still null if the mission dialog was left before its start button was pressed.
		super.onDestroy();
		// A level left with back must not open the score screen when its time runs out.
		if (acount != null) {
			acount.cancel();
		}
	}
}
