/*
 * Runs one 46-second level in which the player holds a chain of circles. Only circle1 shows at
 * first; pressing circle1 reveals circle2 and pressing circle2 reveals circle3. Releasing circle3
 * while the earlier circles are held scores a point and reshuffles the board. onCreate shows a
 * full-screen mission dialog whose start button creates the countdown, and each tick stores the
 * remaining milliseconds in time. pauseButtonClick cancels the timer, and its resume button builds
 * a fresh one from time. When a timer finishes, counter goes to ScoreLevel tagged level21 and the
 * activity closes.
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
import android.widget.ImageButton;
import android.widget.TextView;

import java.util.Random;

public class LevelTwentyOne extends Activity implements View.OnTouchListener {

	/**
	 * Holds the mission dialog first, then the latest pause dialog. Button listeners read the
	 * field when clicked, so they dismiss the dialog it holds at that moment.
	 */
	Dialog dialogbox;
	
	/**
	 * Request code sent with the score screen launch in both onFinish methods.
	 */
	private static final int LEVEL21_ID = 121;
	/**
	 * Null until the start button is pressed. Pausing cancels it, and resume replaces it.
	 */
	private CountDownTimer acount;
	/**
	 * Points in this run; it grows by one on each release of circle3.
	 */
	public int counter;
	/**
	 * Milliseconds left at the last tick; resume uses this as its new timer's length.
	 */
	long time = 0;
	
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.circles);
		
		dialogbox = new Dialog(this);
		//no title
		dialogbox.requestWindowFeature(Window.FEATURE_NO_TITLE)	;
				
		//set Layout
		dialogbox.setContentView(R.layout.exit_dialog_box);
		dialogbox.setCancelable(true);
		dialogbox.setOnCancelListener(new DialogInterface.OnCancelListener() {
			@Override
			public void onCancel(DialogInterface dialog) {
				// Back on the mission dialog leaves the level, whose time has not started.
				finish();
			}
		});
		// Copies the activity window's attributes and stretches them to the whole screen; they are
		// applied right before the dialog is shown.
		android.view.WindowManager.LayoutParams lp = new android.view.WindowManager.LayoutParams();
		lp.copyFrom(getWindow().getAttributes());
		lp.width = android.view.WindowManager.LayoutParams.MATCH_PARENT;
		lp.height = android.view.WindowManager.LayoutParams.MATCH_PARENT;
		
		TextView titleMission = (TextView) dialogbox.findViewById(R.id.titleMission);
		titleMission.setText("Mission 21:");
		TextView textMission = (TextView) dialogbox.findViewById(R.id.textMessage);
		textMission.setText("Push every Box at the same time. Get at least 20 Points");
		
		ImageButton startButton = (ImageButton) dialogbox.findViewById(R.id.startButton);
		startButton.setOnClickListener(new View.OnClickListener() {
			
			public void onClick(View v) {
				// Runs 46 seconds with a tick each second, and the first tick comes at start, so
				// the label begins near 46.
				acount = new CountDownTimer(46000, 1000) {

		        	@Override
		        	public void onTick(long millisUntilFinished) {
		        		TextView timer = (TextView) findViewById(R.id.textTimer);
		        		timer.setText(" " + (millisUntilFinished/1000));
		        		// For example, if the last tick reported 20000 ms and the player pauses,
		        		// resume starts a new 20000 ms timer.
		        		time = millisUntilFinished;
		        	}

		        	@Override
		        	public void onFinish() {
		        		
		        		// Sends the count and this level's tag to the score screen, then finishes
		        		// so this level does not stay behind it.
		        		Intent scores = new Intent(getApplicationContext(), ScoreLevel.class);		        		
		        		scores.putExtra("score", counter);
		        		scores.putExtra("activity", "level21");
		        		startActivityForResult(scores, LEVEL21_ID);
		        		finish();
		        	}
		        };  
		        acount.start();
				
		        dialogbox.dismiss();
			}
		});
		dialogbox.getWindow().setAttributes(lp);
		dialogbox.show();
		
		TextView textCounter = (TextView) findViewById(R.id.textCounter);
		textCounter.setText("0");
		
		
		
		// Only circle1 starts visible; each later circle appears when the one before it is
		// pressed.
		final ImageButton circle1 = (ImageButton) findViewById(R.id.circle1);
		final ImageButton circle2 = (ImageButton) findViewById(R.id.circle2);
		final ImageButton circle3 = (ImageButton) findViewById(R.id.circle3);
		final ImageButton circle4 = (ImageButton) findViewById(R.id.circle4);
		ImageButton circle5 = (ImageButton) findViewById(R.id.circle5);
		
		circle2.setVisibility(View.INVISIBLE);
		circle3.setVisibility(View.INVISIBLE);
		circle4.setVisibility(View.INVISIBLE);
		circle5.setVisibility(View.INVISIBLE);
		
		
		
		// Pressing circle1 reveals circle2, and releasing it hides circles 2 to 5, so circle1 must
		// stay held for the rest of the chain.
		circle1.setOnTouchListener(new View.OnTouchListener() {
			
			public boolean onTouch(View arg0, MotionEvent event) {
				
				int action = event.getActionMasked();
				final ImageButton circle1 = (ImageButton) findViewById(R.id.circle1);
				final ImageButton circle2 = (ImageButton) findViewById(R.id.circle2);
				final ImageButton circle3 = (ImageButton) findViewById(R.id.circle3);
				final ImageButton circle4 = (ImageButton) findViewById(R.id.circle4);
				ImageButton circle5 = (ImageButton) findViewById(R.id.circle5);

				switch (action) {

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
				// Returning true consumes the event, so the button's own touch handling does not
				// run and the release still reaches this listener.
				return true;
			}
		});
		
		
		// Pressing circle2 reveals circle3, and releasing it hides circles 2 to 5, so the chain
		// falls back to circle1.
		circle2.setOnTouchListener(new View.OnTouchListener() {
			
			public boolean onTouch(View arg0, MotionEvent event) {
				
				int action = event.getActionMasked();
				final ImageButton circle1 = (ImageButton) findViewById(R.id.circle1);
				final ImageButton circle2 = (ImageButton) findViewById(R.id.circle2);
				final ImageButton circle3 = (ImageButton) findViewById(R.id.circle3);
				final ImageButton circle4 = (ImageButton) findViewById(R.id.circle4);
				final ImageButton circle5 = (ImageButton) findViewById(R.id.circle5);

				switch (action) {

				case MotionEvent.ACTION_DOWN:
					
					circle2.setBackgroundResource(R.drawable.circle2_clicked);	
					circle3.setVisibility(View.VISIBLE);
					
					break;

				case MotionEvent.ACTION_UP:
					
					circle2.setBackgroundResource(R.drawable.circle2);
							
					circle2.setVisibility(View.INVISIBLE);
					circle3.setVisibility(View.INVISIBLE);
					circle4.setVisibility(View.INVISIBLE);
					circle5.setVisibility(View.INVISIBLE);
					
					break;


				}
				return true;
			}
		});
		
		
// circle3 ends the chain in this level. circle4 gets no listener, and circle3's press keeps it
// hidden.
circle3.setOnTouchListener(new View.OnTouchListener() {
			
			public boolean onTouch(View arg0, MotionEvent event) {
				
				int action = event.getActionMasked();
				final ImageButton circle1 = (ImageButton) findViewById(R.id.circle1);
				final ImageButton circle2 = (ImageButton) findViewById(R.id.circle2);
				final ImageButton circle3 = (ImageButton) findViewById(R.id.circle3);
				final ImageButton circle4 = (ImageButton) findViewById(R.id.circle4);
				final ImageButton circle5 = (ImageButton) findViewById(R.id.circle5);

				switch (action) {

				case MotionEvent.ACTION_DOWN:
					
					circle3.setBackgroundResource(R.drawable.circle3_clicked);
					
					TextView text = (TextView) findViewById(R.id.textCounter);			
					// On press the label shows the current count with a +1 mark; counter itself
					// changes only on release.
					text.setText(String.valueOf(counter) + " +1");
									
					circle4.setVisibility(View.INVISIBLE);
					
					break;

				case MotionEvent.ACTION_UP:
					
					circle3.setBackgroundResource(R.drawable.circle3);
					TextView textCounter = (TextView) findViewById(R.id.textCounter);
					textCounter.setText(String.valueOf(counter));
					// Scoring happens on release: the label is set first, then counter grows, then
					// mischen moves the circles and leaves only circle1 showing.
					counter += 1;

					mischen();
							
					circle3.setVisibility(View.INVISIBLE);
					circle4.setVisibility(View.INVISIBLE);
					circle5.setVisibility(View.INVISIBLE);
					
					break;


				}
				return true;
			}
		});
	}
			

