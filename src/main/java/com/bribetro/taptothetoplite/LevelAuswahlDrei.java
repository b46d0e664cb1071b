/*
 * Third level-selection screen, for levels 19 to 27, with the same slide-in and slide-out
 * behaviour as the first page. onCreate slides the back button in from the left, the forward
 * button in from the right, and the nine level buttons in from the left in three groups that
 * finish at 700, 900 and 1100 ms. backButton and weiterButton play the buttons outward. When the
 * 900 ms group ends, they replace this screen with the second selection page or the coming-soon
 * screen. Each level handler starts its level activity and finishes this one straight away, and
 * every AdListener callback here has an empty body.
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

import java.io.File;

/**
 * Registers as an AdListener, but all five callbacks below do nothing.
 */
public class LevelAuswahlDrei extends Activity implements AdListener { 
    
	// File-Objekt
    private final String DATEINAME = "herausforderungen.txt";
    private final String VERZEICHNISNAME = "testdir";
    
    private File verzeichnis, datei;
    
    // Interstitial Ad
    private InterstitialAd interstitial;
    
	/**
	 * Inflates the third selection layout, whose forward button has the id weiterButton, and
	 * starts all entry animations together.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.levelauswahldrei);
		
    	ImageButton level19Button = (ImageButton) findViewById(R.id.level19);  
    	ImageButton level20Button = (ImageButton) findViewById(R.id.level20); 
    	ImageButton level21Button = (ImageButton) findViewById(R.id.level21); 
    	ImageButton level22Button = (ImageButton) findViewById(R.id.level22);   
    	ImageButton level23Button = (ImageButton) findViewById(R.id.level23);   
		ImageButton level24Button = (ImageButton) findViewById(R.id.level24);
		ImageButton level25Button = (ImageButton) findViewById(R.id.level25);
		ImageButton level26Button = (ImageButton) findViewById(R.id.level26);
		ImageButton level27Button = (ImageButton) findViewById(R.id.level27);
		ImageButton backButton = (ImageButton) findViewById(R.id.backButton);
		ImageButton weiterButton = (ImageButton) findViewById(R.id.weiterButton);
		
	    // Pixel offsets again: the back button starts 1000 px left of its place and settles there
	    // after 1300 ms, held by fill-after.
	    Animation weiterB = new TranslateAnimation(-1000, 0, 0, 0);
	    weiterB.setDuration(1300);
	    weiterB.setFillAfter(true);
	    backButton.startAnimation(weiterB);
	    
	    // The forward button enters from 1000 px to the right over the same 1300 ms.
	    Animation weiterW = new TranslateAnimation(1000, 0, 0, 0);
	    weiterW .setDuration(1300);
	    weiterW.setFillAfter(true);
	    weiterButton.startAnimation(weiterW);

    	// Shared instances split the level buttons into three groups covering the same 1000 px in
    	// 1100, 900 and 700 ms.
    	Animation animation = new TranslateAnimation(-1000, 0, 0, 0);
    	animation.setDuration(1100);
    	animation.setFillAfter(true);
    	
    	Animation animation2 = new TranslateAnimation(-1000, 0, 0, 0);
    	animation2.setDuration(900);
    	animation2.setFillAfter(true);
    	
    	Animation animation3 = new TranslateAnimation(-1000, 0, 0, 0);
    	animation3.setDuration(700);
    	animation3.setFillAfter(true);
	     	
		// Starting one Animation on three views keeps each trio in step: 21, 24 and 27 arrive
		// first at 700 ms, 19, 22 and 25 last at 1100 ms.
		level21Button.startAnimation(animation3);
		level24Button.startAnimation(animation3);
		level27Button.startAnimation(animation3);
		level20Button.startAnimation(animation2);
		level23Button.startAnimation(animation2);
		level26Button.startAnimation(animation2);
		level19Button.startAnimation(animation);
		level22Button.startAnimation(animation);
		level25Button.startAnimation(animation);
		
	}
	
    /**
     * Returns to the second selection page after the buttons slide out; the views are fetched
     * again since onCreate only held them in local variables.
     */
    public void backButton(View v){
		
		
    	ImageButton level19Button = (ImageButton) findViewById(R.id.level19);  
    	ImageButton level20Button = (ImageButton) findViewById(R.id.level20); 
    	ImageButton level21Button = (ImageButton) findViewById(R.id.level21); 
    	ImageButton level22Button = (ImageButton) findViewById(R.id.level22);   
    	ImageButton level23Button = (ImageButton) findViewById(R.id.level23);   
		ImageButton level24Button = (ImageButton) findViewById(R.id.level24);
		ImageButton level25Button = (ImageButton) findViewById(R.id.level25);
		ImageButton level26Button = (ImageButton) findViewById(R.id.level26);
		ImageButton level27Button = (ImageButton) findViewById(R.id.level27);
		ImageButton backButton = (ImageButton) findViewById(R.id.backButton);
		ImageButton weiterButton = (ImageButton) findViewById(R.id.weiterButton);
		
	    // The arrow buttons reverse their entry, leaving left and right over 1300 ms.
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
    	
    	// Shorter trips for faster groups, 900 px in 900 ms and 800 px in 700 ms against 1000 px
    	// in 1100 ms, keep the speeds close to 1 px per ms.
    	Animation animation2 = new TranslateAnimation(0, -900, 0, 0);
    	animation2.setDuration(900);
    	animation2.setFillAfter(true);
    	
    	Animation animation3 = new TranslateAnimation(0, -800, 0, 0);
    	animation3.setDuration(700);
    	// Fill-after leaves 21, 24 and 27 off screen once they stop at 700 ms instead of letting
    	// them jump back during the 200 ms before the page changes.
    	animation3.setFillAfter(true);
		
    	level21Button.startAnimation(animation3);
		level24Button.startAnimation(animation3);
		level27Button.startAnimation(animation3);
		level20Button.startAnimation(animation2);
		level23Button.startAnimation(animation2);
		level26Button.startAnimation(animation2);
		level19Button.startAnimation(animation);
		level22Button.startAnimation(animation);
		level25Button.startAnimation(animation);
		
		// go back to the previous level page once the buttons have slid out
		animation2.setAnimationListener(new Animation.AnimationListener() {

	   	    public void onAnimationStart(Animation animation) {
	   	    }

	   	    public void onAnimationRepeat(Animation animation) {
	   	    }

	   	    // Triggered when animation2 ends at 900 ms; the 1100 ms and 1300 ms slides are still
	   	    // running at that point.
	   	    public void onAnimationEnd(Animation animation) {
	   	    	Intent back = new Intent(LevelAuswahlDrei.this, LevelAuswahlZwei.class);
	   	    	startActivity(back);
	   	    	// Finishing here keeps this page from remaining under the second selection page.
	   	    	finish();
	   	    }
	   	});
		
	     
		
	}
	
/**
 * Leads to the coming-soon screen: the arrow buttons leave as in backButton while all level
 * buttons slide 1000 px to the right.
 */
public void weiterButton(View v){
	
	
	ImageButton level19Button = (ImageButton) findViewById(R.id.level19);  
	ImageButton level20Button = (ImageButton) findViewById(R.id.level20); 
	ImageButton level21Button = (ImageButton) findViewById(R.id.level21); 
	ImageButton level22Button = (ImageButton) findViewById(R.id.level22);   
	ImageButton level23Button = (ImageButton) findViewById(R.id.level23);   
	ImageButton level24Button = (ImageButton) findViewById(R.id.level24);
	ImageButton level25Button = (ImageButton) findViewById(R.id.level25);
	ImageButton level26Button = (ImageButton) findViewById(R.id.level26);
	ImageButton level27Button = (ImageButton) findViewById(R.id.level27);
	ImageButton backButton = (ImageButton) findViewById(R.id.backButton);
	ImageButton weiterButton = (ImageButton) findViewById(R.id.weiterButton);
	
    Animation weiterB = new TranslateAnimation(0, -1000, 0, 0);
    weiterB.setDuration(1300);
    weiterB.setFillAfter(true);
    backButton.startAnimation(weiterB);
    
    Animation weiterW = new TranslateAnimation(0, 1000, 0, 0);
    weiterW.setDuration(1300);
    weiterW.setFillAfter(true);
    weiterButton.startAnimation(weiterW);

	// With equal 1000 px distances, the 700 ms group now leaves fastest at about 1.4 px per ms,
	// and the 1100 ms group slowest at about 0.9.
	Animation animation = new TranslateAnimation(0, 1000, 0, 0);
	animation.setDuration(1100);
	animation.setFillAfter(true);
	
	Animation animation2 = new TranslateAnimation(0, 1000, 0, 0);
	animation2.setDuration(900);
	animation2.setFillAfter(true);
	
	Animation animation3 = new TranslateAnimation(0, 1000, 0, 0);
	animation3.setDuration(700);
	animation3.setFillAfter(true);
	
	level21Button.startAnimation(animation3);
	level24Button.startAnimation(animation3);
	level27Button.startAnimation(animation3);
	level20Button.startAnimation(animation2);
	level23Button.startAnimation(animation2);
	level26Button.startAnimation(animation2);
	level19Button.startAnimation(animation);
	level22Button.startAnimation(animation);
	level25Button.startAnimation(animation);
    
	// open the "coming soon" page once the buttons have slid out
	animation2.setAnimationListener(new Animation.AnimationListener() {
			
   	    public void onAnimationStart(Animation animation) {
   	    	
   	    }

   	    public void onAnimationRepeat(Animation animation) {
   	    }

   	    // Waits for the 900 ms group, then starts the coming-soon activity before finishing this
   	    // one.
   	    public void onAnimationEnd(Animation animation) {
   	    	Intent back = new Intent(LevelAuswahlDrei.this, CommingSoon.class);
   	    	startActivity(back);
   	    	finish();
   	    }
   	});
	
     
	
}
/**
 * Each level handler here starts the matching activity, LevelNineteen through LevelTwentySeven,
 * and finishes the selector without any exit animation.
 */
public void level19ButtonClick(View v){
	
	Intent level19 = new Intent(this, LevelNineteen.class);
	startActivity(level19);
	finish();
}

public void level20ButtonClick(View v){
	
	Intent level20 = new Intent(this, LevelTwenty.class);
	startActivity(level20);
	finish();
}

public void level21ButtonClick(View v){
	
	Intent level21 = new Intent(this, LevelTwentyOne.class);
	startActivity(level21);
	finish();
}
public void level22ButtonClick(View v){
	
	Intent level22 = new Intent(this, LevelTwentyTwo.class);
	startActivity(level22);
	finish();
}

public void level23ButtonClick(View v){
	
	Intent level23 = new Intent(this, LevelTwentyThree.class);
	startActivity(level23);
	finish();
}

public void level24ButtonClick(View v){
	
	Intent level24 = new Intent(this, LevelTwentyFour.class);
	startActivity(level24);
	finish();
}

public void level25ButtonClick(View v){
	
	Intent level25 = new Intent(this, LevelTwentyFive.class);
	startActivity(level25);
	finish();
}

public void level26ButtonClick(View v){
	
	Intent level26 = new Intent(this, LevelTwentySix.class);
	startActivity(level26);
	finish();
}

public void level27ButtonClick(View v){
	
	Intent level27 = new Intent(this, LevelTwentySeven.class);
	startActivity(level27);
	finish();
}

        
/////////////////////////////////////////////////////////////////////////////////////////////////////////
        @Override
		public void onReceiveAd(Ad ad) {
		}
        
		/**
		 * The other callbacks are empty too, so dismissal, load failure, presentation and leaving
		 * the app need no handling on this screen.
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
