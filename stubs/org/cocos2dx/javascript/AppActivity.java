// Stand-in for the Cocos engine's activity (org.cocos2dx, not to be had here): a plain Activity
// with no GL view.
package org.cocos2dx.javascript;

import android.app.Activity;

public class AppActivity extends Activity {
}