/**
 * Places circles 1 to 4 at random positions and resets visibility to circle1 alone; circle5 is
 * hidden but never moved.
 */
public void mischen(){
	
	ImageButton circle1 = (ImageButton) findViewById(R.id.circle1);
	ImageButton circle2 = (ImageButton) findViewById(R.id.circle2);
	ImageButton circle3 = (ImageButton) findViewById(R.id.circle3);
	ImageButton circle4 = (ImageButton) findViewById(R.id.circle4);
	ImageButton circle5 = (ImageButton) findViewById(R.id.circle5);
	
	//get Display size for dynamic buttons
	
	int width = getWindowManager().getDefaultDisplay().getWidth();
	int height = getWindowManager().getDefaultDisplay().getHeight();
	width = width-75;
	// Subtracting 75 keeps every random x or y at least 75 pixels short of the right or bottom
	// edge. For example, an 800 by 480 display gives x in 0 to 724 and y in 0 to 404.
	// Random.nextInt needs a positive bound, so a side of 75 pixels or less throws.
	height = height-75;
	
	int[] r={
			width-(width/5),
			width-(width/4),
			width-(width/3),
			width/2,
			width/4,
		};
	int[] u={
			
			width/4,
			width/2,
			width-(width/3),
			width-(width/4),
			width-(width/5),
		};
	
	
	Random r1 = new Random();
	r1.nextInt(width);
	r1.nextInt(height);
	
	circle1.setX(r1.nextInt(width));
	circle1.setY(r1.nextInt(height));
	
	circle2.setX(r1.nextInt(width));
	circle2.setY(r1.nextInt(height));
	
	circle3.setX(r1.nextInt(width));
	circle3.setY(r1.nextInt(height));

	circle4.setX(r1.nextInt(width));
	circle4.setY(r1.nextInt(height));
	
	circle1.setVisibility(View.VISIBLE);
	circle2.setVisibility(View.INVISIBLE);
	circle3.setVisibility(View.INVISIBLE);
	circle4.setVisibility(View.INVISIBLE);
	circle5.setVisibility(View.INVISIBLE);
}


