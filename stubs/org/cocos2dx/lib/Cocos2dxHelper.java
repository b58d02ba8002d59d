// Stand-in for the Cocos engine's helper (org.cocos2dx, not to be had here): there is no GL
// thread, so the work runs on the caller's thread.
package org.cocos2dx.lib;

public class Cocos2dxHelper {
    public static void runOnGLThread(Runnable runnable) {
        runnable.run();
    }
}
