/*
 * Keeps the device OAID in a static memory field and fills it, in order of preference, from a
 * custom value in PrivacyUtils, the memory copy, a PrefStore entry read at most once per process,
 * a per-manufacturer fetcher, and an OADIDSDKHelper variant. getOaid either reads the store
 * synchronously or, when async loading is enabled, starts a background task and returns whatever
 * is in memory at that moment, which is empty until a load succeeds. The task tries the stored
 * value first, then the manufacturer fetcher, then whichever helper reports support, writing
 * results to memory and to PrefStore. Apart from two AtomicBooleans gating the store read and the
 * task, the static state is plain and unsynchronized.
 */
package com.kwad.sdk.core.oaid;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.kwad.sdk.core.log.LogManager;
import com.kwad.sdk.core.e.oaid.ActionOaidFetcher;
import com.kwad.sdk.core.e.oaid.ClassOaidFetcher;
import com.kwad.sdk.core.e.oaid.ComponentOaidClient;
import com.kwad.sdk.core.e.oaid.CursorOaidFetcher;
import com.kwad.sdk.core.e.oaid.PackageOaidClient;
import com.kwad.sdk.core.e.oaid.ProviderOaidClient;
import com.kwad.sdk.core.e.oaid.ProviderOaidFetcher;
import com.kwad.sdk.core.e.oaid.ReflectOaidFetcher;
import com.kwad.sdk.core.e.oaid.ServiceOaidClient;
import com.kwad.sdk.core.e.oaid.SettingsOaidProvider;
import com.kwad.sdk.core.e.oaid.SignedOaidFetcher;
import com.kwad.sdk.oaid.OADIDSDKHelper;
import com.kwad.sdk.oaid.OADIDSDKHelper25;
import com.kwad.sdk.utils.PrefStore;
import com.kwad.sdk.utils.PrivacyUtils;
import com.kwad.sdk.utils.SystemUtils;
import com.kwad.sdk.utils.Task;
import com.kwad.sdk.utils.TaskExecutor;
import com.stringguard.runtime.codec.StringDecoder;

import java.util.concurrent.atomic.AtomicBoolean;

import stringguard.runtime.text.codec.cipher.StringCipher;

public final class OaidManager {

    /**
     * An empty string means unknown; every getter treats empty, like null, as a miss, so an empty
     * result leads to another lookup on the next call.
     */
    private static String cachedOaid = "";

    /**
     * Set by the first loadCachedOaid call and never cleared, so PrefStore is read at most once
     * per process.
     */
    private static final AtomicBoolean storeLoaded = new AtomicBoolean();
    /**
     * True while an async load is queued or running; doTask clears it at its end, so a later
     * getOaid can start another attempt if the value is still empty.
     */
    private static final AtomicBoolean initStarted = new AtomicBoolean();
    //标记获取oaid失败，则之后不再尝试
    private static boolean sGetOaidFail;

    /**
     * A custom OAID that is enabled but empty falls through to the stored value only, because the
     * async branch requires custom OAID to be disabled.
     */
    public static String getOaid(Context context) {
        // 1. 隐私合规自定义 OAID（最高优先级）
        if (PrivacyUtils.isCustomOaidEnabled() && !TextUtils.isEmpty(PrivacyUtils.getCustomOaid())) {
            return PrivacyUtils.getCustomOaid();
        }

        // 2. 使用内存缓存（提升访问速度）
        if (!TextUtils.isEmpty(cachedOaid)) {
            return cachedOaid;
        }

        // 3. 异步加载 OAID，先返回当前内存中的值
        if (!PrivacyUtils.isCustomOaidEnabled() && SystemUtils.isAsyncOaidEnabled()) {
            initAsync(context);
            return cachedOaid;
        }

        // This synchronous path never calls a vendor fetcher; it yields the stored value, or ""
        // when nothing was saved.
        return setOaid(loadCachedOaid());
    }

    // 只从本地存储读取一次，之后直接返回内存中的值
    private static String loadCachedOaid() {
        // After the first call this just returns the memory value, even if empty, without reading
        // PrefStore again.
        if (storeLoaded.getAndSet(true)) {
            return cachedOaid;
        }
        return setOaid(
                PrefStore.getString(StringDecoder.decode(new byte[]{}, 168),
                        StringCipher.decode(new byte[]{}, 191),
                        "")
        );
    }

    public static String getCachedOaid() {
        return loadCachedOaid();
    }

    public static AtomicBoolean getInitStarted() {
        return initStarted;
    }

