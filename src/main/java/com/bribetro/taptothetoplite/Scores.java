/*
 * Shows the score of a finished game mode with a banner ad pinned to the bottom, and offers retry
 * or exit. The launching intent must carry "score" as a string and "activity" naming one of five
 * game modes. Retry restarts that mode, and exit goes to MainActivity; each finishes this screen.
 */
package com.bribetro.taptothetoplite;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.ads.AdRequest;
import com.google.ads.AdSize;
import com.google.ads.AdView;

public class Scores extends Activity {
	
	private AdView adView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.scores);
		
		//Admob
		adView = new AdView(this, AdSize.BANNER, "YOUR_ADMOB_PUBLISHER_ID");
		RelativeLayout layout = (RelativeLayout) findViewById(R.id.rel);
		layout.addView(adView);
		// The banner is added to the RelativeLayout first, so the parent gives it default
		// RelativeLayout params that can then take the ALIGN_PARENT_BOTTOM rule.
		RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) adView.getLayoutParams();
		params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
		adView.setLayoutParams(params);
		adView.loadAd(new AdRequest());
		
		//Anzeige TextViews
		TextView textScore = (TextView) findViewById(R.id.textCounterScore);

		//Intent Ã¼bernahme
		Bundle extras = getIntent().getExtras();
		// The score is read with getString, so a score sent as an int gives null here and the text
		// shows empty.
		String ergebnis = extras.getString("score");

		textScore.setText(ergebnis);		
}

	public void retryButtonClick(View v){

		Bundle extras = getIntent().getExtras();
		// Keys must match the mode names exactly. An unmatched key starts nothing and leaves this
		// screen open.
		if (extras.getString("activity").equals("EasyGame")){
			Intent retry = new Intent(this, EasyGame.class);
			startActivity(retry);
			finish();
		}
		if (extras.getString("activity").equals("ModerateGame")){
			Intent retry = new Intent(this, ModerateGame.class);
			startActivity(retry);
			finish();
		}
		if (extras.getString("activity").equals("HardGame")){
			Intent retry = new Intent(this, HardGame.class);
			startActivity(retry);
			finish();
		}
		if (extras.getString("activity").equals("ExtremeGame")){
			Intent retry = new Intent(this, ExtremeGame.class);
			startActivity(retry);
			finish();
		}
		if (extras.getString("activity").equals("SurvivalGame")){
			Intent retry = new Intent(this, SurvivalGame.class);
			startActivity(retry);
			finish();
		}
		
	}


public void exitButtonClick(View v){
		Intent main = new Intent(this, MainActivity.class);
		startActivity(main);
		finish();
	}

}
