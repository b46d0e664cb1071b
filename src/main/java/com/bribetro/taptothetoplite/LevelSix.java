/*
 * Runs a timed tapping level. A mission dialog sits over the game layout, and its start button
 * begins a 31-second countdown that writes the remaining seconds to the timer text; when the
 * countdown ends it opens ScoreLevel with the score and "level6" and closes this screen. Touches
 * on the picture go to handleTouch, which compares the number of fingers down with the picture at
 * index zahl, changes counter, marks the finger with a dot and, on a lift, shows a new random
 * picture through uebergang. The time field keeps the last remaining milliseconds, so the pause
 * dialog can cancel the countdown and resume it from that value.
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

public class LevelSix extends Activity implements OnTouchListener{

	/**
	 * Score for the run. Wrong taps subtract from it, so it can go below zero. Every exit path
	 * sets it back to 0 before calling finish.
	 */
	public int counter;
	Dialog dialogbox;
	ImageView image;
	/**
	 * Remaining milliseconds, taken from the latest tick. It stays 0 until the first tick, and the
	 * resume button reads it to size the new countdown.
	 */
	long time = 0;
	/**
	 * Stays null until the start button is pressed. Starting, pausing and resuming each assign or
	 * cancel this one reference.
	 */
	private CountDownTimer acount;
	/**
	 * Request code passed to startActivityForResult when the countdown ends.
	 */
	private static final int LEVEL6_ID = 106;

	/**
	 * Both listeners have empty callbacks. They are attached to every fade animation built in
	 * onCreate and handleTouch.
	 */
	AnimationListener animationInListener


	= new AnimationListener() {
	    @Override
	    public void onAnimationStart(Animation animation) {}

	    @Override
	    public void onAnimationRepeat(Animation animation) {}

	    @Override
	    public void onAnimationEnd(Animation animation) {
	       
	    }
	};
	
	AnimationListener animationOutListener = new AnimationListener() {
	    @Override
	    public void onAnimationStart(Animation animation) {}

	    @Override
	    public void onAnimationRepeat(Animation animation) {}

	    @Override
	    public void onAnimationEnd(Animation animation) {
	       
	    }
	};
	Random rand = new Random();
	/**
	 * Index into the five-picture array that handleTouch and uebergang build. It starts at 0,
	 * which matches picture_one_three set in onCreate, and rand.nextInt(5) keeps it in 0..4.
	 */
	int zahl= 0;
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate (savedInstanceState);
		setContentView(R.layout.game);
		
		//hide dot
				ImageView dot1 =(ImageView) findViewById(R.id.dot1);
				dot1.setVisibility(View.INVISIBLE);
				//hide dot
				ImageView dot2 =(ImageView) findViewById(R.id.dot2);
				dot2.setVisibility(View.INVISIBLE);
				//hide dot
				ImageView dot3 =(ImageView) findViewById(R.id.dot3);
				dot3.setVisibility(View.INVISIBLE);
				//hide dot
				ImageView dot4 =(ImageView) findViewById(R.id.dot4);
				dot4.setVisibility(View.INVISIBLE);
				//hide dot
				ImageView dot5 =(ImageView) findViewById(R.id.dot5);
				dot5.setVisibility(View.INVISIBLE);
				//hide dot
				ImageView dot6 =(ImageView) findViewById(R.id.dot6);
				dot6.setVisibility(View.INVISIBLE);
				//hide dot
				ImageView dot7 =(ImageView) findViewById(R.id.dot7);
				dot7.setVisibility(View.INVISIBLE);
		
				// This dialog is built before any timer exists, so nothing counts down until its
				// start button is pressed.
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
				
				// The activity's window attributes are copied and then widened to fill the screen.
				// They are applied to the dialog after show().
				WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
				lp.copyFrom(getWindow().getAttributes());
				lp.width = WindowManager.LayoutParams.MATCH_PARENT;
				lp.height = WindowManager.LayoutParams.MATCH_PARENT;
				
				//set title of level
				TextView mission = (TextView)dialogbox.findViewById(R.id.titleMission);
				mission.setText("Mission 6:");
				//set text
				TextView message = (TextView)dialogbox.findViewById(R.id.textMessage);
				message.setText("Get at least 25 Points");
				//start button
				ImageButton button = (ImageButton) dialogbox.findViewById(R.id.startButton);
		        button.setOnClickListener(new OnClickListener() {
		        
		        @Override
		        public void onClick(View v) {
					
		        	//start timer
		        	acount = new CountDownTimer(31000, 1000) {

						public void onTick(long millisUntilFinished) {
							
							
							TextView timerText = (TextView) findViewById(R.id.textTimer);
							timerText.setText(" " + millisUntilFinished / 1000);
							// Saved on every tick so that a pause can later restart the countdown
							// from this value.
							time = millisUntilFinished;
							
						}

						public void onFinish() {

							Intent scores = new Intent(getApplicationContext(), ScoreLevel.class);
							scores.putExtra("score", counter);
							scores.putExtra("activity", "level6");
							// The score is put into the intent before counter is reset, so
							// ScoreLevel receives the final value.
							startActivityForResult(scores, LEVEL6_ID);
							
							counter = 0;
							finish();
						}

					}.start();
					// The dialog is dismissed only after the timer has started, so closing it and
					// starting play happen together.
					dialogbox.dismiss();
				}

		    });
		    dialogbox.show();
		    dialogbox.getWindow().setAttributes(lp);
		    //darken the background
		    Drawable d = new ColorDrawable(Color.BLACK);
			// An alpha of 130 out of 255 dims the game behind the dialog without hiding it.
			d.setAlpha(130);
			dialogbox.getWindow().setBackgroundDrawable(d);
			
		//set counter zero at the beginning
		TextView text = (TextView) findViewById(R.id.textCounter);
		text.setText("0");
		
		//imageviews als Platzhalter
		ImageView image = (ImageView) findViewById(R.id.picture_place);
		image.setImageResource(R.drawable.picture_one_three);
		
		TextView timerText = (TextView) findViewById (R.id.textTimer);
		timerText.setText("30");
		
		// Returning true claims the gesture's first down event, so the later pointer and up events
		// also reach handleTouch.
		image.setOnTouchListener(new OnTouchListener() {


			@Override
			public boolean onTouch(View v, MotionEvent e) {
				handleTouch(e);
				return true;
			}

		});

		// Fade-out lasts 1000 ms and fade-in lasts 400 ms with a 1000 ms offset, so the fade-in
		// would begin as the fade-out ends; fillAfter keeps each animation's end state.
		Animation anim_Out = AnimationUtils.loadAnimation(this,
			    R.anim.fadeout);
		Animation anim_In = AnimationUtils.loadAnimation(this,
				    R.anim.fadein);
		anim_Out.setAnimationListener(this.animationOutListener);
		anim_In.setAnimationListener(this.animationInListener);
		anim_Out.setDuration(1000);
		anim_In.setDuration(400);
		anim_In.setStartOffset(1000);
		anim_In.setFillAfter(true);
		anim_Out.setFillAfter(true);
		
		
	}


