/*
 * Shows the information screen; its back button opens MainActivity and finishes this activity, so
 * pressing back there does not return here.
 */
package com.bribetro.taptothetoplite;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

public class Informations extends Activity {
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.informations);

	}
	
	public void backButtonClick(View v) {
        Intent back = new Intent(this, MainActivity.class);
        startActivity(back);
        finish();
}
	
}
