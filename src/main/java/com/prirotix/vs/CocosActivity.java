/*
 * Connects the game activity's lifecycle to Ads, TrackEvent and JYSDK, calling them in a fixed
 * order after the base class on create, pause and resume, and before it on destroy. The back key
 * is routed to Ads.exitGame and always consumed. Every touch is shown to JYAds before normal
 * dispatch.
 */
package com.prirotix.vs;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MotionEvent;

import com.prirotix.util.TrackEvent;
import com.jygame.sdk.JYAds;
import com.jygame.sdk.JYSDK;

import org.cocos2dx.javascript.AppActivity;

public class CocosActivity extends AppActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        //友盟log
        TrackEvent.onActivityCreate(this);

        // Ads.init stores this activity before JYSDK is told about it, so the static context is
        // set by the time the SDK sees the activity.
        Ads.init(this);

        JYSDK.onActivityCreate(this);
    }


    @Override
    public void onPause() {
        super.onPause();
        // Sets the background flag that stops the repeating interstitial timer from showing ads.
        Ads.onPause();


        TrackEvent.onPause(this);

        JYSDK.onPause(this);

    }

    @Override
    public void onResume() {
        super.onResume();

        Ads.onResume();


        //友盟log
        TrackEvent.onResume(this);

        JYSDK.onResume(this);
    }
    
    @Override
    public void onDestroy() {
        // Teardown runs before super.onDestroy, while the activity is still intact.
        Ads.onDestroy();

        JYSDK.onDestroy(this);

        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Returning true consumes the key, so the base class never handles back. On
            // non-hardcore platforms Ads.exitGame does nothing.
            Ads.exitGame();

            return true;
        }

        return super.onKeyDown(keyCode, event);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // JYAds sees every touch, including touches the views go on to consume.
        JYAds.onTouch(event);
        return super.dispatchTouchEvent(event);
    }
}
