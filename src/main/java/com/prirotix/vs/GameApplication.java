package com.prirotix.vs;

import android.app.Application;

import com.prirotix.util.TrackEvent;
import com.jygame.sdk.JYSDK;

public class GameApplication extends Application {
    @Override
    public void onCreate() {
        super.onCreate();

        // The listener goes in first, so the SDK's answers to JYSDK.onActivityCreate reach Ads.
        JYSDK.setSDKListener(Ads.mSDKListener);

        TrackEvent.onAppCreate(this);
    }
}
