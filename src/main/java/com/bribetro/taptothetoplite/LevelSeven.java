/*
 * Runs one timed round of a multi-finger tapping game in which a picture from a set of six is
 * shown and the player touches the screen with as many fingers as that picture asks for. onCreate
 * hides the touch markers, shows a full-screen mission dialog whose start button launches the
 * countdown, and sends touches on the picture to handleTouch. handleTouch scores each finger press
 * against the shown picture and, when fingers lift, draws a new random picture and swaps it in
 * through uebergang. The score in counter and the remaining milliseconds in time are shared by the
 * touch handler, the timers and the pause dialog, whose resume button starts a new countdown from
 * the saved time.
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

/**
 * Touches on the picture reach handleTouch through the listener set in onCreate, not through this
 * class's own onTouch.
 */
public class LevelSeven extends Activity implements View.OnTouchListener {
		
	ImageView image;
	Dialog dialogbox;
	/**
	 * Score of the running round, changed only by handleTouch; it is sent to ScoreLevel when time
	 * runs out and set back to 0 on every path that finishes the activity.
	 */
	int counter;
	/**
	 * Milliseconds left as of the last timer tick, kept so resume can restart the countdown where
	 * pause stopped it; it stays 0 until the first tick.
	 */
	long time = 0;

	/**
	 * Attached to each fade-in animation; all three callbacks do nothing, as do those of the
	 * fade-out listener below.
	 */
	Animation.AnimationListener animationInListener = new Animation.AnimationListener() {
	    @Override
	    public void onAnimationStart(Animation animation) {
	    }   

	    @Override
	    public void onAnimationRepeat(Animation animation) {
	    }

	    @Override
	    public void onAnimationEnd(Animation animation) 
	    {
	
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
		    public void onAnimationEnd(Animation animation) 
		    {
	
		    }
		 };
	
	Random rand = new Random();
	/**
	 * Index of the picture shown, into handleTouch's six-entry table; it starts at 0, which
	 * matches picture_one set in onCreate, and is redrawn from 0 to 5 whenever fingers lift.
	 */
	int zahl = 0;
	
	/**
	 * Running countdown; null until the start button is pressed, replaced by a new timer on each
	 * resume, and cancelled on pause, exit, restart and destroy.
	 */
	private CountDownTimer acount;
	
	/**
	 * Request code sent with the score screen launch.
	 */
	private static final int LEVEL7_ID = 107;

	protected void onCreate(Bundle savedInstanceState) {
		
		super.onCreate(savedInstanceState);
		setContentView(R.layout.game);
		
		// All seven markers start hidden; handleTouch shows one where a finger lands.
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
		// Copies the activity window's attributes with full width and height; they are applied
		// once the dialog is shown, so it covers the whole screen.
		WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
		lp.copyFrom(getWindow().getAttributes());
		lp.width = WindowManager.LayoutParams.MATCH_PARENT;
		lp.height = WindowManager.LayoutParams.MATCH_PARENT;	
		
		TextView mission = (TextView)dialogbox.findViewById(R.id.titleMission);
		mission.setText("Mission 7:");		
		
		TextView message = (TextView)dialogbox.findViewById(R.id.textMessage);
		message.setText("Get at least 40 Points");		
		
		ImageButton button = (ImageButton) dialogbox.findViewById(R.id.startButton);		
		button.setOnClickListener(new View.OnClickListener()
		{
			public void onClick(View v)
			{
				// 31000 ms with a tick each second; each tick shows the whole seconds left by
				// integer division, so 29500 ms shows as 29, and stores the milliseconds in time
				// for a later resume.
				acount = new CountDownTimer(31000, 1000) {
					public void onTick(long millisUntilFinished) {
						TextView text2 = (TextView)findViewById(R.id.textTimer);
						text2.setText(" " + millisUntilFinished / 1000);
						time = millisUntilFinished;
					}
					// Sends the score and the level tag to ScoreLevel, then resets counter and
					// closes this level.
					public void onFinish() {
						Intent scores = new Intent(getApplicationContext(),ScoreLevel.class);
					 	scores.putExtra("score", counter);
					 	scores.putExtra("activity", "level7");
					 	startActivityForResult(scores, LEVEL7_ID);
						counter = 0;
						finish();
					}
				}.start();
				dialogbox.dismiss();				
			}
		});
		
		dialogbox.show();
		dialogbox.getWindow().setAttributes(lp);
		// Black at alpha 130 of 255, a little over half opaque, dims the game behind the dialog.
		Drawable d = new ColorDrawable(Color.BLACK);
		d.setAlpha(130);
		dialogbox.getWindow().setBackgroundDrawable(d);		

		TextView text = (TextView)findViewById(R.id.textCounter);
		text.setText("0");
		
		ImageView image = (ImageView)findViewById(R.id.picture_place);
		image.setImageResource(R.drawable.picture_one);
		
		TextView text2 = (TextView)findViewById(R.id.textTimer);
		text2.setText("30");
		
		// Returning true takes the whole gesture, so later events of it, such as extra fingers and
		// lifts, keep arriving here.
		image.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent e) {
				
				handleTouch(e);		
								
				return true;
			}
		});
		
		Animation fadeOutAnimation = AnimationUtils.loadAnimation(this,R.anim.fadeout);
		Animation fadeInAnimation = AnimationUtils.loadAnimation(this,R.anim.fadein);
		fadeOutAnimation.setAnimationListener(animationOutListener);
		fadeInAnimation.setAnimationListener(animationInListener);
		fadeOutAnimation.setDuration(1000);
		fadeInAnimation.setDuration(400);
		fadeInAnimation.setStartOffset(1000);
		fadeInAnimation.setFillAfter(true);
		fadeOutAnimation.setFillAfter(true);
		
	}
	
	/**
	 * Starts animation1 on the view, sets the image to entry zahl of a seven-entry picture table,
	 * then starts animation2 on the same view.
	 */
	public void uebergang(ImageView v, Animation animation1, int zahl,
							Animation animation2)
	{
		int[] bild = new int[7];
					
		bild[0] = R.drawable.picture_one;
		bild[1] = R.drawable.picture_two;
		bild[2] = R.drawable.picture_three;
		bild[3] = R.drawable.picture_four;
		bild[4] = R.drawable.picture_five;
		bild[5] = R.drawable.picture_six;
		bild[6] = R.drawable.picture_seven;		
		v.startAnimation(animation1);	
		if(animation1.hasEnded() == true)
		{
			
		}
		v.setImageResource(bild[zahl]);
		v.startAnimation(animation2);	
	}

	public boolean handleTouch(MotionEvent e)
	{		
		// getActionMasked strips the pointer index, so pointer down and up events compare directly
		// with the constants below.
		int action2 = e.getActionMasked() & MotionEvent.ACTION_MASK;		

		// Loaded fresh on each touch with only the listeners attached, so their timing comes from
		// the anim resources.
		Animation fadeOutAnimation = AnimationUtils.loadAnimation(this,R.anim.fadeout);
		Animation fadeInAnimation = AnimationUtils.loadAnimation(this,R.anim.fadein);
		fadeOutAnimation.setAnimationListener(animationOutListener);
		fadeInAnimation.setAnimationListener(animationInListener);
		
		ImageView imgview2 = (ImageView)findViewById(R.id.picture_place);
		TextView text = (TextView)findViewById(R.id.textCounter);	
		
		// Six entries, so each value of rand.nextInt(6) is a valid index.
		int[] bild = new int[6];
		
		bild[0] = R.drawable.picture_one;
		bild[1] = R.drawable.picture_two;
		bild[2] = R.drawable.picture_three;
		bild[3] = R.drawable.picture_four;
		bild[4] = R.drawable.picture_five;
		bild[5] = R.drawable.picture_six;	
		
		final int pointerIndex = (e.getAction() & MotionEvent.ACTION_POINTER_ID_MASK) >> MotionEvent.ACTION_POINTER_ID_SHIFT;
		e.getPointerId(pointerIndex);
		// The count includes the finger that has just gone down, so the second finger gives 2.
		int count =  e.getPointerCount();

	    ImageView dot1;
	    ImageView dot2;
	    ImageView dot3;
	    ImageView dot4;
	    ImageView dot5;
	    ImageView dot6;
	    ImageView dot7;

		// First finger: +1 only when picture_one is shown, otherwise -1, with the marker placed at
		// the finger.
		if(action2 == MotionEvent.ACTION_DOWN)
		{		
			if(bild[zahl] == R.drawable.picture_one)
			{
				dot1 = (ImageView)findViewById(R.id.dot1);
				dot1.setX(e.getX(0));		
				dot1.setY(e.getY(0));	
				dot1.setVisibility(View.VISIBLE);	
				counter++;	
				text.setText(String.valueOf(counter) + " +1");
			}
			else
			{
				dot1 = (ImageView)findViewById(R.id.dot1);
				dot1.setX(e.getX(0));		
				dot1.setY(e.getY(0));	
				dot1.setVisibility(View.VISIBLE);	
				text.setText(String.valueOf(counter) + " -1");	
				counter--;
			}
		}
		// Last finger lifted: the marker is hidden, a new picture is drawn at random, possibly the
		// same one again, and the label drops its +1 or -1 suffix.
		if(action2 == MotionEvent.ACTION_UP)
		{	
			dot1 = (ImageView)findViewById(R.id.dot1);	
			dot1.setVisibility(View.INVISIBLE);
			zahl = rand.nextInt(6);
			text.setText(String.valueOf(counter));
			uebergang(imgview2, fadeOutAnimation, zahl, fadeInAnimation);	
		}
		// A match adds the finger count, a miss takes off 1. Example with picture_three shown and
		// three fingers put down one by one: the first misses picture_one, -1; the second sees a
		// count of 2 against picture_two, -1; the third sees 3 and matches, +3; net +1.
		if(action2 == MotionEvent.ACTION_POINTER_DOWN)
		{
			 // The number of fingers on screen must match the picture shown
			 switch (count)
			    {
			     // The marker goes to pointer index count minus one, here index 1.
			     case 2:
			      if(bild[zahl] == R.drawable.picture_two)
			  		{
			  			dot2 = (ImageView)findViewById(R.id.dot2);
			  			dot2.setX(e.getX(1));		
			  			dot2.setY(e.getY(1));	
			  			dot2.setVisibility(View.VISIBLE);	
			  			counter += 2;	
			  			text.setText(String.valueOf(counter) + " +1");
			  		}
			  		else
			  		{
			  			dot2 = (ImageView)findViewById(R.id.dot2);
			  			dot2.setX(e.getX(1));		
			  			dot2.setY(e.getY(1));	
			  			dot2.setVisibility(View.VISIBLE);
			  			text.setText(String.valueOf(counter) + " -1");	
			  			counter--;
			  		}
			       break;
			     case 3:	
			    	 if(bild[zahl] == R.drawable.picture_three)
				  		{
				  			dot3 = (ImageView)findViewById(R.id.dot3);
				  			dot3.setX(e.getX(2));		
				  			dot3.setY(e.getY(2));	
				  			dot3.setVisibility(View.VISIBLE);	
				  			counter += 3;	
				  			text.setText(String.valueOf(counter) + " +1");
				  		}
				  		else
				  		{
				  			dot3 = (ImageView)findViewById(R.id.dot3);
				  			dot3.setX(e.getX(2));		
				  			dot3.setY(e.getY(2));	
				  			dot3.setVisibility(View.VISIBLE);	
				  			text.setText(String.valueOf(counter) + " -1");	
				  			counter--;
				  		}
			    	break;
			     case 4:
			    	 if(bild[zahl] == R.drawable.picture_four)
				  		{
				  			dot4 = (ImageView)findViewById(R.id.dot4);
				  			dot4.setX(e.getX(3));		
				  			dot4.setY(e.getY(3));	
				  			dot4.setVisibility(View.VISIBLE);	
				  			counter += 4;	
				  			text.setText(String.valueOf(counter) + " +1");
				  		}
				  		else
				  		{
				  			dot4 = (ImageView)findViewById(R.id.dot4);
				  			dot4.setX(e.getX(3));		
				  			dot4.setY(e.getY(3));	
				  			dot4.setVisibility(View.VISIBLE);
				  			text.setText(String.valueOf(counter) + " -1");	
				  			counter--;
				  		}
			    	 break;
			     case 5:
			    	 if(bild[zahl] == R.drawable.picture_five)
				  		{
				  			dot5 = (ImageView)findViewById(R.id.dot5);
				  			dot5.setX(e.getX(4));		
				  			dot5.setY(e.getY(4));	
				  			dot5.setVisibility(View.VISIBLE);	
				  			counter += 5;	
				  			text.setText(String.valueOf(counter) + " +1");
				  		}
				  		else
				  		{
				  			dot5 = (ImageView)findViewById(R.id.dot5);
				  			dot5.setX(e.getX(4));		
				  			dot5.setY(e.getY(4));	
				  			dot5.setVisibility(View.VISIBLE);	
				  			text.setText(String.valueOf(counter) + " -1");	
				  			counter--;
				  		}
			    	 break;
			     case 6:
			    	 if(bild[zahl] == R.drawable.picture_six)
				  		{
				  			dot6 = (ImageView)findViewById(R.id.dot6);
				  			dot6.setX(e.getX(5));		
				  			dot6.setY(e.getY(5));	
				  			dot6.setVisibility(View.VISIBLE);	
				  			counter += 6;	
				  			text.setText(String.valueOf(counter) + " +1");
				  		}
				  		else
				  		{
				  			dot6 = (ImageView)findViewById(R.id.dot6);
				  			dot6.setX(e.getX(5));		
				  			dot6.setY(e.getY(5));	
				  			dot6.setVisibility(View.VISIBLE);	
				  			text.setText(String.valueOf(counter) + " -1");	
				  			counter--;
				  		}
			    	 break;
			     // Seven or more fingers change no score and only refresh the label.
			     default:
			      text.setText(String.valueOf(counter));
			      break;
			    }			 
		 }
		// Any finger lifting while others stay down hides markers two to seven and draws a new
		// picture; dot1 stays visible, and the final lift draws again.
		if(action2 == MotionEvent.ACTION_POINTER_UP)
		{
			 dot2 = (ImageView)findViewById(R.id.dot2);
			 dot2.setVisibility(View.INVISIBLE);
			 dot3 = (ImageView)findViewById(R.id.dot3);
			 dot3.setVisibility(View.INVISIBLE);
			 dot4 = (ImageView)findViewById(R.id.dot4);
			 dot4.setVisibility(View.INVISIBLE);
			 dot5 = (ImageView)findViewById(R.id.dot5);
			 dot5.setVisibility(View.INVISIBLE);
			 dot6 = (ImageView)findViewById(R.id.dot6);
			 dot6.setVisibility(View.INVISIBLE);
			 dot7 = (ImageView)findViewById(R.id.dot7);
			 dot7.setVisibility(View.INVISIBLE);
			 
			zahl = rand.nextInt(6);
			text.setText(String.valueOf(counter));
			uebergang(imgview2, fadeOutAnimation, zahl, fadeInAnimation);	
		}
		
		return true;
	}

	/**
	 * Returns false, so a view this listener is set on does not consume the event.
	 */
	@Override
	public boolean onTouch(View v, MotionEvent event) {
		return false;
	}	
		
	/**
	 * Milliseconds left as of the last tick, or 0 before the first.
	 */
	public long getTime()
	{
		return time;
	}

	/**
	 * Stops the countdown while keeping time, and builds a new pause dialog on each call,
	 * replacing dialogbox; exit goes to LevelAuswahl and restart opens a fresh LevelSeven, and
	 * both finish this activity.
	 */
	public void pauseButtonClick(View v)
	{
		if(acount != null)
		{
			acount.cancel();
		}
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
		
		TextView title = (TextView)dialogbox.findViewById(R.id.title);
		title.setText("Pause");		
		
		ImageButton exit = (ImageButton) dialogbox.findViewById(R.id.exit);
		exit.setOnClickListener(new View.OnClickListener()
		{
			public void onClick(View v)
			{
				dialogbox.dismiss();
				if(acount != null)
				{
					acount.cancel();
				}
				Intent levelauswahl = new Intent(getApplicationContext(),LevelAuswahl.class);
				startActivity(levelauswahl);
				counter = 0;
				finish();
			}
		});
		
		ImageButton resume = (ImageButton) dialogbox.findViewById(R.id.resume);
		resume.setOnClickListener(new View.OnClickListener()
		{
			public void onClick(View v)
			{
				dialogbox.dismiss();
				// Counts down from the time saved at the last tick; for example, paused at 12400
				// ms, it runs 12400 ms more and its ticks show whole seconds from 12 down.
				acount = new CountDownTimer(time, 1000) {
					public void onTick(long millisUntilFinished) {
						TextView text2 = (TextView)findViewById(R.id.textTimer);
						text2.setText(" " + millisUntilFinished / 1000);
						time = millisUntilFinished;
					}
					// Ends the round the same way as the first timer.
					public void onFinish() {
						Intent scores = new Intent(getApplicationContext(),ScoreLevel.class);
						 scores.putExtra("score", counter);
						 scores.putExtra("activity", "level7");
						 startActivityForResult(scores, LEVEL7_ID);
						counter = 0;
						finish();
					}
				};
				acount.start();
			}
		});
		
		ImageButton restart = (ImageButton) dialogbox.findViewById(R.id.restart);
		restart.setOnClickListener(new View.OnClickListener()
		{
			public void onClick(View v)
			{
				dialogbox.dismiss();
				if(acount != null)
				{
					acount.cancel();
				}
				// The new LevelSeven starts from its own onCreate, with a fresh mission dialog and
				// score.
				Intent restart = new Intent(getApplicationContext(),LevelSeven.class);
				startActivity(restart);
				counter = 0;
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
