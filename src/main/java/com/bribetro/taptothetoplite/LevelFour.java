/*
 * Runs one timed round of a multi-touch tap game. The mission dialog's start button begins a 36
 * second countdown, and each tick writes the remaining milliseconds to time. Touches on the
 * picture add to counter when the number of fingers down matches the picture shown, and subtract
 * one when it does not. Lifting a finger picks a new random picture. When time runs out, the score
 * screen opens with counter. Pause cancels the countdown, and resume builds a new one from the
 * saved time. counter, zahl, time, acount and dialogbox are shared by the touch handler, the
 * timers and the dialogs.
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
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.Random;

public class LevelFour extends Activity implements View.OnTouchListener {

	// //////////////////////////////////////////// Instance Variables
	// /////////////////////////////////////
	private static final int LEVEL4_ID = 104;
	/**
	 * Running score: raised by matching touches, lowered by one for each mismatch, reset to zero
	 * on exit, restart and time-out. It can go negative.
	 */
	public int counter;
	Dialog dialogbox;
	/**
	 * The active countdown. pauseButtonClick cancels it, and resume replaces it with a new timer.
	 */
	private CountDownTimer acount;
	/**
	 * Milliseconds left as of the last tick, and zero until the first tick. Resume uses it as the
	 * length of the new countdown.
	 */
	long time=0;
		
	// //////////////////////////////////////////// OnCreate
	// /////////////////////////////////////
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.game);
		
		// Click Circle Image Clear
		ImageView dot1 = (ImageView) findViewById(R.id.dot1);
		// All seven touch markers start hidden. Touches show dot1 to dot4 at finger positions, and
		// finger lifts hide them again.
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
		
		// //////////////////////////////////////////// Dialogbox
		// /////////////////////////////////////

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
		// Copies the activity window's attributes and widens them to full screen. They are applied
		// to the dialog window before show, so the mission overlay covers the whole game.
		WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
		lp.copyFrom(getWindow().getAttributes());
		lp.width = WindowManager.LayoutParams.MATCH_PARENT;
		lp.height = WindowManager.LayoutParams.MATCH_PARENT;

		TextView mission = (TextView) dialogbox.findViewById(R.id.titleMission);
		mission.setText("Mission 4:");
		TextView message = (TextView) dialogbox.findViewById(R.id.textMessage);
		message.setText("Get at least 20 Points");
		ImageButton button = (ImageButton) dialogbox
				.findViewById(R.id.startButton);
		button.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// 36000 ms with a tick every 1000 ms. Integer division shows whole seconds, so a
				// tick at 35999 ms reads " 35".
				acount = new CountDownTimer(36000, 1000) {
					
					@Override
					public void onTick(long millisUntilFinished) {
						TextView text2 = (TextView)findViewById(R.id.textTimer);
						text2.setText(" "+millisUntilFinished/1000);
						time=millisUntilFinished;
						
					}
					
					@Override
					public void onFinish() {
						// counter is put into the intent before it is reset, so the score screen
						// gets the final value.
						Intent scores = new Intent(getApplicationContext(), ScoreLevel.class);
						scores.putExtra("score", counter);
						scores.putExtra("activity", "level4");
						startActivityForResult(scores, LEVEL4_ID);
						counter=0;
						finish();						
					}
				};
				acount.start();
				// Until start is pressed no countdown exists, so touches behind the dialog cannot
				// end the round.
				dialogbox.dismiss();
			}
		});
		
		//Fenstergroesse Dialog anpassen
		dialogbox.getWindow().setAttributes(lp);
		
		Drawable d = new ColorDrawable(Color.BLACK);
		// Alpha 130 of 255 gives a black backdrop of about 51% opacity, which dims the game behind
		// the dialog.
		d.setAlpha(130);
		dialogbox.getWindow().setBackgroundDrawable(d);
		
		// /////////////////////////////////////
		dialogbox.show();		
		TextView text = (TextView) findViewById(R.id.textCounter);
		text.setText("0");
		// Einen OnTouch Listener auf das Bild setzen um ein bestimmtes Event
		// bei
		// Berührung zu realisieren
		ImageView image = (ImageView) findViewById(R.id.picture_place);
		image.setImageResource(R.drawable.picture_one);
		TextView textTimer = (TextView)findViewById(R.id.textTimer);
		textTimer.setText("30");
		// The picture's own listener sends every event to handleTouch and returns true. Returning
		// true keeps later pointer and up events coming for the same gesture.
		image.setOnTouchListener(new View.OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				handleTouch(event);

				return true;
			}
		});
		// Animationserkennung

		final Animation fadeOutAnimation = AnimationUtils.loadAnimation(this,
				R.anim.fadeout);
		final Animation fadeInAnimation = AnimationUtils.loadAnimation(this,
				R.anim.fadein);
		fadeOutAnimation.setAnimationListener(animationOutListener);
		fadeInAnimation.setAnimationListener(animationInListener);
		fadeOutAnimation.setDuration(1000);
		fadeInAnimation.setDuration(400);
		fadeInAnimation.setStartOffset(1000);
		fadeInAnimation.setFillAfter(true);
		fadeOutAnimation.setFillAfter(true);
	}

	// //////////////////////////////////////////// uebergang
	// /////////////////////////////////////
	public void uebergang(ImageView v, Animation animation1, int zahl,
			Animation animation2) {
		// Auswahl des Bildes
		int[] bild = { R.drawable.picture_one, R.drawable.picture_two,
				R.drawable.picture_three, R.drawable.picture_four,
				R.drawable.picture_five };

		// Bounds rule: zahl indexes bild, so it must stay in 0 to 4.
		v.startAnimation(animation1);
		if (animation1.hasEnded()) {

		}

		// Swaps in the new picture for index zahl, then starts the fade-in on the same view.
		v.setImageResource(bild[zahl]);
		v.startAnimation(animation2);

	}

	public boolean handleTouch(MotionEvent endtouch) {

		// The masked action separates first-finger events (DOWN, UP) from extra-finger events
		// (POINTER_DOWN, POINTER_UP).
		int action2 = endtouch.getActionMasked() & MotionEvent.ACTION_MASK;

		// Fresh animation objects are loaded on each event and handed to uebergang for the picture
		// change.
		Animation fadeOutAnimation = AnimationUtils.loadAnimation(this,
				R.anim.fadeout);
		Animation fadeInAnimation = AnimationUtils.loadAnimation(this,
				R.anim.fadein);
		fadeOutAnimation.setAnimationListener(animationOutListener);
		fadeInAnimation.setAnimationListener(animationInListener);

		ImageView imgview2 = (ImageView) findViewById(R.id.picture_place);
		TextView text = (TextView) findViewById(R.id.textCounter);

		// The drawable order must match uebergang's array, because both are indexed by zahl.
		int[] bild = { R.drawable.picture_one, R.drawable.picture_two,
				R.drawable.picture_three, R.drawable.picture_four,
				R.drawable.picture_five };
		// Extracts which pointer the event concerns. For example, a second finger touching down
		// gives index 1.
		int pointerIndex = (endtouch.getAction() & MotionEvent.ACTION_POINTER_INDEX_MASK) >> MotionEvent.ACTION_POINTER_INDEX_SHIFT;
		int pointerId = endtouch.getPointerId(pointerIndex);

		// For POINTER_DOWN this count includes the new finger, so the switch below keys on the
		// total number of fingers now down.
		int anzahlDerFinger = endtouch.getPointerCount();

		// Wenn der Finger das Pad berührt
		if (action2 == (MotionEvent.ACTION_DOWN)) {

			// One finger on picture_one scores +1. On any other picture the first touch costs one
			// point.
			if (bild[zahl] == R.drawable.picture_one) {

				ImageView dot1 = (ImageView) findViewById(R.id.dot1);
				dot1.setX(endtouch.getX(0));
				dot1.setY(endtouch.getY(0));
				dot1.setVisibility(View.VISIBLE);
				++counter;
				text.setText(counter + " +1");

			} else {
				ImageView dot1 = (ImageView) findViewById(R.id.dot1);
				dot1.setX(endtouch.getX(0));
				dot1.setY(endtouch.getY(0));
				dot1.setVisibility(View.VISIBLE);
				// The label is set before the decrement. With counter 5 it reads "5 -1" and
				// counter becomes 4.
				text.setText(counter + " -1");
				--counter;			
			}

			
			
		}
		// Lifting the last finger hides the first marker, shows the plain total and picks a new
		// picture index from 0 to 3.
		if (action2 == (MotionEvent.ACTION_UP)) {

			ImageView dot1 = (ImageView) findViewById(R.id.dot1);
			dot1.setVisibility(View.INVISIBLE);
			zahl = rand.nextInt(4);
			text.setText(String.valueOf(counter));
			uebergang(imgview2, fadeOutAnimation, zahl, fadeInAnimation);
		}
		if (action2 == (MotionEvent.ACTION_POINTER_DOWN)) {

			// Matching finger counts add 2, 3 or 4 points. Each marker is placed at the newest
			// finger, index count minus one. From counter 3, two fingers on picture_two give 5.
			switch (anzahlDerFinger) {

			case 2:

				if (bild[zahl] == R.drawable.picture_two) {

					ImageView dot2 = (ImageView) findViewById(R.id.dot2);
					dot2.setX(endtouch.getX(1));
					dot2.setY(endtouch.getY(1));
					dot2.setVisibility(View.VISIBLE);
					counter+=+2;
					text.setText(counter + " +1");

				} else {
					ImageView dot2 = (ImageView) findViewById(R.id.dot2);
					dot2.setX(endtouch.getX(1));
					dot2.setY(endtouch.getY(1));
					dot2.setVisibility(View.VISIBLE);
					text.setText(counter + " -1");
					--counter;
				}

				break;

			case 3:

				if (bild[zahl] == R.drawable.picture_three) {

					ImageView dot3 = (ImageView) findViewById(R.id.dot3);
					dot3.setX(endtouch.getX(2));
					dot3.setY(endtouch.getY(2));
					dot3.setVisibility(View.VISIBLE);
					counter+=+3;
					text.setText(counter + " +1");

				} else {
					ImageView dot3 = (ImageView) findViewById(R.id.dot3);
					dot3.setX(endtouch.getX(2));
					dot3.setY(endtouch.getY(2));
					dot3.setVisibility(View.VISIBLE);
					text.setText(counter + " -1");
					--counter;

				}

				break;

			case 4:

				if (bild[zahl] == R.drawable.picture_four) {

					ImageView dot4 = (ImageView) findViewById(R.id.dot4);
					dot4.setX(endtouch.getX(3));
					dot4.setY(endtouch.getY(3));
					dot4.setVisibility(View.VISIBLE);
					counter+=+4;
					text.setText(counter + " +1");

				} else {
					ImageView dot4 = (ImageView) findViewById(R.id.dot4);
					dot4.setX(endtouch.getX(3));
					dot4.setY(endtouch.getY(3));
					dot4.setVisibility(View.VISIBLE);
					text.setText(counter + " -1");
					--counter;

				}

				break;

			// Five or more fingers leave the score unchanged and only refresh the label.
			default:

				text.setText(String.valueOf(counter));

				break;
			}

		}

		// Any extra finger lifting hides markers 2 to 7 and changes the picture, so one
		// multi-finger tap can trigger several picture changes.
		if (action2 == (MotionEvent.ACTION_POINTER_UP)) {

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
			// The new index is drawn from 0 to 3 and can repeat the current picture.
			zahl = rand.nextInt(4);
			text.setText(String.valueOf(counter));
			uebergang(imgview2, fadeOutAnimation, zahl, fadeInAnimation);
		}

		return true;
	}

	// //////////////////////////////////////////// Randomgenerator
	// /////////////////////////////////////
	Random rand = new Random();
	/**
	 * Index of the picture on screen. It starts at 0 to match picture_one set in onCreate.
	 */
	int zahl = 0;

	// //////////////////////////////////////////// Animation Listener
	// /////////////////////////////////////
	Animation.AnimationListener animationInListener = new Animation.AnimationListener() {

		public void onAnimationStart(Animation animation) {

		}

		public void onAnimationRepeat(Animation animation) {

		}

		public void onAnimationEnd(Animation animation) {

		}
	};

	Animation.AnimationListener animationOutListener = new Animation.AnimationListener() {

		public void onAnimationStart(Animation animation) {
		}

		public void onAnimationRepeat(Animation animation) {
		}

		public void onAnimationEnd(Animation animation) {
		}
	};

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		// Activity-level listener. The picture uses its own listener, so this one only returns
		// false.
		return false;
	}
	
	/**
	 * Remaining milliseconds from the last tick, or 0 if no tick has happened.
	 */
	public long getTime(){
		return time;
	}
	

	/**
	 * Handler for the pause button. Cancelling first freezes time at its last tick value while the
	 * dialog is open.
	 */
	public void pauseButtonClick(View view){

	acount.cancel();
	
	// Replaces the field, so dismiss calls in the listeners below close this pause dialog and not
	// the mission dialog.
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
	ls.width = WindowManager.LayoutParams.MATCH_PARENT;
	ls.height = WindowManager.LayoutParams.MATCH_PARENT;
	
	TextView title = (TextView) dialogbox.findViewById(R.id.title);
	title.setText("Pause");
	
	ImageButton exit = (ImageButton)dialogbox.findViewById(R.id.exit);
	exit.setOnClickListener(new View.OnClickListener(){
		@Override
		public void onClick(View v) {
			dialogbox.dismiss();
			acount.cancel();
			// Returns to level selection and resets counter before this activity finishes.
			Intent levelauswahl = new Intent(getApplicationContext(), LevelAuswahl.class); 
			startActivity(levelauswahl);
			counter = 0;
			LevelFour.this.finish();
			
		}});
	
	ImageButton resume = (ImageButton)dialogbox.findViewById(R.id.resume);
	resume.setOnClickListener(new View.OnClickListener(){

		@Override
		public void onClick(View v) {
			dialogbox.dismiss();
			// Continues from the saved remainder. For example, paused at 12400 ms, the new timer
			// runs 12.4 s with the same end-of-round steps as the first timer.
			acount = new CountDownTimer(time, 1000) {
				
				@Override
				public void onTick(long millisUntilFinished) {
					TextView text2 = (TextView)findViewById(R.id.textTimer);
					text2.setText(" "+millisUntilFinished/1000);
					time=millisUntilFinished;
				}
				
				@Override
				public void onFinish() {
					Intent scores = new Intent(getApplicationContext(), ScoreLevel.class);
					scores.putExtra("score", counter);
					scores.putExtra("activity", "level4");
					startActivityForResult(scores, LEVEL4_ID);
					counter=0;
					finish();						
				}
			}; acount.start();
			
		}});
	
	ImageButton restart = (ImageButton)dialogbox.findViewById(R.id.restart);
	restart.setOnClickListener(new View.OnClickListener(){

		@Override
		public void onClick(View v) {
				dialogbox.dismiss();
				acount.cancel();
				// Opens a new instance of this level, which shows the mission dialog again, then
				// finishes this one.
				Intent restart = new Intent(getApplicationContext(), LevelFour.class);
				startActivity(restart);
				counter=0;
				LevelFour.this.finish();
			
		}});
	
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
