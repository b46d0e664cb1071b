/*
 * Shows the instructions with the level-one start button hidden, reveals the button after a
 * two-second CountDownTimer, and on a tap starts LevelOne and finishes itself.
 */
package com.bribetro.taptothetoplite;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.ImageView;

public class Instructions extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.instructions);

		ImageView startButton = (ImageView) findViewById(R.id.startButtonLevelOne);
		startButton.setVisibility(View.INVISIBLE);
		
		//Start Button nach 2 Sekunden erscheinen lassen
		new CountDownTimer(2000, 1000) {
			// Only onFinish matters; the 1000 ms ticks do nothing, so the timer acts as a 2000 ms
			// delay.
			public void onTick(long millisUntilFinished) {
					
			}
			public void onFinish() {
				ImageView startButton = (ImageView) findViewById(R.id.startButtonLevelOne);
				startButton.setVisibility(View.VISIBLE);
			}
		}.start();

	}
	//OnClick Methode fuer den Start-Button in Level1
	public void startButtonClick(View v) {
		Intent back = new Intent(this, LevelOne.class);
        startActivity(back);
        finish();
}
}
