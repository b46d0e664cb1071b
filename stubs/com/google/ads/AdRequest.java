// Stand-in for the Google AdMob SDK, which can't be had here: a request for an ad, asking for
// nothing in particular.
package com.google.ads;

public class AdRequest {
	/** Why no ad came; the stand-in never fails, so it names no reason. */
	public enum ErrorCode {
	}
}