/**
 * Stops the countdown and shows a pause dialog whose buttons exit to LevelAuswahl, resume with the
 * saved time, or restart this level.
 */
public void pauseButtonClick(View v) {
	acount.cancel();
	dialogbox = new Dialog(this);
	//no title
	dialogbox.requestWindowFeature(Window.FEATURE_NO_TITLE)	;
	
	
	//set Layout
	dialogbox.setContentView(R.layout.pause);
	dialogbox.setCancelable(true);
	dialogbox.setOnCancelListener(new DialogInterface.OnCancelListener() {
		@Override
		public void onCancel(DialogInterface dialog) {
			// Back on the pause dialog resumes the level, as its resume button does.
			((Dialog) dialog).findViewById(R.id.resume).performClick();
		}
	});
	android.view.WindowManager.LayoutParams ls = new android.view.WindowManager.LayoutParams();
	ls.copyFrom(getWindow().getAttributes());
	ls.width = android.view.WindowManager.LayoutParams.MATCH_PARENT;
	ls.height = android.view.WindowManager.LayoutParams.MATCH_PARENT;
	
	
	TextView title = (TextView) dialogbox.findViewById(R.id.title);
	title.setText("Pause");
	
	
	ImageButton exit = (ImageButton) dialogbox.findViewById(R.id.exit);
	exit.setOnClickListener(new View.OnClickListener() {
		
					
		public void onClick(View v) {
			dialogbox.dismiss();
			acount.cancel();
			Intent levelauswahl = new Intent(getApplicationContext(), LevelAuswahl.class);
			startActivity(levelauswahl);
			finish();
		
		}
	});
	
	
	ImageButton resume = (ImageButton) dialogbox.findViewById(R.id.resume);
	resume.setOnClickListener(new View.OnClickListener() {
		
		public void onClick(View v) {
			dialogbox.dismiss();
			// Counts down only what time held at the last tick, so time spent paused is not
			// counted and any part of a second after that tick is played again.
			acount = new CountDownTimer(time, 1000) {

		         	public void onTick(long millisUntilFinished) {
		         		TextView timer = (TextView) findViewById(R.id.textTimer);
		         		timer.setText(" " + (millisUntilFinished/1000));
		         		time = millisUntilFinished;
		         		        		
		         		         	}

		         	public void onFinish() {  
		         		
		         		
		         		//call scores screen
		         		Intent scores = new Intent(getApplicationContext(), ScoreLevel.class);
		         		// Parameter: Score 
		         		scores.putExtra("score", counter);
		         		// Uses the same tag and request code as the first timer, so a paused run
		         		// reports to the same score screen level.
		         		scores.putExtra("activity", "level21");
		         		startActivityForResult(scores, LEVEL21_ID);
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
			// A new instance plus finish resets counter, time and the board to their starting
			// values.
			Intent restart = new Intent(getApplicationContext(), LevelTwentyOne.class);
			startActivity(restart);
			finish();
		}
	});
	
	
	dialogbox.show();
}


/**
 * Returns false, so wherever the activity is used as a listener, the touched view still handles
 * the event itself.
 */
@Override
public boolean onTouch(View arg0, MotionEvent arg1) {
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
