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

/**
 * Forwards each call by reflection to the static methods of mClassName. If that class cannot be
 * found, every call silently does nothing.
 */
public class u implements  TrackInterface {

	private static String TAG = "UT";
	private static String mClassName = "com.track.UmengDataTrack";
	private Activity mActivity = null;

	private boolean bInit = false;
	private boolean bTrack = false;

	public u() {}
	
	public void onAppCreate(final Application activity){
		TrackEvent.callStaticMethod(mClassName, "onAppCreate",new Class[]{Application.class},activity);
	}

	/**
	 * mActivity is refreshed on every creation, but bTrack is read only once. Until the first
	 * onActivityCreate, onPause and onEvent are dropped.
	 */
	public void onActivityCreate(final Activity activity){
		mActivity = activity;
		if(bInit){
			return;
		}
		bInit = true;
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

	public void onEvent(String evenId, String evenParms) {
		if(!bTrack){
			return;
		}
		Log.d(TAG, TAG + " onEvent: " + evenId + ", " + evenParms);

		try{

			Map m = new HashMap();
			
			// Null or empty sends an empty map. Text without "{" goes under key "data". Otherwise
			// top-level JSON keys are copied, e.g. {"lv":3} becomes {lv=3}. Malformed JSON only
			// prints a stack trace and the event is not sent.
			if(evenParms == null) evenParms = "";
			if(evenParms.length() == 0){
			}else if(!evenParms.contains("{")){

				m.put("data", evenParms);

			}else {

				JSONObject other= new JSONObject(evenParms);
				Iterator<String> it = other.keys();
				while(it.hasNext()){
					String name = it.next();
					m.put(name, other.get(name));
				}
			}
			TrackEvent.callStaticMethod(mClassName, "onEvent",new Class[]{Activity.class, String.class, Map.class},mActivity,evenId,m);
		}catch(JSONException e){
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
