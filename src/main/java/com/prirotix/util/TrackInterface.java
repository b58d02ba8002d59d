package com.prirotix.util;

import android.app.Activity;
import android.app.Application;

/**
 * A tracker that TrackEvent fans calls out to. Implementations are created by name and need a
 * public no-argument constructor.
 */
public interface TrackInterface {
    public void onAppCreate(final Application application);

    public void onActivityCreate(final Activity activity);

    public void onResume(final Activity activity);

    public void onPause(final Activity activity);

    public void onDestroy(final Activity activity);

    public void onEvent(String eventId, String eventParams);

    public void onPageBegin(Activity activity, String pageId);

    public void onPageEnd(Activity activity, String pageId);
}
