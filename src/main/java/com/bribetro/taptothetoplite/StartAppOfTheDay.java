/*
 * On creation, shows an alert over the start layout saying all levels are unlocked. Its one button
 * opens MainActivity and finishes this activity, so Back does not return to the alert.
 */
package com.bribetro.taptothetoplite;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;

public class StartAppOfTheDay extends Activity{
	
@Override
protected void onCreate(Bundle savedInstanceState) {
	super.onCreate(savedInstanceState);
	setContentView(R.layout.start);
	
	
	AlertDialog alertDialog = new AlertDialog.Builder(this).create();
	alertDialog.setTitle("Thanks to 'app of the day'!");
	alertDialog.setMessage("You have unlocked all levels and features of the PRO Version");
	// This overload sets the dialog's positive button, and the listener ignores which.
	alertDialog.setButton("Play!", new DialogInterface.OnClickListener() {
	@Override
	public void onClick(DialogInterface dialog, int which) {
		Intent start = new Intent(StartAppOfTheDay.this, MainActivity.class);
		startActivity(start);
		finish();
	}
	});
		alertDialog.show();
	

}
}
