/*
 * Runs a timed tapping level. A full-screen mission dialog waits for its start button, which
 * starts a 36-second countdown; when the countdown ends, the score goes to ScoreLevel and the
 * activity closes. Five circle buttons form a hold chain: holding circle1 reveals circle2, and
 * holding circle2 reveals circle3. Releasing circle3 adds a point and calls mischen, which
 * scatters the circles and shows only circle1 again. The countdown is shared through acount and
 * time, so pauseButtonClick can cancel it and its resume button can start a new timer from the
 * milliseconds left.
 */
package com.bribetro.taptothetoplite;

import android.annotation.SuppressLint;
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
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.TextView;

import java.util.Random;

@SuppressLint("ClickableViewAccessibility")
public class LevelNineteen extends Activity implements OnTouchListener {
	
	/**
	 * Holds the mission dialog first, then each pause dialog in turn. The pause dialog's button
	 * handlers dismiss whatever this field refers to when they run.
	 */
	Dialog dialogbox;
	/**
	 * Null until the start button is pressed. Each resume replaces it with a new timer, so every
	 * later cancel reaches the timer that is running.
	 */
	private CountDownTimer acount;
	private static final int LEVEL19_ID = 119;
	/**
	 * Milliseconds left as of the last tick. Resume builds its new timer from this value.
	 */
	long time = 0;
	/**
	 * Points scored. It is an instance field, so each new LevelNineteen, including one opened by
	 * restart, begins at 0.
	 */
	public int counter;
	
