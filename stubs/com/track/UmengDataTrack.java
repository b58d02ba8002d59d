// Stand-in for the analytics wrapper (com.track, not to be had here): each call that the tracker
// u makes by reflection is logged with what it got.
package com.track;

import android.app.Activity;
import android.app.Application;
import android.util.Log;

import java.util.Map;

public class UmengDataTrack {
    public static final String TAG = "UmengDataTrack";

    public static void onAppCreate(Application application) {
        Log.i(TAG, "onAppCreate");
    }

    public static void onActivityCreate(Activity activity) {
        Log.i(TAG, "onActivityCreate");
    }

    public static void onResume(Activity activity) {
        Log.i(TAG, "onResume");
    }

    public static void onPause(Activity activity) {
        Log.i(TAG, "onPause");
    }

    public static void onEvent(Activity activity, String eventId, Map map) {
        Log.i(TAG, "onEvent " + eventId + " " + map);
    }

    public static void onPageBegin(Activity activity, String pageId) {
        Log.i(TAG, "onPageBegin " + pageId);
    }

    public static void onPageEnd(Activity activity, String pageId) {
        Log.i(TAG, "onPageEnd " + pageId);
    }
}
