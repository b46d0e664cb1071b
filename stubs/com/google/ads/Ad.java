// Stand-in for the Google AdMob SDK, which can't be had here: an ad the listener is told about.
package com.google.ads;

public interface Ad {
}