    private static void loadOaidFromVendor(Context context) {
        // Returns early when any path has already filled the memory copy.
        if (!TextUtils.isEmpty(cachedOaid) || context == null) {
            return;
        }
        //已经尝试获取失败不再重试
        if (sGetOaidFail) {
            return;
        }
        final Context app = context.getApplicationContext();
        try {
            //获取不同厂商的oaid的方式
            String currentDeviceBrand = Build.MANUFACTURER.toUpperCase();
            if (currentDeviceBrand.equals(StringCipher.decode(new byte[]{}, 175))) {
                cachedOaid = new ComponentOaidClient(app).getOAID();
            } else if (currentDeviceBrand.equals(StringCipher.decode(new byte[]{}, 143))) {
                cachedOaid = new ClassOaidFetcher(app).getOAID();
            } else if (currentDeviceBrand.equals(StringCipher.decode(new byte[]{}, 123))
                    || currentDeviceBrand.equals(StringDecoder.decode(new byte[]{}, 161))) {
                cachedOaid = new SettingsOaidProvider(app).getOAID();
            } else if (currentDeviceBrand.equals(StringDecoder.decode(new byte[]{}, 203))
                    || currentDeviceBrand.equals(StringDecoder.decode(new byte[]{}, 89))) {
                cachedOaid = new ProviderOaidFetcher(app).getOAID();
            } else if (currentDeviceBrand.equals(StringDecoder.decode(new byte[]{}, 134))) {
                cachedOaid = new ServiceOaidClient(app).getOAID();
            } else if (currentDeviceBrand.equals(StringCipher.decode(new byte[]{}, 25))
                    || currentDeviceBrand.equals(StringDecoder.decode(new byte[]{}, 191))) {
                cachedOaid = new CursorOaidFetcher(app).getOAID();
            } else if (currentDeviceBrand.equals(StringDecoder.decode(new byte[]{}, 101))) {
                cachedOaid = new PackageOaidClient(app).getOAID();
            } else if (currentDeviceBrand.equals(StringCipher.decode(new byte[]{}, 137))) {
                cachedOaid = new ProviderOaidClient(app).getOAID();
            } else if (currentDeviceBrand.equals(StringDecoder.decode(new byte[]{}, 5))) {
                cachedOaid = new ReflectOaidFetcher(app).getOAID();
            } else if (currentDeviceBrand.equals(StringCipher.decode(new byte[]{}, 149))) {
                cachedOaid = new ActionOaidFetcher(app).getOAID();
            } else if (currentDeviceBrand.equals(StringDecoder.decode(new byte[]{}, 117))
                    || currentDeviceBrand.equals(StringCipher.decode(new byte[]{}, 72))
                    || currentDeviceBrand.equals(StringDecoder.decode(new byte[]{}, 206))) {
                cachedOaid = new SignedOaidFetcher(app).getOAID();
            }
            LogManager.i(StringDecoder.decode(new byte[]{}, 35),
                    StringDecoder.decode(new byte[]{}, 84) + currentDeviceBrand
                            + StringCipher.decode(new byte[]{}, 36) + cachedOaid);
            // An empty result, including from an unmatched brand, stops the vendor path for the
            // rest of the process; an exception skips this line, so a fetch that threw is tried
            // again on a later call.
            if (TextUtils.isEmpty(cachedOaid)) {
                sGetOaidFail = true;
            }
            // saveOaid ignores empty values, so a failed fetch never overwrites an OAID already in
            // PrefStore.
            saveOaid(cachedOaid);
        } catch (Throwable e) {
            LogManager.printStackTraceOnly(e);
        }
    }

    /**
     * Runs the vendor lookup on the caller's thread; fetchers may block, which is why initAsync
     * calls it from a background task.
     */
    public static void loadOaidSync(Context context) {
        loadOaidFromVendor(context);
    }

    private static void saveOaid(String oaid) {
        if (!TextUtils.isEmpty(oaid)) {
            PrefStore.putString(StringCipher.decode(new byte[]{}, 49),
                    StringDecoder.decode(new byte[]{}, 88),
                    oaid);
        }
    }

    public static String setOaid(String oaid) {
        cachedOaid = oaid;
        return cachedOaid;
    }

    public static void publishOaid(String key) {
        saveOaid(key);
    }

    public static void onOaidReady() {
    }

    /**
     * A second call while initStarted is true does nothing, so concurrent getOaid calls queue at
     * most one task until the flag is cleared.
     */
    private static void initAsync(final Context context) {
        if (context == null) {
            return;
        }
        if (initStarted.getAndSet(true)) {
            return;
        }

        TaskExecutor.execute(new Task() {
            @Override
            public final void doTask() {
                // On the first load this pulls the PrefStore value into memory; if it is
                // non-empty, neither the vendor fetchers nor the helpers run.
                setOaid(getCachedOaid());
                if (!TextUtils.isEmpty(cachedOaid)) {
                    return;
                }

                // 优先尝试高效的厂商端逻辑
                loadOaidSync(context);

                // 再通过 OAID SDK 兜底获取
                if (OADIDSDKHelper.isSupport()) {
                    // The helper runs even if the vendor lookup above found a value, and its
                    // callback overwrites the memory copy with what it delivers, which may be
                    // null; publishOaid stores only non-empty values.
                    OADIDSDKHelper.getOAId(
                            context,
                            new OADIDSDKHelper.OnOaidCallback() {
                                @Override
                                public final void onOaidLoaded(@Nullable String value) {
                                    setOaid(value);
                                    publishOaid(value);
                                    onOaidReady();
                                }
                            }
                    );
                } else if (OADIDSDKHelper25.isSupport()) {
                    OADIDSDKHelper25.getOAId(
                            context,
                            new OADIDSDKHelper25.OnOaidCallback25() {
                                @Override
                                public final void onOaidLoaded(@Nullable String value) {
                                    setOaid(value);
                                    publishOaid(value);
                                    onOaidReady();
                                }
                            }
                    );
                }
                // The flag is cleared once the helper call returns, which does not wait for
                // onOaidLoaded to fire.
                OaidManager.getInitStarted().set(false);
            }
        });
    }
}
