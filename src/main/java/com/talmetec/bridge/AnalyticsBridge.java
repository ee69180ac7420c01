/*
 * Forwards OpenListener callbacks to the StatsReporter singleton: lifecycle, level, page, upload
 * and parameter calls are passed on directly, while the other overrides have empty bodies and
 * ignore their input. Events run along one path: the one- and two-argument event overloads build a
 * string map and pass it to the synchronized map overload, which copies it into an Object map and
 * hands it to the static trackEvents. init gives the Context to StatsReporter.setup and always
 * returns true. The class keeps no fields, so all of its state lives in StatsReporter.
 */
package com.talmetec.bridge;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.strings.codec.util.StringDecoder;

import java.util.HashMap;
import java.util.Map;

import javax.microedition.khronos.opengles.GL10;

import app.ads.listener.SuccessListener;
import app.util2.AppLog2;
import app.analytics.dispatch.OpenListener;
import analytics.report.StatsReporter;
import app.text.codec.cipher.strings.StringCipher;

public class AnalyticsBridge extends OpenListener {

    @Override
    public boolean init(Context context) {
        StatsReporter.getInstance().setup(context);
        return true;
    }

    @Override
    public void setDebugMode(boolean debug) {
    }

    @Override
    public void setDNAnalyticsInitCallBack(SuccessListener successListener) {
        StatsReporter.getInstance().setInitCallback(successListener);
    }

    @Override
    public void onCreate(Activity activity) {
        StatsReporter.getInstance().onActivityCreate(activity);
    }

    @Override
    public void onResume(Activity activity) {
        StatsReporter.getInstance().onActivityResume(activity);
    }

    @Override
    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
    }

    @Override
    public void onPause(Activity activity) {
        StatsReporter.getInstance().onActivityPause(activity);
    }

    @Override
    public void onDestroy(Activity activity) {
        // The activity argument is dropped, because StatsReporter's destroy hook takes no
        // parameters.
        StatsReporter.getInstance().onActivityDestroy();
    }

    @Override
    public void applicationAttachBaseContext(Application application) {
        StatsReporter.getInstance().attachBaseContext(application);
    }

    @Override
    public void applicationOnCreate(Application application) {
        // Only the create signal is forwarded, without the Application. Android calls
        // attachBaseContext before onCreate, so StatsReporter has already received the Application
        // through attachBaseContext by this point.
        StatsReporter.getInstance().onAppCreate();
    }

    @Override
    public void event(Context context, String eventName) {
        // An empty value makes the two-argument overload send the event with an empty parameter
        // map.
        event(context, eventName, "");
    }

    @Override
    public void event(Context context, String eventName, String eventValue) {
        try {
            HashMap<String, String> params = new HashMap();
            // The event name is also used as the only parameter key, so event(ctx, "level", "3")
            // sends {level=3}. A null or empty value gives an empty map rather than a blank entry.
            if (!TextUtils.isEmpty(eventValue)) {
                params.put(eventName, eventValue);
            }
            // Any Throwable thrown along this path is printed and swallowed, so the caller goes
            // on.
            event(context, eventName, params);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    @Override
    public void eventValue(Context context, String eventName, HashMap<String, String> params, int eventValue) {
    }

    @Override
    public synchronized void event(Context context, String eventName, HashMap<String, String> params) {
        try {
            HashMap<String, Object> objectsMap = new HashMap();
            // The string entries are copied into an Object-typed map because trackEvents takes
            // Map<String, Object>. A null params makes putAll throw NullPointerException, which
            // the catch below handles.
            objectsMap.putAll(params);
            trackEvents(eventName, objectsMap);
        } catch (Throwable exception) {
            exception.printStackTrace();
            // A failure is printed and also written through AppLog2, with the decoded prefix
            // joined to the exception text.
            String fmt = StringDecoder.decode(new byte[]{}, 225);
            String msg = StringCipher.decode(new byte[]{}, 218);
            AppLog2.logDebugStack(fmt, msg + exception);
        }
    }

    @Override
    public void buy(String paramId, int quantity, double price) {
    }

    @Override
    public void pay(double amount, String paramId, int quantity, double price, int payType) {
    }

    @Override
    public void use(String paramId, int quantity, double price) {
    }

    @Override
    public void bonus(String paramId, int quantity, double price, int reason) {
    }

    @Override
    public void startLevel(String levelName) {
        // All level outcomes go to one recorder with a status code: 0 for start, 1 for finish and
        // -1 for fail. A start has no extra info, so an empty string is passed.
        StatsReporter.getInstance().recordLevelResult(0, levelName, "");
    }

    @Override
    public void finishLevel(String levelName, String additionalInfo) {
        StatsReporter.getInstance().recordLevelResult(1, levelName, additionalInfo);
    }

    @Override
    public void failLevel(String levelName, String additionalInfo) {
        StatsReporter.getInstance().recordLevelResult(-1, levelName, additionalInfo);
    }

    @Override
    public void onPageStart(String pageName) {
        // Both page callbacks call pageEnd. The decoded first argument is the only thing that
        // differs between the start and end calls.
        StatsReporter.getInstance().pageEnd(StringDecoder.decode(new byte[]{}, 126), pageName);
    }

    @Override
    public void onPageEnd(String pageName) {
        StatsReporter.getInstance().pageEnd(StringDecoder.decode(new byte[]{}, 151), pageName);
    }

    @Override
    public void bonus(double amount, int reason) {
    }

    @Override
    public void pay(double amount, double price, int payType) {
    }

    @Override
    public void setOpenGLContext(GL10 gl10) {
    }

    @Override
    public void realTimeUpload(String eventName, HashMap<String, Object> paramMap) {
        // Object-valued maps are passed on unchanged here, unlike event, which starts from string
        // maps.
        StatsReporter.getInstance().uploadRealTime(eventName, paramMap);
    }

    @Override
    public void crashUpload(String eventName, HashMap<String, Object> paramMap) {
        // Crash reports take the same map-passing path as real-time uploads, but go to
        // StatsReporter.uploadCrash instead.
        StatsReporter.getInstance().uploadCrash(eventName, paramMap);
    }

    @Override
    public void setAccountId(String screenName) {
        // The value arriving as screenName is handed to StatsReporter as the account id.
        StatsReporter.getInstance().setAccountId(screenName);
    }

    @Override
    public void trackCustomParameter(String screenName) {
        StatsReporter.getInstance().setCustomParameter(screenName);
    }

    @Override
    public void trackCommonParameter(Map<String, Object> screenName) {
        StatsReporter.getInstance().setCommonParameters(screenName);
    }

    @Override
    public void setPlayerLevel(int screenName) {
    }

    @Override
    public void profileSignIn(String accountId) {
    }

    @Override
    public void profileSignIn(String accountId, String provider) {
    }

    @Override
    public void profileSignOff() {
    }

    /**
     * Because it is static, this can be called without a bridge instance. Because it is
     * synchronized on the class, concurrent callers reach StatsReporter.trackEvent one at a time.
     */
    public static synchronized void trackEvents(String eventName, Map<String, Object> eventValue) {
        StatsReporter.getInstance().trackEvent(eventName, eventValue);
    }
}
