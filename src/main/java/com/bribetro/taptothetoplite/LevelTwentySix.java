/*
 * Runs one timed level in which the player holds five boxes as a chain, each press showing the
 * next box, and scores a point for each press on the fifth. A mission dialog opens first, and its
 * Start button starts a 42-second countdown whose ticks show the seconds left and store the
 * remaining milliseconds in time. Touch listeners on the boxes show and hide the next box; on the
 * fifth box they raise counter and call mischen to scatter the boxes and restart the chain. The
 * pause dialog stops the countdown and can resume it from time, restart the level or leave to
 * level selection, and the end of the countdown hands counter to the score screen.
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

public class LevelTwentySix extends Activity implements OnTouchListener{
	Dialog dialogbox;
	/**
	 * Remaining milliseconds from the latest tick. Resume builds its new countdown from this
	 * value. It stays 0 until the first tick.
	 */
	long time=0;
	/**
	 * Current countdown. It is null until Start is pressed and is replaced by a new timer on each
	 * Resume.
	 */
	private CountDownTimer acount;
	
	/**
	 * Points scored. It starts at 0, rises once per press of box 5 and is sent to the score screen
	 * under "score".
	 */
	public int counter;
	
	/**
	 * Request code passed when the score screen is started.
	 */
	private static final int LEVEL26_ID = 126;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		this.setContentView(R.layout.circles);
		
//Dialog für die Bildschirmanweisungen//		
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
        
        // Copies the activity window's attributes and sets width and height to fill the screen.
        // They are applied to the dialog window just before it is shown.
        LayoutParams params = new LayoutParams();
		params.copyFrom(getWindow().getAttributes());
		params.width = LayoutParams.FILL_PARENT;
		params.height = LayoutParams.FILL_PARENT;
		
		TextView TitleTXT = (TextView) dialogbox.findViewById(R.id.titleMission);
		TitleTXT.setText("Mission 26:");
		TextView Messagetxt = (TextView) dialogbox.findViewById(R.id.textMessage);
		Messagetxt.setText("Push every Box at the same time. Get at least 15 Points");
		
		ImageButton Start = (ImageButton) dialogbox.findViewById(R.id.startButton);
		
		Start.setOnClickListener (new OnClickListener()
		{
			public void onClick(View v)
			{
				// 42000 ms in 1000 ms ticks. The timer only starts when Start is pressed. If the
				// dialog is cancelled with back, the level is left and no timer runs.
				acount = new CountDownTimer(42000,1000)
				{
					// When time runs out, opens the score screen with counter under "score" and
					// the tag "level26" under "activity", then finishes this level.
					@Override
					public void onFinish() {
						
						Intent scoreLevel = new Intent(getApplicationContext(), ScoreLevel.class);
						scoreLevel.putExtra("score", counter);
						scoreLevel.putExtra("activity", "level26");
						
						startActivityForResult(scoreLevel, LEVEL26_ID);

						LevelTwentySix.this.finish();

 
					}

					@Override
					public void onTick(long arg0) {
						// Integer division shows whole seconds, so 41500 ms left shows " 41". The
						// raw milliseconds go to time for a later Resume.
						TextView countdown = (TextView) findViewById(R.id.textTimer);
						countdown.setText(" " + (arg0)/1000);
						time = arg0;
					}
					
				}.start();
				
				// The dialog closes only after the countdown has been started, so play and timing
				// begin together.
				dialogbox.dismiss();
			}
		});
		dialogbox.getWindow().setAttributes(params);
		dialogbox.show();
		
