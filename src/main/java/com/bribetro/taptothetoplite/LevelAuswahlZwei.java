/*
 * Shows the second page of a level-selection screen, with nine level buttons (10 to 18) and
 * buttons for going back and going forward, and loads an interstitial ad that appears as soon as
 * it arrives. When the page opens, every button slides in sideways from off screen. The back and
 * forward handlers play the reverse slide and switch to the neighbouring selection activity once
 * the middle column's animation ends. Each level handler starts that level's activity directly and
 * finishes this one. The activity is registered as the ad's listener, so the ad callbacks below
 * run for the interstitial created in onCreate.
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

public class LevelAuswahlZwei extends Activity implements AdListener {

	private final String DATEINAME = "herausforderungen.txt";
	private final String VERZEICHNISNAME = "testdir";
	private File datei;
	private File verzeichnis;
	/**
	 * Created in onCreate and compared by identity in onReceiveAd, so only this ad's arrival
	 * triggers a show.
	 */
	private InterstitialAd interstitial;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.levelauswahlzwei);

		interstitial = new InterstitialAd(this, "YOUR_AD_UNIT_ID");

		AdRequest adRequest = new AdRequest();

		// Start loading the ad in the background.
		interstitial.loadAd(adRequest);
		// The listener must be this activity for onReceiveAd to display the ad; without it the ad
		// loads but is never shown.
		interstitial.setAdListener(this);

		final ImageButton level10Button = (ImageButton) findViewById(R.id.level10);
		final ImageButton level11Button = (ImageButton) findViewById(R.id.level11);
		final ImageButton level12Button = (ImageButton) findViewById(R.id.level12);
		final ImageButton level13Button = (ImageButton) findViewById(R.id.level13);
		final ImageButton level14Button = (ImageButton) findViewById(R.id.level14);
		final ImageButton level15Button = (ImageButton) findViewById(R.id.level15);
		final ImageButton level16Button = (ImageButton) findViewById(R.id.level16);
		final ImageButton level17Button = (ImageButton) findViewById(R.id.level17);
		final ImageButton level18Button = (ImageButton) findViewById(R.id.level18);
		final ImageButton backButton = (ImageButton) findViewById(R.id.backButton);
		final ImageButton weiterButton = (ImageButton) findViewById(R.id.weiterButton);

		// TranslateAnimation takes fromX, toX, fromY, toY as type/value pairs, so this moves the
		// back button from 1000 px left of its layout spot to its spot, with no vertical movement.
		Animation weiterB = new TranslateAnimation(Animation.ABSOLUTE, -1000,
				Animation.ABSOLUTE, 0.0f, Animation.ABSOLUTE, 0,
				Animation.ABSOLUTE, 0.0f);
		weiterB.setDuration(1300);
		// Fill-after keeps each view at the animation's end position; without it the view would
		// snap back once the animation finished.
		weiterB.setFillAfter(true);
		backButton.startAnimation(weiterB);

		// The forward button enters from the opposite side, starting 1000 px to the right, over
		// the same 1300 ms.
		Animation weiterW = new TranslateAnimation(Animation.ABSOLUTE, 1000,
				Animation.ABSOLUTE, 0.0f, Animation.ABSOLUTE, 0,
				Animation.ABSOLUTE, 0.0f);
		weiterW.setDuration(1300);
		weiterW.setFillAfter(true);
		weiterButton.startAnimation(weiterW);

		// The three column animations share a 1000 px start offset but differ in duration (1100,
		// 900, 700 ms), so the column of 12, 15 and 18 lands first at 700 ms, then 11, 14, 17 at
		// 900 ms, then 10, 13, 16 at 1100 ms.
		Animation levelZehn = new TranslateAnimation(Animation.ABSOLUTE, -1000,
				Animation.ABSOLUTE, 0.0f, Animation.ABSOLUTE, 0,
				Animation.ABSOLUTE, 0.0f);
		levelZehn.setDuration(1100);
		levelZehn.setFillAfter(true);

		
		Animation levelElf = new TranslateAnimation(Animation.ABSOLUTE, -1000,
				Animation.ABSOLUTE, 0.0f, Animation.ABSOLUTE, 0,
				Animation.ABSOLUTE, 0.0f);
		levelElf.setDuration(900);
		levelElf.setFillAfter(true);

		Animation levelZwoelf = new TranslateAnimation(Animation.ABSOLUTE, -1000,
				Animation.ABSOLUTE, 0.0f, Animation.ABSOLUTE, 0,
				Animation.ABSOLUTE, 0.0f);
		levelZwoelf.setDuration(700);
		levelZwoelf.setFillAfter(true);

		// One Animation instance is shared by three buttons, so they move in lockstep; any change
		// to that object affects the whole column.
		level12Button.startAnimation(levelZwoelf);
		level15Button.startAnimation(levelZwoelf);
		level18Button.startAnimation(levelZwoelf);

		level11Button.startAnimation(levelElf);
		level14Button.startAnimation(levelElf);
		level17Button.startAnimation(levelElf);

		level10Button.startAnimation(levelZehn);
		level13Button.startAnimation(levelZehn);
		level16Button.startAnimation(levelZehn);
	}

	/**
	 * Has the public single-View signature that Android's layout onClick attribute requires, so
	 * renaming it or changing its parameter breaks that binding.
	 */
	public void backButton(View v) {
		final ImageButton level10Button = (ImageButton) findViewById(R.id.level10);
		final ImageButton level11Button = (ImageButton) findViewById(R.id.level11);
		final ImageButton level12Button = (ImageButton) findViewById(R.id.level12);
		final ImageButton level13Button = (ImageButton) findViewById(R.id.level13);
		final ImageButton level14Button = (ImageButton) findViewById(R.id.level14);
		final ImageButton level15Button = (ImageButton) findViewById(R.id.level15);
		final ImageButton level16Button = (ImageButton) findViewById(R.id.level16);
		final ImageButton level17Button = (ImageButton) findViewById(R.id.level17);
		final ImageButton level18Button = (ImageButton) findViewById(R.id.level18);
		final ImageButton backButton = (ImageButton) findViewById(R.id.backButton);
		final ImageButton weiterButton = (ImageButton) findViewById(R.id.weiterButton);

		// The reverse slides start at each button's current spot (0) and end off screen: the back
		// button moves 1000 px left and the forward button 1000 px right.
		Animation weiterB = new TranslateAnimation(Animation.ABSOLUTE, 0.0f,
				Animation.ABSOLUTE, -1000, Animation.ABSOLUTE, 0.0f,
				Animation.ABSOLUTE, 0);
		
		weiterB.setDuration(1300);
		weiterB.setFillAfter(true);
		backButton.startAnimation(weiterB);

		Animation weiterW = new TranslateAnimation(Animation.ABSOLUTE, 0.0f,
				Animation.ABSOLUTE, 1000, Animation.ABSOLUTE, 0.0f,
				Animation.ABSOLUTE, 0);
		weiterW.setDuration(1300);
		weiterW.setFillAfter(true);
		weiterButton.startAnimation(weiterW);

		Animation levelZehn = new TranslateAnimation(Animation.ABSOLUTE, 0.0f,
				Animation.ABSOLUTE, -1000, Animation.ABSOLUTE, 0.0f,
				Animation.ABSOLUTE, 0);
		levelZehn.setDuration(1100);
		levelZehn.setFillAfter(true);

		
		// The level columns leave to the left by different amounts, 800, 900 and 1000 px, each
		// over the same duration it used to enter.
		Animation levelElf = new TranslateAnimation(Animation.ABSOLUTE, 0.0f,
				Animation.ABSOLUTE, -900, Animation.ABSOLUTE, 0.0f,
				Animation.ABSOLUTE, 0);
		levelElf.setDuration(900);
		levelElf.setFillAfter(true);

		Animation levelZwoelf = new TranslateAnimation(Animation.ABSOLUTE, 0.0f,
				Animation.ABSOLUTE, -800, Animation.ABSOLUTE, 0.0f,
				Animation.ABSOLUTE, 0);
		levelZwoelf.setDuration(700);
		levelZwoelf.setFillAfter(true);

		level12Button.startAnimation(levelZwoelf);
		level15Button.startAnimation(levelZwoelf);
		level18Button.startAnimation(levelZwoelf);

		level11Button.startAnimation(levelElf);
		level14Button.startAnimation(levelElf);
		level17Button.startAnimation(levelElf);

		level10Button.startAnimation(levelZehn);
		level13Button.startAnimation(levelZehn);
		level16Button.startAnimation(levelZehn);

		// Navigation is tied to the 900 ms animation, so the switch happens before the 1100 ms
		// column and the 1300 ms nav buttons finish sliding out.
		levelElf.setAnimationListener(new Animation.AnimationListener() {

			@Override
			public void onAnimationStart(Animation animation) {
			}

			@Override
			public void onAnimationRepeat(Animation animation) {
			}

			@Override
			public void onAnimationEnd(Animation animation) {
				Intent back = new Intent(LevelAuswahlZwei.this,
						LevelAuswahl.class);
				startActivity(back);
				// Finishing removes this page from the back stack, so pressing back in the next
				// activity does not return here.
				finish();
			}
		});
	}

	/**
	 * Mirrors backButton but sends the level buttons off to the right, then opens
	 * LevelAuswahlDrei.
	 */
	public void weiterButton(View v) {
		final ImageButton level10Button = (ImageButton) findViewById(R.id.level10);
		final ImageButton level11Button = (ImageButton) findViewById(R.id.level11);
		final ImageButton level12Button = (ImageButton) findViewById(R.id.level12);
		final ImageButton level13Button = (ImageButton) findViewById(R.id.level13);
		final ImageButton level14Button = (ImageButton) findViewById(R.id.level14);
		final ImageButton level15Button = (ImageButton) findViewById(R.id.level15);
		final ImageButton level16Button = (ImageButton) findViewById(R.id.level16);
		final ImageButton level17Button = (ImageButton) findViewById(R.id.level17);
		final ImageButton level18Button = (ImageButton) findViewById(R.id.level18);
		final ImageButton backButton = (ImageButton) findViewById(R.id.backButton);
		final ImageButton weiterButton = (ImageButton) findViewById(R.id.weiterButton);

		// Only the back button leaves to the left; every other button exits 1000 px to the right.
		Animation weiterB = new TranslateAnimation(Animation.ABSOLUTE, 0.0f,
				Animation.ABSOLUTE, -1000, Animation.ABSOLUTE, 0.0f,
				Animation.ABSOLUTE, 0);
		weiterB.setDuration(1300);
		weiterB.setFillAfter(true);
		backButton.startAnimation(weiterB);

		Animation weiterW = new TranslateAnimation(Animation.ABSOLUTE, 0.0f,
				Animation.ABSOLUTE, 1000, Animation.ABSOLUTE, 0,
				Animation.ABSOLUTE, 0.0f);
		weiterW.setDuration(1300);
		weiterW.setFillAfter(true);
		weiterButton.startAnimation(weiterW);

		Animation levelZehn = new TranslateAnimation(Animation.ABSOLUTE, 0.0f,
				Animation.ABSOLUTE, 1000, Animation.ABSOLUTE, 0.0f,
				Animation.ABSOLUTE, 0);
		levelZehn.setDuration(1100);
		levelZehn.setFillAfter(true);

		
		Animation levelElf = new TranslateAnimation(Animation.ABSOLUTE, 0.0f,
				Animation.ABSOLUTE, 1000, Animation.ABSOLUTE, 0,
				Animation.ABSOLUTE, 0.0f);
		levelElf.setDuration(900);
		levelElf.setFillAfter(true);

		Animation levelZwoelf = new TranslateAnimation(Animation.ABSOLUTE, 0.0f,
				Animation.ABSOLUTE, 1000, Animation.ABSOLUTE, 0,
				Animation.ABSOLUTE, 0.0f);
		levelZwoelf.setDuration(700);
		levelZwoelf.setFillAfter(true);

		level12Button.startAnimation(levelZwoelf);
		level15Button.startAnimation(levelZwoelf);
		level18Button.startAnimation(levelZwoelf);

		level11Button.startAnimation(levelElf);
		level14Button.startAnimation(levelElf);
		level17Button.startAnimation(levelElf);

		level10Button.startAnimation(levelZehn);
		level13Button.startAnimation(levelZehn);
		level16Button.startAnimation(levelZehn);

		// As in backButton, the screen changes at the 900 ms mark, while the 1100 ms and 1300 ms
		// slides are still running.
		levelElf.setAnimationListener(new Animation.AnimationListener() {

			@Override
			public void onAnimationStart(Animation animation) {
			}

			@Override
			public void onAnimationRepeat(Animation animation) {
			}

			@Override
			public void onAnimationEnd(Animation animation) {
				Intent back = new Intent(LevelAuswahlZwei.this,
						LevelAuswahlDrei.class);
				startActivity(back);
				finish();
			}
		});

	}

	/**
	 * Each level handler opens its level immediately, without an exit animation, and finishes this
	 * activity, so leaving a level does not fall back to this page.
	 */
	public void level10ButtonClick(View v) {
		Intent level10 = new Intent(LevelAuswahlZwei.this, LevelTen.class);
		startActivity(level10);
		finish();

	}

	public void level11ButtonClick(View v) {
		Intent level11 = new Intent(LevelAuswahlZwei.this, LevelEleven.class);
		startActivity(level11);
		finish();

	}

	public void level12ButtonClick(View v) {
		Intent level12 = new Intent(LevelAuswahlZwei.this, LevelTwelve.class);
		startActivity(level12);
		finish();
	}

	public void level13ButtonClick(View v) {
		Intent level13 = new Intent(LevelAuswahlZwei.this, LevelThirteen.class);
		startActivity(level13);
		finish();
	}

	public void level14ButtonClick(View v) {
		Intent level14 = new Intent(LevelAuswahlZwei.this, LevelFourteen.class);
		startActivity(level14);
		finish();

	}

	public void level15ButtonClick(View v) {
		Intent level15 = new Intent(LevelAuswahlZwei.this, LevelFifteen.class);
		startActivity(level15);
		finish();
	}

	public void level16ButtonClick(View v) {
		Intent level16 = new Intent(LevelAuswahlZwei.this, LevelSixteen.class);
		startActivity(level16);
		finish();
	}

	public void level17ButtonClick(View v) {
		Intent level17 = new Intent(LevelAuswahlZwei.this, LevelSeventeen.class);
		startActivity(level17);
		finish();
	}

	public void level18ButtonClick(View v) {
		Intent level18 = new Intent(LevelAuswahlZwei.this, LevelEighteen.class);
		startActivity(level18);
		finish();
	}

	/**
	 * The remaining ad callbacks do nothing, so a failed load or a dismissed ad leaves the screen
	 * unchanged and nothing is retried.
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
	public void onReceiveAd(Ad ad) {
		// The identity check lets the show happen only for the interstitial held in the field; any
		// other Ad passed here is ignored.
		if (ad == interstitial) {
			interstitial.show();
		}
	}

}
