/*
 * Implements TrackInterface by forwarding each call through TrackEvent.callStaticMethod to static
 * methods of the class named in mClassName. The first onActivityCreate latches a tracking flag
 * from JYSDK. onPause and onEvent are dropped while that flag is false; onAppCreate, onResume and
 * the page calls are always forwarded. onEvent turns its string parameter into a Map before
 * forwarding it.
 */
package com.prirotix.util;

import android.app.Activity;
import android.app.Application;
import android.util.Log;

import com.jygame.sdk.JYSDK;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class u implements  TrackInterface {

	private static String TAG = "UT";
	private static String mClassName = "com.track.UmengDataTrack";
	/**
	 * Last activity seen by onActivityCreate, sent along with every onEvent. It stays null for
	 * events sent before the first activity exists.
	 */
	private Activity mActivity = null;

	/**
	 * bInit makes the forwarding and the track-state read happen only once, even though mActivity
	 * is refreshed on every activity create.
	 */
	private boolean bInit = false;
	private boolean bTrack = false;

	public u() {}
	
	public void onAppCreate(final Application application){
		TrackEvent.callStaticMethod(mClassName, "onAppCreate",new Class[]{Application.class},application);
	}

	public void onActivityCreate(final Activity activity){
		mActivity = activity;
		if(bInit){
			return;
		}
		bInit = true;
		// Read once and never refreshed, so a later change in JYSDK's track state has no effect
		// here.
		bTrack = JYSDK.getTrackState();
		TrackEvent.callStaticMethod(mClassName, "onActivityCreate",new Class[]{Activity.class},activity);
	}

	public void onResume(final Activity activity){
		TrackEvent.callStaticMethod(mClassName, "onResume",new Class[]{Activity.class},activity);

	}

	public void onPause(final Activity activity){
		if(!bTrack){
			return;
		}
		TrackEvent.callStaticMethod(mClassName, "onPause",new Class[]{Activity.class},activity);

	}

	public void onDestroy(final Activity activity){
	}

	public void onEvent(String eventId, String eventParams) {
		if(!bTrack){
			return;
		}
		Log.d(TAG, TAG + " onEvent: " + eventId + ", " + eventParams);

		try{

			Map m = new HashMap();
			
			// Three cases: null or "" gives an empty map; text with no "{" goes in whole under key
			// "data" (for example "lv=3" becomes {data=lv=3}); anything else is parsed as a JSON
			// object and its top-level keys are copied, so {"lv":3} becomes {lv=3}.
			if(eventParams == null) eventParams = "";
			if(eventParams.length() == 0){
			}else if(!eventParams.contains("{")){

				m.put("data", eventParams);

			}else {

				JSONObject json= new JSONObject(eventParams);
				Iterator<String> it = json.keys();
				while(it.hasNext()){
					String name = it.next();
					m.put(name, json.get(name));
				}
			}
			// The parameter types must match the target method exactly, so the target must declare
			// Map, not HashMap.
			TrackEvent.callStaticMethod(mClassName, "onEvent",new Class[]{Activity.class, String.class, Map.class},mActivity,eventId,m);
		}catch(JSONException e){
			// On malformed JSON the event is only logged and is not forwarded.
			e.printStackTrace();
		}
	}

	public void onPageBegin(Activity activity, String pageId){
		TrackEvent.callStaticMethod(mClassName, "onPageBegin",new Class[]{Activity.class, String.class},activity,pageId);
	}
	
	public void onPageEnd(Activity activity, String pageId){
		TrackEvent.callStaticMethod(mClassName, "onPageEnd",new Class[]{Activity.class, String.class},activity,pageId);
	}
	

}