	/** Called when the activity is first created. */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.circles);
				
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
		// Copies the activity window's attributes and widens them to fill the screen. The dialog
		// window receives them just before it is shown.
		WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
		lp.copyFrom(getWindow().getAttributes());
		lp.width = WindowManager.LayoutParams.FILL_PARENT;
		lp.height = WindowManager.LayoutParams.FILL_PARENT;
		
		TextView mission = (TextView) dialogbox.findViewById(R.id.titleMission);
		mission.setText("Mission 19:");
		
		TextView message = (TextView) dialogbox.findViewById(R.id.textMessage);
		message.setText("Push every Box at the same time. Get at least 10 Points");
		
		ImageButton button = (ImageButton) dialogbox.findViewById(R.id.startButton);
		button.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
				// Runs 36000 ms with a tick each second. The shown seconds come from integer
				// division, so 35400 ms left is shown as " 35".
				acount = new CountDownTimer(36000, 1000) {

				     public void onTick(long millisUntilFinished) {
				       
				       TextView timerText = (TextView) findViewById(R.id.textTimer);
				       timerText.setText(" " + millisUntilFinished / 1000);
				       // Saved on every tick so that a pause can resume from here.
				       time = millisUntilFinished;
				     }

				     // Sends the score and the "level19" tag to ScoreLevel under LEVEL19_ID, then
				     // closes this level.
				     public void onFinish() {
				         
				         Intent scores = new Intent(getApplicationContext(), ScoreLevel.class);
				    	 scores.putExtra("score", counter);
				    	 scores.putExtra("activity", "level19");
						 startActivityForResult(scores, LEVEL19_ID);
						 
						 finish();
				     }
				  }.start();
				
				dialogbox.dismiss();
			}
		});
		
		dialogbox.getWindow().setAttributes(lp);
		dialogbox.show();
		
		TextView text = (TextView)findViewById(R.id.textCounter);
		text.setText("0");
		
		// Only circle1 shows at the start; the other circles appear through the hold chain below.
		ImageButton circle1 = (ImageButton)findViewById(R.id.circle1);
		ImageButton circle2 = (ImageButton)findViewById(R.id.circle2);
		ImageButton circle3 = (ImageButton)findViewById(R.id.circle3);
		ImageButton circle4 = (ImageButton)findViewById(R.id.circle4);
		ImageButton circle5 = (ImageButton)findViewById(R.id.circle5);
		
		circle2.setVisibility(View.INVISIBLE);
		circle3.setVisibility(View.INVISIBLE);
		circle4.setVisibility(View.INVISIBLE);
		circle5.setVisibility(View.INVISIBLE);
		
		// Pressing circle1 lights it and reveals circle2. Releasing it hides circle2 to circle5,
		// so the chain must start again from circle1. Returning true consumes the gesture, so this
		// view keeps getting its later events.
		circle1.setOnTouchListener(new OnTouchListener() {
			
			@Override
			public boolean onTouch(View v, MotionEvent e) {

				int action = e.getActionMasked() &MotionEvent.ACTION_MASK;
				
				ImageButton circle1 = (ImageButton)findViewById(R.id.circle1);
				ImageButton circle2 = (ImageButton)findViewById(R.id.circle2);
				ImageButton circle3 = (ImageButton)findViewById(R.id.circle3);
				ImageButton circle4 = (ImageButton)findViewById(R.id.circle4);
				ImageButton circle5 = (ImageButton)findViewById(R.id.circle5);
				
				if(action==MotionEvent.ACTION_DOWN){
					
					circle1.setBackgroundResource(R.drawable.circle1_clicked);
					circle2.setVisibility(View.VISIBLE);
				}
				else if (action==MotionEvent.ACTION_UP){
					
					circle1.setBackgroundResource(R.drawable.circle1);
					circle2.setVisibility(View.INVISIBLE);
					circle3.setVisibility(View.INVISIBLE);
					circle4.setVisibility(View.INVISIBLE);
					circle5.setVisibility(View.INVISIBLE);					
				}
				return true;
			}
		});
		
		// Pressing circle2 reveals circle3. Releasing it hides circle2 and every circle after it,
		// so circle3 can be reached only while circle1 and circle2 are both held.
		circle2.setOnTouchListener(new OnTouchListener() {
			
			@Override
			public boolean onTouch(View v, MotionEvent e) {

				int action = e.getActionMasked() &MotionEvent.ACTION_MASK;
				
				ImageButton circle1 = (ImageButton)findViewById(R.id.circle1);
				ImageButton circle2 = (ImageButton)findViewById(R.id.circle2);
				ImageButton circle3 = (ImageButton)findViewById(R.id.circle3);
				ImageButton circle4 = (ImageButton)findViewById(R.id.circle4);
				ImageButton circle5 = (ImageButton)findViewById(R.id.circle5);
				
				if(action==MotionEvent.ACTION_DOWN){
					
					circle2.setBackgroundResource(R.drawable.circle2_clicked);
					circle3.setVisibility(View.VISIBLE);
				}
				else if (action==MotionEvent.ACTION_UP){
					
					circle2.setBackgroundResource(R.drawable.circle2);
					circle2.setVisibility(View.INVISIBLE);
					circle3.setVisibility(View.INVISIBLE);
					circle4.setVisibility(View.INVISIBLE);
					circle5.setVisibility(View.INVISIBLE);					
				}
				return true;
			}
		});
		
		// circle3 ends the chain. On press, the counter shows a pending " +1" and the later
		// circles are hidden. On release, the point is counted and the circles are moved.
		circle3.setOnTouchListener(new OnTouchListener() {
			
			@Override
			public boolean onTouch(View v, MotionEvent e) {

				int action = e.getActionMasked() &MotionEvent.ACTION_MASK;
				
				ImageButton circle1 = (ImageButton)findViewById(R.id.circle1);
				ImageButton circle2 = (ImageButton)findViewById(R.id.circle2);
				ImageButton circle3 = (ImageButton)findViewById(R.id.circle3);
				ImageButton circle4 = (ImageButton)findViewById(R.id.circle4);
				ImageButton circle5 = (ImageButton)findViewById(R.id.circle5);
				
				if(action==MotionEvent.ACTION_DOWN){
					
					circle3.setBackgroundResource(R.drawable.circle3_clicked);
					TextView text = (TextView) findViewById(R.id.textCounter);
					text.setText(String.valueOf(counter) + " +1");
					circle4.setVisibility(View.INVISIBLE);					
					circle5.setVisibility(View.INVISIBLE);
				}
				else if (action==MotionEvent.ACTION_UP){
					
					circle3.setBackgroundResource(R.drawable.circle3);
					TextView text = (TextView) findViewById(R.id.textCounter);
					text.setText(String.valueOf(counter));
					// The point counts only on release. mischen then shows circle1 alone at its
					// new spot, so the next point needs the whole chain again.
					counter++;
					mischen();
					circle3.setVisibility(View.INVISIBLE);
					circle4.setVisibility(View.INVISIBLE);					
					circle5.setVisibility(View.INVISIBLE);
				}
				return true;
			}
		});
		
	}
		
	/**
	 * Moves circle1 to circle4 to random points and resets visibility so that only circle1 shows;
	 * circle5 keeps its position and stays hidden. Each coordinate is drawn from 0 up to the
	 * display size minus 75 pixels. On a 1080 by 1920 display, x runs from 0 to 1004 and y from 0
	 * to 1844. Random.nextInt rejects a bound of 0 or less, so the display must be more than 75
	 * pixels each way.
	 */
	public void mischen(){
		
		ImageButton circle1 = (ImageButton)findViewById(R.id.circle1);
		ImageButton circle2 = (ImageButton)findViewById(R.id.circle2);
		ImageButton circle3 = (ImageButton)findViewById(R.id.circle3);
		ImageButton circle4 = (ImageButton)findViewById(R.id.circle4);
		ImageButton circle5 = (ImageButton)findViewById(R.id.circle5);
		
		int windowWidth = getWindowManager().getDefaultDisplay().getWidth();
		int windowHeight = getWindowManager().getDefaultDisplay().getHeight();
		windowWidth = windowWidth-75;
		windowHeight = windowHeight-75;
		int topLeft = (windowWidth-(windowWidth/5));
		int topRight = (windowWidth-(windowWidth/4));
		int bottomLeft = (windowWidth-(windowWidth/3));
		int bottomRight = (windowWidth/2);
		int middle = (windowWidth/4);
		int arrayWidth[] = {topLeft,topRight,bottomLeft,bottomRight,middle};
		int arrayHeight[] = {(windowWidth/4),(windowWidth/2),(windowWidth-(windowWidth/3)),(windowWidth-(windowWidth/4)),(windowWidth-(windowWidth/5))};
		
		Random rand = new Random();
		
		rand.nextInt(windowWidth);
		rand.nextInt(windowHeight);
		int zufallszahl1x = rand.nextInt(windowWidth);
		int zufallszahl1y = rand.nextInt(windowHeight);
		int zufallszahl2x = rand.nextInt(windowWidth);
		int zufallszahl2y = rand.nextInt(windowHeight);
		int zufallszahl3x = rand.nextInt(windowWidth);
		int zufallszahl3y = rand.nextInt(windowHeight);
		int zufallszahl4x = rand.nextInt(windowWidth);
		int zufallszahl4y = rand.nextInt(windowHeight);
		
		circle1.setX(zufallszahl1x);
		circle1.setY(zufallszahl1y);
		
		circle2.setX(zufallszahl2x);
		circle2.setY(zufallszahl2y);
		
		circle3.setX(zufallszahl3x);
		circle3.setY(zufallszahl3y);
		
		circle4.setX(zufallszahl4x);
		circle4.setY(zufallszahl4y);		
		
		circle1.setVisibility(View.VISIBLE);
		circle2.setVisibility(View.INVISIBLE);
		circle3.setVisibility(View.INVISIBLE);
		circle4.setVisibility(View.INVISIBLE);
		circle5.setVisibility(View.INVISIBLE);
	}
	
	/**
	 * Returns false, so this listener consumes no event it is given.
	 */
	@Override
	public boolean onTouch(View v, MotionEvent event) {
			
		
		return false;
	}
	
	/**
	 * Stops the countdown and shows a pause dialog with exit, resume and restart. The stopped
	 * timer is never restarted; resume builds a new one from time instead. This expects the start
	 * button to have been pressed, since acount is used at once.
	 */
	public void pauseButtonClick(View v){
		
		acount.cancel();
		// Replaces the mission dialog in dialogbox. The handlers below dismiss the dialog through
		// this field.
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
		// Exit returns to LevelAuswahl and closes this level without going to the score screen.
		exit.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
				dialogbox.dismiss();
				
				acount.cancel();
				
				Intent levelauswahl = new Intent(getApplicationContext(),LevelAuswahl.class);
				startActivity(levelauswahl);
				
				finish();
				
			}
		});
		
		ImageButton resume = (ImageButton) dialogbox.findViewById(R.id.resume);
		resume.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
		       dialogbox.dismiss();
		       
		       
				// Builds a new timer for the saved milliseconds. For example, pausing at 12400 ms
				// left gives a timer that first shows " 12" and ends 12.4 seconds later, through
				// the same finish path as the first timer.
				acount = new CountDownTimer(time, 1000) {

				     public void onTick(long millisUntilFinished) {
				       
				       TextView timerText = (TextView) findViewById(R.id.textTimer);
				       timerText.setText(" " + millisUntilFinished / 1000);
				       time = millisUntilFinished;
				     }

				     public void onFinish() {
				         
				 Intent scores = new Intent(getApplicationContext(), ScoreLevel.class);
		    	 scores.putExtra("score", counter);
		    	 scores.putExtra("activity", "level19");
				 startActivityForResult(scores, LEVEL19_ID);
				 
				 finish();
				     }
				  };
				  
				acount.start();
				
			}
		});
		
		ImageButton restart = (ImageButton) dialogbox.findViewById(R.id.restart);
		// Restart opens a fresh LevelNineteen, whose counter starts at 0, and closes this one.
		restart.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
				dialogbox.dismiss();
				
				acount.cancel();
				
				Intent restart = new Intent(getApplicationContext(),LevelNineteen.class);
				startActivity(restart);
				
				finish();
			}
		});
		
		dialogbox.show();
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
