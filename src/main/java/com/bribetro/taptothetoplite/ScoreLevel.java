/*
 * Shows the result of a finished level and sends the player on from there. The launching intent
 * must carry an int under "score" and a level key under "activity", from "level1" to "level27".
 * Every method reads these again from getIntent() instead of keeping them in fields. onCreate
 * shows an interstitial and the score. retryButtonClick restarts the same level, nextButtonClick
 * opens the following level only if the score meets that level's threshold, and backButtonClick
 * goes to LevelAuswahl. Each of these navigations starts the target without extras and, except for
 * the store page after level27, finishes this screen.
 */
package com.bribetro.taptothetoplite;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.google.ads.AdView;
import com.purplebrain.adbuddiz.sdk.AdBuddiz;

public class ScoreLevel extends Activity {
	
	private AdView adView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.score_level);
	
		// Adbuddiz
		AdBuddiz.getInstance().onStart(this);
		// AdBuddiz onStart receives this activity before showAd is called. Both run on every
		// creation of this screen, so an ad is requested each time a level result is shown.
		AdBuddiz.getInstance().showAd();
		
		//Anzeige TextViews
		TextView textScore = (TextView) findViewById(R.id.textCounterScore);

		//Intent Ã¼bernahme
		Bundle extras = getIntent().getExtras();
		// The launching intent must have extras at all. getInt falls back to 0 when "score" is
		// missing or is not an int, so such a result displays as 0.
		int ergebnis = extras.getInt("score");

		// String.valueOf is needed because setText(int) would treat the number as a string
		// resource id, not as text to show.
		textScore.setText(String.valueOf(ergebnis));
	}

	/**
	 * Restarts the level that produced this score by comparing the "activity" extra with the 27
	 * level keys. The checks are separate ifs, not else-if, so all of them run after a match. The
	 * keys are distinct, so at most one branch fires. An unknown key starts nothing and leaves
	 * this screen open. The "activity" extra must be present, since equals is called on it.
	 */
	public void retryButtonClick(View v){

		Bundle extras = getIntent().getExtras();
		// Matching uses full equality, so "level1" does not also match "level10" to "level19".
		// Each key maps to the class whose name spells out the same number, for example "level1"
		// to LevelOne.
		if (extras.getString("activity").equals("level1")){
			Intent retry = new Intent(this, LevelOne.class);
			startActivity(retry);
			// finish() drops this result screen, so pressing Back in the restarted level does not
			// come back here.
			finish();
		}
		if (extras.getString("activity").equals("level2")){
			Intent retry = new Intent(this, LevelTwo.class);
			startActivity(retry);
			finish();
		}
		if (extras.getString("activity").equals("level3")){
			Intent retry = new Intent(this, LevelThree.class);
			startActivity(retry);
			finish();
		}
		if (extras.getString("activity").equals("level4")){
			Intent retry = new Intent(this, LevelFour.class);
			startActivity(retry);
			finish();
		}
		if (extras.getString("activity").equals("level5")){
			Intent retry = new Intent(this, LevelFive.class);
			startActivity(retry);
			finish();
		}
		if (extras.getString("activity").equals("level6")){
			Intent retry = new Intent(this, LevelSix.class);
			startActivity(retry);
			finish();
		}
		if (extras.getString("activity").equals("level7")){
			Intent retry = new Intent(this, LevelSeven.class);
			startActivity(retry);
			finish();
		}
		if (extras.getString("activity").equals("level8")){
			Intent retry = new Intent(this, LevelEight.class);
			startActivity(retry);
			finish();
		}
		if (extras.getString("activity").equals("level9")){
			Intent retry = new Intent(this, LevelNine.class);
			startActivity(retry);
			finish();
		}
		if (extras.getString("activity").equals("level10")){
			Intent retry = new Intent(this, LevelTen.class);
			startActivity(retry);
			finish();
		}
		if (extras.getString("activity").equals("level11")){
			Intent retry = new Intent(this, LevelEleven.class);
			startActivity(retry);
			finish();
		}
		if (extras.getString("activity").equals("level12")){
			Intent retry = new Intent(this, LevelTwelve.class);
			startActivity(retry);
			finish();
		}
		if (extras.getString("activity").equals("level13")){
			Intent retry = new Intent(this, LevelThirteen.class);
			startActivity(retry);
			finish();
		}
		if (extras.getString("activity").equals("level14")){
			Intent retry = new Intent(this, LevelFourteen.class);
			startActivity(retry);
			finish();
		}
		if (extras.getString("activity").equals("level15")){
			Intent retry = new Intent(this, LevelFifteen.class);
			startActivity(retry);
			finish();
		}
		if (extras.getString("activity").equals("level16")){
			Intent retry = new Intent(this, LevelSixteen.class);
			startActivity(retry);
			finish();
		}
		if (extras.getString("activity").equals("level17")){
			Intent retry = new Intent(this, LevelSeventeen.class);
			startActivity(retry);
			finish();
		}
		if (extras.getString("activity").equals("level18")){
			Intent retry = new Intent(this, LevelEighteen.class);
			startActivity(retry);
			finish();
		}
		if (extras.getString("activity").equals("level19")){
			Intent retry = new Intent(this, LevelNineteen.class);
			startActivity(retry);
			finish();
		}
		if (extras.getString("activity").equals("level20")){
			Intent retry = new Intent(this, LevelTwenty.class);
			startActivity(retry);
			finish();
		}
		if (extras.getString("activity").equals("level21")){
			Intent retry = new Intent(this, LevelTwentyOne.class);
			startActivity(retry);
			finish();
		}
		if (extras.getString("activity").equals("level22")){
			Intent retry = new Intent(this, LevelTwentyTwo.class);
			startActivity(retry);
			finish();
		}
		if (extras.getString("activity").equals("level23")){
			Intent retry = new Intent(this, LevelTwentyThree.class);
			startActivity(retry);
			finish();
		}
		if (extras.getString("activity").equals("level24")){
			Intent retry = new Intent(this, LevelTwentyFour.class);
			startActivity(retry);
			finish();
		}
		if (extras.getString("activity").equals("level25")){
			Intent retry = new Intent(this, LevelTwentyFive.class);
			startActivity(retry);
			finish();
		}
		if (extras.getString("activity").equals("level26")){
			Intent retry = new Intent(this, LevelTwentySix.class);
			startActivity(retry);
			finish();
		}
		if (extras.getString("activity").equals("level27")){
			Intent retry = new Intent(this, LevelTwentySeven.class);
			startActivity(retry);
			// level27 is the last key with a retry target.
			finish();
		}
	}


	/**
	 * Advances to the level after the one named in "activity", but only when the "score" int
	 * reaches that level's minimum. Otherwise a short toast names the required points and this
	 * screen stays open. Thresholds differ per level, from 5 for level11 up to 40 for level7. The
	 * test is >=, so a score exactly at the threshold passes. As in retry, the ifs are independent
	 * and an unknown key does nothing, not even a toast.
	 */
	public void nextButtonClick(View v){

		Bundle extras = getIntent().getExtras();
		if (extras.getString("activity").equals("level1")){
			// Example: a score of 15 on level1 meets >= 15 and opens LevelTwo; a score of 14 shows
			// the 15-point toast instead.
			if (extras.getInt("score")>=15){
				Intent next = new Intent(this, LevelTwo.class);
				startActivity(next);
				finish();
			}
			else{
				// The toast text repeats the number from the condition above it, so a threshold
				// change must edit both, here and in every other block.
				Toast.makeText(getApplicationContext(),"You don't have reached 15 Points ", Toast.LENGTH_SHORT).show();
			}
		}
		if (extras.getString("activity").equals("level2")){
			if (extras.getInt("score")>=20){
				Intent next = new Intent(this, LevelThree.class);
				startActivity(next);
				finish();
			}
			else{
				Toast.makeText(getApplicationContext(),"You don't have reached 20 Points ", Toast.LENGTH_SHORT).show();
			}
		}

		if (extras.getString("activity").equals("level3")){
			if (extras.getInt("score")>=25){
				Intent next = new Intent(this, LevelFour.class);
				startActivity(next);
				finish();
			}
			else{
				Toast.makeText(getApplicationContext(),"You dont't have reached 25 Points ", Toast.LENGTH_SHORT).show();
			}
		}

		// From here the thresholds no longer climb step by step: level4, level5 and level6 each
		// need 20, after level3 needed 25.
		if (extras.getString("activity").equals("level4")){
			if (extras.getInt("score")>=20){
				Intent next = new Intent(this, LevelFive.class);
				startActivity(next);
				finish();
			}
			else{
				Toast.makeText(getApplicationContext(),"You don't have reached 20 Points ", Toast.LENGTH_SHORT).show();
			}
		}
		if (extras.getString("activity").equals("level5")){
			if (extras.getInt("score")>=20){
				Intent next = new Intent(this, LevelSix.class);
				startActivity(next);
				finish();
			}
			else{
				Toast.makeText(getApplicationContext(),"You don't have reached 20 Points ", Toast.LENGTH_SHORT).show();
			}
		}

		if (extras.getString("activity").equals("level6")){
			if (extras.getInt("score")>=20){
				Intent next = new Intent(this, LevelSeven.class);
				startActivity(next);
				finish();
			}
			else{
				Toast.makeText(getApplicationContext(),"You don't have reached 20 Points ", Toast.LENGTH_SHORT).show();
			}
		}
		if (extras.getString("activity").equals("level7")){
			// Example: finishing level7 with 38 points fails 38 >= 40, so only the 40-point toast
			// appears and LevelEight is not started.
			if (extras.getInt("score")>=40){
				Intent next = new Intent(this, LevelEight.class);
				startActivity(next);
				finish();
			}
			else{
				Toast.makeText(getApplicationContext(),"You don't have reached 40 Points ", Toast.LENGTH_SHORT).show();
			}
		}
		if (extras.getString("activity").equals("level8")){
			// level8 drops back to 30 after level7's 40, and level9 then needs 35.
			if (extras.getInt("score")>=30){
				Intent next = new Intent(this, LevelNine.class);
				startActivity(next);
				finish();
			}
			else{
				Toast.makeText(getApplicationContext(),"You don't have reached 30 Points ", Toast.LENGTH_SHORT).show();
			}
		}
		if (extras.getString("activity").equals("level9")){
			if (extras.getInt("score")>=35){
				Intent next = new Intent(this, LevelTen.class);
				startActivity(next);
				finish();
			}
			else{
				Toast.makeText(getApplicationContext(),"You don't have reached 35 Points ", Toast.LENGTH_SHORT).show();
			}
		}
		if (extras.getString("activity").equals("level10")){
			if (extras.getInt("score")>=30){
				Intent next = new Intent(this, LevelEleven.class);
				startActivity(next);
				finish();
			}
			else{
				Toast.makeText(getApplicationContext(),"You don't have reached 30 Points", Toast.LENGTH_SHORT).show();
			}
		}
		if (extras.getString("activity").equals("level11")){
			// level11 has the lowest bar in this method: 5 points are enough to open LevelTwelve.
			if (extras.getInt("score")>=5){
				Intent next = new Intent(this, LevelTwelve.class);
				startActivity(next);
				finish();
			}
			else{
				Toast.makeText(getApplicationContext(),"You don't have reached 5 Points ", Toast.LENGTH_SHORT).show();
			}
		}
		if (extras.getString("activity").equals("level12")){
			if (extras.getInt("score")>=10){
				Intent next = new Intent(this, LevelThirteen.class);
				startActivity(next);
				finish();
			}
			else{
				Toast.makeText(getApplicationContext(),"You don't have reached 10 Points ", Toast.LENGTH_SHORT).show();
			}
		}

		if (extras.getString("activity").equals("level13")){
			if (extras.getInt("score")>=15){
				Intent next = new Intent(this, LevelFourteen.class);
				startActivity(next);
				finish();
			}
			else{
				Toast.makeText(getApplicationContext(),"You don't have reached 15 Points ", Toast.LENGTH_SHORT).show();
			}
		}
		if (extras.getString("activity").equals("level14")){
			if (extras.getInt("score")>=20){
				Intent next = new Intent(this, LevelFifteen.class);
				startActivity(next);
				finish();
			}
			else{
				Toast.makeText(getApplicationContext(),"You don't have reached 20 Points ", Toast.LENGTH_SHORT).show();
			}
		}
		if (extras.getString("activity").equals("level15")){
			if (extras.getInt("score")>=25){
				Intent next = new Intent(this, LevelSixteen.class);
				startActivity(next);
				finish();
			}
			else{
				Toast.makeText(getApplicationContext(),"You don't have reached 25 Points ", Toast.LENGTH_SHORT).show();
			}
		}
		if (extras.getString("activity").equals("level16")){
			if (extras.getInt("score")>=15){
				Intent next = new Intent(this, LevelSeventeen.class);
				startActivity(next);
				finish();
			}
			else{
				Toast.makeText(getApplicationContext(),"You don't have reached 15 Points ", Toast.LENGTH_SHORT).show();
			}
		}
		if (extras.getString("activity").equals("level17")){
			if (extras.getInt("score")>=25){
				Intent next = new Intent(this, LevelEighteen.class);
				startActivity(next);
				finish();
			}
			else{
				Toast.makeText(getApplicationContext(),"You don't have reached 25 Points ", Toast.LENGTH_SHORT).show();
			}
		}
		if (extras.getString("activity").equals("level18")){
			if (extras.getInt("score")>=35){
				Intent next = new Intent(this, LevelNineteen.class);
				startActivity(next);
				finish();
			}
			else{
				Toast.makeText(getApplicationContext(),"You don't have reached 35 Points ", Toast.LENGTH_SHORT).show();
			}
		}
		if (extras.getString("activity").equals("level19")){
			// level19 and level20 each need only 10 points.
			if (extras.getInt("score")>=10){
				Intent next = new Intent(this, LevelTwenty.class);
				startActivity(next);
				finish();
			}
			else{
				Toast.makeText(getApplicationContext(),"You don't have reached 10 Points ", Toast.LENGTH_SHORT).show();
			}
		}

		if (extras.getString("activity").equals("level20")){
			if (extras.getInt("score")>=10){
				Intent next = new Intent(this, LevelTwentyOne.class);
				startActivity(next);
				finish();
			}
			else{
				Toast.makeText(getApplicationContext(),"You don't have reached 10 Points ", Toast.LENGTH_SHORT).show();
			}
		}
		if (extras.getString("activity").equals("level21")){
			if (extras.getInt("score")>=20){
				Intent next = new Intent(this, LevelTwentyTwo.class);
				startActivity(next);
				finish();
			}
			else{
				Toast.makeText(getApplicationContext(),"You don't have reached 20 Points ", Toast.LENGTH_SHORT).show();
			}
		}
		if (extras.getString("activity").equals("level22")){
			if (extras.getInt("score")>=20){
				Intent next = new Intent(this, LevelTwentyThree.class);
				startActivity(next);
				finish();
			}
			else{
				Toast.makeText(getApplicationContext(),"You don't have reached 20 Points ", Toast.LENGTH_SHORT).show();
			}
		}
		if (extras.getString("activity").equals("level23")){
			if (extras.getInt("score")>=25){
				Intent next = new Intent(this, LevelTwentyFour.class);
				startActivity(next);
				finish();
			}
			else{
				Toast.makeText(getApplicationContext(),"You don't have reached 25 Points ", Toast.LENGTH_SHORT).show();
			}
		}
		if (extras.getString("activity").equals("level24")){
			if (extras.getInt("score")>=25){
				Intent next = new Intent(this, LevelTwentyFive.class);
				startActivity(next);
				finish();
			}
			else{
				Toast.makeText(getApplicationContext(),"You don't have reached 25 Points ", Toast.LENGTH_SHORT).show();
			}
		}
		if (extras.getString("activity").equals("level25")){
			// Example: 9 points on level25 fails 9 >= 10 and shows the 10-point toast; 10 points
			// opens LevelTwentySix.
			if (extras.getInt("score")>=10){
				Intent next = new Intent(this, LevelTwentySix.class);
				startActivity(next);
				finish();
			}
			else{
				Toast.makeText(getApplicationContext(),"You don't have reached 10 Points ", Toast.LENGTH_SHORT).show();
			}
		}
		if (extras.getString("activity").equals("level26")){
			if (extras.getInt("score")>=15){
				Intent next = new Intent(this, LevelTwentySeven.class);
				startActivity(next);
				finish();
			}
			else{
				Toast.makeText(getApplicationContext(),"You don't have reached 15 Points ", Toast.LENGTH_SHORT).show();
			}
		}
		// level27 has no following level class. Whatever the score, a view intent opens the store
		// page given below. finish() is not called, so this result screen stays beneath the page.
		if (extras.getString("activity").equals("level27")){
			if (extras.getInt("score")>=20){
				// ACTION_VIEW with an https Uri is resolved by the system, typically to a browser
				// or an app that handles that address.
				Intent intent = new Intent(android.content.Intent.ACTION_VIEW);
				intent.setData(Uri.parse("https://play.google.com/store/apps/details?id=com.example.taptothetop&hl=de"));
				startActivity(intent);}
			
			else{
				Intent intent = new Intent(android.content.Intent.ACTION_VIEW);
				intent.setData(Uri.parse("https://play.google.com/store/apps/details?id=com.example.taptothetop&hl=de"));
				startActivity(intent);}
			
	}
	}

	/**
	 * Always goes to LevelAuswahl, whichever level produced the score, and finishes this screen.
	 */
	public void backButtonClick(View v){
		Intent main = new Intent(this, LevelAuswahl.class);
		startActivity(main);
		finish();
	}
	
	@Override
	public void onDestroy() {
		// Only an ad view that is set gets destroyed, and this happens before super.onDestroy()
		// runs.
		if (adView != null) {
			adView.destroy();
		}
		super.onDestroy();}

}
