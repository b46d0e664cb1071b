/*
 * Runs level 25 of a tap game: a full-screen mission dialog starts a 42-second CountDownTimer, and
 * while it runs the player scores by holding five circles in a chain. Only the first circle is
 * visible at the start; pressing a circle reveals the next one, releasing a circle hides the
 * circles after it, and pressing the fifth adds a point. Releasing the fifth calls mischen, which
 * moves all circles to random spots and resets the chain. Each timer tick shows the remaining
 * seconds and saves the remaining milliseconds in time, so pauseButtonClick can cancel the timer
 * and its resume button can build a new one from that value. When the timer finishes, ScoreLevel
 * is opened with the points.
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

public class LevelTwentyFive extends Activity implements OnTouchListener {
	 
	/**
	 * Points scored in this run: one for each press of the fifth circle. It is read when the timer
	 * finishes and sent to the score screen.
	 */
	public int counter;
	/**
	 * Holds whichever dialog is current: first the mission dialog, then each new pause dialog,
	 * which replaces it. The click handlers dismiss whatever this field holds when they run.
	 */
	Dialog dialogbox;
	/**
	 * Stays null until the start button is pressed, which is why onDestroy checks it before
	 * cancelling.
	 */
	private CountDownTimer acount;
	/**
	 * Remaining milliseconds at the last tick. The resume button uses it as the length of the new
	 * timer.
	 */
	long time=0;
	/**
	 * Request code used when the score screen is opened.
	 */
	private static final int LEVEL25_ID=125;
	
	
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
	super.onCreate(savedInstanceState);
	setContentView(R.layout.circles);//Level Mission Layout
	
	//Dialogbox mit Missionsbeschreibung:
	dialogbox=new Dialog(this);
	
	dialogbox.requestWindowFeature(Window.FEATURE_NO_TITLE);
	dialogbox.setContentView(R.layout.exit_dialog_box);
	
	// A cancelable dialog can be closed with Back, which leaves the level before the countdown starts.
	dialogbox.setCancelable(true);
	dialogbox.setOnCancelListener(new DialogInterface.OnCancelListener() {
		@Override
		public void onCancel(DialogInterface dialog) {
			// Back on the mission dialog leaves the level, whose time has not started.
			finish();
		}
	});
	// Copies the activity window's attributes with MATCH_PARENT width and height, so the mission
	// dialog covers the whole screen once they are applied.
	LayoutParams lp = new LayoutParams();
	lp.copyFrom(this.getWindow().getAttributes());
	lp.width =LayoutParams.MATCH_PARENT;
	lp.height =LayoutParams.MATCH_PARENT;
	
	TextView title=(TextView)dialogbox.findViewById(R.id.titleMission);
	title.setText("Mission 25:");
	
	TextView text = (TextView)dialogbox.findViewById(R.id.textMessage);
	text.setText("Push every Box at the same time. Get at least 10 Points");
	
	ImageButton button=(ImageButton)dialogbox.findViewById(R.id.startButton);
	
	button.setOnClickListener(new OnClickListener() {
		
		@Override
		public void onClick(View v) {
			
			// Counts down 42 seconds with one tick per second. The display divides by 1000 with
			// integer division, so a tick at 41998 ms shows " 41".
			acount=new CountDownTimer(42000, 1000) {
				public void onTick(long millisUntilFinished) {

					TextView text2 = (TextView)findViewById(R.id.textTimer);
					text2.setText(" " +millisUntilFinished / 1000);
					time = millisUntilFinished;
				}

				public void onFinish() {
					
					Intent scores = new Intent(getApplicationContext(),ScoreLevel.class); 
					// The score screen gets the points and the tag "level25", which names the
					// level that produced them.
					scores.putExtra("score", counter);
					scores.putExtra("activity", "level25");
					startActivityForResult(scores, LEVEL25_ID);
					// Finishing the level removes it from the back stack, so Back from the score
					// screen does not return to a level that has ended.
					finish();
				}
			}.start();
		// The dialog is dismissed only after the timer has started, so the countdown begins as the
		// level becomes visible.
		dialogbox.dismiss();
		}
		});
	
	dialogbox.getWindow().setAttributes(lp);
	dialogbox.show();
	//Ende
	
	TextView counter=(TextView)findViewById(R.id.textCounter);
	counter.setText("0");
	
	//Erstellung aller 5 Button
	final ImageButton circle1=(ImageButton)findViewById(R.id.circle1);
	final ImageButton circle2=(ImageButton)findViewById(R.id.circle2);
	final ImageButton circle3=(ImageButton)findViewById(R.id.circle3);
	final ImageButton circle4=(ImageButton)findViewById(R.id.circle4);
	final ImageButton circle5=(ImageButton)findViewById(R.id.circle5);
	
	// Only the first circle starts visible. Every other circle appears only while the one before
	// it is held down.
	circle2.setVisibility(View.INVISIBLE);
	circle3.setVisibility(View.INVISIBLE);
	circle4.setVisibility(View.INVISIBLE);
	circle5.setVisibility(View.INVISIBLE);
	
	//Button 1 wird erzeugt
	circle1.setOnTouchListener(new OnTouchListener() {			
		@Override
		public boolean onTouch(View v, MotionEvent event) {
			// Only the down and up actions are handled. Other actions, such as moves, fall through
			// but are still consumed by the true return.
			final int action = event.getActionMasked() & MotionEvent.ACTION_MASK;
			
			final ImageButton circle1=(ImageButton)findViewById(R.id.circle1);
			final ImageButton circle2=(ImageButton)findViewById(R.id.circle2);
			final ImageButton circle3=(ImageButton)findViewById(R.id.circle3);
			final ImageButton circle4=(ImageButton)findViewById(R.id.circle4);
			final ImageButton circle5=(ImageButton)findViewById(R.id.circle5);
			
			
			if(action==MotionEvent.ACTION_DOWN){
				circle1.setBackgroundResource(R.drawable.circle1_clicked);
				// Pressing circle1 reveals only circle2, so the chain has to be built one circle
				// at a time.
				circle2.setVisibility(View.VISIBLE);
				}
			else if (action==MotionEvent.ACTION_UP){
					// Releasing circle1 breaks the chain: every later circle is hidden, and
					// circle1 stays visible so the chain can start again.
					circle1.setBackgroundResource(R.drawable.circle1);	
					circle2.setVisibility(View.INVISIBLE);
					circle3.setVisibility(View.INVISIBLE);
					circle4.setVisibility(View.INVISIBLE);
					circle5.setVisibility(View.INVISIBLE);
			} 
						
			// Returning true consumes the event, so the ImageButton's own touch and click handling
			// does not run.
			return true;
	     }
	    });
	
	//Button 2 wird erzeugt
	circle2.setOnTouchListener(new OnTouchListener() {
		@Override
		public boolean onTouch(View v, MotionEvent event) {
			final int action = event.getActionMasked() & MotionEvent.ACTION_MASK;
			
			final ImageButton circle1=(ImageButton)findViewById(R.id.circle1);
			final ImageButton circle2=(ImageButton)findViewById(R.id.circle2);
			final ImageButton circle3=(ImageButton)findViewById(R.id.circle3);
			final ImageButton circle4=(ImageButton)findViewById(R.id.circle4);
			final ImageButton circle5=(ImageButton)findViewById(R.id.circle5);
			
			if(action==MotionEvent.ACTION_DOWN){
				circle2.setBackgroundResource(R.drawable.circle2_clicked);
				circle3.setVisibility(View.VISIBLE);
				}
			else if (action==MotionEvent.ACTION_UP){
					circle2.setBackgroundResource(R.drawable.circle2);
					// Unlike circle1, circle2 hides itself on release. It returns only when
					// circle1 is pressed again.
					circle2.setVisibility(View.INVISIBLE);
					circle3.setVisibility(View.INVISIBLE);
					circle4.setVisibility(View.INVISIBLE);
					circle5.setVisibility(View.INVISIBLE);
			} 
						
			return true;
	     }
	    });
	
	//Button 3 wird erzeugt
	circle3.setOnTouchListener(new OnTouchListener() {
		@Override
		public boolean onTouch(View v, MotionEvent event) {
			final int action = event.getActionMasked() & MotionEvent.ACTION_MASK;
			
			final ImageButton circle1=(ImageButton)findViewById(R.id.circle1);
			final ImageButton circle2=(ImageButton)findViewById(R.id.circle2);
			final ImageButton circle3=(ImageButton)findViewById(R.id.circle3);
			final ImageButton circle4=(ImageButton)findViewById(R.id.circle4);
			final ImageButton circle5=(ImageButton)findViewById(R.id.circle5);
			
			if(action==MotionEvent.ACTION_DOWN){
				circle3.setBackgroundResource(R.drawable.circle3_clicked);
				circle4.setVisibility(View.VISIBLE);
				}
			else if (action==MotionEvent.ACTION_UP){
					circle3.setBackgroundResource(R.drawable.circle3);
					// Circle3 hides itself and the circles after it, and leaves circle1 and
					// circle2 as they are, so a finger still on circle2 can reveal it again.
					circle3.setVisibility(View.INVISIBLE);
					circle4.setVisibility(View.INVISIBLE);
					circle5.setVisibility(View.INVISIBLE);
			} 
						
			return true;
	     }
	    });
	
	//Button 4 wird erzeugt
	circle4.setOnTouchListener(new OnTouchListener() {
		@Override
		public boolean onTouch(View v, MotionEvent event) {
			final int action = event.getActionMasked() & MotionEvent.ACTION_MASK;
			
			final ImageButton circle1=(ImageButton)findViewById(R.id.circle1);
			final ImageButton circle2=(ImageButton)findViewById(R.id.circle2);
			final ImageButton circle3=(ImageButton)findViewById(R.id.circle3);
			final ImageButton circle4=(ImageButton)findViewById(R.id.circle4);
			final ImageButton circle5=(ImageButton)findViewById(R.id.circle5);
			
			if(action==MotionEvent.ACTION_DOWN){
				circle4.setBackgroundResource(R.drawable.circle4_clicked);
				circle5.setVisibility(View.VISIBLE);
				}
			else if (action==MotionEvent.ACTION_UP){
					circle4.setBackgroundResource(R.drawable.circle4);
					// Releasing circle4 hides it and circle5 only.
					circle4.setVisibility(View.INVISIBLE);
					circle5.setVisibility(View.INVISIBLE);
			} 
						
			return true;
	     }
	    });
	
	//Button 5 wird erzeugt
	circle5.setOnTouchListener(new OnTouchListener() {
		
		@Override
		public boolean onTouch(View v, MotionEvent event) {
			final int action = event.getActionMasked() & MotionEvent.ACTION_MASK;
			
			final ImageButton circle1=(ImageButton)findViewById(R.id.circle1);
			final ImageButton circle2=(ImageButton)findViewById(R.id.circle2);
			final ImageButton circle3=(ImageButton)findViewById(R.id.circle3);
			final ImageButton circle4=(ImageButton)findViewById(R.id.circle4);
			final ImageButton circle5=(ImageButton)findViewById(R.id.circle5);
			
			
			if(action==MotionEvent.ACTION_DOWN){
				TextView counter=(TextView)findViewById(R.id.textCounter);
				// Inside onCreate a local TextView is also named counter, so the field is reached
				// through LevelTwentyFive.this. The text shows the old total plus " +1" before the
				// increment; for example, 3 points show "3 +1" while pressed, and "4" after
				// release.
				counter.setText(String.valueOf(LevelTwentyFive.this.counter)+" +1");
				LevelTwentyFive.this.counter++;
				}
			else if (action==MotionEvent.ACTION_UP){
				TextView counter=(TextView)findViewById(R.id.textCounter);
				counter.setText(String.valueOf(LevelTwentyFive.this.counter));	
				// Each completed chain moves the circles, so the next chain starts from new
				// positions with only circle1 visible.
				mischen();
			} 
						
			return true;
	     }
	    });
	
}