/**
 * Starts the fade-out, swaps the picture to bild[zahl], then starts the fade-in on the same view.
 * zahl must be in 0..4, or the array access throws.
 */
public void uebergang (ImageView v, Animation anim_Out, int zahl, Animation anim_In){
	int[] bild = {R.drawable.picture_one_three,
			R.drawable.picture_two_three,
			R.drawable.picture_three_three, 
			R.drawable.picture_four_three,
			R.drawable.picture_five_three};
	
		v.startAnimation(anim_Out);
		
		if (anim_Out.hasEnded()) {
			}
		
		v.setImageResource(bild[zahl]);
		v.startAnimation(anim_In);
}

/**
 * Scores touches. On the first finger (ACTION_DOWN) or an extra finger (ACTION_POINTER_DOWN), if
 * the shown picture matches the current finger count, n fingers add n points; any mismatch costs
 * 1. For example, with picture_three_three showing, a third finger landing gives a count of 3 and
 * adds 3. The method always returns true.
 */
public boolean handleTouch(MotionEvent e) {
	int action = e.getActionMasked() & MotionEvent.ACTION_MASK;
	
	// New animations are loaded on each call, using the durations from their resources, since
	// setDuration is not called here.
	Animation anim_Out = AnimationUtils.loadAnimation(this,
		    R.anim.fadeout);
	Animation anim_In = AnimationUtils.loadAnimation(this,
			    R.anim.fadein);
	anim_Out.setAnimationListener(this.animationOutListener);
	anim_In.setAnimationListener(this.animationInListener);
	
	ImageView imgview2 = (ImageView) findViewById(R.id.picture_place);
			TextView text = (TextView) findViewById(R.id.textCounter);
	
			int[] bild = {R.drawable.picture_one_three,
					R.drawable.picture_two_three, 
					R.drawable.picture_three_three,
					R.drawable.picture_four_three,
					R.drawable.picture_five_three};
	
			//ABFRAGE
			int index = (e.getAction() & MotionEvent.ACTION_POINTER_INDEX_MASK) >> MotionEvent.ACTION_POINTER_INDEX_SHIFT;
			int pointerId = e.getPointerId(index);
			int count = e.getPointerCount();
			
			if (action == MotionEvent.ACTION_DOWN) {
				
				// The drawable resource ids are compared, so the test depends only on zahl.
				if (bild[zahl] == R.drawable.picture_one_three) {
						ImageView dot1 = (ImageView) findViewById(R.id.dot1);
						// The dot is placed at the first pointer's coordinates, which are relative
						// to the picture view.
						dot1.setX(e.getX(0));
						dot1.setY(e.getY(0));
						dot1.setVisibility(View.VISIBLE);
						counter = counter + 1;
						text.setText(String.valueOf(counter) + " +1");
				}
				else {
					ImageView dot1 = (ImageView) findViewById(R.id.dot1);
					dot1.setX(e.getX(0));
					dot1.setY(e.getY(0));
					dot1.setVisibility(View.VISIBLE);
					// The text is set before the decrement, so it shows the score from before the
					// penalty followed by " -1".
					text.setText(String.valueOf(counter) + " -1");
					counter = counter - 1;
					
				}
			}
			// The last finger has lifted, so the first dot is hidden and a random picture is
			// chosen. nextInt can return the current index, in which case the same picture fades
			// back in.
			if (action == MotionEvent.ACTION_UP) {
				ImageView dot1 = (ImageView) findViewById(R.id.dot1);
				dot1.setVisibility(View.INVISIBLE);
				zahl = rand.nextInt(5);
				text.setText(String.valueOf(counter));
				uebergang(imgview2, anim_Out, zahl, anim_In);
			}
			
			if (action == MotionEvent.ACTION_POINTER_DOWN) {
				
				// getPointerCount includes the finger that just landed, so case n reads pointer
				// n-1. Every branch returns, so no case falls through. Counts above five reach
				// default, which only refreshes the text.
				switch (e.getPointerCount()) {
		        case 2:
		    				if (bild[zahl] == R.drawable.picture_two_three) {
		    					ImageView dot2 =(ImageView) findViewById(R.id.dot2);
		    	    			dot2.setX(e.getX(1));
		    	    			dot2.setY(e.getY(1));	
		    	    			dot2.setVisibility(View.VISIBLE);
		    	    			counter = counter + 2;
		    					text.setText(String.valueOf(counter) + " +1");
		    	    			return true;
		    				}
		    				else {
		    					ImageView dot2 =(ImageView) findViewById(R.id.dot2);
		    	    			dot2.setX(e.getX(1));
		    	    			dot2.setY(e.getY(1));	
		    	    			dot2.setVisibility(View.VISIBLE);
		    	    			text.setText(String.valueOf(counter) + " -1");
		    	    			counter = counter - 1;
		    	    			return true;}
		        	
		        case 3:
		    		
		        	if (bild[zahl] == R.drawable.picture_three_three) {
		    					ImageView dot3 =(ImageView) findViewById(R.id.dot3);
		    	    			dot3.setX(e.getX(2));
		    	    			dot3.setY(e.getY(2));
		    	    			dot3.setVisibility(View.VISIBLE);
		    	    			counter = counter + 3;
		    					text.setText(String.valueOf(counter) + " +1");
		    	    			return true;
		    				}
		    				else {	
		    					ImageView dot3 =(ImageView) findViewById(R.id.dot3);
		    	    			dot3.setX(e.getX(2));
		    	    			dot3.setY(e.getY(2));
		    	    			dot3.setVisibility(View.VISIBLE);
		    	    			text.setText(String.valueOf(counter) + " -1");
		    	    			counter = counter - 1;
		    	    			return true;
		        					}
		        case 4:
		    		
			        	if (bild[zahl] == R.drawable.picture_four_three) {
			    					ImageView dot4 =(ImageView) findViewById(R.id.dot4);
			    	    			dot4.setX(e.getX(3));
			    	    			dot4.setY(e.getY(3));
			    	    			dot4.setVisibility(View.VISIBLE);
			    	    			counter = counter + 4;
			    					text.setText(String.valueOf(counter) + " +1");
			    	    			return true;
			    				}
			    				else {	
			    					ImageView dot4 =(ImageView) findViewById(R.id.dot4);
			    	    			dot4.setX(e.getX(3));
			    	    			dot4.setY(e.getY(3));
			    	    			dot4.setVisibility(View.VISIBLE);
			    	    			text.setText(String.valueOf(counter) + " -1");
			    	    			counter = counter - 1;
			    	    			return true;
			        					}
					        		
		        case 5:
							
				        	if (bild[zahl] == R.drawable.picture_five_three) {
				    					ImageView dot5 =(ImageView) findViewById(R.id.dot5);
				    	    			dot5.setX(e.getX(4));
				    	    			dot5.setY(e.getY(4));
				    	    			dot5.setVisibility(View.VISIBLE);
				    	    			counter = counter + 5;
				    					text.setText(String.valueOf(counter) + " +1");
				    	    			return true;
				    				}
				    				else {	
				    					ImageView dot5 =(ImageView) findViewById(R.id.dot5);
				    	    			dot5.setX(e.getX(4));
				    	    			dot5.setY(e.getY(4));
				    	    			dot5.setVisibility(View.VISIBLE);
				    	    			text.setText(String.valueOf(counter) + " -1");
				    	    			counter = counter - 1;
				    	    			return true;
				        					}
			   			   
		        default:	text.setText(String.valueOf(counter));
		        }	
			}
			// Any non-last finger lifting hides dots 2 to 7 and changes the picture. The first dot
			// stays visible until ACTION_UP.
			if (action == MotionEvent.ACTION_POINTER_UP) {
				ImageView dot2 =(ImageView) findViewById(R.id.dot2);
	    		dot2.setVisibility(View.INVISIBLE);
	    		ImageView dot3 =(ImageView) findViewById(R.id.dot3);
	    		dot3.setVisibility(View.INVISIBLE);
	    		ImageView dot4 =(ImageView) findViewById(R.id.dot4);
	    		dot4.setVisibility(View.INVISIBLE);
	    		ImageView dot5 =(ImageView) findViewById(R.id.dot5);
	    		dot5.setVisibility(View.INVISIBLE);
	    		ImageView dot6 =(ImageView) findViewById(R.id.dot6);
	    		dot6.setVisibility(View.INVISIBLE);
	    		ImageView dot7 =(ImageView) findViewById(R.id.dot7);
	    		dot7.setVisibility(View.INVISIBLE);
	    		zahl = rand.nextInt(5);
				text.setText(String.valueOf(counter));
				uebergang(imgview2, anim_Out, zahl, anim_In);
	    		
			}
			
			return true;
			
}