// Start wenn Activity erstellt wurde//		
		TextView text = (TextView) findViewById(R.id.textCounter);		
		// The score text starts at "0", matching counter's initial value.
		text.setText("0");
		

		// Buttons initialisieren
		ImageButton circle1 = (ImageButton) findViewById(R.id.circle1);
		ImageButton circle2 = (ImageButton) findViewById(R.id.circle2);
		ImageButton circle3 = (ImageButton) findViewById(R.id.circle3);
		ImageButton circle4 = (ImageButton) findViewById(R.id.circle4);
		ImageButton circle5 = (ImageButton) findViewById(R.id.circle5);
        
		// Buttons nicht sichtbar machen
		circle2.setVisibility(View.INVISIBLE);
		circle3.setVisibility(View.INVISIBLE);
		circle4.setVisibility(View.INVISIBLE);
		circle5.setVisibility(View.INVISIBLE);
		
		// Button 1
		circle1.setOnTouchListener(new OnTouchListener() {
			
			@Override
			public boolean onTouch(View arg0, MotionEvent ev) {
				// getActionMasked already removes the pointer index bits, so the extra mask
				// changes nothing. Only ACTION_DOWN and ACTION_UP change the boxes; other actions
				// leave them as they are.
				int action = ev.getActionMasked() & MotionEvent.ACTION_MASK;
				
				// Buttons definieren
				ImageButton circle1 = (ImageButton) findViewById(R.id.circle1);
				ImageButton circle2 = (ImageButton) findViewById(R.id.circle2);
				ImageButton circle3 = (ImageButton) findViewById(R.id.circle3);
				ImageButton circle4 = (ImageButton) findViewById(R.id.circle4);
				ImageButton circle5 = (ImageButton) findViewById(R.id.circle5);

				// Button Action
				if(action == MotionEvent.ACTION_DOWN){
					circle1.setBackgroundResource(R.drawable.circle1_clicked);			
					circle2.setVisibility(View.VISIBLE);
				}
				else if(action == MotionEvent.ACTION_UP) {
					circle1.setBackgroundResource(R.drawable.circle1);			
					circle2.setVisibility(View.INVISIBLE);
					circle3.setVisibility(View.INVISIBLE);
					circle4.setVisibility(View.INVISIBLE);
					circle5.setVisibility(View.INVISIBLE);
				}
				// Returning true consumes the touch, so this view keeps receiving the rest of the
				// gesture, including its ACTION_UP.
				return true;
			}
		});
		
		// Button 2
		circle2.setOnTouchListener(new OnTouchListener() {
			
			@Override
			public boolean onTouch(View arg0, MotionEvent ev) {
				int action2 = ev.getActionMasked() & MotionEvent.ACTION_MASK;
				
				// Buttons definieren
				ImageButton circle1 = (ImageButton) findViewById(R.id.circle1);
				ImageButton circle2 = (ImageButton) findViewById(R.id.circle2);
				ImageButton circle3 = (ImageButton) findViewById(R.id.circle3);
				ImageButton circle4 = (ImageButton) findViewById(R.id.circle4);
				ImageButton circle5 = (ImageButton) findViewById(R.id.circle5);
				
				// Button Action
				if(action2 == MotionEvent.ACTION_DOWN){
					circle2.setBackgroundResource(R.drawable.circle2_clicked);			
					circle3.setVisibility(View.VISIBLE);
				}
				else if(action2 == MotionEvent.ACTION_UP) {
					circle2.setBackgroundResource(R.drawable.circle2);			
					circle2.setVisibility(View.INVISIBLE);
					circle3.setVisibility(View.INVISIBLE);
					circle4.setVisibility(View.INVISIBLE);
					circle5.setVisibility(View.INVISIBLE);
				}
				return true;
			}
		});
		
		// Button 3
		circle3.setOnTouchListener(new OnTouchListener() {
			
			@Override
			public boolean onTouch(View arg0, MotionEvent ev) {
				int action3 = ev.getActionMasked() & MotionEvent.ACTION_MASK;
				
				// Buttons definieren
				ImageButton circle1 = (ImageButton) findViewById(R.id.circle1);
				ImageButton circle2 = (ImageButton) findViewById(R.id.circle2);
				ImageButton circle3 = (ImageButton) findViewById(R.id.circle3);
				ImageButton circle4 = (ImageButton) findViewById(R.id.circle4);
				ImageButton circle5 = (ImageButton) findViewById(R.id.circle5);
				
				// Button Action
				if(action3 == MotionEvent.ACTION_DOWN){
					circle3.setBackgroundResource(R.drawable.circle3_clicked);			
					circle4.setVisibility(View.VISIBLE);
				}
				else if(action3 == MotionEvent.ACTION_UP) {
					circle3.setBackgroundResource(R.drawable.circle3);			
					circle3.setVisibility(View.INVISIBLE);
					circle4.setVisibility(View.INVISIBLE);
					circle5.setVisibility(View.INVISIBLE);
				}
				return true;
			}
		});
		
		// Button 4
		circle4.setOnTouchListener(new OnTouchListener() {
			
			@Override
			public boolean onTouch(View arg0, MotionEvent ev) {
				int action4 = ev.getActionMasked() & MotionEvent.ACTION_MASK;
				
				// Buttons definieren
				ImageButton circle1 = (ImageButton) findViewById(R.id.circle1);
				ImageButton circle2 = (ImageButton) findViewById(R.id.circle2);
				ImageButton circle3 = (ImageButton) findViewById(R.id.circle3);
				ImageButton circle4 = (ImageButton) findViewById(R.id.circle4);
				ImageButton circle5 = (ImageButton) findViewById(R.id.circle5);
				
				// Button Action
				if(action4 == MotionEvent.ACTION_DOWN){
					circle4.setBackgroundResource(R.drawable.circle4_clicked);			
					circle5.setVisibility(View.VISIBLE);
				}
				else if(action4 == MotionEvent.ACTION_UP) {
					circle4.setBackgroundResource(R.drawable.circle4);			
					circle4.setVisibility(View.INVISIBLE);
					circle5.setVisibility(View.INVISIBLE);
				}
				return true;
			}
		});
		
		// Button 5
		circle5.setOnTouchListener(new OnTouchListener() {

			@Override
			public boolean onTouch(View arg0, MotionEvent ev) {
				int action5 = ev.getActionMasked() & MotionEvent.ACTION_MASK;
				
				// Buttons definieren
				ImageButton circle1 = (ImageButton) findViewById(R.id.circle1);
				ImageButton circle2 = (ImageButton) findViewById(R.id.circle2);
				ImageButton circle3 = (ImageButton) findViewById(R.id.circle3);
				ImageButton circle4 = (ImageButton) findViewById(R.id.circle4);
				ImageButton circle5 = (ImageButton) findViewById(R.id.circle5);
				
				// Button Action
				if(action5 == MotionEvent.ACTION_DOWN){
					TextView counter2 = (TextView) findViewById(R.id.textCounter);
					counter2.setText(String.valueOf(counter) + " +1");
					
	
					counter++;
				}
				else if(action5 == MotionEvent.ACTION_UP) {
					TextView counter2 = (TextView) findViewById(R.id.textCounter);
					counter2.setText(String.valueOf(counter));

					// Every release of box 5 resets the chain: box 1 is moved and shown, and boxes
					// 2 to 5 are moved and hidden.
					mischen();
				}
				return true;
			}
			});
	}
	