/**
 * Gives every circle a new position and resets visibility to circle1 alone. It is called each time
 * the fifth circle is released.
 */
public void mischen(){
	final ImageButton circle1=(ImageButton)findViewById(R.id.circle1);
	final ImageButton circle2=(ImageButton)findViewById(R.id.circle2);
	final ImageButton circle3=(ImageButton)findViewById(R.id.circle3);
	final ImageButton circle4=(ImageButton)findViewById(R.id.circle4);
	final ImageButton circle5=(ImageButton)findViewById(R.id.circle5);
	
	int width	=	getWindowManager().getDefaultDisplay().getWidth();
	int height=	getWindowManager().getDefaultDisplay().getHeight();
	
	// Removing 75 pixels from each dimension keeps a circle's top-left corner far enough from the
	// right and bottom edges. On a 1080 by 1920 display, X is drawn from 0 to 1004 and Y from 0 to
	// 1844.
	width-=75;
	height-=75;

	int[] widthwerte={width-(width/5),width-(width/4),width-(width/3),width/2,width/4};
	int[] heightwerte={width/4,width/2,width-(width/3),width-(width/4),width-(width/5)};
	Random ran=new Random();
	int random=ran.nextInt(width);
	int random2=ran.nextInt(height);
	// Each coordinate is drawn on its own, so circles can overlap or land in any order on the
	// screen.
	circle1.setX(ran.nextInt(width));
	circle1.setY(ran.nextInt(height));
	
	circle2.setX(ran.nextInt(width));
	circle2.setY(ran.nextInt(height));
	
	circle3.setX(ran.nextInt(width));
	circle3.setY(ran.nextInt(height));
	
	circle4.setX(ran.nextInt(width));
	circle4.setY(ran.nextInt(height));
	
	circle5.setX(ran.nextInt(width));
	circle5.setY(ran.nextInt(height));
	
	circle1.setVisibility(View.VISIBLE);
	circle2.setVisibility(View.INVISIBLE);
	circle3.setVisibility(View.INVISIBLE);
	circle4.setVisibility(View.INVISIBLE);
	circle5.setVisibility(View.INVISIBLE);
}

