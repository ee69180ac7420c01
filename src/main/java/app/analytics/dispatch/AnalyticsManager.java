/*
 * Routes analytics calls from the host app to a set of plugin objects and, for some calls, to
 * AnalyticsImp's key-behavior tracking. Plugin class names are read from XML descriptions returned
 * by EncryptedAssetLoader when applicationAttachBaseContext runs, and each loadable class that
 * implements OpenListener is instantiated once per load. Most public methods loop over that plugin
 * list synchronously. Map-based events and prefixed plain events are handled differently: they are
 * queued in pendingEvents and delivered later by a background thread, which init starts. Events
 * queued before init stay in the queue until then.
 */
package app.analytics.dispatch;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.device.info.DeviceInfoHelper;
import com.strings.codec.util.StringDecoder;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.microedition.khronos.opengles.GL10;
import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import app.ads.listener.SuccessListener;
import app.sdk.core.common.singleton.SingletonBase;
import app.util2.AppLog2;
import app.util2.EncryptedAssetLoader;
import app.util2.PrefsUtil;
import app.util2.SessionTimer;
import app.config.wrapper.SdkFacade;
import app.stats.SdkManager;
import app.analytics.tracking.AnalyticsImp;
import app.strings.codec.common.util.TextDecoder;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.xml.sax.SAXException;

/**
 * Obtained through getInstance, which looks the object up in SingletonBase by class, so callers
 * share one instance rather than constructing it.
 */
public class AnalyticsManager extends SingletonBase {
    public static final String TAG = StringDecoder.decode(new byte[]{}, 12);

    /**
     * Queue of event name and parameter map pairs, guarded by its own monitor. event adds a
     * private copy of the caller's map, so the worker owns each queued map.
     */
    private final ArrayList<Map.Entry<String, HashMap<String, String>>> pendingEvents = new ArrayList<>();
    /**
     * Filled only by loadPlugin, and iterated by every forwarding method and by the worker thread.
     * Delivery order follows load order.
     */
    private final List<OpenListener> plugins = new ArrayList<>();

    private int initState = -1;   //-1 未检测  0 失败  1 成功
    /**
     * Makes init run its body once; later calls return at once.
     */
    private boolean initialized = false;

    /**
     * Consumer for pendingEvents, started by init. Each pass takes the whole queue, sends it, and
     * then sleeps on its own monitor until event() calls notify.
     */
    private Thread workerThread = new Thread() {
        @Override
        public void run() {
            super.run();
            ArrayList<Map.Entry<String, HashMap<String, String>>> pendingEventsLocal = new ArrayList<>();
            while (true) {
                try {
                    synchronized (pendingEvents) {
                        // Copying under the lock and sending outside it keeps event() from
                        // blocking while plugins run.
                        pendingEventsLocal.addAll(pendingEvents);
                        pendingEvents.clear();
                    }
                    if (pendingEventsLocal.size() > 0) {
                        // Plugins get the application context from SdkManager, not the Context
                        // given to event().
                        AnalyticsManager.this.sendPendingEvents(SdkManager.sharedInstance().getApplication(), pendingEventsLocal);
                        pendingEventsLocal.clear();
                    }
                    synchronized (workerThread) {
                        // 仅在队列为空时等待，避免处理期间到达的事件丢失唤醒
                        boolean idle;
                        synchronized (pendingEvents) {
                            idle = pendingEvents.isEmpty();
                        }
                        if (idle) {
                            //noinspection WaitNotInLoop
                            this.wait();
                        }
                    }
                    // After each wake-up the thread pauses 200 ms, so events posted in that window
                    // are drained as one batch on the next pass.
                    Thread.sleep(200);
                } catch (Throwable e) {
                    // Errors are logged and the while loop keeps going, so one bad pass does not
                    // stop the worker.
                    e.printStackTrace();
                    String exceptionMsg = TextDecoder.decode(new byte[]{}, 29) + e;
                    AppLog2.logDebugText(StringDecoder.decode(new byte[]{}, 172), exceptionMsg);
                }
            }
        }
    };

