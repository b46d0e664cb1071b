/*
 * Shows a difficulty-selection screen that slides five mode buttons and a back button in from the
 * left, then slides the mode buttons out to the right when one is tapped. When the fastest exit
 * animation ends, it opens the chosen game activity and finishes this one. Each click handler
 * looks the buttons up again by id rather than keeping them in fields. The back handler returns to
 * MainActivity, and the AdListener callbacks are all empty.
 */
package com.bribetro.taptothetoplite;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageButton;

import com.google.ads.Ad;
import com.google.ads.AdListener;
import com.google.ads.AdRequest;
import com.google.ads.InterstitialAd;
import com.purplebrain.adbuddiz.sdk.AdBuddiz;

/**
 * Activity for choosing a quick-game mode. It implements AdListener only through the five empty
 * callbacks at the end.
 */
public class QuickGame extends Activity implements AdListener{
	
	private InterstitialAd interstitial;

	
	@Override
	 protected void onCreate(Bundle savedInstanceState) {

		 super.onCreate(savedInstanceState);
		 setContentView(R.layout.quick_game);
		 
	     // The AdBuddiz SDK is started with this activity before showAd is called. The ad appears
	     // as soon as the screen opens, over the layout set just above.
	     AdBuddiz.getInstance().onStart(this); 
	     AdBuddiz.getInstance().showAd();

		
		 ImageButton easy = (ImageButton) findViewById(R.id.easy);
		 ImageButton moderate = (ImageButton) findViewById(R.id.moderate);
		 ImageButton hard = (ImageButton) findViewById(R.id.hard);
		 ImageButton extreme = (ImageButton) findViewById(R.id.extreme);
		 ImageButton survival = (ImageButton) findViewById(R.id.survival);
		 
		 ImageButton back = (ImageButton) findViewById(R.id.backButton);
		 
		 
		 //Animation
		 
		 
		 Animation anim = new TranslateAnimation(-1000, 0 , 0 , 0);
		 // TranslateAnimation takes fromX, toX, fromY and toY in pixels, so this moves from 1000
		 // px left of the layout position to that position in 1100 ms. easy and back share this
		 // one Animation instance, so they move in lockstep.
		 anim.setDuration(1100);
		 // Fill-after holds the final frame. That frame is offset 0, so the buttons rest exactly
		 // where the layout places them.
		 anim.setFillAfter(true);  		 
		 easy.startAnimation(anim);
		 back.startAnimation(anim);
		 
		 // The entry durations shrink down the list: easy takes 1100 ms, moderate 900, hard 700,
		 // extreme 500 and survival 300. The lower buttons therefore land first and easy arrives
		 // last.
		 Animation anim2 = new TranslateAnimation(-900, 0 , 0 , 0);
		 anim2.setDuration(900);
		 anim2.setFillAfter(true);
		 moderate.startAnimation(anim2);
		 
		 Animation anim3 = new TranslateAnimation(-900, 0 , 0 , 0);
		 anim3.setDuration(700);
		 anim3.setFillAfter(true);
		 hard.startAnimation(anim3);
		 
		 Animation anim4 = new TranslateAnimation(-900, 0 , 0 , 0);
		 anim4.setDuration(500);
		 anim4.setFillAfter(true);
		 
		 Animation anim5 = new TranslateAnimation(-900, 0 , 0 , 0);
		 anim5.setDuration(300);
		 anim5.setFillAfter(true);
		 
		 // anim4 and anim5 are built first and only then started on extreme and survival. The
		 // order has no effect, because all five animations begin on the same frame.
		 extreme.startAnimation(anim4);
		 survival.startAnimation(anim5);

		
	}
	
	/**
	 * Opens MainActivity and finishes this activity, so pressing Back from the main screen does
	 * not return here.
	 */
	public void backButton(View view) {
		Intent myIntent = new Intent(this, MainActivity.class);
		this.startActivity(myIntent);
		finish();
	}

