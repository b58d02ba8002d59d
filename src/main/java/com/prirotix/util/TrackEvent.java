/*
 * Fans analytics calls out to whichever TrackInterface implementations are held in a shared static
 * list. onAppCreate must run first: it chooses one implementation by the sub-channel prefix, loads
 * it by class name, and sends it the app-create call. Every later static method loops over the
 * list in insertion order and passes the call through unchanged. callStaticMethod lets an
 * implementation reach a static method by name without a compile-time reference to its class.
 */
package com.prirotix.util;

import android.app.Activity;
import android.app.Application;

import com.jygame.sdk.JYSDK;

import java.lang.reflect.Method;
import java.util.ArrayList;

public class TrackEvent {
    /**
     * Shared by all static methods and empty until onAppCreate fills it, so any dispatch made
     * before then does nothing.
     */
    private static ArrayList<TrackInterface> mList = new ArrayList<TrackInterface>();

    public static void onAppCreate(final Application application){
        // A sub-channel that starts with "google" loads class t; any other sub-channel loads u.
        // Exactly one name is tried per call.
        if(JYSDK.getSubChannel().startsWith("google")){
            addInterface("com.prirotix.util.t");
        }else{
            addInterface("com.prirotix.util.u");
        }

        // Each onAppCreate call appends another instance before this loop, so it expects one call
        // per process; a second call would send every later event twice.
        for (int i=0; i<mList.size(); ++i) {
            mList.get(i).onAppCreate(application);
        }
    }


    public static void onActivityCreate(final Activity activity){
        for (int i=0; i<mList.size(); ++i) {
            mList.get(i).onActivityCreate(activity);
        }
    }

    public static void onResume(final Activity activity){
        for (int i=0; i<mList.size(); ++i) {
            mList.get(i).onResume(activity);
        }
    }

    public static void onPause(final Activity activity){
        for (int i=0; i<mList.size(); ++i) {
            mList.get(i).onPause(activity);
        }
    }


    public static void onDestroy(final Activity activity){
        for (int i=0; i<mList.size(); ++i) {
            mList.get(i).onDestroy(activity);
        }
    }

    public static void onEvent(String eventId, String eventParams) {
        for (int i=0; i<mList.size(); ++i) {
            mList.get(i).onEvent(eventId, eventParams);
        }
    }

    public static void onPageBegin(Activity activity, String pageId){
        for (int i=0; i<mList.size(); ++i) {
            mList.get(i).onPageBegin(activity, pageId);
        }
    }

    public static void onPageEnd(Activity activity, String pageId){
        for (int i=0; i<mList.size(); ++i) {
            mList.get(i).onPageEnd(activity, pageId);
        }
    }


    /**
     * The class needs a public no-argument constructor and must implement TrackInterface. Any
     * failure (class not found, constructor error, failed cast) is caught, and the list stays
     * unchanged.
     */
    private static void addInterface(String name) {
        try{ 
            mList.add((TrackInterface) Class.forName(name).newInstance());
        }catch (Exception e1) { 
             
        }
    }

    /**
     * getDeclaredMethod finds only methods declared on className itself whose parameter types
     * match args_class exactly. For example, u passes new Class[]{Activity.class} with the
     * activity. A null or empty args_class selects the no-argument overload and ignores args. The
     * result is the method's return value, or null for a void method or on any reflection failure.
     */
    public static Object callStaticMethod(String className,String methodName, Class[] args_class,Object... args) {
        Object result=null;
        try {
            Class<?> obj_class = Class.forName(className);
            if(args_class!=null&&args_class.length>0) {
                Method method = obj_class.getDeclaredMethod(methodName, args_class);
                method.setAccessible(true);
                result=method.invoke(null,args);
            }else {
                Method method = obj_class.getDeclaredMethod(methodName);
                method.setAccessible(true);
                result=method.invoke(null);
            }

        } catch (Exception e) {//捕获异常，涉及java反射部分异常较多，具体参见java相关API
        }
        return result;
    }
}
