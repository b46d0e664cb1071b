/*
 * Runs a timed multi-touch round in which the picture at index k of the seven-picture list asks
 * for exactly k+1 fingers. Touch events on the picture go to handleTouch, which compares the
 * finger count with the current index zahl, moves counter up or down and shows a dot marker under
 * each finger. Lifting any finger draws a new zahl, and uebergang swaps the picture. A
 * CountDownTimer keeps the remaining milliseconds in time and opens Scores with counter when it
 * runs out. pauseButtonClick cancels that timer, and the dialog's resume button rebuilds it from
 * time.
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
import android.view.View.OnTouchListener;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.Random;

public class ExtremeGame extends Activity implements OnTouchListener{
	
	/**
	 * Score for the round, starting at 0. The nth finger landing on the matching picture adds n,
	 * and any finger landing on a wrong one takes 1 off, so it can drop below zero. It is sent to
	 * Scores as a string.
	 */
	int counter;
	ImageView image;
	/**
	 * Running countdown. Resume replaces it with a fresh timer, so the cancel calls in the pause
	 * buttons and in onDestroy always reach the current one.
	 */
	private CountDownTimer acount;
	
	
	/**
	 * Request code passed with the Scores launch from both timers' onFinish.
	 */
	private static final int EXTREME_GAME_ID = 4;
	
	/**
	 * Milliseconds left as of the last tick, and resume starts its new timer from this value. A
	 * pause 600 ms after a tick that stored 12000 therefore resumes at 12000, and those 600 ms are
	 * counted again.
	 */
	long time=0;

	/**
	 * Current pause dialog, kept in a field so its button handlers can dismiss it.
	 */
	Dialog dialogbox;

	
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.game);
        
        // All seven finger markers start hidden, and handleTouch shows marker n for the nth finger
        // down.
        ImageView dot1 = (ImageView)findViewById(R.id.dot1);
        dot1.setVisibility(View.INVISIBLE);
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
        TextView text = (TextView)findViewById(R.id.textCounter);
        text.setText("0");
      
        
        // picture_one is index 0 and matches the initial zahl of 0, so the first picture rewards a
        // single finger.
        ImageView img = (ImageView) findViewById(R.id.picture_place);
        img.setImageResource(R.drawable.picture_one);
        
        TextView textTimer = (TextView)findViewById(R.id.textTimer);
        textTimer.setText("30");
        
        // Counts down 46 seconds in one-second ticks. Each tick writes the whole seconds left
        // (29999 ms shows " 29") and saves the exact value in time for a later resume.
        acount = new CountDownTimer(46000, 1000) {

            public void onTick(long millisUntilFinished) {
               TextView textTimer = (TextView)findViewById(R.id.textTimer);
               textTimer.setText(" "+ millisUntilFinished / 1000);
               time = millisUntilFinished;
               }

            // When time runs out, it opens the score screen with the final counter and this
            // activity's name, then closes the game.
            public void onFinish() {
                Intent scores = new Intent(getApplicationContext (),Scores.class);
                scores.putExtra("score", String.valueOf(counter));
                scores.putExtra("activity","ExtremeGame");
                startActivityForResult(scores,EXTREME_GAME_ID);
                finish();
               }
        }.start();

        // Returning true consumes the down event, so the view also receives the later
        // pointer-down, pointer-up and up events of the same gesture.
        img.setOnTouchListener(
        		new OnTouchListener(){
        	       	public boolean onTouch(View v,MotionEvent event){
        	       		
        	       			handleTouch(event);
        	       			return true;
        	       		
        	       	}});
       
        Animation fadeout = AnimationUtils.loadAnimation(this,R.anim.fadeout);
        Animation fadein = AnimationUtils.loadAnimation(this,R.anim.fadein);
        fadeout.setAnimationListener(animationOutListener);
        fadein.setAnimationListener(animationInListener);
        fadeout.setDuration(1000);
        fadein.setDuration(400);
        fadein.setStartOffset(1000);
        fadein.setFillAfter(true);
        fadeout.setFillAfter(true);

    }
	 
	Animation.AnimationListener animationInListener = new Animation.AnimationListener() {
		@Override
		public void onAnimationStart(Animation animation) {
		}
		
		@Override
		public void onAnimationRepeat(Animation animation) {
		}

		@Override
		public void onAnimationEnd(Animation animation) {  
		}
	};
	
	Animation.AnimationListener animationOutListener = new Animation.AnimationListener() {
		@Override
		public void onAnimationStart(Animation animation) {
		}
		
		@Override
		public void onAnimationRepeat(Animation animation) {
		}
		@Override
		public void onAnimationEnd(Animation animation) {  

		}};
    
    Random rand = new Random();
	/**
	 * Starts at 0, the index of picture_one that onCreate shows; each release then draws 0 to 6.
	 */
	int zahl = 0;
	
	/**
	 * Switches the shown picture to bild[zahl], and zahl must be 0 to 6. The resource changes
	 * right away, and starting animationin on the same view replaces animationout as the view's
	 * current animation. The bild order has to match the one in handleTouch, since zahl indexes
	 * both arrays.
	 */
	public void uebergang(ImageView img,Animation animationout,int zahl,Animation animationin){
		int bild[] = {R.drawable.picture_one, R.drawable.picture_two,
				 R.drawable.picture_three, R.drawable.picture_four, 
				 R.drawable.picture_five, R.drawable.picture_six, R.drawable.picture_seven};
		
		img.startAnimation(animationout);
		if(animationout.hasEnded()==true){
				}
		img.setImageResource(bild[zahl]);
		img.startAnimation(animationin);
	}
	
	  
  /**
   * Scores one touch event against the current picture. The finger that brings the count to zahl+1
   * earns that many points, and every other landing finger costs one. With picture_three showing
   * (zahl 2) and counter 0, the first finger gives -1, the second -2 and the third +3, ending at
   * 1. Any finger lift draws a new picture. Always returns true.
   */
  public boolean handleTouch(MotionEvent event){
	    
	  	
  		// getActionMasked already strips the pointer-index bits, so masking again leaves
  		// backaction equal to action.
  		int action = event.getActionMasked();
  		int backaction = action&MotionEvent.ACTION_MASK;
	
		// These animations are loaded fresh for each event with the durations from their
		// resources, not with the ones set on the copies in onCreate.
		Animation animationout = AnimationUtils.loadAnimation(this,R.anim.fadeout);
		Animation animationin = AnimationUtils.loadAnimation(this,R.anim.fadein);
		animationout.setAnimationListener(animationOutListener);
		animationin.setAnimationListener(animationInListener);

		ImageView img = (ImageView) findViewById(R.id.picture_place);
		TextView text = (TextView) findViewById(R.id.textCounter);

		// Same order as in uebergang: index k is the picture that wants k+1 fingers.
		int bild[] = {R.drawable.picture_one, R.drawable.picture_two,
						 R.drawable.picture_three, R.drawable.picture_four, 
						 R.drawable.picture_five, R.drawable.picture_six, R.drawable.picture_seven};
		
		final int pIdx = (event.getAction() & MotionEvent.ACTION_POINTER_ID_MASK) >> MotionEvent.ACTION_POINTER_ID_SHIFT;
		event.getPointerId(pIdx);
		// Counts every finger in the event, including one just going down, so pCnt is 3 on the
		// third finger.
		int pCnt = event.getPointerCount();
		
	
	       if(backaction == MotionEvent.ACTION_DOWN){ //Abfrage, um zu prüfen finger erstmals auf dem Bildschirm liegt
	    	    	   if(bild[zahl]==R.drawable.picture_one){ // Abfrage ob ein Punkt auf dem Bild ist, dann +1 Counter
	    	    		   ImageView dot1 = (ImageView)findViewById(R.id.dot1); //Neuer Finger-Punkt wird visuell dargestellt
	    	    		   dot1.setX(event.getX(0));
	    	    		   dot1.setY(event.getY(0));
	    	    		   dot1.setVisibility(View.VISIBLE);
	    	    		   
	    	    		   counter = counter+1; //Counter wird um einen erhöht
	    	    		   text.setText(String.valueOf(counter)+" +1");
	    	    		   
	    	    	   }
	    	    	   else{
	    	    		   ImageView dot1 = (ImageView)findViewById(R.id.dot1); //Neuer Finger-Punkt wird visuell dargestellt
	    	    		   dot1.setX(event.getX(0));
	    	    		   dot1.setY(event.getY(0));
	    	    		   dot1.setVisibility(View.VISIBLE);
	    	    		   
	    	    		   // The label is written before the decrement, so counter 5 shows "5 -1"
	    	    		   // and is left at 4.
	    	    		   text.setText(String.valueOf(counter)+" -1");
	    	    		   counter=counter-1;
	    	    		   }
	       }
	       if(backaction == MotionEvent.ACTION_UP){ //Abfrage, wenn ein Finger (das einzig bestehende) den Bildschirm verlässt, was bedeutet, dass alle Finger nicht mehr darauf liegen
	    	   ImageView dot1 = (ImageView)findViewById(R.id.dot1); //Neuer Finger-Punkt verschwindet
			   dot1.setVisibility(View.INVISIBLE);
	    	   // nextInt(7) yields 0 to 6, one index per entry in bild, and may draw the same
	    	   // picture again.
	    	   zahl = rand.nextInt(7); //Zahlengenerator
	    	   text.setText(String.valueOf(counter));
	    	   // A new picture comes up each time the last finger leaves, after dot1 has been
	    	   // hidden.
	    	   uebergang(img,animationout,zahl,animationin); //Übergangsanimation und Bildwechsel
	    	   }
	
	       if(backaction == MotionEvent.ACTION_POINTER_DOWN){ //Abfrage, um Multi-Touch zu prüfen ob ein weiterer Finger auf dem Bildschirm liegt, aktiv
	    	   // Case n handles the nth finger. Marker n goes to pointer index n-1, the last index
	    	   // in the event, and a match with picture index n-1 adds n to counter. Each case
	    	   // returns, so none falls through to the next.
	    	   switch (pCnt){
	       
	       case 2:
	    	   if(bild[zahl]==R.drawable.picture_two) {
	    		   
	    		   ImageView dot2 = (ImageView)findViewById(R.id.dot2);
		    	   dot2.setX(event.getX(1));
		    	   dot2.setY(event.getY(1));
		    	   dot2.setVisibility(View.VISIBLE);
		    		   
	    		   counter = counter+2;
	    		   text.setText(String.valueOf(counter)+" +1");
	    		   
	    		   
	    		   return true;
	    	   }
	    	   else{
	    		   ImageView dot2 = (ImageView)findViewById(R.id.dot2);
		    	   dot2.setX(event.getX(1));
		    	   dot2.setY(event.getY(1));
		    	   dot2.setVisibility(View.VISIBLE);
			    		    			   
	    		   text.setText(String.valueOf(counter)+" -1");
	    		   counter=counter-1;
	    		  	    		    
	    		   return true;
	    		   }
	       case 3:
	    	   if(bild[zahl]==R.drawable.picture_three) {
	    		   
	    		   ImageView dot3 = (ImageView)findViewById(R.id.dot3);
		    	   dot3.setX(event.getX(2));
		    	   dot3.setY(event.getY(2));
		    	   dot3.setVisibility(View.VISIBLE);
		    		   
	    		   counter = counter+3;
	    		   text.setText(String.valueOf(counter)+" +1");
	    		   
	    		   
	    		   return true;
	    	   }
	    	   else{
	    		   ImageView dot3 = (ImageView)findViewById(R.id.dot3);
		    	   dot3.setX(event.getX(2));
		    	   dot3.setY(event.getY(2));
		    	   dot3.setVisibility(View.VISIBLE);
			    		    			   
	    		   text.setText(String.valueOf(counter)+" -1");
	    		   counter=counter-1;
	    		   
  		   
	    		   return true;
	    		   }
	       case 4:
	    	   if(bild[zahl]==R.drawable.picture_four) {
	    		   
	    		   ImageView dot4 = (ImageView)findViewById(R.id.dot4);
		    	   dot4.setX(event.getX(3));
		    	   dot4.setY(event.getY(3));
		    	   dot4.setVisibility(View.VISIBLE);
		    		   
	    		   counter = counter+4;
	    		   text.setText(String.valueOf(counter)+" +1");
	    		   
	    		   return true;
	    	   }
	    	   else{
	    		   ImageView dot4 = (ImageView)findViewById(R.id.dot4);
		    	   dot4.setX(event.getX(3));
		    	   dot4.setY(event.getY(3));
		    	   dot4.setVisibility(View.VISIBLE);
			    		    			   
	    		   text.setText(String.valueOf(counter)+" -1");
	    		   counter=counter-1;
	    		   
		  		    		    
	    		   return true;
	    		   }
	       case 5:
	    	   if(bild[zahl]==R.drawable.picture_five) {
	    		   
	    		   ImageView dot5 = (ImageView)findViewById(R.id.dot5);
		    	   dot5.setX(event.getX(4));
		    	   dot5.setY(event.getY(4));
		    	   dot5.setVisibility(View.VISIBLE);
		    		   
	    		   counter = counter+5;
	    		   text.setText(String.valueOf(counter)+" +1");
	    		   
	    		   
	    		   return true;
	    	   }
	    	   else{
	    		   ImageView dot5 = (ImageView)findViewById(R.id.dot5);
		    	   dot5.setX(event.getX(4));
		    	   dot5.setY(event.getY(4));
		    	   dot5.setVisibility(View.VISIBLE);
			    		    			   
	    		   text.setText(String.valueOf(counter)+" -1");
	    		   counter=counter-1;
	    		   
	    		    		    
	    		   return true;
	    		   }
	       case 6:
	    	   if(bild[zahl]==R.drawable.picture_six) {
	    		   
	    		   ImageView dot6 = (ImageView)findViewById(R.id.dot6);
		    	   dot6.setX(event.getX(5));
		    	   dot6.setY(event.getY(5));
		    	   dot6.setVisibility(View.VISIBLE);
		    		   
	    		   counter = counter+6;
	    		   text.setText(String.valueOf(counter)+" +1");
	    		   
	    		   return true;
	    	   }
	    	   else{
	    		   ImageView dot6 = (ImageView)findViewById(R.id.dot6);
		    	   dot6.setX(event.getX(5));
		    	   dot6.setY(event.getY(5));
		    	   dot6.setVisibility(View.VISIBLE);
			    		    			   
	    		   text.setText(String.valueOf(counter)+" -1");
	    		   counter=counter-1;
	    		   
	    		   return true;
	    		   }
	       case 7:
	    	   if(bild[zahl]==R.drawable.picture_seven) {
	    		   
	    		   ImageView dot7 = (ImageView)findViewById(R.id.dot7);
		    	   dot7.setX(event.getX(6));
		    	   dot7.setY(event.getY(6));
		    	   dot7.setVisibility(View.VISIBLE);
		    		   
	    		   counter = counter+7;
	    		   text.setText(String.valueOf(counter)+" +1");
	    		   
	    		   return true;
	    	   }
	    	   else{
	    		   ImageView dot7 = (ImageView)findViewById(R.id.dot7);
		    	   dot7.setX(event.getX(6));
		    	   dot7.setY(event.getY(6));
		    	   dot7.setVisibility(View.VISIBLE);
			    		    			   
	    		   text.setText(String.valueOf(counter)+" -1");
	    		   counter=counter-1;
	    		   
	    		   return true;
	    		   }
	    	}
	       // Reached only when pCnt is above 7. No marker is shown there, and the score stays
	       // unchanged.
	       text.setText(String.valueOf(counter));
	       }
	       if(backaction==MotionEvent.ACTION_POINTER_UP){ //Finger verlässt den Bildschirm, dabei nicht jetzigen Screen beachten! Deswegen alle Finger Ausblenden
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
	    		    	   // Lifting any finger but the last also draws a new picture, while dot1
	    		    	   // stays shown. The fingers still down are judged against the new
	    		    	   // picture only when another finger lands.
	    		    	   zahl = rand.nextInt(7);
	    		    	   text.setText(String.valueOf(counter));
	    		    	   uebergang(img,animationout,zahl,animationin);
	    		   		   
	    	   
	    	   }
	       
	
		// ACTION_MOVE and any other action pass every check and only return true.
		return true;
	}



	/**
	 * The activity's own listener method consumes nothing and leaves scoring to handleTouch.
	 */
	@Override
	public boolean onTouch(View v, MotionEvent event) {
		return false;
	}
	
	/**
	 * Stops the clock, leaving time at the last tick's value, and shows the pause dialog, whose
	 * three buttons resume, restart or exit.
	 */
	public void pauseButtonClick(View view) {
		acount.cancel();
        
		dialogbox = new Dialog(this);
		dialogbox.requestWindowFeature(Window.FEATURE_NO_TITLE); 
		dialogbox.setContentView(R.layout.pause);
		dialogbox.setCancelable(true); 
		dialogbox.setOnCancelListener(new DialogInterface.OnCancelListener() {
			@Override
			public void onCancel(DialogInterface dialog) {
				// Back on the pause dialog resumes the game, as its resume button does.
				((Dialog) dialog).findViewById(R.id.resume).performClick();
			}
		});
	    WindowManager.LayoutParams ls = new WindowManager.LayoutParams(); 
	    ls.copyFrom(getWindow().getAttributes()); 
	    ls.width = ViewGroup.LayoutParams.MATCH_PARENT; 
	    ls.height = ViewGroup.LayoutParams.MATCH_PARENT; 
	    
	    TextView title = (TextView) dialogbox.findViewById(R.id.title);
	    title.setText("Pause");

        ImageButton exit = (ImageButton) dialogbox.findViewById(R.id.exit);
        // Exit cancels the clock so no Scores screen opens later, then goes to QuickGame and
        // closes the game.
        exit.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialogbox.dismiss();
				acount.cancel();
				Intent levelauswahl = new Intent(getApplicationContext(),QuickGame.class);
				startActivity(levelauswahl);
	            finish();
			}
		});  

        ImageButton resume = (ImageButton) dialogbox.findViewById(R.id.resume);
        // Resume builds a new timer lasting time ms, with the same tick and finish behaviour as
        // the one in onCreate. It stores that timer in acount so later pauses and onDestroy cancel
        // it.
        resume.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialogbox.dismiss();
				 //Timer läuft mit der verbleibenden Zeit aus time weiter
				acount = new CountDownTimer(time, 1000) {

					public void onTick(long millisUntilFinished) {
					   TextView textTimer = (TextView)findViewById(R.id.textTimer);
					   textTimer.setText(" "+ millisUntilFinished / 1000);
					   time = millisUntilFinished;
					   }

					public void onFinish() {
						Intent scores = new Intent(getApplicationContext (),Scores.class);
						scores.putExtra("score", String.valueOf(counter));
						scores.putExtra("activity", "ExtremeGame");
						startActivityForResult(scores,EXTREME_GAME_ID);
						finish();
					   }
				}.start();
			}
		});

		ImageButton restart = (ImageButton) dialogbox.findViewById(R.id.restart);
        // Restart opens a fresh ExtremeGame, which begins again at counter 0 with the full timer,
        // and closes this one.
        restart.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialogbox.dismiss();
				acount.cancel();
				Intent restart = new Intent(getApplicationContext(),ExtremeGame.class);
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
