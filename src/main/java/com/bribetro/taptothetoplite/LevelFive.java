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

/**
 * One game level: each touch is scored against the picture shown, and when the countdown ends the
 * score is handed to ScoreLevel and this screen closes.
 */
public class LevelFive extends Activity implements OnTouchListener {
	
	Dialog dialogbox;				
	private static final int LEVEL5_ID = 105;				// ID für ScoreLevel
	long time = 0;							// Zeit beim pausieren
	private CountDownTimer acount;			// CountDownTimer
	/**
	 * Points can go negative because every wrong touch subtracts 1.
	 */
	public int counter;						// Zählt die Punkte
	 
	AnimationListener animationInListener = new AnimationListener() {
			@Override
			public void onAnimationEnd(Animation v) {
				// TODO Anwendung, die ausgeführt wird nachdem die Animation beendet wurde
			}
			@Override
			public void onAnimationRepeat(Animation v) {
				// TODO Anwendung, die ausgeführt wird nachdem eine Animation wiederholt wurde
			}
			@Override
			public void onAnimationStart(Animation v) {
				// TODO Anwendung, die ausgeführt wird nachdem eine Animation gestartet wurde
			}
	};
		

	AnimationListener animationOutListener = new AnimationListener() {
			@Override
			public void onAnimationEnd(Animation v) {
				// TODO Anwendung, die ausgeführt wird nachdem die Animation beendet wurde
			}
			@Override
			public void onAnimationRepeat(Animation v) {
				// TODO Anwendung, die ausgeführt wird nachdem eine Animation wiederholt wurde
			}
			@Override
			public void onAnimationStart(Animation v) {
				// TODO Anwendung, die ausgeführt wird nachdem eine Animation gestartet wurde
			}
		};	
	 
		Random rand = new Random();					//RandomClasse um random Zahl zu erstellen
		/**
		 * This is the index into bild of the picture shown. It starts at 0, matching picture_one
		 * set in onCreate.
		 */
		int zahl = 0;								// erste Startzahl wird definiert
		
		
	 
	 
		@Override
		protected void onCreate(Bundle savedInstanceState) {
		    super.onCreate(savedInstanceState);
		    setContentView(R.layout.game);
		    
		    ImageView dot1 = (ImageView) findViewById(R.id.dot1);	// Versteckt die Touch-Punkte
		    // INVISIBLE keeps the dots hidden while they still take their place in the layout.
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
		    
		    dialogbox = new Dialog(this);				// Dialogbox wird erzeugt
		    dialogbox.requestWindowFeature(Window.FEATURE_NO_TITLE);
		    dialogbox.setContentView(R.layout.exit_dialog_box);
		    dialogbox.setCancelable(true);						//Allows back button to dismiss dialog and leave the level
		    dialogbox.setOnCancelListener(new DialogInterface.OnCancelListener() {
		    	@Override
		    	public void onCancel(DialogInterface dialog) {
		    		// Back on the mission dialog leaves the level, whose time has not started.
		    		finish();
		    	}
		    });
		    WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
		    // This starts from the activity window's attributes, then stretches the dialog to full
		    // screen. The attributes take effect at setAttributes before show.
		    lp.copyFrom(getWindow().getAttributes());
		    lp.width = WindowManager.LayoutParams.FILL_PARENT;
		    lp.height = WindowManager.LayoutParams.FILL_PARENT;
		    
		    TextView mission = (TextView) dialogbox.findViewById(R.id.titleMission);		// Title der Mission
		    mission.setText("Mission 5:");
		    
		    TextView message = (TextView) dialogbox.findViewById(R.id.textMessage);			// Message der Mission
		    message.setText("Get at least 20 Points");
		    
		    //START Button -> startet den Countdown, danach wird ScoreLevel mit Punktezahl aufgerufen
		    ImageButton button = (ImageButton) dialogbox.findViewById(R.id.startButton);	// Button start und der Inhalt beim Click
		    button.setOnClickListener(new OnClickListener() {
		        @Override
				public void onClick(View view) {
		        	// This sets a 36 s run with a tick every second. The label shows whole seconds
		        	// by integer division, so 35400 ms shows " 35".
		        	acount = new CountDownTimer(36000, 1000) {		//Startet Countdown
		    
		        		public void onTick(long millisUntilFinished) {
							TextView text2 = (TextView) findViewById(R.id.textTimer);	  // Zähler eintragen und runterzählen
							text2.setText(" " + millisUntilFinished / 1000);
							// This saves the remaining milliseconds so the resume button can
							// continue from here. Until the first tick it stays 0.
							time = millisUntilFinished;		//Aktuelle Zeit wird gespeichert, falls die Activity unterbrochen wird
							
						}
						
		        		public void onFinish() {
		        			Intent scores = new Intent(getApplicationContext(), ScoreLevel.class);
		        			// ScoreLevel receives the score under "score" and the level tag
		        			// "level5" under "activity".
		        			scores.putExtra("score", counter);	// Übergibt den Score in diesem fall
		        			scores.putExtra("activity", "level5");
		        			startActivityForResult(scores, LEVEL5_ID);		// Scores bekommt den entsprechen ID
		        			// The reset comes after putExtra. The int has already been stored in
		        			// the intent, so ScoreLevel still receives the final score.
		        			counter=0;
							finish();	//Ruft Score Seite auf und beendet LevelFive
						}
					}.start();
		        	dialogbox.dismiss();
		        
		        }
		    });
		    
		    dialogbox.getWindow().setAttributes(lp);
		    Drawable d = new ColorDrawable(Color.BLACK);
		    // Alpha 130 of 255 gives a black overlay at about 51% opacity.
		    d.setAlpha(130);
		    dialogbox.getWindow().setBackgroundDrawable(d);
		    dialogbox.show();
		    TextView text = (TextView) findViewById(R.id.textCounter);     //Setzt den Counter wieder auf 0
		    text.setText("0");
		    //Hauptinteraktionsfläche für das Spielgeschehen
		    ImageView image = (ImageView) findViewById(R.id.picture_place);
		    image.setImageResource(R.drawable.picture_one);
		    TextView text2 = (TextView) findViewById(R.id.textTimer);
		    // This is the initial label before the first tick replaces it.
		    text2.setText("30");
		    image.setOnTouchListener(new View.OnTouchListener() {
				@Override
				public boolean onTouch(View v, MotionEvent e) {
					handleTouch(e);
					// Returning true on ACTION_DOWN keeps the rest of the gesture (pointer downs
					// and ups) coming to this listener. With false, the view would stop receiving
					// the later events.
					return true;
				}
		    }); 
		    
		    final Animation fadeOutAnimation = AnimationUtils.loadAnimation(this, R.anim.fadeout);
			final Animation fadeInAnimation = AnimationUtils.loadAnimation(this, R.anim.fadein);
			fadeOutAnimation.setAnimationListener(animationOutListener);
			fadeInAnimation.setAnimationListener(animationInListener);
			fadeOutAnimation.setDuration(1000);
			fadeInAnimation.setDuration(400);
			fadeInAnimation.setStartOffset(1000);
			fadeInAnimation.setFillAfter(true);
		    fadeOutAnimation.setFillAfter(true);
		}
	 