    /**
     * For each queued entry, adds session-time fields, then gives the same map copy to every
     * plugin and to trackKeyBehavior. An empty list returns at once.
     */
    private void sendPendingEvents(Application application, ArrayList<Map.Entry<String, HashMap<String, String>>> pendingEvents) {
        try {
            if (pendingEvents.isEmpty()) {
                return;
            }
            for (Map.Entry<String, HashMap<String, String>> event : pendingEvents) {
                String eventName = event.getKey();
                HashMap<String, String> parameters = event.getValue();
                // sdkExtendParameters changes the queued map in place. It must run before the copy
                // so that plugins and key tracking see the added fields.
                sdkExtendParameters(eventName, parameters);
                HashMap<String, String> localCopyParameters = new HashMap<>(parameters);
                String logTag = StringDecoder.decode(new byte[]{}, 147);
                AppLog2.logDebugStack(logTag, TextDecoder.decode(new byte[]{}, 13) + eventName);
                for (OpenListener plugin : plugins) {
                    plugin.event(application.getApplicationContext(), eventName, localCopyParameters);
                }
                trackKeyBehavior(eventName, localCopyParameters);
            }
        } catch (Throwable e) {
            e.printStackTrace();
            String exceptionMsg = TextDecoder.decode(new byte[]{}, 129) + e;
            AppLog2.logDebugText(StringDecoder.decode(new byte[]{}, 136), exceptionMsg);
        }

    }

