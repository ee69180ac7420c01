/*
 * A singleton front for reporting that forwards listener registration, event broadcasts, startup
 * and platform listeners to the SdkManager instance. Lifecycle notifications fan out to every
 * Tracker held in the trackers map. Event channels are kept in a second map keyed by an integer
 * id. getDefault returns the instance that SingletonBase holds for this class, so callers that use
 * it share one set of trackers and channels.
 */
package analytics.api;

import android.app.Activity;
import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;

import app.config.parse.NoticeBannerManager;
import app.data.callback.PairCallback;
import app.net.callback.TextCallback;
import app.stats.SdkManager;
import app.text.crypto.codec.strings.StringDecoder;
import app.util2.AppLog2;
import app.util2.PrefsUtil;
import app.sdk.core.common.singleton.SingletonBase;

/**
 * 数据上报总入口
 */
public class Analytics extends SingletonBase {
    public static final int MODE_ACTIVITY = 1;
    public static final int MODE_NONE = 0;
    public static final int MODE_APPLICATION = 2;
    public static final int MODE_UNKNOWN = -1;
    public ReadyCallback listener;
    /**
     * Trackers are keyed by Integer, and because this is a HashMap the notify loops visit them in
     * hash order, not the order they were added.
     */
    private final HashMap<Integer, Tracker> trackers = new HashMap<>();
    /**
     * One channel per id: putting a channel under an id that is already present replaces the
     * earlier one.
     */
    private HashMap<Integer, EventListener2> channels = new HashMap<>();

    public Analytics() {
        new HashMap<>();
    }

    /**
     * The cast is needed because SingletonBase.getInstance is called with the class object and the
     * result is cast back to Analytics.
     */
    public static Analytics getDefault() {
        return (Analytics) SingletonBase.getInstance(Analytics.class);
    }

    /**
     * 添加监听
     *
     * @param event key name
     * @param cb    handler
     */
    public void addListener(String event, PairCallback cb) {
        // Handlers are stored by SdkManager, not by this object, so they are keyed there by the
        // event name.
        SdkManager.getInstance().addHandler(event, cb);
    }

    /**
     * 事件分发
     *
     * @param event key name
     * @param data  data
     */
    public void event(String event, HashMap<String, String> data) {
        SdkManager.getInstance().broadcast(event, data);
    }

    public void init() {
        SdkManager.getInstance().start();
    }

    public void onActivityResumed(Activity activity) {
        // Trackers hear about a resume only when the activity's local class name equals the link
        // held by NoticeBannerManager. A null activity or an empty tracker map skips the whole
        // block.
        if (activity != null && TextUtils.equals(activity.getLocalClassName(), NoticeBannerManager.getInstance().getLink()) && trackers.size() > 0) {
            AppLog2.logDebugMessage(StringDecoder.decode(new byte[]{}, 7), StringDecoder.decode(new byte[]{}, 54));
            for (Tracker tracker : trackers.values()) {
                tracker.onMatchedActivity();
            }
        }
    }

    public void addChannel(EventListener2 channel) {
        // addChannel always uses id 0, so a second addChannel call, or putChannel(0, ...),
        // replaces the first channel.
        putChannel(0, channel);
    }

    public void notifyForeground() {
        // The size check is only a shortcut, since looping over an empty map would do nothing
        // either.
        if (trackers.size() > 0) {
            for (Tracker tracker : trackers.values()) {
                tracker.onForeground();
            }
        }
    }

    public void notifyBackground() {
        if (trackers.size() > 0) {
            for (Tracker tracker : trackers.values()) {
                tracker.onBackground();
            }
        }
    }

    public void putChannel(int id, EventListener2 channel) {
        channels.put(id, channel);
    }

    public void notifyExit() {
        if (trackers.size() > 0) {
            for (Tracker tracker : trackers.values()) {
                tracker.onExit();
            }
        }
    }

    /**
     * A later call replaces any earlier callback, and because the field is public it can also be
     * assigned directly.
     */
    public void setListener(ReadyCallback readyCallback) {
        this.listener = readyCallback;
    }

    public void setLogLevel(int logLevel) {
        // The level is written to preferences through PrefsUtil under a key from StringDecoder,
        // not kept in this object.
        PrefsUtil.putInt2(StringDecoder.decode(new byte[]{}, 8), logLevel);
    }

    public interface ReadyCallback {
        void onReady();
    }

    public void addPlatformChannel(TextCallback callback) {
        // This uses SdkManager.addListener, unlike addListener above, which goes through
        // addHandler with an event name.
        SdkManager.getInstance().addListener(callback);
    }

    public interface EventListener2 {
        void onEvent(String event, Map<String, String> value);
    }

}
