/*
 * Each plug-in must implement init and the three event overloads. Every other call is an empty
 * body here unless a subclass overrides it, so a plug-in supplies only the calls its SDK supports.
 * eventValue is the one default with a body.
 */
package app.analytics.dispatch;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.microedition.khronos.opengles.GL10;

import app.ads.listener.SuccessListener;

/**
 * An analytics plug-in of {@link AnalyticsManager} (named in the encrypted plug-in list, loaded by class
 * name): the manager hands every call on to each plug-in; a plug-in overrides the calls its SDK takes and
 * leaves the others as they are here, where a call the SDK has no use for is dropped.
 */
public abstract class OpenListener {
    /**
     * Abstract, like the three event overloads below, so every plug-in has to supply these four.
     */
    public abstract boolean init(Context context);

    public void setDebugMode(boolean enable) {
    }

    public void setDNAnalyticsInitCallBack(SuccessListener successListener) {
    }

    public void applicationAttachBaseContext(Application application) {
    }

    public void applicationOnCreate(Application application) {
    }

    public void onCreate(Activity activity) {
    }

    public void onResume(Activity activity) {
    }

    public void onPause(Activity activity) {
    }

    public void onDestroy(Activity activity) {
    }

    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
    }

    public abstract void event(Context context, String eventId);

    public abstract void event(Context context, String eventId, String label);

    public abstract void event(Context context, String eventId, HashMap<String, String> params);

    /**
     * The default drops value and forwards eventId and params to the three-argument event, so a
     * plug-in with no numeric-value call still records the event.
     */
    public void eventValue(Context context, String eventId, HashMap<String, String> params, int value) {
        event(context, eventId, params);
    }

    public void buy(String item, int count, double price) {
    }

    public void use(String item, int count, double price) {
    }

    /**
     * bonus and pay each come in an item form and a plain-amount form. Both are empty by default,
     * so a plug-in that overrides one form does not get the other.
     */
    public void bonus(String item, int count, double price, int source) {
    }

    public void bonus(double coin, int source) {
    }

    public void pay(double cash, String item, int count, double price, int source) {
    }

    public void pay(double cash, double coin, int source) {
    }

    public void startLevel(String level) {
    }

    public void finishLevel(String level, String extra) {
    }

    public void failLevel(String level, String extra) {
    }

    public void onPageStart(String pageName) {
    }

    public void onPageEnd(String pageName) {
    }

    public void setOpenGLContext(GL10 gl10) {
    }

    public void realTimeUpload(String eventName, HashMap<String, Object> values) {
    }

    public void crashUpload(String eventName, HashMap<String, Object> values) {
    }

    public void setAccountId(String accountId) {
    }

    public void trackCustomParameter(String parameter) {
    }

    public void trackCommonParameter(Map<String, Object> parameters) {
    }

    public void setPlayerLevel(int level) {
    }

    /**
     * There are two sign-in forms, one with a provider and one without; overriding one leaves the
     * other a no-op.
     */
    public void profileSignIn(String userId) {
    }

    public void profileSignIn(String provider, String userId) {
    }

    public void profileSignOff() {
    }

    public void setFirstLaunchEvent(Context context, List<String> values) {
    }
}