/**
 * Stops the countdown and opens a full-screen pause dialog with exit, resume and restart. The
 * remaining time is kept in time, not in the cancelled timer.
 */
public void pauseButtonClick(View v) {
	
	 acount.cancel();
	
	 // A new dialog replaces the one in dialogbox, so later dismiss calls act on this pause
	 // dialog.
	 dialogbox=new Dialog(this);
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
		ls.copyFrom(this.getWindow().getAttributes());
		ls.width =LayoutParams.MATCH_PARENT;
		ls.height =LayoutParams.MATCH_PARENT;
		
		TextView title=(TextView)dialogbox.findViewById(R.id.title);
		title.setText("Pause");
		
		ImageButton exit=(ImageButton)dialogbox.findViewById(R.id.exit);
		exit.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Exit cancels the timer before leaving, so no score screen opens after the player
				// has gone to level selection.
				dialogbox.dismiss();
				acount.cancel();
				Intent levelauswahl = new Intent(getApplicationContext(),LevelAuswahl.class);
				startActivity(levelauswahl);
				finish();
		 	}
		});
		
		ImageButton resume=(ImageButton)dialogbox.findViewById(R.id.resume);
		resume.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				dialogbox.dismiss();
				// The new timer runs for the time saved at the last tick. If the pause came 10.4 s
				// into the level, the last tick saved about 32000 ms, so up to a second is given
				// back.
				acount=new CountDownTimer(time, 1000) {
					public void onTick(long millisUntilFinished) {

						TextView text = (TextView)findViewById(R.id.textTimer);
						text.setText(" " +millisUntilFinished / 1000);
						time = millisUntilFinished;
					}

					public void onFinish() {
						
						// Same end-of-level step as the first timer: score screen with the points,
						// then this level closes.
						Intent scores = new Intent(getApplicationContext(),ScoreLevel.class); 
						scores.putExtra("score", counter);
						scores.putExtra("activity", "level25");
						startActivityForResult(scores, LEVEL25_ID);
						finish();
					}
				};
				acount.start();
			}
		});
	
		ImageButton restart=(ImageButton)dialogbox.findViewById(R.id.restart);
		restart.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				dialogbox.dismiss();
				acount.cancel();
				// Restart opens a new instance of this level, with its own counter and mission
				// dialog, and finishes the current one.
				Intent restart = new Intent(getApplicationContext(), LevelTwentyFive.class);	
				startActivity(restart);
				finish();
				
			}
		});
		
		dialogbox.show(); 
}

@Override
public boolean onTouch(View v, MotionEvent event) {
	// The activity itself consumes no touches; each circle has its own listener from onCreate.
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
