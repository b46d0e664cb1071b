/*
 * Runs one timed level in which the player holds a chain of circles. Only circle1 shows at first,
 * and pressing each circle reveals the next one. Pressing circle4 while the earlier circles are
 * held scores a point and reshuffles the board. onCreate shows a full-screen mission dialog whose
 * start button creates the countdown, and each tick stores the remaining milliseconds in time.
 * pauseButtonClick cancels that timer, and its resume button builds a fresh one from time. When
 * any timer finishes, counter goes to ScoreLevel tagged level24 and this activity closes.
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

public class LevelTwentyFour extends Activity implements View.OnTouchListener {

	/**
	 * Holds the mission dialog first, and after each pause the latest pause dialog. The button
	 * listeners read this field when clicked, so they dismiss whichever dialog it holds at that
	 * moment.
	 */
	Dialog dialogbox;
	
	/**
	 * Request code sent with the score screen launch in both onFinish methods.
	 */
	private static final int LEVEL24_ID = 124;
	/**
	 * Null until the start button is pressed. A pause cancels it, and resume replaces it with a
	 * new timer.
	 */
	private CountDownTimer acount;
	/**
	 * Points scored in this run; only a press on circle4 adds to it, one point per press.
	 */
	public int counter;
	/**
	 * Milliseconds left as of the last tick, used as the length of the timer that resume creates.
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
		// applied to the dialog just before it is shown.
		android.view.WindowManager.LayoutParams lp = new android.view.WindowManager.LayoutParams();
		lp.copyFrom(getWindow().getAttributes());
		lp.width = android.view.WindowManager.LayoutParams.MATCH_PARENT;
		lp.height = android.view.WindowManager.LayoutParams.MATCH_PARENT;
		
		TextView titleMission = (TextView) dialogbox.findViewById(R.id.titleMission);
		titleMission.setText("Mission 24:");
		TextView textMission = (TextView) dialogbox.findViewById(R.id.textMessage);
		textMission.setText("Push every Box at the same time. Get at least 25 Points");
		
		
		ImageButton startButton = (ImageButton) dialogbox.findViewById(R.id.startButton);
		startButton.setOnClickListener(new View.OnClickListener() {
			
			public void onClick(View v) {
				// Runs 42 seconds with a tick each second, and the first tick comes at start, so
				// the label begins near 42.
				acount = new CountDownTimer(42000, 1000) {

		        	@Override
		        	public void onTick(long millisUntilFinished) {
		        		TextView timer = (TextView) findViewById(R.id.textTimer);
		        		timer.setText(" " + (millisUntilFinished/1000));
		        		// Saved on every tick so a pause can resume from the last reported
		        		// remainder.
		        		time = millisUntilFinished;
		        	}

		        	@Override
		        	public void onFinish() { 	    		
		        		// Sends the final count and this level's tag to the score screen, then
		        		// finishes so this level does not stay behind it.
		        		Intent scores = new Intent(getApplicationContext(), ScoreLevel.class);		        		
		        		scores.putExtra("score", counter);
		        		scores.putExtra("activity", "level24");
		        		startActivityForResult(scores, LEVEL24_ID);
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
		
		
		// Only circle1 starts visible; each of the others appears when the circle before it is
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
		
		
		
		// Pressing circle1 reveals circle2, and releasing it hides circles 2 to 5, which breaks
		// any chain built on it, so circle1 must stay held while the rest are pressed.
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
				// run and this listener also receives the release.
				return true;
			}
		});
		
		
		// Pressing circle2 reveals circle3, and releasing it hides circle2 itself along with
		// circles 3 to 5, so the chain falls back to circle1.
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
		
		
// Pressing circle3 reveals circle4, and releasing it hides circles 3 to 5 but leaves circle2
// showing.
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
		
circle4.setOnTouchListener(new View.OnTouchListener() {
	
	public boolean onTouch(View arg0, MotionEvent event) {
		
		int action = event.getActionMasked();
		final ImageButton circle1 = (ImageButton) findViewById(R.id.circle1);
		final ImageButton circle2 = (ImageButton) findViewById(R.id.circle2);
		final ImageButton circle3 = (ImageButton) findViewById(R.id.circle3);
		final ImageButton circle4 = (ImageButton) findViewById(R.id.circle4);
		final ImageButton circle5 = (ImageButton) findViewById(R.id.circle5);
		// Runs for every event, so circle5 is hidden whenever circle4 is touched.
		circle5.setVisibility(View.INVISIBLE);

		switch (action) {

		case MotionEvent.ACTION_DOWN:
			
			circle4.setBackgroundResource(R.drawable.circle4_clicked);	
			TextView text = (TextView) findViewById(R.id.textCounter);			
			// The label shows the count before the increment with a +1 mark. For example, at 3 it
			// reads "3 +1", counter becomes 4, and the release then shows 4.
			text.setText(String.valueOf(counter) + " +1");
			counter += 1;
			
			break;

		case MotionEvent.ACTION_UP:
			
			circle4.setBackgroundResource(R.drawable.circle4);
					
			TextView textCounter = (TextView) findViewById(R.id.textCounter);
			textCounter.setText(String.valueOf(counter));
			// Moves circles 1 to 4 and leaves only circle1 visible, so the next point needs the
			// whole chain again.
			mischen();
			
			break;


		}
		return true;
	}
});
	}
			

/**
 * Places circles 1 to 4 at random positions and resets visibility to circle1 alone; circle5 is
 * only hidden and never moved.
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
	// Subtracting 75 keeps each random x or y at least 75 pixels short of the right or bottom
	// edge. For example, a 1080 by 1920 display gives x in 0 to 1004 and y in 0 to 1844.
	// Random.nextInt needs a positive bound, so a side of 75 pixels or less throws.
	width = width-75;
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
	
	// Each circle gets its own x and y draw, so circles can land on top of each other.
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
			// The new timer runs only what time held at the last tick, so time spent in the pause
			// dialog is not counted. For example, if the last tick reported 30000 ms, resume runs
			// a new 30000 ms timer, replaying any part of a second after that tick.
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
		         		// Uses the same tag and request code as the first timer, so the score
		         		// screen sees the same level however often it was paused.
		         		scores.putExtra("activity", "level24");
		         		startActivityForResult(scores, LEVEL24_ID);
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
			// Starting a new instance and finishing this one resets counter, time and the board to
			// their starting values.
			Intent restart = new Intent(getApplicationContext(), LevelTwentyFour.class);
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
public boolean onTouch(View arg0, MotionEvent event) {
	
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