//Das Mischen//	
	  public void mischen(){
		  
			// Moves all five boxes to new random spots, then shows box 1 and hides boxes 2 to 5,
			// so the chain starts again from box 1.
			ImageButton circle1 = (ImageButton) findViewById(R.id.circle1);
			ImageButton circle2 = (ImageButton) findViewById(R.id.circle2);
			ImageButton circle3 = (ImageButton) findViewById(R.id.circle3);
			ImageButton circle4 = (ImageButton) findViewById(R.id.circle4);
			ImageButton circle5 = (ImageButton) findViewById(R.id.circle5);

			// Bisschen Höhe und Breite abziehen
			int x = getWindowManager().getDefaultDisplay().getWidth() - 75;
			int y = getWindowManager().getDefaultDisplay().getHeight() - 75;

			// Verschiedene Punkte
			int[] xcoord = {x - x/5, x - x/4, x - x/3, x/2, x/4};
			int[] ycoord = {y/4, y/2, y - y/3, y - y/4, y - y/5};
			Random mischrandom = new Random();
			
			int xcomp = mischrandom.nextInt(x);
			int ycomp = mischrandom.nextInt(y);
			
			// Random Points für Box 1
			circle1.setX(mischrandom.nextInt(x));
			circle1.setY(mischrandom.nextInt(y));
			
			// Random Points für Box 2
			circle2.setX(mischrandom.nextInt(x));
			circle2.setY(mischrandom.nextInt(y));
			
			// Random Points für Box 3
			circle3.setX(mischrandom.nextInt(x));
			circle3.setY(mischrandom.nextInt(y));
			
			// Random Points für Box 4
			circle4.setX(mischrandom.nextInt(x));
			circle4.setY(mischrandom.nextInt(y));
			
			// Random Points für Box 5
			circle5.setX(mischrandom.nextInt(x));
			circle5.setY(mischrandom.nextInt(y));
			
			// Box 1 sichtbar machen
			circle1.setVisibility(View.VISIBLE);
			
			// Buttons 2-5 nicht sichtbar
			circle2.setVisibility(View.INVISIBLE);
			circle3.setVisibility(View.INVISIBLE);
			circle4.setVisibility(View.INVISIBLE);
			circle5.setVisibility(View.INVISIBLE);			
	  }
	  /**
	   * Stops the countdown, keeping the remaining milliseconds in time, and opens a pause dialog.
	   * Assigning the new dialog to dialogbox means the Exit, Resume and Restart listeners below
	   * all close this pause dialog.
	   */
	  public void pauseButtonClick(View v){
			acount.cancel();
							
//Das PauseMenü//		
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
			
			android.view.WindowManager.LayoutParams params = new LayoutParams();
			params.copyFrom(getWindow().getAttributes());
			params.width = LayoutParams.FILL_PARENT;
			params.height = LayoutParams.FILL_PARENT;
			
			TextView TitleTXT = (TextView) dialogbox.findViewById(R.id.title);
			TitleTXT.setText("Pause");
			
			ImageButton Exit = (ImageButton) dialogbox.findViewById(R.id.exit);
			Exit.setOnClickListener(new OnClickListener()
			{
				public void onClick(View v)
				{
					// Exit closes the dialog, stops the countdown, opens level selection and
					// finishes this level, so no score screen follows.
					dialogbox.dismiss();
					acount.cancel();
					
					Intent levelauswahl = new Intent(getApplicationContext(), LevelAuswahl.class);
					startActivity(levelauswahl);
					
					LevelTwentySix.this.finish();
				}
			});
			
			ImageButton Resume = (ImageButton) dialogbox.findViewById(R.id.resume);
			Resume.setOnClickListener(new OnClickListener()
			{
				public void onClick(View v)
				{
					dialogbox.dismiss();
					// Resume starts a new countdown from time, the value stored at the last tick
					// rather than at the moment of pausing. After Resume, ticks keep updating
					// time, so the level can be paused and resumed again.
					acount = new CountDownTimer(time,1000)
					{
	
						@Override
						public void onTick(long arg0) {
							TextView countdown = (TextView) findViewById(R.id.textTimer);
							countdown.setText(" " + (arg0)/1000);
							time = arg0;
						}
	
						@Override
						public void onFinish() {			
							
							// Same end as the first countdown: the score screen gets counter and
							// "level26", and this level finishes.
							Intent scoreLevel = new Intent(getApplicationContext(), ScoreLevel.class);
							scoreLevel.putExtra("score", counter);
							scoreLevel.putExtra("activity", "level26");
							
							startActivityForResult(scoreLevel, LEVEL26_ID);

							LevelTwentySix.this.finish();
						}
						
					};
					acount.start();
				}
			});
			
			ImageButton Restart = (ImageButton) dialogbox.findViewById(R.id.restart);
			Restart.setOnClickListener(new OnClickListener()
			{
				public void onClick(View v)
				{
					dialogbox.dismiss();
					acount.cancel();
					
					// Restart opens a fresh instance of this level, so counter, time and the box
					// positions all begin anew. This instance is finished.
					Intent restart = new Intent(getApplicationContext(), LevelTwentySix.class);
					startActivity(restart);
					
					LevelTwentySix.this.finish();
				}
			});	
			dialogbox.show();
		}

	@Override
	public boolean onTouch(View arg0, MotionEvent event) {
		// Returns false, so this activity-level listener consumes nothing. The boxes handle
		// touches through their own listeners.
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
