/*
 * Runs a timed multi-touch round in which each of five pictures is matched to a finger count from
 * one to five. The score rises by that count when the matching finger lands and drops by one
 * otherwise. onCreate hides the finger dots, shows a mission dialog whose start button launches a
 * 36-second CountDownTimer, and routes touches on the picture to handleTouch. Lifting a finger
 * picks a new random picture through uebergang. When the timer ends the score is sent to
 * ScoreLevel; the pause dialog cancels the timer and rebuilds it from the time field on resume.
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
import android.view.View.OnTouchListener;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.Random;

public class LevelTen extends Activity implements OnTouchListener {
	/**
	 * Running score, changed only by handleTouch; it can go below zero, since each wrong touch
	 * subtracts one.
	 */
	int counter;
	Dialog dialogbox;

	int mistakes = 0;
    /**
     * Request code passed with the score screen intent in both onFinish handlers.
     */
    final private static int LEVEL10_ID = 110;
    private CountDownTimer acount;
    /**
     * Milliseconds left as of the last timer tick; resume builds its new timer from this value.
     */
    long time = 0;
    ImageView image;
    
    /**
     * Both listeners have empty callbacks, so attaching them makes the fades trigger nothing
     * further.
     */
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
	 * Index into the picture array of the picture on screen, always 0 to 4; it starts at 0 to
	 * match picture_one set in onCreate.
	 */
	int zahl = 0;
		
	@Override
	protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.game);
        
        ImageView dot1 = (ImageView) findViewById(R.id.dot1);
        // Each dot marks a finger and stays hidden until touched.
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
        
        // The mission dialog is shown at once and the countdown only starts from its start button,
        // so no time passes before the player is ready.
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
        
        //Change Size of dialogbox
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        // Starts from the activity window's attributes and widens them to MATCH_PARENT; they are
        // applied to the dialog window after show.
        lp.copyFrom(getWindow().getAttributes());
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.MATCH_PARENT;
        
        TextView mission = (TextView) dialogbox.findViewById(R.id.titleMission);
        mission.setText("Mission 10:");
        TextView message = (TextView) dialogbox.findViewById(R.id.textMessage);
        message.setText("Get at least 30 Points");
        
        ImageButton button = (ImageButton) dialogbox.findViewById(R.id.startButton);
        button.setOnClickListener(new View.OnClickListener() {	
            public void onClick(View v) {
                // Runs 36000 ms with a tick each 1000 ms; onFinish ends the level whether or not
                // the player is still touching.
                acount = new CountDownTimer(36000,1000) {
		        	public void onTick(long millisUntilFinished) {
		        		TextView text2 = (TextView)findViewById(R.id.textTimer);
		        		// Integer division truncates, so 29999 ms left shows as " 29".
		        		text2.setText(" " + (millisUntilFinished / 1000));
		        		time = millisUntilFinished;
		        	}
		            public void onFinish() {
		            	Intent scores = new Intent(getApplicationContext(), ScoreLevel.class);
		                // The extras take counter's value before it is reset below, so ScoreLevel
		                // receives the final score.
		                scores.putExtra("score", counter);
		                scores.putExtra("activity", "level10");
		                startActivityForResult(scores,LEVEL10_ID);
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
        // Alpha 130 of 255 gives a roughly half-transparent black backdrop behind the dialog
        // content.
        d.setAlpha(130);
        dialogbox.getWindow().setBackgroundDrawable(d);
        
        TextView text = (TextView)findViewById(R.id.textCounter);
        text.setText("0");
        
        ImageView image = (ImageView) findViewById(R.id.picture_place);
        image.setImageResource(R.drawable.picture_one);
        
        TextView text3 = (TextView)findViewById(R.id.textTimer);
        text3.setText("30");
        
//      ImageView überprüfen ob touch um 'Pointer up' Bild anzumachen.
        image.setOnTouchListener(new OnTouchListener() {
			public boolean onTouch(View v, MotionEvent e) {
				 handleTouch(e);
				// Returning true consumes ACTION_DOWN, which is what keeps the later pointer and
				// up events of the same gesture coming to this listener.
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
	
	public void uebergang(ImageView v, Animation fadeOutAnimation, int zahl, Animation fadeInAnimation) {
		// Position i holds the picture that scores with i + 1 fingers, and handleTouch compares
		// against the same order.
		int[] bild = {R.drawable.picture_one,R.drawable.picture_two,R.drawable.picture_three,R.drawable.picture_four,R.drawable.picture_five};
		// Änderung der Bilder beim Touchevent 'UP'
		v.startAnimation(fadeOutAnimation);
		if(fadeOutAnimation.hasEnded()) {
		}
		// The picture is swapped right after the fade-out starts, then the fade-in is started on
		// the same view.
		v.setImageResource(bild[zahl]);
		v.startAnimation(fadeInAnimation);
	}
	
	public boolean handleTouch(MotionEvent e) {
	// getActionMasked already strips the pointer index bits, so the extra mask leaves the value
	// unchanged.
	int action = e.getActionMasked() & MotionEvent.ACTION_MASK;
    // Both fades are loaded fresh on each event, so none of the durations or offsets set in
    // onCreate apply here.
    Animation fadeOutAnimation = AnimationUtils.loadAnimation(this, R.anim.fadeout);
	Animation fadeInAnimation = AnimationUtils.loadAnimation(this, R.anim.fadein);

	fadeOutAnimation.setAnimationListener(animationOutListener);
	fadeInAnimation.setAnimationListener(animationInListener);
	ImageView imgview2 = (ImageView) findViewById(R.id.picture_place);
	TextView text = (TextView)findViewById(R.id.textCounter);
	int[] bild = {R.drawable.picture_one,R.drawable.picture_two,R.drawable.picture_three,R.drawable.picture_four,R.drawable.picture_five};

	final int pIndex = (e.getAction() & MotionEvent.ACTION_POINTER_INDEX_MASK) >> MotionEvent.ACTION_POINTER_INDEX_SHIFT;
	
	int pointerID = e.getPointerId(pIndex);
	final int pCount = e.getPointerCount();
	
	// ACTION_DOWN is the first finger, so it scores only while the one-finger picture (zahl 0) is
	// shown.
	if(action==MotionEvent.ACTION_DOWN) {
		if(bild[zahl] == R.drawable.picture_one) {
			ImageView dot1 = (ImageView) findViewById(R.id.dot1);
			dot1.setX(e.getX(0));
			dot1.setY(e.getY(0));
			dot1.setVisibility(View.VISIBLE);
			counter++;
			text.setText(String.valueOf(counter)+ " +1");
		}
		else {
			ImageView dot1 = (ImageView) findViewById(R.id.dot1);
			dot1.setX(e.getX(0));
			dot1.setY(e.getY(0));
			dot1.setVisibility(View.VISIBLE);
    		// The label shows the score before the penalty: with counter at 7 it reads "7 -1" and
    		// counter then becomes 6.
    		text.setText(String.valueOf(counter)+ " -1");
			counter--;
		}
	}
	if(action==MotionEvent.ACTION_UP) {
		ImageView dot1 = (ImageView) findViewById(R.id.dot1);
		dot1.setVisibility(View.INVISIBLE);
		// nextInt(5) gives 0 to 4 and may pick the picture already shown.
		zahl = rand.nextInt(5);
		text.setText(String.valueOf(counter));
		uebergang(imgview2,fadeOutAnimation, zahl, fadeInAnimation);
	}


	if(action==MotionEvent.ACTION_POINTER_DOWN) {	
	// The count includes the finger just placed, so case 3 is the third finger; its dot goes to
	// pointer index 2. With zahl 2 (picture_three) that adds 3, and with any other picture it
	// subtracts 1.
	switch (e.getPointerCount()) {
	case 2:
		if(bild[zahl] == R.drawable.picture_two) {
			ImageView dot2 = (ImageView) findViewById(R.id.dot2);
			dot2.setX(e.getX(1));
			dot2.setY(e.getY(1));
			dot2.setVisibility(View.VISIBLE);
			// Adds points equal to the finger count, though the label still reads " +1".
			counter=counter+2;
			text.setText(String.valueOf(counter)+ " +1");
		}
		else {
			ImageView dot2 = (ImageView) findViewById(R.id.dot2);
			dot2.setX(e.getX(1));
			dot2.setY(e.getY(1));
			dot2.setVisibility(View.VISIBLE);
			text.setText(String.valueOf(counter)+ " -1");
			counter--;
		}
		break;
	case 3:
		if(bild[zahl] == R.drawable.picture_three) {
			ImageView dot3 = (ImageView) findViewById(R.id.dot3);
			dot3.setX(e.getX(2));
			dot3.setY(e.getY(2));
			dot3.setVisibility(View.VISIBLE);
			counter=counter+3;
			text.setText(String.valueOf(counter)+ " +1");
		}
		else {
			ImageView dot3 = (ImageView) findViewById(R.id.dot3);
			dot3.setX(e.getX(2));
			dot3.setY(e.getY(2));
			dot3.setVisibility(View.VISIBLE);
			text.setText(String.valueOf(counter)+ " -1");
			counter--;
		}
		break;
	case 4:
		if(bild[zahl] == R.drawable.picture_four) {
			ImageView dot4 = (ImageView) findViewById(R.id.dot4);
			dot4.setX(e.getX(3));
			dot4.setY(e.getY(3));
			dot4.setVisibility(View.VISIBLE);
			counter=counter+4;
			text.setText(String.valueOf(counter)+ " +1");
		}	
		else {
			ImageView dot4 = (ImageView) findViewById(R.id.dot4);
			dot4.setX(e.getX(3));
			dot4.setY(e.getY(3));
			dot4.setVisibility(View.VISIBLE);
			text.setText(String.valueOf(counter)+ " -1");
			counter--;
		}
		break;
	case 5:
		if(bild[zahl] == R.drawable.picture_five) {
			ImageView dot5 = (ImageView) findViewById(R.id.dot5);
			dot5.setX(e.getX(4));
			dot5.setY(e.getY(4));
			dot5.setVisibility(View.VISIBLE);
			counter=counter+5;
			text.setText(String.valueOf(counter)+ " +1");
		}
		else {
			ImageView dot5 = (ImageView) findViewById(R.id.dot5);
			dot5.setX(e.getX(4));
			dot5.setY(e.getY(4));
			dot5.setVisibility(View.VISIBLE);
			text.setText(String.valueOf(counter)+ " -1");
			counter--;
		}
		break;
	// Six or more fingers neither score nor place a dot; the label just shows the current score.
	default:
		text.setText(String.valueOf(counter));
	}	
}
	// Any finger lifted while others stay down hides dots 2 to 7 and changes the picture. The
	// remaining fingers are not rescored until another goes down.
	if(action==MotionEvent.ACTION_POINTER_UP) {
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
		zahl = rand.nextInt(5);
		text.setText(String.valueOf(counter));
		uebergang(imgview2,fadeOutAnimation, zahl, fadeInAnimation);
	}
	return true;
}

	/**
	 * Activity-level listener that returns false, so any event it gets is left unconsumed; the
	 * picture uses its own listener from onCreate.
	 */
	public boolean onTouch(View v, MotionEvent event) {
		return false;
	}
	
	 /**
	  * Stops the countdown first so no time is lost while the pause dialog is open; time keeps the
	  * remaining milliseconds.
	  */
	 public void pauseButtonClick (View v) {
		 acount.cancel();
		 // Replaces the dialogbox field, so the button handlers below dismiss this pause dialog
		 // rather than the mission dialog.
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
	       
	     //Change Size of dialogbox
	     WindowManager.LayoutParams ls = new WindowManager.LayoutParams();
	     ls.copyFrom(getWindow().getAttributes());
	     ls.width = WindowManager.LayoutParams.MATCH_PARENT;
	     ls.height = WindowManager.LayoutParams.MATCH_PARENT;
	        
	     TextView uptotopTV = (TextView) dialogbox.findViewById(R.id.title);
	     uptotopTV.setText("Pause");
	     
	     ImageButton exit = (ImageButton) dialogbox.findViewById(R.id.exit);
	     exit.setOnClickListener(new View.OnClickListener() {
	         public void onClick(View v) {
	        	 dialogbox.dismiss();
	        	 // Leaving for the level list ends this activity, with counter reset and no score
	        	 // screen.
	        	 acount.cancel();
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
	        	 // A fresh timer resumes from the stored remainder: paused at time 17400, it runs
	        	 // 17.4 s more and first shows " 17".
	        	 acount = new CountDownTimer(time, 1000) {  
	        		 public void onTick(long millisUntilFinished) {
	        		 TextView text2 = (TextView)findViewById(R.id.textTimer);
	         		 text2.setText(" " + (millisUntilFinished / 1000));
	         		 time = millisUntilFinished;
	         		}
		             public void onFinish() {
		            	Intent scores = new Intent(getApplicationContext(), ScoreLevel.class);
			            scores.putExtra("score", counter);
			            scores.putExtra("activity", "level10");
			            startActivityForResult(scores,LEVEL10_ID);
			            counter=0;
			            finish();
		             }
	        		}; acount.start();
	         }
	     });
	     
	     ImageButton restart = (ImageButton) dialogbox.findViewById(R.id.restart);
	     restart.setOnClickListener(new View.OnClickListener() {
	         public void onClick(View v) {
	        	 dialogbox.dismiss();
	        	 acount.cancel();
	        	 // Starts a new LevelTen and finishes this one, so the player gets a new mission
	        	 // dialog and a full 36-second timer.
	        	 Intent restart = new Intent(getApplicationContext(), LevelTen.class);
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