	/**
	 * Starts the Easy game after an exit animation. The button signature (void, one View) is the
	 * form used for layout-declared click handlers.
	 */
	public void easyButtonClick(View view) {
		 ImageButton easy = (ImageButton) findViewById(R.id.easy);
		 ImageButton moderate = (ImageButton) findViewById(R.id.moderate);
		 ImageButton hard = (ImageButton) findViewById(R.id.hard);
		 ImageButton extreme = (ImageButton) findViewById(R.id.extreme);		 
		 ImageButton survival = (ImageButton) findViewById(R.id.survival);
		 
		 ImageButton back = (ImageButton) findViewById(R.id.backButton);
		 
		 // The exit moves each button 600 px to the right. Durations are reversed from the entry,
		 // so easy leaves in 300 ms and survival in 1100 ms.
		 Animation anim = new TranslateAnimation(0,600,0,0);
		 anim.setDuration(1100);
		 // Fill-after keeps the buttons at +600 px once each finishes. Without it they would snap
		 // back into view while the slower animations are still running.
		 anim.setFillAfter(true);
		 			 
		 Animation anim2 = new TranslateAnimation(0,600,0,0);
		 anim2.setDuration(900);
		 anim2.setFillAfter(true);
		 
		 Animation anim3 = new TranslateAnimation(0,600,0,0);
		 anim3.setDuration(700);
		 anim3.setFillAfter(true);
		 
		 Animation anim4 = new TranslateAnimation(0,600,0,0);
		 anim4.setDuration(500);
		 anim4.setFillAfter(true);
		 
		 Animation anim5 = new TranslateAnimation(0,600,0,0);
		 anim5.setDuration(300);
		 anim5.setFillAfter(true);
		 		 
		 // easy gets anim5, the 300 ms animation, which is the one the listener below watches.
		 easy.startAnimation(anim5);
		 moderate.startAnimation(anim4);
		 hard.startAnimation(anim3);
		 extreme.startAnimation(anim2);
		 survival.startAnimation(anim);

		//start the game when the animation ends
		  
		 anim5.setAnimationListener(new Animation.AnimationListener(){
			  
			@Override
			public void onAnimationStart(Animation animation) {
				
			}

			@Override
			public void onAnimationEnd(Animation animation) {
				// This runs when the 300 ms anim5 ends. At that point moderate, hard, extreme and
				// survival are still sliding (500 to 1100 ms), so the new activity replaces the
				// screen mid-exit.
				Intent myIntent = new Intent(QuickGame.this, EasyGame.class);

				QuickGame.this.startActivity(myIntent);
				// finish removes the selection screen from the back stack, so leaving the game
				// does not land back on it.
				finish();
				  
			}

			@Override
			public void onAnimationRepeat(Animation animation) {
				
			}	
			 
		 });
	}
	
	
	/**
	 * Same exit sequence as easyButtonClick, but the anim5 listener launches ModerateGame after
	 * 300 ms.
	 */
	public void moderateButtonClick(View view) {
		 ImageButton easy = (ImageButton) findViewById(R.id.easy);
		 ImageButton moderate = (ImageButton) findViewById(R.id.moderate);
		 ImageButton hard = (ImageButton) findViewById(R.id.hard);
		 ImageButton extreme = (ImageButton) findViewById(R.id.extreme);		 
		 ImageButton survival = (ImageButton) findViewById(R.id.survival);
		 
		 ImageButton back = (ImageButton) findViewById(R.id.backButton);
		 
		 Animation anim = new TranslateAnimation(0,600,0,0);
		 anim.setDuration(1100);
		 anim.setFillAfter(true);
		 			 
		 Animation anim2 = new TranslateAnimation(0,600,0,0);
		 anim2.setDuration(900);
		 anim2.setFillAfter(true);
		 
		 Animation anim3 = new TranslateAnimation(0,600,0,0);
		 anim3.setDuration(700);
		 anim3.setFillAfter(true);
		 
		 Animation anim4 = new TranslateAnimation(0,600,0,0);
		 anim4.setDuration(500);
		 anim4.setFillAfter(true);
		 
		 Animation anim5 = new TranslateAnimation(0,600,0,0);
		 anim5.setDuration(300);
		 anim5.setFillAfter(true);
		 
		 easy.startAnimation(anim5);
		 moderate.startAnimation(anim4);
		 hard.startAnimation(anim3);
		 extreme.startAnimation(anim2);
		 survival.startAnimation(anim);

		
		//start the game when the animation ends
		  
		 anim5.setAnimationListener(new Animation.AnimationListener(){
			  
			@Override
			public void onAnimationStart(Animation animation) {
				
			}

			@Override
			public void onAnimationEnd(Animation animation) {
				// Launches ModerateGame once the 300 ms animation on the easy button completes.
				Intent myIntent = new Intent(QuickGame.this, ModerateGame.class);

				QuickGame.this.startActivity(myIntent);
				finish();
				  
			}

			@Override
			public void onAnimationRepeat(Animation animation) {
				
			}	
			 
		 });
		}
	
	
	/**
	 * Same exit sequence again, launching HardGame from the end of anim5.
	 */
	public void hardButtonClick(View view) {
		 ImageButton easy = (ImageButton) findViewById(R.id.easy);
		 ImageButton moderate = (ImageButton) findViewById(R.id.moderate);
		 ImageButton hard = (ImageButton) findViewById(R.id.hard);
		 ImageButton extreme = (ImageButton) findViewById(R.id.extreme);		 
		 ImageButton survival = (ImageButton) findViewById(R.id.survival);
		 
		 ImageButton back = (ImageButton) findViewById(R.id.backButton);
		 
		 Animation anim = new TranslateAnimation(0,600,0,0);
		 anim.setDuration(1100);
		 anim.setFillAfter(true);
		 			 
		 Animation anim2 = new TranslateAnimation(0,600,0,0);
		 anim2.setDuration(900);
		 anim2.setFillAfter(true);
		 
		 Animation anim3 = new TranslateAnimation(0,600,0,0);
		 anim3.setDuration(700);
		 anim3.setFillAfter(true);
		 
		 Animation anim4 = new TranslateAnimation(0,600,0,0);
		 anim4.setDuration(500);
		 anim4.setFillAfter(true);
		 
		 Animation anim5 = new TranslateAnimation(0,600,0,0);
		 anim5.setDuration(300);
		 anim5.setFillAfter(true);
		 
		 easy.startAnimation(anim5);
		 moderate.startAnimation(anim4);
		 hard.startAnimation(anim3);
		 extreme.startAnimation(anim2);
		 survival.startAnimation(anim);

		
		//start the game when the animation ends
		  
		 anim5.setAnimationListener(new Animation.AnimationListener(){
			  
			@Override
			public void onAnimationStart(Animation animation) {
				
			}

			@Override
			public void onAnimationEnd(Animation animation) {
				// Opens HardGame and finishes this screen 300 ms after the tap.
				Intent myIntent = new Intent(QuickGame.this, HardGame.class);

				QuickGame.this.startActivity(myIntent);
				finish();
				  
			}

			@Override
			public void onAnimationRepeat(Animation animation) {
				
			}	
			 
		 });	
		}
	
	
	/**
	 * Same exit sequence, but the listener is attached to anim4, which runs on the moderate button
	 * for 500 ms, so ExtremeGame opens after 500 ms instead of 300.
	 */
	public void extremeButtonClick(View view) {
		 ImageButton easy = (ImageButton) findViewById(R.id.easy);
		 ImageButton moderate = (ImageButton) findViewById(R.id.moderate);
		 ImageButton hard = (ImageButton) findViewById(R.id.hard);
		 ImageButton extreme = (ImageButton) findViewById(R.id.extreme);		 
		 ImageButton survival = (ImageButton) findViewById(R.id.survival);
		 
		 ImageButton back = (ImageButton) findViewById(R.id.backButton);
		 
		 Animation anim = new TranslateAnimation(0,600,0,0);
		 anim.setDuration(1100);
		 anim.setFillAfter(true);
		 			 
		 Animation anim2 = new TranslateAnimation(0,600,0,0);
		 anim2.setDuration(900);
		 anim2.setFillAfter(true);
		 
		 Animation anim3 = new TranslateAnimation(0,600,0,0);
		 anim3.setDuration(700);
		 anim3.setFillAfter(true);
		 
		 Animation anim4 = new TranslateAnimation(0,600,0,0);
		 anim4.setDuration(500);
		 anim4.setFillAfter(true);
		 
		 Animation anim5 = new TranslateAnimation(0,600,0,0);
		 anim5.setDuration(300);
		 anim5.setFillAfter(true);
		 
		 easy.startAnimation(anim5);
		 moderate.startAnimation(anim4);
		 hard.startAnimation(anim3);
		 extreme.startAnimation(anim2);
		 survival.startAnimation(anim);

		
		//start the game when the animation ends
		  
		 anim4.setAnimationListener(new Animation.AnimationListener(){
			  
			@Override
			public void onAnimationStart(Animation animation) {
				
			}

			@Override
			public void onAnimationEnd(Animation animation) {
				// Runs when anim4 ends. easy has already been off to the right for 200 ms, while
				// hard, extreme and survival are still moving.
				Intent myIntent = new Intent(QuickGame.this, ExtremeGame.class);

				QuickGame.this.startActivity(myIntent);
				finish();
				  
			}

			@Override
			public void onAnimationRepeat(Animation animation) {
				
			}	
			 
		 });
		}
	