    /**
     * Collects class names from the asset descriptions and loads them after parsing ends. Each
     * description is parsed as XML, and the text of the first element with a given tag is taken as
     * a class name.
     */
    private void loadPlugins(Context context) {
        List<String> pluginNames = new ArrayList<>();
        try {
            List<String> pluginDescriptions = EncryptedAssetLoader.listAssets(context, SdkFacade.getShared().readKey(StringDecoder.decode(new byte[]{}, 204)));
            if (pluginDescriptions != null && pluginDescriptions.size() != 0) {
                for (String pluginDescription : pluginDescriptions) {
                    DocumentBuilderFactory documentBuilderFactory = DocumentBuilderFactory.newInstance();
                    DocumentBuilder documentBuilder = documentBuilderFactory.newDocumentBuilder();
                    // getBytes uses the platform default charset to turn the description back into
                    // bytes for the parser.
                    Document doc = documentBuilder.parse(new ByteArrayInputStream(pluginDescription.getBytes()));
                    Element root = doc.getDocumentElement();
                    if (root == null) {
                        continue;
                    }
                    // item(0) is null when no element has that tag, so such descriptions are
                    // skipped.
                    Element sdkClsElem = (Element) root.getElementsByTagName(TextDecoder.decode(new byte[]{}, 203)).item(0);
                    if (sdkClsElem == null) {
                        continue;
                    }
                    // A name seen in an earlier description is skipped, so two descriptions naming
                    // one class give one instance per call.
                    if (pluginNames.contains(sdkClsElem.getTextContent())) {
                        continue;
                    }
                    pluginNames.add(sdkClsElem.getTextContent());
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        } catch (ParserConfigurationException e) {
            e.printStackTrace();
        } catch (SAXException e) {
            e.printStackTrace();
        }

        for (String pluginName : pluginNames) {
            loadPlugin(pluginName, context);
        }
    }

    /**
     * Uses this class's loader. A class that does not implement OpenListener is skipped without
     * notice. newInstance needs an accessible no-arg constructor, and any failure is swallowed, so
     * the plugin is simply absent.
     */
    private void loadPlugin(String plugin, Context context) {
        if (plugin == null) return;

        ClassLoader classLoader = this.getClass().getClassLoader();
        try {
            Class<?> clsPlugin = classLoader.loadClass(plugin);
            if (OpenListener.class.isAssignableFrom(clsPlugin)) {
                OpenListener instance = (OpenListener) clsPlugin.newInstance();
                plugins.add(instance);
            }
        } catch (Exception exception) {
            // 无法加载的插件类直接忽略
        }
    }

    public static AnalyticsManager getInstance() {
        return (AnalyticsManager) SingletonBase.getInstance(AnalyticsManager.class);
    }

    /**
     * Checks on first use whether AnalyticsImp can be obtained, and forwards to it only if it
     * could. The outcome is cached in initState.
     */
    public void trackKeyBehavior(String key, HashMap<String, String> parameters) {
        if (initState == -1) {
            // Set to failure before the attempt. If getInstance throws, the state stays 0 and
            // later calls neither retry nor forward.
            initState = 0;
            try {
                AnalyticsImp.getInstance();
                initState = 1;
            } catch (Throwable throwable) {
                throwable.printStackTrace();
            }
        }
        if (initState == 1) {
            AnalyticsImp.getInstance().keyBehaviorEvent(key, parameters);
        }
    }

    /**
     * This and the plain forwarding methods below catch nothing. A plugin that throws stops
     * delivery to later plugins, and the exception reaches the caller.
     */
    public void activityOnActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        for (OpenListener plugin : plugins) {
            plugin.onActivityResult(activity, requestCode, resultCode, data);
        }
    }

    public void activityOnCreate(Activity activity) {
        for (OpenListener plugin : plugins) {
            plugin.onCreate(activity);
        }
    }

    public void activityOnDestroy(Activity activity) {
        for (OpenListener plugin : plugins) {
            plugin.onDestroy(activity);
        }
    }

    public void activityOnPause(Activity activity) {
        for (OpenListener plugin : plugins) {
            plugin.onPause(activity);
        }
    }

    public void activityOnResume(Activity activity) {
        for (OpenListener plugin : plugins) {
            plugin.onResume(activity);
        }
    }

    /**
     * This is where plugins are loaded. Forwarding calls made before it reach no plugin. Each call
     * appends new instances, because plugins is not checked for names already loaded.
     */
    public void applicationAttachBaseContext(Application application, Context base) {
        loadPlugins(application);

        for (OpenListener plugin : plugins) {
            plugin.applicationAttachBaseContext(application);
        }
    }

    public void applicationOnCreate(Application application) {
        for (OpenListener plugin : plugins) {
            plugin.applicationOnCreate(application);
        }
    }

    public void bonus(double bonus, int virtualCurrency) {
        for (OpenListener plugin : plugins) {
            plugin.bonus(bonus, virtualCurrency);
        }
    }

    public void bonus(String julebuProId, int julebuAmount, double julebuPrice, int julebuPaymentType) {
        for (OpenListener plugin : plugins) {
            plugin.bonus(julebuProId, julebuAmount, julebuPrice, julebuPaymentType);
        }
    }

    public void buy(String item, int amount, double price) {
        for (OpenListener plugin : plugins) {
            plugin.buy(item, amount, price);
        }
    }

    /**
     * Here the try is around the whole loop, so a throwing plugin is logged and later plugins are
     * skipped.
     */
    public void crashUpload(String crashName, HashMap<String, Object> crashValues) {
        try {
            for (OpenListener plugin : plugins) {
                plugin.crashUpload(crashName, crashValues);
            }
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
    }

    /**
     * Names that are empty or lack a given prefix go straight to the plugins and to key tracking
     * with null parameters. Prefixed names go through the queue with an empty map, and
     * sdkExtendParameters may then add fields to it.
     */
    public void event(Context context, String eventId) {
        if (TextUtils.isEmpty(eventId) || !eventId.startsWith(TextDecoder.decode(new byte[]{}, 52))) {
            for (OpenListener plugin : plugins) {
                plugin.event(context, eventId);
            }
            trackKeyBehavior(eventId, null);
        } else {
            event(context, eventId, new HashMap<String, String>());
        }
    }

    public void event(Context context, String eventId, String label) {
        if (label == null) {
            // With no label this acts exactly like the one-argument overload, including the choice
            // between direct and queued delivery.
            event(context, eventId);
            return;
        }
        for (OpenListener plugin : plugins) {
            plugin.event(context, eventId, label);
        }
        HashMap<String, String> params = new HashMap<>(1);
        // The label is stored under the event id itself as the key, giving a one-entry map for key
        // tracking.
        params.put(eventId, label);
        trackKeyBehavior(eventId, params);
    }

    /**
     * Enqueues without calling plugins. Delivery happens later on the worker thread, and only
     * after init has started it.
     */
    public void event(Context context, String eventId, HashMap<String, String> parameters) {
        try {
            synchronized (pendingEvents) {
                // Copying the map means later changes by the caller do not affect the queued
                // event. A null map makes the HashMap constructor throw, and the catch below logs
                // that, so the event is dropped.
                pendingEvents.add(new AbstractMap.SimpleEntry<>(eventId, new HashMap<>(parameters)));
            }
            // The queue lock is released before this monitor is taken. The worker checks emptiness
            // while holding this monitor, so the notify cannot arrive between its check and its
            // wait.
            synchronized (workerThread) {
                workerThread.notify();
            }
        } catch (Throwable e) {
            e.printStackTrace();
            String exceptionMsg = StringDecoder.decode(new byte[]{}, 194) + e;
            AppLog2.logDebugText(StringDecoder.decode(new byte[]{}, 39), exceptionMsg);
        }
    }

    /**
     * Goes to plugins only, without key tracking.
     */
    public void eventValue(Context context, String eventId, HashMap<String, String> hashMap, int count) {
        for (OpenListener plugin : plugins) {
            plugin.eventValue(context, eventId, hashMap, count);
        }
    }

    /**
     * Key tracking gets a fixed prefix joined to the level name, with no parameters. finishLevel,
     * startLevel and setPlayerLevel follow the same pattern, each with a different prefix.
     */
    public void failLevel(String levelName, String errorString) {
        for (OpenListener plugin : plugins) {
            plugin.failLevel(levelName, errorString);
        }
        trackKeyBehavior(StringDecoder.decode(new byte[]{}, 58) + levelName, null);
    }

    public void finishLevel(String levelName, String score) {
        for (OpenListener plugin : plugins) {
            plugin.finishLevel(levelName, score);
        }
        trackKeyBehavior(TextDecoder.decode(new byte[]{}, 136) + levelName, null);
    }

    /**
     * Starts the worker and initializes plugins. It must follow applicationAttachBaseContext, or
     * no plugin receives init.
     */
    public void init(Context context) {
        if (initialized) {
            return;
        }
        initialized = true;

        if (workerThread != null) {
            workerThread.start();
        }

        for (OpenListener plugin : plugins) {
            plugin.init(context);
        }

        // When the stored int is 0, 1 is written through PrefsUtil and an extra event is posted.
        // The event on the next line is posted on every first init of the process.
        int activeCount = PrefsUtil.getInt2(TextDecoder.decode(new byte[]{}, 49), 0);
        if (activeCount == 0) {
            PrefsUtil.putInt2(StringDecoder.decode(new byte[]{}, 180), 1);
            event(context, StringDecoder.decode(new byte[]{}, 106));
        }
        event(context, TextDecoder.decode(new byte[]{}, 165));
    }

    /**
     * Sends only to plugins: no queue, no session fields and no key tracking. A map passed in by
     * the caller is changed in place.
     */
    public void limitedEvent(Context context, String event, HashMap<String, String> hashMap) {
        if (hashMap == null) {
            hashMap = new HashMap<>();
        }
        // Adds Wi-Fi SSID, connection type and two battery readings from DeviceInfoHelper.
        // Existing values under those keys are overwritten.
        hashMap.put(StringDecoder.decode(new byte[]{}, 8), DeviceInfoHelper.getWifiSsid());
        hashMap.put(TextDecoder.decode(new byte[]{}, 66), "" + DeviceInfoHelper.getConnectionType());
        hashMap.put(StringDecoder.decode(new byte[]{}, 200), "" + DeviceInfoHelper.getBatteryLevel());
        hashMap.put(TextDecoder.decode(new byte[]{}, 136), DeviceInfoHelper.getBatteryLevel2() + "");
        for (OpenListener plugin : plugins) {
            plugin.event(context, event, hashMap);
        }
    }

    public void onPageEnd(String pageName) {
        for (OpenListener plugin : plugins) {
            plugin.onPageEnd(pageName);
        }
    }

    public void onPageStart(String pageName) {
        for (OpenListener plugin : plugins) {
            plugin.onPageStart(pageName);
        }
    }

    public void pay(double money, double coin, int source) {
        for (OpenListener plugin : plugins) {
            plugin.pay(money, coin, source);
        }
    }

    public void pay(double cash, String julebuProId, int julebuAmount, double julebuPrice, int julebuPaymentType) {
        for (OpenListener plugin : plugins) {
            plugin.pay(cash, julebuProId, julebuAmount, julebuPrice, julebuPaymentType);
        }
    }

    public void profileSignIn(String puid) {
        for (OpenListener plugin : plugins) {
            plugin.profileSignIn(puid);
        }
    }

    public void profileSignIn(String provider, String puid) {
        for (OpenListener plugin : plugins) {
            plugin.profileSignIn(provider, puid);
        }
    }

    public void profileSignOff() {
        for (OpenListener plugin : plugins) {
            plugin.profileSignOff();
        }
    }

    public void realTimeUpload(String realTimeName, HashMap<String, Object> realTimeValues) {
        try {
            for (OpenListener plugin : plugins) {
                plugin.realTimeUpload(realTimeName, realTimeValues);
            }
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
    }

    /**
     * 扩展字典：为匹配前缀的事件追加时长参数
     */
    public void sdkExtendParameters(String eventName, HashMap<String, String> parameters) {
        try {
            if (!TextUtils.isEmpty(eventName) && eventName.startsWith(TextDecoder.decode(new byte[]{}, 138))) {
                // Applies only to names with a given prefix. Seconds since last activity are
                // capped at 40 under one key. Example: 65 seconds gives 40 plus a marker entry,
                // while 12 seconds gives 12 under a different key.
                int allSeconds = SessionTimer.sharedInstance().secondsSinceLastActive();
                if (allSeconds > 40) {
                    parameters.put(TextDecoder.decode(new byte[]{}, 199), 40 + "");
                    parameters.put(TextDecoder.decode(new byte[]{}, 186), TextDecoder.decode(new byte[]{}, 146));
                } else {
                    parameters.put(TextDecoder.decode(new byte[]{}, 3), allSeconds + "");
                }
                // The millisecond field always uses the uncapped seconds, so 65 seconds gives
                // 65000 and 12 gives 12000.
                parameters.put(StringDecoder.decode(new byte[]{}, 230), allSeconds * 1000 + "");
            }

        } catch (Throwable throwable) {
            // A null parameters map throws on put and ends up here. Fields added before the
            // failure stay.
            throwable.printStackTrace();
        }
    }

    public void setAccountId(String energyPuid) {
        for (OpenListener plugin : plugins) {
            plugin.setAccountId(energyPuid);
        }
    }

    /**
     * As with crashUpload, the first plugin that throws stops the rest, and the error is only
     * printed.
     */
    public void setDNAnalyticsInitCallBack(SuccessListener successListener) {
        try {
            for (OpenListener plugin : plugins) {
                plugin.setDNAnalyticsInitCallBack(successListener);
            }
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
    }

    public void setFirstLaunchEvent(Context context, List<String> values) {
        for (OpenListener plugin : plugins) {
            plugin.setFirstLaunchEvent(context, values);
        }
    }

    public void setOpenGLContext(GL10 gl10) {
        for (OpenListener plugin : plugins) {
            plugin.setOpenGLContext(gl10);
        }
    }

    /**
     * The level number is appended as decimal text after a fixed prefix to form the key-tracking
     * name.
     */
    public void setPlayerLevel(int eventPlayerLevel) {
        for (OpenListener plugin : plugins) {
            plugin.setPlayerLevel(eventPlayerLevel);
        }
        trackKeyBehavior(StringDecoder.decode(new byte[]{}, 78) + eventPlayerLevel, null);
    }

    public void startLevel(String levelName) {
        for (OpenListener plugin : plugins) {
            plugin.startLevel(levelName);
        }
        trackKeyBehavior(TextDecoder.decode(new byte[]{}, 4) + levelName, null);
    }

    public void trackCommonParameter(Map<String, Object> commonParamter) {
        for (OpenListener plugin : plugins) {
            plugin.trackCommonParameter(commonParamter);
        }
    }

    public void trackCustomParameter(String custom_parameter) {
        for (OpenListener plugin : plugins) {
            plugin.trackCustomParameter(custom_parameter);
        }
    }

    /**
     * Goes to plugins only. Like buy and pay, it is not sent to key tracking.
     */
    public void use(String item, int amount, double price) {
        for (OpenListener plugin : plugins) {
            plugin.use(item, amount, price);
        }
    }
}
