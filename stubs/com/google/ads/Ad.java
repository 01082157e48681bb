// Stand-in for the AdMob ad SDK: the ad handed to listener callbacks (the AdView itself).
package com.google.ads;

public interface Ad {
}
