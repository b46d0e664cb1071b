// Stand-in for the Facebook Android SDK, which can't be had here: dialog() shows the post's fields
// (name, caption, link) with Share and Cancel, which answer onComplete or onCancel. Nothing is
// sent anywhere.
package com.facebook.android;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;

public class Facebook {
	public interface DialogListener {
		void onComplete(Bundle values);

		void onFacebookError(FacebookError e);

		void onError(DialogError e);

		void onCancel();
	}

	public Facebook(String appId) {
	}

	public void dialog(Context context, String action, Bundle parameters, final DialogListener listener) {
		new AlertDialog.Builder(context)
				.setTitle(action)
				.setMessage(parameters.getString("name") + "\n" + parameters.getString("caption") + "\n"
						+ parameters.getString("link"))
				.setPositiveButton("Share", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						listener.onComplete(new Bundle());
					}
				})
				.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						listener.onCancel();
					}
				})
				.show();
	}
}
