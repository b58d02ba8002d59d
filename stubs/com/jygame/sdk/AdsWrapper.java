// Stand-in for the ad SDK's wrapper (com.jygame.sdk, not to be had here): only the splash
// callback that the game hands in.
package com.jygame.sdk;

public class AdsWrapper {
    public interface SplashListener {
        void onCallback();
    }
}