	/**
	 * Same exit sequence, launching SurvivalGame when the 300 ms anim5 on the easy button ends.
	 */
	public void survivalButtonClick(View view) {
		 ImageButton easy = (ImageButton) findViewById(R.id.easy);
		 ImageButton moderate = (ImageButton) findViewById(R.id.moderate);
		 ImageButton hard = (ImageButton) findViewById(R.id.hard);
		 ImageButton extreme = (ImageButton) findViewById(R.id.extreme);		 
		 ImageButton survival = (ImageButton) findViewById(R.id.survival);
		 
		 ImageButton back = (ImageButton) findViewById(R.id.backButton);
		 
		 Animation anim = new TranslateAnimation(0,600,0,0);
		 anim.setDuration(1100);
		 anim.setFillAfter(true);
		 			 
		 Animation anim2 = new TranslateAnimation(0,600,0,0);
		 anim2.setDuration(900);
		 anim2.setFillAfter(true);
		 
		 Animation anim3 = new TranslateAnimation(0,600,0,0);
		 anim3.setDuration(700);
		 anim3.setFillAfter(true);
		 
		 Animation anim4 = new TranslateAnimation(0,600,0,0);
		 anim4.setDuration(500);
		 anim4.setFillAfter(true);
		 
		 Animation anim5 = new TranslateAnimation(0,600,0,0);
		 anim5.setDuration(300);
		 anim5.setFillAfter(true);
		 
		 easy.startAnimation(anim5);
		 moderate.startAnimation(anim4);
		 hard.startAnimation(anim3);
		 extreme.startAnimation(anim2);
		 survival.startAnimation(anim);

		
		//start the game when the animation ends
		  
		 anim5.setAnimationListener(new Animation.AnimationListener(){
			  
			@Override
			public void onAnimationStart(Animation animation) {
				
			}

			@Override
			public void onAnimationEnd(Animation animation) {
				// Opens SurvivalGame and closes the selection screen, so Back from the game skips
				// it.
				Intent myIntent = new Intent(QuickGame.this, SurvivalGame.class);

				QuickGame.this.startActivity(myIntent);
				finish();
				  
			}

			@Override
			public void onAnimationRepeat(Animation animation) {
				
			}	
			 
		 });
		}

	/**
	 * The five AdListener callbacks do nothing, so no ad event changes what this screen shows or
	 * where it navigates.
	 */
	@Override
	public void onDismissScreen(Ad arg0) {
		
	}

	@Override
	public void onFailedToReceiveAd(Ad arg0, AdRequest.ErrorCode arg1) {
		
	}

	@Override
	public void onLeaveApplication(Ad arg0) {
		
	}

	@Override
	public void onPresentScreen(Ad arg0) {
		
	}

	@Override
	public void onReceiveAd(Ad arg0) {
		
	}
	
}
