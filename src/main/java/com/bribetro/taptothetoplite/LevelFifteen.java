/*
 * Runs a timed multi-touch level. The picture shows one of five images, where the image at index i
 * asks for i+1 fingers; handleTouch scores each finger landing on it against that image and draws
 * a new random image whenever a finger lifts. The mission dialog's start button creates a
 * countdown, pausing cancels it, and resume rebuilds it from the remaining time kept in a field.
 * When the countdown ends the score goes to ScoreLevel and the level closes, and onDestroy cancels
 * any countdown still running.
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
import android.view.animation.Animation.AnimationListener;
import android.view.animation.AnimationUtils;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.Random;

public class LevelFifteen extends Activity implements OnTouchListener {
	/**
	 * Current score; wrong touches subtract one each, so it can go below zero.
	 */
	public int counter;
	Dialog dialogbox;
	ImageView image;
	private CountDownTimer acount;
	/**
	 * Request code sent with the score screen launch.
	 */
	private static final int LEVEL15_ID = 115;
	/**
	 * Milliseconds left at the latest tick, read by resume and getTime.
	 */
	long time=0;

	AnimationListener animationInListener = new AnimationListener() {
		@Override
		public void onAnimationEnd(Animation animation) {
		}

		@Override
		public void onAnimationRepeat(Animation animation) {
		}

		@Override
		public void onAnimationStart(Animation animation) {
		}
	};

	AnimationListener animationOutListener = new AnimationListener() {
		@Override
		public void onAnimationEnd(Animation animation) {
		}

		@Override
		public void onAnimationRepeat(Animation animation) {
		}

		@Override
		public void onAnimationStart(Animation animation) {
		}
	};

	Random rand = new Random();

	/**
	 * Index into bild of the image shown; 0 matches the first image set in onCreate.
	 */
	int zahl = 0;

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.game);

		// --------Dialogbox----------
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
		WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
		lp.copyFrom(getWindow().getAttributes());
		lp.width = WindowManager.LayoutParams.MATCH_PARENT;
		lp.height = WindowManager.LayoutParams.MATCH_PARENT;
		TextView theName = (TextView) dialogbox.findViewById(R.id.titleMission);
		theName.setText("Mission 15:"); 
		TextView text = (TextView) dialogbox.findViewById(R.id.textMessage);
		text.setText("Get at least 25 Points");
		final ImageButton back = (ImageButton) dialogbox.findViewById(R.id.startButton);
		back.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// 31000 ms lets the first tick, just under 31000 ms, show 30 after integer
				// division, like the "30" label set below.
				acount = new CountDownTimer(31000, 1000) {
					public void onTick(long millisUntilFinished) {
						TextView text = (TextView) findViewById(R.id.textTimer);
						text.setText(" " + millisUntilFinished / 1000);
						time=millisUntilFinished;
					}

					public void onFinish() {
						Intent showScore = new Intent(
								getApplicationContext(), ScoreLevel.class);
						showScore.putExtra("score", counter);
						showScore.putExtra("activity", "level15");
						startActivityForResult(showScore, LEVEL15_ID);
						finish();
					}
				}.start();
				dialogbox.dismiss();
			}
		});
		
	    dialogbox.show();
		dialogbox.getWindow().setAttributes(lp);
	    Drawable d = new ColorDrawable(Color.BLACK); //Dialogbox wird schwarz durchsichtig
        d.setAlpha(130); //Wie stark soll die Dialogbox durchsichtig sein. 0=Ganz durchsichtig und 255=ganz schwarz
        dialogbox.getWindow().setBackgroundDrawable(d); //Die Änderungen werden gespeichert.

		TextView txt = (TextView) findViewById(R.id.textCounter);
		txt.setText("0");
		ImageView v2 = (ImageView) findViewById(R.id.picture_place); // Achtung
																		// Picture_place
																		// wird
																		// verwendet
																		// noch
																		// anpassen
		v2.setImageResource(R.drawable.picture_one_three);

		TextView textTimer = (TextView) findViewById(R.id.textTimer);

		textTimer.setText("30");

		// Returning true consumes the first ACTION_DOWN, which is what lets the view keep
		// receiving the later pointer and up events of the same touch.
		v2.setOnTouchListener(new OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent e) {
				handleTouch(e);
				return true;
			}
		});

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

	/**
	 * Starts the fade-out, swaps in the image for index zahl out of five, then starts the fade-in;
	 * handleTouch sets no durations, so both animations keep the timing from their resources.
	 */
	public void uebergang(ImageView v, Animation fadeOut, int zahl,
			Animation fadeIn) {

		int[] bild = { R.drawable.picture_one_three,
				R.drawable.picture_two_three, R.drawable.picture_three_three,
				R.drawable.picture_four_three, R.drawable.picture_five_three };
		v.startAnimation(fadeOut);
		if (fadeOut.hasEnded()) {
		}
		v.setImageResource(bild[zahl]);
		v.startAnimation(fadeIn);
	}

	public boolean handleTouch(MotionEvent e) {

		// Keeps only the action type and drops the pointer index bits, so ACTION_POINTER_DOWN and
		// ACTION_POINTER_UP match for any finger.
		int action = e.getActionMasked() & MotionEvent.ACTION_MASK;

		final Animation fadeOutAnimation = AnimationUtils.loadAnimation(this,
				R.anim.fadeout);

		final Animation fadeInAnimation = AnimationUtils.loadAnimation(this,
				R.anim.fadein);

		fadeOutAnimation.setAnimationListener(animationOutListener);

		fadeInAnimation.setAnimationListener(animationInListener);

		int pointerIndex = (e.getAction() & MotionEvent.ACTION_POINTER_INDEX_MASK) >> MotionEvent.ACTION_POINTER_INDEX_SHIFT;
		
		ImageView imageView = (ImageView) findViewById(R.id.picture_place);

		TextView txv = (TextView) findViewById(R.id.textCounter);

		int[] bild = { R.drawable.picture_one_three,
				R.drawable.picture_two_three, R.drawable.picture_three_three,
				R.drawable.picture_four_three, R.drawable.picture_five_three };
		int id = e.getPointerId(pointerIndex);
		int nPoints = e.getPointerCount();

		// Android reports the first finger as ACTION_DOWN, each further finger as
		// ACTION_POINTER_DOWN, each lift but the last as ACTION_POINTER_UP and the last lift as
		// ACTION_UP, so one touch with several fingers passes through several cases below.
		switch (action) {

		// First finger: scores only against the one-finger image at index 0.
		case MotionEvent.ACTION_DOWN:
			if (bild[zahl] == R.drawable.picture_one_three) {

				counter++;
				txv.setText(String.valueOf(counter) + " +1");

			} else {
				txv.setText(String.valueOf(counter) + " -1");
				counter--;
			}
			break;

		// The last finger is lifted: draw one of the five images (0 to 4) and show the plain
		// score.
		case MotionEvent.ACTION_UP:
			zahl = rand.nextInt(5);
			txv.setText(String.valueOf(counter));
			uebergang(imageView, fadeOutAnimation, zahl, fadeInAnimation);
			break;

		// With n fingers now down (2 to 5), a match with index n-1 adds n, and anything else
		// subtracts one. Trace with the three-finger image: the first finger gives -1, the second
		// -1 and the third +3, a net +1 for that touch.
		case MotionEvent.ACTION_POINTER_DOWN:
			switch (e.getPointerCount()) {
			case 2:

				if (bild[zahl] == R.drawable.picture_two_three) {
					counter = counter + 2;
					txv.setText(String.valueOf(counter) + " +1");
				} else {
					txv.setText(String.valueOf(counter) + " -1");
					counter--;
				}
				break;

			case 3:

				if (bild[zahl] == R.drawable.picture_three_three) {
					counter = counter + 3;
					txv.setText(String.valueOf(counter) + " +1");
				} else {
					txv.setText(String.valueOf(counter) + " -1");
					counter--;
				}
				break;

			case 4:

				if (bild[zahl] == R.drawable.picture_four_three) {
					counter = counter + 4;
					txv.setText(String.valueOf(counter) + " +1");
				} else {
					txv.setText(String.valueOf(counter) + " -1");
					counter--;
				}
				break;

			case 5:

				if (bild[zahl] == R.drawable.picture_five_three) {
					counter = counter + 5;
					txv.setText(String.valueOf(counter) + " +1");
				} else {
					txv.setText(String.valueOf(counter) + " -1");
					counter--;
				}
				break;

			// Six or more fingers only refresh the score text.
			default:
				txv.setText(String.valueOf(counter));
			}
			break;

		// Any lift before the last also draws a new image, so lifting three fingers one by one
		// changes the image three times.
		case MotionEvent.ACTION_POINTER_UP:

			zahl = rand.nextInt(5);
			txv.setText(String.valueOf(counter));

			uebergang(imageView, fadeOutAnimation, zahl, fadeInAnimation);
			break;

		}

		return true;
	}

	public boolean onTouch(View v, MotionEvent event) {
		return false;
	}
	
	/**
	 * Returns the remaining milliseconds from the last tick, or 0 before the first tick.
	 */
	public long getTime(){
		return time;
	}
	
	/**
	 * Stops the countdown, and resume rebuilds it from time; for example, 8200 ms left gives a new
	 * 8200 ms countdown. Reassigning dialogbox lets the buttons below dismiss this pause dialog.
	 */
	public void pauseButtonClick(View v){
		acount.cancel();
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
		
		ImageButton ex;
		ex = (ImageButton) dialogbox.findViewById(R.id.exit);
		ex.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) 
			{
				dialogbox.dismiss();
				acount.cancel();
				Intent levelauswahl = new Intent(getApplicationContext(),LevelAuswahl.class);
				startActivity(levelauswahl);
				finish(); 
			}
		});
		
		ex = (ImageButton) dialogbox.findViewById(R.id.resume);
		ex.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) 
			{
				dialogbox.dismiss();
					// New timer over the saved remaining time, with the same tick and finish
					// behaviour as the first countdown.
					acount = new CountDownTimer(time, 1000) {
						public void onTick(long millisUntilFinished) {
							TextView text=(TextView) findViewById(R.id.textTimer);
						     text.setText(" "+millisUntilFinished / 1000);
						     time=millisUntilFinished;
							}

					     public void onFinish() {
					    	Intent showScore = new Intent(getApplicationContext(), ScoreLevel.class);
					 		showScore.putExtra("score", counter);
					 		showScore.putExtra("activity", "level15");
					 		startActivityForResult(showScore,LEVEL15_ID);
					 		finish();
					     }
					  };
					acount.start();
			}
		});
		ex = (ImageButton) dialogbox.findViewById(R.id.restart);
		ex.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) 
			{
				dialogbox.dismiss();
				acount.cancel();
				// A fresh LevelFifteen starts with score 0 and shows the mission dialog again.
				Intent restart = new Intent(getApplicationContext(),LevelFifteen.class);
				startActivity(restart);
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
