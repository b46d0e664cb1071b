/*
 * Level-selection screen for levels one to nine that slides its buttons in when it opens and out
 * before it leaves. onCreate slides the back button in from the left, the forward button in from
 * the right, and the nine level buttons in from the left in three groups with different durations.
 * backButton and weiterButton play the buttons outward. When the 900 ms group has finished, they
 * replace this screen with the main menu or the second selection page. Each level handler opens
 * its level activity at once and finishes this one, and of the ad callbacks only onReceiveAd has a
 * body.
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
import com.google.ads.AdView;
import com.google.ads.InterstitialAd;

import java.io.File;

/**
 * Acts as its own AdListener; only onReceiveAd does anything, the other four callbacks are empty.
 */
public class LevelAuswahl extends Activity implements AdListener {
    
    // File-Objekt
    private final String DATEINAME = "herausforderungen.txt";
    private final String VERZEICHNISNAME = "testdir";
    
    private File verzeichnis, datei;
    
    // Interstitial Ad
    private InterstitialAd interstitial;
    
 // Banner ad view
 	private AdView adView;
    
	/**
	 * Inflates the first selection layout and starts every slide-in at the same moment, so the
	 * staggered arrival comes from the durations alone.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.levelauswahl);
		
		ImageButton level1Button = (ImageButton) findViewById(R.id.level1);
		ImageButton level2Button = (ImageButton) findViewById(R.id.level2);
		ImageButton level3Button = (ImageButton) findViewById(R.id.level3);
		ImageButton level4Button = (ImageButton) findViewById(R.id.level4);
		ImageButton level5Button = (ImageButton) findViewById(R.id.level5);
		ImageButton level6Button = (ImageButton) findViewById(R.id.level6);
		ImageButton level7Button = (ImageButton) findViewById(R.id.level7);
		ImageButton level8Button = (ImageButton) findViewById(R.id.level8);
		ImageButton level9Button = (ImageButton) findViewById(R.id.level9);
		ImageButton backButton = (ImageButton) findViewById(R.id.backButton);
		ImageButton weiterButton = (ImageButton) findViewById(R.id.levelweiter);
		
	    // TranslateAnimation takes pixel offsets (fromX, toX, fromY, toY), so the back button
	    // starts 1000 px left of its laid-out spot and arrives after 1300 ms; fill-after keeps the
	    // final offset once it stops.
	    Animation weiterB = new TranslateAnimation(-1000, 0, 0, 0);
	    weiterB.setDuration(1300);
	    weiterB.setFillAfter(true);
	    backButton.startAnimation(weiterB);
	    
	    // The forward button mirrors the back button, entering from 1000 px to the right.
	    Animation weiterW = new TranslateAnimation(1000, 0, 0, 0);
	    weiterW .setDuration(1300);
	    weiterW.setFillAfter(true);
	    weiterButton.startAnimation(weiterW);

    	// Three instances give the level buttons three arrival times for the same 1000 px trip:
    	// 1100, 900 and 700 ms, so the 700 ms group moves fastest at about 1.4 px per ms.
    	Animation animation = new TranslateAnimation(-1000, 0, 0, 0);
    	animation.setDuration(1100);
    	animation.setFillAfter(true);
    	
    	Animation animation2 = new TranslateAnimation(-1000, 0, 0, 0);
    	animation2.setDuration(900);
    	animation2.setFillAfter(true);
    	
    	Animation animation3 = new TranslateAnimation(-1000, 0, 0, 0);
    	animation3.setDuration(700);
    	animation3.setFillAfter(true);
	     	
		// One Animation started on three views drives them together, so each trio lands at once:
		// 3, 6 and 9 at 700 ms, 2, 5 and 8 at 900 ms, 1, 4 and 7 at 1100 ms.
		level3Button.startAnimation(animation3);
		level6Button.startAnimation(animation3);
		level9Button.startAnimation(animation3);
		level2Button.startAnimation(animation2);
		level5Button.startAnimation(animation2);
		level8Button.startAnimation(animation2);
		level1Button.startAnimation(animation);
		level4Button.startAnimation(animation);
		level7Button.startAnimation(animation);
		
	}
	
    /**
     * Exit to the main menu: every button slides off the screen, then the listener on animation2
     * switches activities; the views are looked up again because onCreate kept them only in
     * locals.
     */
    public void backButton(View v){
		
		
    	ImageButton level1Button = (ImageButton) findViewById(R.id.level1);
		ImageButton level2Button = (ImageButton) findViewById(R.id.level2);
		ImageButton level3Button = (ImageButton) findViewById(R.id.level3);
		ImageButton level4Button = (ImageButton) findViewById(R.id.level4);
		ImageButton level5Button = (ImageButton) findViewById(R.id.level5);
		ImageButton level6Button = (ImageButton) findViewById(R.id.level6);
		ImageButton level7Button = (ImageButton) findViewById(R.id.level7);
		ImageButton level8Button = (ImageButton) findViewById(R.id.level8);
		ImageButton level9Button = (ImageButton) findViewById(R.id.level9);
		ImageButton backButton = (ImageButton) findViewById(R.id.backButton);
		ImageButton weiterButton = (ImageButton) findViewById(R.id.levelweiter);
		
	    Animation weiterB = new TranslateAnimation(0, -1000, 0, 0);
	    weiterB.setDuration(1300);
	    weiterB.setFillAfter(true);
	    backButton.startAnimation(weiterB);
	    
	    Animation weiterW = new TranslateAnimation(0, 1000, 0, 0);
	    weiterW.setDuration(1300);
	    weiterW.setFillAfter(true);
	    weiterButton.startAnimation(weiterW);

    	Animation animation = new TranslateAnimation(0, -1000, 0, 0);
    	animation.setDuration(1100);
    	animation.setFillAfter(true);
    	
    	// Unlike the entry, the exit distances differ: 1000 px in 1100 ms, 900 px in 900 ms and
    	// 800 px in 700 ms, which keeps the three groups near the same speed (about 0.9, 1.0 and
    	// 1.1 px per ms).
    	Animation animation2 = new TranslateAnimation(0, -900, 0, 0);
    	animation2.setDuration(900);
    	animation2.setFillAfter(true);
    	
    	Animation animation3 = new TranslateAnimation(0, -800, 0, 0);
    	animation3.setDuration(700);
    	// Fill-after holds 3, 6 and 9 off to the left after they stop at 700 ms; without it they
    	// would snap back into view for the 200 ms until animation2 ends.
    	animation3.setFillAfter(true);
		
		level3Button.startAnimation(animation3);
		level6Button.startAnimation(animation3);
		level9Button.startAnimation(animation3);
		level2Button.startAnimation(animation2);
		level5Button.startAnimation(animation2);
		level8Button.startAnimation(animation2);
		level1Button.startAnimation(animation);
		level4Button.startAnimation(animation);
		level7Button.startAnimation(animation);
		
		// return to the main menu once the buttons have slid out
		animation2.setAnimationListener(new Animation.AnimationListener() {

	   	    public void onAnimationStart(Animation animation) {
	   	    }

	   	    public void onAnimationRepeat(Animation animation) {
	   	    }

	   	    // Runs when the 900 ms group ends, which times the switch; the 1100 ms and 1300 ms
	   	    // slides have not finished at this point.
	   	    public void onAnimationEnd(Animation animation) {
	   	    	Intent back = new Intent(LevelAuswahl.this, MainActivity.class);
	   	    	startActivity(back);
	   	    	// Finishing after starting the main menu means this selector is not left behind
	   	    	// it.
	   	    	finish();
	   	    }
	   	});
		
	     
		
	}
	
/**
 * Forward path to the second selection page: the arrow buttons leave as in backButton, but all
 * level buttons travel 1000 px to the right, and the switch again waits on animation2 at 900 ms.
 */
public void weiterButton(View v){
	
	
	ImageButton level1Button = (ImageButton) findViewById(R.id.level1);
	ImageButton level2Button = (ImageButton) findViewById(R.id.level2);
	ImageButton level3Button = (ImageButton) findViewById(R.id.level3);
	ImageButton level4Button = (ImageButton) findViewById(R.id.level4);
	ImageButton level5Button = (ImageButton) findViewById(R.id.level5);
	ImageButton level6Button = (ImageButton) findViewById(R.id.level6);
	ImageButton level7Button = (ImageButton) findViewById(R.id.level7);
	ImageButton level8Button = (ImageButton) findViewById(R.id.level8);
	ImageButton level9Button = (ImageButton) findViewById(R.id.level9);
	ImageButton backButton = (ImageButton) findViewById(R.id.backButton);
	ImageButton weiterButton = (ImageButton) findViewById(R.id.levelweiter);
	
    Animation weiterB = new TranslateAnimation(0, -1000, 0, 0);
    weiterB.setDuration(1300);
    weiterB.setFillAfter(true);
    backButton.startAnimation(weiterB);
    
    Animation weiterW = new TranslateAnimation(0, 1000, 0, 0);
    weiterW.setDuration(1300);
    weiterW.setFillAfter(true);
    weiterButton.startAnimation(weiterW);

	Animation animation = new TranslateAnimation(0, 1000, 0, 0);
	animation.setDuration(1100);
	animation.setFillAfter(true);
	
	Animation animation2 = new TranslateAnimation(0, 1000, 0, 0);
	animation2.setDuration(900);
	animation2.setFillAfter(true);
	
	Animation animation3 = new TranslateAnimation(0, 1000, 0, 0);
	animation3.setDuration(700);
	animation3.setFillAfter(true);
	
	level3Button.startAnimation(animation3);
	level6Button.startAnimation(animation3);
	level9Button.startAnimation(animation3);
	level2Button.startAnimation(animation2);
	level5Button.startAnimation(animation2);
	level8Button.startAnimation(animation2);
	level1Button.startAnimation(animation);
	level4Button.startAnimation(animation);
	level7Button.startAnimation(animation);
    
	// open the next level page once the buttons have slid out
	animation2.setAnimationListener(new Animation.AnimationListener() {
			
   	    public void onAnimationStart(Animation animation) {
   	    	
   	    }

   	    public void onAnimationRepeat(Animation animation) {
   	    }

   	    public void onAnimationEnd(Animation animation) {
   	    	// Starts the next page before finishing this one, the same order as backButton.
   	    	Intent weiter = new Intent(LevelAuswahl.this, LevelAuswahlZwei.class);
   	    	startActivity(weiter);
   	    	finish();
   	    }
   	});
	
     
	
}
	
