/*
 * Shows a placeholder screen and, three seconds after it opens, launches a view intent for a fixed
 * web page. The back button returns to the main screen, and the countdown is cancelled whenever
 * the activity is destroyed.
 */
package com.bribetro.taptothetoplite;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;

public class CommingSoon extends Activity {
	
	private CountDownTimer timer;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.commingsoon);

		    // Three seconds with a tick each second; onTick does nothing, so only onFinish has an
		    // effect.
		    timer = new CountDownTimer(3000, 1000) {

		         public void onTick(long millisUntilFinished) {
		        	 
		         }

		         public void onFinish() {
			   			Intent intent = new Intent(Intent.ACTION_VIEW);
			   			intent.setData(Uri.parse("https://play.google.com/store/apps/details?id=com.example.taptothetop&hl=de"));
			             startActivity(intent);
		         }

		    }.start();		
		
	}

	public void backButtonClick(View v)
	{
		Intent back = new Intent(this, MainActivity.class);
		startActivity(back);
		finish();

	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// A page left with back must not open the store page afterwards.
		timer.cancel();
	}
}
