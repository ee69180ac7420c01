/*
 * Singleton that sends an initialization report at most once, on a background task, and also
 * serves as a key-value store. initSdk or postInit queue a named task on TaskExecutor, which calls
 * initOnce; an AtomicBoolean lets only the first call reach sendReport, inherited from
 * ReportSender. buildPayload is the override that builds a small JSON body. Values live in a named
 * AtsStore, except that one key in getValue and one key in putValue are routed to the app secret
 * held by AdConfigStore.
 */
package com.bytedance.sdk.openadsdk.core.yq.init;

import android.content.Context;
import android.text.TextUtils;

import com.stringcodec.runtime.text.StringDecoder;
import com.bytedance.sdk.component.threadpool.NamedRunnable;
import com.bytedance.sdk.component.threadpool.TaskExecutor;
import com.bytedance.sdk.openadsdk.ats.AtsStore;
import com.bytedance.sdk.openadsdk.core.AdSdkManager;
import com.bytedance.sdk.openadsdk.core.AppContext;
import com.bytedance.sdk.openadsdk.core.config.AdConfigStore;
import com.bytedance.sdk.openadsdk.core.plugin3.CountStore;
import com.bytedance.sdk.openadsdk.core.plugin3.PluginEventArgs;
import com.bytedance.sdk.openadsdk.core.plugin3.PluginSwitch;
import com.bytedance.sdk.openadsdk.core.plugin3.ReportSender;

import java.lang.reflect.Field;
import java.util.concurrent.atomic.AtomicBoolean;

import textcodec.runtime.decode.bytes.strings.ByteStringDecoder;

import org.json.JSONObject;

/**
 * 初始化上报管理器
 * 作用：仅发送一次初始化上报，并提供内部数据读写能力
 */
public class SdkInitManager extends ReportSender implements CountStore {
    private static volatile SdkInitManager instance;
    /**
     * Flips to true on the first initOnce call and is never reset, so a failed send is not
     * retried.
     */
    private AtomicBoolean initialized = new AtomicBoolean(false);


    /**
     * Private, so getInstance is the only way to obtain an instance.
     */
    private SdkInitManager() {
    }


    public static void initSdk() {
        SdkInitManager.getInstance().postInit();
    }

    /**
     * 获取单例实例
     */
    public static SdkInitManager getInstance() {
        // Double-checked locking on the volatile field means only one instance is created even
        // when several threads call at once.
        if (instance == null) {
            synchronized (SdkInitManager.class) {
                if (instance == null) {
                    instance = new SdkInitManager();
                }
            }
        }
        return instance;
    }
    public static void runInit(SdkInitManager sdkInitManager) {
        sdkInitManager.initOnce();
    }
    /**
     * 仅发送一次初始化上报
     */
    private void initOnce() {
        try {
            // getAndSet checks and marks in one atomic step, so concurrent tasks cannot both send.
            if (initialized == null || initialized.getAndSet(true)) {
                return;
            }
            // Any Throwable from sending is swallowed, and the flag stays set.
            sendReport(AppContext.getContext());
        } catch (Throwable e) {
            e.getMessage();
        }
    }
    public  void postInit() {
        // Runs on the executor rather than the caller's thread; repeated postInit calls queue
        // several tasks, but only the first one sends.
        TaskExecutor.execute(new NamedRunnable(StringDecoder.decode(new byte[]{}, 38)) {
            @Override
            public void run() {
                runInit(SdkInitManager.this);
            }
        });
    }

    @Override
    public JSONObject buildPayload(Context context) {
        JSONObject jsonObject = new JSONObject();
        try {
            // The payload holds a fixed string field, the number 2 and an empty nested object; a
            // put failure is swallowed and whatever was built so far is returned.
            jsonObject.put(ByteStringDecoder.decode(new byte[]{}, 208), ByteStringDecoder.decode(new byte[]{}, 11));
            jsonObject.put(StringDecoder.decode(new byte[]{}, 200), 2);
            JSONObject extra = new JSONObject();
            jsonObject.put(StringDecoder.decode(new byte[]{}, 184), extra);
        } catch (Exception e) {
            e.getMessage();
        }
        return jsonObject;
    }

    @Override
    public void onReceive(int action, PluginEventArgs e) {
        // Only in debug mode, each declared field of the target is made accessible and read, and
        // the values are dropped; an exception stops the loop and is ignored.
        if (AdSdkManager.getInstance().isDebug()) {
            try {
                Field[] fields = e.getTarget().getClass().getDeclaredFields();
                for (int i = 0; i < fields.length; i++) {
                    fields[i].setAccessible(true);
                    fields[i].get(e.getTarget());
                }
            } catch (Exception ex) {

            }
        }
    }

    @Override
    public boolean isEnabled() {
        // Reporting follows the primary plugin switch.
        return PluginSwitch.isPrimaryEnabled();
    }

    @Override
    public String getStoreName() {
        return StringDecoder.decode(new byte[]{}, 6);
    }

    @Override
    public String getValue(String key) {
        // A null or empty key reads as "".
        if (TextUtils.isEmpty(key)) {
            return "";
        }
        // One key, compared ignoring case, is answered from AdConfigStore's app secret instead of
        // the store.
        if (StringDecoder.decode(new byte[]{}, 177).equalsIgnoreCase(key)) {
            return AdConfigStore.getInstance().getAppSecret();
        }
        return AtsStore.getStore(getStoreName()).getString(key, "");
    }

    @Override
    public void putValue(String key, String value) {
        // Null or empty keys are ignored; one key, compared ignoring case, writes the app secret
        // to AdConfigStore and skips the store.
        if (TextUtils.isEmpty(key)) {
            return;
        }
        if (StringDecoder.decode(new byte[]{}, 156).equalsIgnoreCase(key)) {
            AdConfigStore.getInstance().setAppSecret(value);
            return;
        }
        AtsStore.getStore(getStoreName()).putString(key, value);
    }
}
