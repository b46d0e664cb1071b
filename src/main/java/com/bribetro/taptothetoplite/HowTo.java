/*
 * Shows the how-to screen; its back button opens MainActivity and finishes this activity, so it
 * leaves the back stack.
 */
package com.bribetro.taptothetoplite;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.google.ads.InterstitialAd;

public class HowTo extends Activity {
	// InterstitialAd-Objekt
	private InterstitialAd interstitialAds;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.howto);
	    

	}
	public void backButtonClick(View v) {
        Intent back = new Intent(this, MainActivity.class);
        startActivity(back);
        finish();
}
}