    /**
     * Has the public void (View) shape a layout onClick attribute calls; level 1 opens FingerTest,
     * and this selector finishes so leaving the level does not return here through the back stack.
     */
    public void level1ButtonClick(View v){
    	
    	Intent level1 = new Intent(this, FingerTest.class);
    	startActivity(level1);
    	finish();
    }
    
    /**
     * Levels 2 to 9 follow the same start-then-finish pattern, and unlike the arrow buttons they
     * play no exit animation first.
     */
    public void level2ButtonClick(View v){
    	
    	Intent level2 = new Intent(this, LevelTwo.class);
    	startActivity(level2);
    	finish();
    }
    
    public void level3ButtonClick(View v){
    	
    	Intent level3 = new Intent(this, LevelThree.class);
    	startActivity(level3);
    	finish();
    }
    public void level4ButtonClick(View v){
    	
    	Intent level4 = new Intent(this, LevelFour.class);
    	startActivity(level4);
    	finish();
    }
    
    public void level5ButtonClick(View v){
    	
    	Intent level5 = new Intent(this, LevelFive.class);
    	startActivity(level5);
    	finish();
    }
    
    public void level6ButtonClick(View v){
    	
    	Intent level6 = new Intent(this, LevelSix.class);
    	startActivity(level6);
    	finish();
    }
    
    public void level7ButtonClick(View v){
    	
    	Intent level7 = new Intent(this, LevelSeven.class);
    	startActivity(level7);
    	finish();
    }
    
    public void level8ButtonClick(View v){
    	
    	Intent level8 = new Intent(this, LevelEight.class);
    	startActivity(level8);
    	finish();
    }
    
    public void level9ButtonClick(View v){
    	
    	Intent level9 = new Intent(this, LevelNine.class);
    	startActivity(level9);
    	finish();
    }
    
/////////////////////////////////////////////////////////////////////////////////////////////////////////
 // Methods required by the Google Ad Listener interface
        
        @Override
		public void onReceiveAd(Ad ad) {
			// Compared by reference, so only the object held in interstitial is shown, as soon as
			// it loads; any other ad passed in is ignored.
			if (ad == interstitial) {
				interstitial.show();
			}
	}
        
		/**
		 * The remaining callbacks have empty bodies, so a dismissed, failed, presented or
		 * app-leaving ad changes nothing on this screen.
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
    
/////////////////////////////////////////////////////////////////////////////////////////////////////////
    
}
