// Stand-in for the ad and sign-in SDK's listener (com.jygame.sdk, not to be had here): the
// callbacks by which the SDK answers the game.
package com.jygame.sdk;

import android.os.Bundle;

public interface SDKListener {
    void onAdInitComplete();

    void onAdPlay(String adType);

    void onLoginComplete(String str, String str1, Bundle bundle);

    void onInitComplete();

    void onAdLoadFail(String state);

    void onAdLoadSuccess(String type);

    void onRewardVideoComplete();

    void onAdClose(String adType);
}
