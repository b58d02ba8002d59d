// Stand-in for the Cocos engine's script bridge (org.cocos2dx, not to be had here): there is no
// script engine, so it logs the script that it would run.
package org.cocos2dx.lib;

import android.util.Log;

public class Cocos2dxJavascriptJavaBridge {
    public static final String TAG = "evalString";

    public static int evalString(String script) {
        Log.i(TAG, script);
        return 0;
    }
}
