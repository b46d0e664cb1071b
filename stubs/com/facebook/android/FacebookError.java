// Stand-in for the Facebook Android SDK, which can't be had here: an error Facebook answered.
package com.facebook.android;

public class FacebookError extends RuntimeException {
}
