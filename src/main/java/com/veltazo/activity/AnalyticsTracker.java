package com.veltazo.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import java.util.HashMap;

import analytics.report.StatsReporter;
import analytics.api.PlatformChannel;

public class AnalyticsTracker extends PlatformChannel {
    @Override
    public boolean init(Context context) {
        return true;
    }

    @Override
    public void onCreate(Activity activity) {

    }

    @Override
    public void onResume(Activity activity) {

    }

    @Override
    public void onPause(Activity activity) {

    }

    @Override
    public void onDestroy(Activity activity) {

    }

    @Override
    public void onActivityResult(Activity activity, int arg0, int arg1, Intent arg2) {

    }

    /**
     * 事件打点
     * 
     * @param context
     *            The context your app is using
     * @param eventId
     *            An event identifer as a String
     */
    @Override
    public void event(Context context, String eventId) {
        event(context, eventId,"");
    }

    /**
     * 事件打点
     * 
     * @param context
     *            The context your app is using
     * @param eventId
     *            An event identifer as a String
     * @param tag
     *            Optional tag describing this event. This can be left null.
     */
    @Override
    public void event(Context context, String eventId, String tag) {
        try{
            HashMap<String, String> map = new HashMap<>();
            if(!TextUtils.isEmpty(tag)) {
                map.put(eventId,tag);
            }
            event(context, eventId,map);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * 事件打点
     * 
     * @param context
     *            The context your app is using
     * @param eventId
     *            An event identifier as a String
     * @param map
     *            A 'Map' for recording event details
     */
    @Override
    public void event(Context context, String eventId, HashMap<String, String> map) {
        StatsReporter.getInstance().trackEvent(eventId,map);
    }

    @Override
    public void pay(double money, double coin, int source) {

    }

    @Override
    public void pay(double money, String item, int amount, double price, int source) {

    }


}
