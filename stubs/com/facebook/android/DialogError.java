// Stand-in for the Facebook Android SDK, which can't be had here: a dialog that failed to load.
package com.facebook.android;

public class DialogError extends Throwable {
}