/**
 * The picture's touches go to the anonymous listener set in onCreate. In this class this method is
 * not registered on any view.
 */
@Override
public boolean onTouch(View v, MotionEvent event) {
	return false;
}
public long getTime() {
	return time;
}
/**
 * Cancelling stops the ticks, so time keeps the last remaining value for the resume button. acount
 * is assigned only once the start button has been pressed.
 */
public void pauseButtonClick(View v) {
	acount.cancel();
	// The field now points to the pause dialog, so the button handlers below dismiss this dialog
	// and not the mission one.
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
	
	// Same full-screen attributes as the mission dialog. ls is not applied to the pause dialog in
	// this method.
	WindowManager.LayoutParams ls = new WindowManager.LayoutParams();
	ls.copyFrom(getWindow().getAttributes());
	ls.width = WindowManager.LayoutParams.MATCH_PARENT;
	ls.height = WindowManager.LayoutParams.MATCH_PARENT;
	
	TextView title = (TextView)dialogbox.findViewById(R.id.title);
	title.setText("Pause");
	
	ImageButton exit = (ImageButton) dialogbox.findViewById(R.id.exit);
    // Leaves for LevelAuswahl and resets the score, so no score screen opens for this run.
    exit.setOnClickListener(new OnClickListener() {
    
    @Override
    public void onClick(View v) {
		
    	dialogbox.dismiss();
		acount.cancel();
		
		Intent levelauswahl = new Intent(getApplicationContext(), LevelAuswahl.class);
		startActivity(levelauswahl);
		
		counter = 0;
		finish();
	}
    });
    
    ImageButton resume = (ImageButton) dialogbox.findViewById(R.id.resume);
    resume.setOnClickListener(new OnClickListener() {
	    
	    @Override
	    public void onClick(View v) {
			
	    	dialogbox.dismiss();
	    	// A CountDownTimer cannot be restarted from its remaining time, so a new one is built
	    	// from time. Pausing at 12400 ms, for example, continues from 12400 ms, and the next
	    	// tick shows 12.
	    	acount = new CountDownTimer(time, 1000) {

				public void onTick(long millisUntilFinished) {
					
					
					TextView timerText = (TextView) findViewById(R.id.textTimer);
					timerText.setText(" " + millisUntilFinished / 1000);
					time = millisUntilFinished;
					
				}

				public void onFinish() {

					Intent scores = new Intent(getApplicationContext(), ScoreLevel.class);
					scores.putExtra("score", counter);
					scores.putExtra("activity", "level6");
					startActivityForResult(scores, LEVEL6_ID);
					
					counter = 0;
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
			
			// A new LevelSix is started and this one finishes, so the mission dialog, score and
			// timer all start fresh.
			Intent restart = new Intent(getApplicationContext(), LevelSix.class);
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
