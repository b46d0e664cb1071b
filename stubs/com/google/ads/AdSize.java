// Stand-in for the Google AdMob SDK, which can't be had here: the size of a banner.
package com.google.ads;

public class AdSize {
	public static final AdSize BANNER = new AdSize();
}