		//Methode die dafür sorgt das sich animation und bilder ändern
		public void uebergang(final ImageView v, final Animation animation1, final int zahl, final Animation animation2) {
			// The index matches the finger count needed: entry i scores with i+1 fingers.
			int[] bild = new int[5]; 
			bild[0] = R.drawable.picture_one;
			bild[1] = R.drawable.picture_two;
			bild[2] = R.drawable.picture_three;
			bild[3] = R.drawable.picture_four;
			bild[4] = R.drawable.picture_five;
			v.startAnimation(animation1);
			if(animation1.hasEnded()){
			}
			v.setImageResource(bild[zahl]);
			v.startAnimation(animation2);
		}
		
		
		public boolean handleTouch(MotionEvent e) {
			int action = e.getActionMasked(); //Welche Geste
			// getActionMasked already strips the pointer bits, so masking again leaves the value
			// unchanged.
			int action2 = action & MotionEvent.ACTION_MASK;
			final Animation fadeOutAnimation = AnimationUtils.loadAnimation(this, R.anim.fadeout);
			final Animation fadeInAnimation = AnimationUtils.loadAnimation(this, R.anim.fadein);
			fadeOutAnimation.setAnimationListener(animationOutListener);
			fadeInAnimation.setAnimationListener(animationInListener);
			ImageView imgview = (ImageView) findViewById(R.id.picture_place);
			ImageView imgview2 = imgview;
			TextView text = (TextView) findViewById(R.id.textCounter);
			int[] bild = new int[5];
			bild[0] = R.drawable.picture_one;
			bild[1] = R.drawable.picture_two;
			bild[2] = R.drawable.picture_three;
			bild[3] = R.drawable.picture_four;
			bild[4] = R.drawable.picture_five;
			 
			int pointerIndex = (e.getAction() & MotionEvent.ACTION_POINTER_ID_MASK) >> MotionEvent.ACTION_POINTER_ID_SHIFT;
			int pointerId = e.getPointerId(pointerIndex); 
			int pointerCount = e.getPointerCount();
			
			 
			if (action2 == (MotionEvent.ACTION_DOWN)) { //Single Touch
				// Only index 0 (picture_one) rewards a single finger. Every other picture costs 1
				// point here.
				if (bild[zahl]==R.drawable.picture_one)
				{
					ImageView dot1 = (ImageView) findViewById(R.id.dot1);
					dot1.setX(e.getX(0));
					dot1.setY(e.getY(0));
					dot1.setVisibility(View.VISIBLE);
					counter=counter+1;
					text.setText(String.valueOf(counter) + " +1");
					
				}
				else
				{
					ImageView dot1 = (ImageView) findViewById(R.id.dot1);
					dot1.setX(e.getX(0));
					dot1.setY(e.getY(0));
					dot1.setVisibility(View.VISIBLE);
					text.setText(String.valueOf(counter) + " -1");
					counter=counter-1;
				}
			}	 
			 
			// ACTION_UP comes only when the last finger lifts. It hides the single-touch dot and
			// moves to a new random picture.
			if (action2 == (MotionEvent.ACTION_UP)) {
				ImageView dot1 = (ImageView) findViewById(R.id.dot1);
				dot1.setVisibility(View.INVISIBLE);
				// nextInt(5) yields 0..4, matching the five entries of bild. The bound and the
				// array size must change together.
				zahl = rand.nextInt(5);
				text.setText(String.valueOf(counter));
				uebergang(imgview, fadeOutAnimation, zahl, fadeInAnimation);
			}
			 
			
	
			// ACTION_POINTER_DOWN fires once for every finger after the first, and pointerCount
			// includes every finger already down. Placing three fingers one by one on
			// picture_three scores -1 (first finger), -1 (second), then +3, so the net gain is +1.
			if (action2 == MotionEvent.ACTION_POINTER_DOWN) { // Multitouch	
				 
				switch (pointerCount) {
					// A hit adds as many points as there are fingers, 2 to 5. Six or more fingers
					// fall to default and score nothing.
					case 2: { // two finger
						if (bild[zahl]==R.drawable.picture_two)
						{
							ImageView dot2 = (ImageView) findViewById(R.id.dot2);
							dot2.setX(e.getX(1));
							dot2.setY(e.getY(1));
							dot2.setVisibility(View.VISIBLE);
							counter=counter+2;
							text.setText(String.valueOf(counter) + " +1");
							
						}
						else
						{
							ImageView dot2 = (ImageView) findViewById(R.id.dot2);
							dot2.setX(e.getX(1));
							dot2.setY(e.getY(1));
							dot2.setVisibility(View.VISIBLE);
							text.setText(String.valueOf(counter) + " -1");
							counter=counter-1;
						}
						 
						break;
					}
					case 3: { //three fingers
						if (bild[zahl]==R.drawable.picture_three)
						{
							ImageView dot3 = (ImageView) findViewById(R.id.dot3);
							dot3.setX(e.getX(2));
							dot3.setY(e.getY(2));
							dot3.setVisibility(View.VISIBLE);
							counter=counter+3;
							text.setText(String.valueOf(counter) + " +1");
						}
						else
						{
							ImageView dot3 = (ImageView) findViewById(R.id.dot3);
							dot3.setX(e.getX(2));
							dot3.setY(e.getY(2));
							dot3.setVisibility(View.VISIBLE);
							text.setText(String.valueOf(counter) + " -1");
							counter=counter-1;
						}
						 
						break;
					}
					case 4: {
						if (bild[zahl]==R.drawable.picture_four)
						{
							ImageView dot4 = (ImageView) findViewById(R.id.dot4);
							dot4.setX(e.getX(3));
							dot4.setY(e.getY(3));
							dot4.setVisibility(View.VISIBLE);
							counter=counter+4;
							text.setText(String.valueOf(counter) + " +1");
							
						}
						else
						{
							ImageView dot4 = (ImageView) findViewById(R.id.dot4);
							dot4.setX(e.getX(3));
							dot4.setY(e.getY(3));
							dot4.setVisibility(View.VISIBLE);
							text.setText(String.valueOf(counter) + " -1");
							counter=counter-1;
						}
						 
						break;
					}
					case 5: {
						if (bild[zahl]==R.drawable.picture_five)
						{
							ImageView dot5 = (ImageView) findViewById(R.id.dot5);
							dot5.setX(e.getX(4));
							dot5.setY(e.getY(4));
							dot5.setVisibility(View.VISIBLE);
							counter=counter+5;
							text.setText(String.valueOf(counter) + " +1");
							
						}
						else
						{
							ImageView dot5 = (ImageView) findViewById(R.id.dot5);
							dot5.setX(e.getX(4));
							dot5.setY(e.getY(4));
							dot5.setVisibility(View.VISIBLE);
							text.setText(String.valueOf(counter) + " -1");
							counter=counter-1;
						}
						 
						break;
					}
					default:
						text.setText(String.valueOf(counter));
						break;
				}
			}
	 
			// Any finger lifted while others stay down picks a new picture. Lifting three fingers
			// gives two POINTER_UP events and one ACTION_UP, so the picture changes three times.
			if (action2 == MotionEvent.ACTION_POINTER_UP) {
				 
				// Versteckt die Multitouch-Punkte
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
				uebergang(imgview2, fadeOutAnimation, zahl, fadeInAnimation);
				 
			}
			return true;
		}
		
		
		 
