/*
 * Runs a timed tapping round on one picture, scoring each touch by whether the number of fingers
 * down matches the picture shown: one finger for the first, two for the second, three for the
 * third, and a wrong count costs one point. Each countdown tick writes the remaining milliseconds
 * to time and the remaining seconds to the screen; when the countdown ends, the score goes to the
 * Scores screen. Lifting fingers hides the touch dots and fades to a new random picture. Pausing
 * cancels the countdown, and resuming builds a new one from time.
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

public class EasyGame extends Activity implements View.OnTouchListener {

	/**
	 * Request code sent with the Scores intent when the round ends.
	 */
	private static final int EASY_GAME_ID = 1;
	/**
	 * Milliseconds left at the latest tick; the resume button starts a new countdown of this
	 * length, so play continues from where the pause stopped it.
	 */
	long time = 0;
	/**
	 * The score; wrong finger counts subtract with no lower bound, so it can go below zero.
	 */
	int counter;
	Dialog dialogbox;
	 ImageView image;

 

 Animation.AnimationListener animationInListener = new Animation.AnimationListener() {

        public void onAnimationEnd(Animation a) {

        	
        }

		@Override
		public void onAnimationRepeat(Animation arg0) {

			
		}

		@Override
		public void onAnimationStart(Animation arg0) {
 
		
		}

    };


    Animation.AnimationListener animationOutListener = new Animation.AnimationListener() {

        public void onAnimationEnd(Animation a) {

        	
        }

		@Override
		public void onAnimationRepeat(Animation animation) {

			
		}

		@Override
		public void onAnimationStart(Animation animation) {

			
		}

    };
    

    

    
    
	 /**
	  * Source of the next picture index after each lift.
	  */
	 Random rand = new Random(); 
	 /**
	  * Index into the picture array. It starts at 0, the index of picture_one that onCreate shows;
	  * later nextInt(3) yields 0 to 2, so only the first three pictures ever appear.
	  */
	 int zahl = 0; 
 
	
	/**
	 * The running countdown; resume replaces it with a new timer, so pause, exit, restart and
	 * onDestroy each cancel whichever timer is current.
	 */
	private CountDownTimer acount;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.game);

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
		ImageView image = (ImageView) findViewById(R.id.picture_place);
		image.setImageResource(R.drawable.picture_one);
		TextView text2 = (TextView)findViewById(R.id.textTimer);
		text2.setText("30");		
		// 61 seconds with a tick each second; onTick shows whole seconds by integer division, so
		// 42,300 ms left shows " 42".
		acount =  new CountDownTimer(61000, 1000) {
			

	         public void onTick(long millisUntilFinished) {
	        	 TextView text2 = (TextView)findViewById(R.id.textTimer);
	 			text2.setText(" " +  millisUntilFinished / 1000);
	 			time = millisUntilFinished;

	         }

	         public void onFinish() {

	 			
	 			// The score travels as a string extra together with the name of this game, and
	 			// this activity finishes right after starting Scores.
	 			Intent i = new Intent(getApplicationContext(),
	 					Scores.class);
	 			
	 			
	 			
	 			// sending data to new activity
	 			i.putExtra("score", String.valueOf(counter));
	 			i.putExtra("activity", "EasyGame");
	 			startActivityForResult(i, EASY_GAME_ID);
	 			finish();
	         }

	    }.start(); 
		
		
		
		
		// Returning true claims the gesture, so the picture keeps receiving the move, up and
		// pointer events that follow the first finger's down.
		image.setOnTouchListener(new View.OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent e) {

				handleTouch(e);

				return true;
			}
			
		});

 

		Animation fadeOutAnimation = AnimationUtils.loadAnimation(this,
				R.anim.fadeout);
		Animation fadeInAnimation = AnimationUtils.loadAnimation(this,
				R.anim.fadein);
		
        // set animation listener
		fadeOutAnimation.setAnimationListener(animationOutListener);
		fadeInAnimation.setAnimationListener(animationInListener);
		fadeOutAnimation.setDuration(1000);
		fadeInAnimation.setDuration(400);
		fadeInAnimation.setStartOffset(1000);
		fadeInAnimation.setFillAfter(true);
		fadeOutAnimation.setFillAfter(true);



		
	}

	/**
	 * Starts animation1 on the view, then at once swaps in picture bild[zahl] and starts
	 * animation2 on the same view without waiting for animation1 to end; zahl here is the
	 * parameter and must be 0 to 4 to index bild.
	 */
	public void uebergang(final ImageView v, final Animation animation1,
			int zahl, Animation animation2) {


		  int bild[] = {
				 R.drawable.picture_one,
				 R.drawable.picture_two,
				 R.drawable.picture_three,
				 R.drawable.picture_four,
				 R.drawable.picture_five,
			};
		  
		  

		  	
	
		    v.startAnimation(animation1);
		    if(animation1.hasEnded())
		    {
		    	
		    	
		    }
		
			v.setImageResource(bild[zahl]);
			v.startAnimation(animation2);
		
	}

	public boolean handleTouch(MotionEvent e) {
		// Action code free of the pointer index bits, so a second finger's down reads as
		// ACTION_POINTER_DOWN.
		final int action2 = e.getActionMasked() & MotionEvent.ACTION_MASK;
		
		
		
		
		
		// Fresh animations are loaded from the resources on every touch event, so their timing is
		// what the fadeout and fadein files define.
		Animation fadeOutAnimation = AnimationUtils.loadAnimation(this,
				R.anim.fadeout);
		Animation fadeInAnimation = AnimationUtils.loadAnimation(this,
				R.anim.fadein);
		
        fadeOutAnimation.setAnimationListener(animationOutListener);
		fadeInAnimation.setAnimationListener(animationInListener);
		final ImageView imgview2 = (ImageView) findViewById(R.id.picture_place);
		final TextView text = (TextView)findViewById(R.id.textCounter);
	

		
		 
		  // Same order as in uebergang, so zahl picks the same picture in both.
		  int bild[] = {
				 R.drawable.picture_one,
				 R.drawable.picture_two,
				 R.drawable.picture_three,
				 R.drawable.picture_four,
				 R.drawable.picture_five,
			};
		  
	    // Index of the finger this event reports; count is the number of fingers on the picture,
	    // which the pointer-down branch uses as its scoring rule.
	    final int pointerIndex = (e.getAction() & MotionEvent.ACTION_POINTER_INDEX_MASK) >> MotionEvent.ACTION_POINTER_INDEX_SHIFT;
	    final int pointerId = e.getPointerId(pointerIndex);
	    final int count = e.getPointerCount();
	  		    
	  
	    
	   	    

		// The first finger scores only on the first picture; its dot marks where it landed.
		if (action2 == MotionEvent.ACTION_DOWN) {

			if(bild[zahl] == R.drawable.picture_one)
			{
			ImageView dot1 = (ImageView)findViewById(R.id.dot1);
			dot1.setX(e.getX(0));
			dot1.setY(e.getY(0));
			dot1.setVisibility(View.VISIBLE);
			counter++;
			text.setText(counter + " +1");
			
			}
			else
			{

				ImageView dot1 = (ImageView)findViewById(R.id.dot1);
				dot1.setX(e.getX(0));
				dot1.setY(e.getY(0));
				dot1.setVisibility(View.VISIBLE);
				// The text is set before the decrement, so with counter 5 it reads "5 -1" and
				// counter becomes 4; the matching branch increments first and shows the new total.
				text.setText(counter + " -1");
				counter--;
				
				
			}
			
		}

		
		// Lifting the last finger hides dot1, shows the bare score and fades to a new picture;
		// nextInt may pick the one already shown.
		if (action2 == MotionEvent.ACTION_UP) {

			zahl = rand.nextInt(3);
			 
			ImageView dot1 = (ImageView) findViewById(R.id.dot1);
			dot1.setVisibility(View.INVISIBLE);
			
			text.setText(String.valueOf(counter));
			uebergang(imgview2, fadeOutAnimation,
					zahl, fadeInAnimation);
			
			

		}

 			
 		
		
		if (action2 == MotionEvent.ACTION_POINTER_DOWN) {
		
			// The count includes the finger just placed. For example, with counter 4 on the second
			// picture, a second finger down makes counter 6 and the text "6 +1"; on any other
			// picture it loses one.
			switch (count) {

		
				case 2:
					if (bild[zahl] == R.drawable.picture_two) {
						ImageView dot2 = (ImageView)findViewById(R.id.dot2);
						dot2.setX(e.getX(1));
						dot2.setY(e.getY(1));
						dot2.setVisibility(View.VISIBLE);
						counter += 2;
						text.setText(counter + " +1");
					} else {


						ImageView dot2 = (ImageView)findViewById(R.id.dot2);
						dot2.setX(e.getX(1));
						dot2.setY(e.getY(1));
						dot2.setVisibility(View.VISIBLE);
						text.setText(counter + " -1");
						counter--;
					}
					// Returning here skips the pointer-up check, which cannot match this event
					// anyway.
					return true;
				case 3:
					if (bild[zahl] == R.drawable.picture_three) {
						ImageView dot3 = (ImageView)findViewById(R.id.dot3);
						dot3.setX(e.getX(2));
						dot3.setY(e.getY(2));
						dot3.setVisibility(View.VISIBLE);
						counter += 3;
						text.setText(counter + " +1");
					} else {


						ImageView dot3 = (ImageView)findViewById(R.id.dot3);
						dot3.setX(e.getX(2));
						dot3.setY(e.getY(2));
						dot3.setVisibility(View.VISIBLE);
						text.setText(counter + " -1");
						counter--;
					}
					return true;

				// Four or more fingers change nothing and fall through to the final return.
				default:


					break;

				}


			}
	

		// Lifting any extra finger hides dots 2 to 7 and switches the picture, even while other
		// fingers stay down.
		if (action2 == MotionEvent.ACTION_POINTER_UP) {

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
			uebergang(imgview2, fadeOutAnimation,
					zahl, fadeInAnimation);
			
			

		}

		

		

		return true;
	}

	/**
	 * The picture uses the listener set in onCreate; this one handles nothing and returns false.
	 */
	@Override
	public boolean onTouch(View arg0, MotionEvent arg1) {
		return false;
	}

	public void pauseButtonClick(View v) {

		// The countdown stops while the dialog is open; time keeps its value from the last tick.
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
		ls.width = WindowManager.LayoutParams.MATCH_PARENT;
		ls.height = WindowManager.LayoutParams.MATCH_PARENT;
		
		TextView header = (TextView)this.dialogbox.findViewById(R.id.title);
		header.setText("Pause");
		
		// Spiel beenden
		ImageButton exit = (ImageButton)this.dialogbox.findViewById(R.id.exit);
		exit.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {

				
				dialogbox.dismiss();
				acount.cancel();
					// Exit leads to the QuickGame screen and ends this round without a score.
					Intent levelauswahl = new Intent(getApplicationContext(), QuickGame.class);
					startActivity(levelauswahl);
					finish();
			}
		});
		
		ImageButton resume = (ImageButton)this.dialogbox.findViewById(R.id.resume);
		resume.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				dialogbox.dismiss();


				// The new timer runs for the time left, with the same tick and finish logic as the
				// one in onCreate, and keeps updating time so a later pause resumes from there
				// too.
				acount =  new CountDownTimer(time, 1000) {
					

			         public void onTick(long millisUntilFinished) {

			        	 TextView text2 = (TextView)findViewById(R.id.textTimer);
			 			text2.setText(" " +  millisUntilFinished / 1000);

			 			
			 			time = millisUntilFinished;


			         }

			         public void onFinish() {

			        	 
			 			
			 			Intent i = new Intent(getApplicationContext(),
			 					Scores.class);
			 			
			 			
			 			
			 			// sending data to new activity
			 			i.putExtra("score", String.valueOf(counter));
			 			i.putExtra("activity", "EasyGame");
			 			startActivityForResult(i, EASY_GAME_ID);
			         	finish();
			 			}

			    };	 			    

				acount.start();
			}
		});
		
		// Restart
		ImageButton restart = (ImageButton)this.dialogbox.findViewById(R.id.restart);
		restart.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				dialogbox.dismiss();
				acount.cancel();

		
				// Restart opens a new EasyGame, which begins at score 0 with a full countdown, and
				// finishes this one.
				Intent restart = new Intent(getApplicationContext(), EasyGame.class);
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