		@Override
		public boolean onTouch(View v, MotionEvent event) {
			// This only satisfies OnTouchListener. The gameplay touches go through the anonymous
			// listener set on picture_place.
			return false;
		}
		
		
		public long getTime()
			{
			return time;
			}

		// PAUSE Button
		public void pauseButtonClick(final View v) {
			// Cancelling stops the ticks, and time keeps the last remaining value for resume.
			acount.cancel();
			// This replaces the start dialog in the field, so exit, resume and restart dismiss the
			// pause dialog.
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
		    TextView titel = (TextView) dialogbox.findViewById(R.id.title);
		    titel.setText("Pause"); // Dialog Box mit Pause und EXIT aktivieren
		    
		     ImageButton exit = (ImageButton) dialogbox // EXIT ImageButton wird
		     											// erstellt und geclickt
		     .findViewById(R.id.exit);
		     exit.setOnClickListener(new OnClickListener() {
		    	 public void onClick(View v) { //beim click wird Level Seite aufgerufen
		    	 dialogbox.dismiss();	
		 		acount.cancel();
		 		Intent levelauswahl = new Intent(getApplicationContext(), LevelAuswahl.class);
		 		startActivity(levelauswahl);
		 		counter=0;	//Setzt den Counter wieder auf 0
		 		finish();
		 		
		 	} });
		     
		     
		     ImageButton resume = (ImageButton) dialogbox.findViewById(R.id.resume); //RESUME Button
		      resume.setOnClickListener(new OnClickListener() { //Verhalten nach click
						public void onClick(View v) {
							dialogbox.dismiss();
							// CountDownTimer has no pause, so resume builds a new timer for the
							// remaining milliseconds. time holds the value from the last tick, so
							// up to one tick of elapsed time is counted again.
							acount = new CountDownTimer(time, 1000) {
								
				        		public void onTick(long millisUntilFinished) {
									TextView text2 = (TextView) findViewById(R.id.textTimer);	  // Zähler eintragen und runterzählen
									text2.setText(" " + millisUntilFinished / 1000);
									time = millisUntilFinished;
									
								}

								public void onFinish() {
				        			Intent scores = new Intent(getApplicationContext(), ScoreLevel.class);
				        			scores.putExtra("score", counter);
				        			scores.putExtra("activity", "level5");
				        			startActivityForResult(scores, LEVEL5_ID);		// Scores bekommt den entsprechen ID
				        			counter=0;
									finish();//Ruft Score Seite auf und beendet LevelFive
								}
							};
							acount.start(); //für Restart der Zeit
						}
					});
		      
		      
		     ImageButton restart = (ImageButton) dialogbox.findViewById(R.id.restart); //RESTART Button
		     restart.setOnClickListener(new OnClickListener() { //Verhalten nach click
		     public void onClick(View v) {
		    	 dialogbox.dismiss();	
		 		acount.cancel();
		 		// This starts a fresh LevelFive and finishes this one, so the new instance begins
		 		// with its own counter, time and picture index.
		 		Intent restart = new Intent(getApplicationContext(), LevelFive.class); // LevelFive wird neu aufgerufen
		 																		// und die aktuelle Instanz beendet
		 		startActivity(restart);
		 		counter=0;	//Setzt den Counter wieder auf 0
		 		finish();	//Startet das Spiel neu
		 	} });
		     dialogbox.show(); // Dialog Box wird angezeigt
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
