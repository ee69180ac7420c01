/*
 * Lazily creates a single SecTokenManager that configures and starts the AppHost security token
 * client once, inside its constructor. The enabled flag records whether that start-up succeeded.
 * reportEvent, setParam and request do nothing when it is false, and otherwise delegate to an
 * HttpManager fetched on first use. A static token is filled by the client's observer callback and
 * falls back to the account id in AdConfigStore. Instances come only from getOrCreate or
 * setConfig, so getInstance returns null before either is called.
 */
package com.bytedance.sdk.openadsdk.token;

import android.content.Context;
import android.text.TextUtils;

import com.shield.strings.codec.StringDecoder;
import com.bytedance.sdk.component.utils.Logger2;
import com.bytedance.sdk.openadsdk.core.AdSdkManager;
import com.bytedance.sdk.openadsdk.core.AppContext;
import com.bytedance.sdk.openadsdk.core.DeviceInfo2;
import com.bytedance.sdk.openadsdk.core.config.AdConfigStore;
import com.bytedance.sdk.openadsdk.core.device2.DeviceIdentity;
import com.bytedance.sdk.openadsdk.crash.LogSource;
import com.bytedance.sdk.openadsdk.plugin.bridge.model.AdInfo2;
import com.volcengine.mobsecBiz.metasec.listener.PglITokenObserver;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

import app.security.token.client.core.AppHost;
import app.security.token.client.core.HttpManager;
import app.security.token.client.core.TokenClient;

public class SecTokenManager {
    /**
     * Volatile so the double-checked locking in createInstance publishes a fully built instance.
     */
    private static volatile SecTokenManager instance;
    private static volatile LogSource config;
    private static volatile String token = "";
    private final String deviceId;
    private final AtomicBoolean initialized = new AtomicBoolean(false);
    /**
     * The constructor may lower this before initialize passes it to TokenClient.Config.
     */
    private volatile int limitLevel = 99999;
    private volatile boolean enabled;
    /**
     * The last value sent through setParam, used to skip repeats. It is also handed to the
     * builder, but it is still null at that point.
     */
    private volatile String lastToken;
    private HttpManager client;

    /**
     * Builds the client config from deviceId and limitLevel, registers the token observer and adds
     * params chosen by AdSdkManager state. It then initializes AppHost and fetches the client. Any
     * Throwable is logged and returns false, which leaves the manager disabled.
     */
    private boolean initialize(String token) {
        try {
            Context context = AppContext.getContext();

            TokenClient.Config builder = new TokenClient.Config(StringDecoder.decode(new byte[] {}, 136), deviceId, app.text.crypto.codec.strings.TextDecoder.decode(new byte[] {}, 231), limitLevel);

            builder.setTokenObserver(new PglITokenObserver() {

                @Override
                public void onTokenLoaded(String deviceToken) {
                    // The token is stored even when empty, but only a non-empty one is persisted,
                    // so getToken can recover it later.
                    SecTokenManager.setToken(deviceToken);
                    if (!TextUtils.isEmpty(deviceToken)) {
                        AdConfigStore.getInstance().setAccountId(deviceToken);
                    }
                }
            });

            // If the SDK is not ready, a param is added. If it is ready but has no token, the
            // constructor's token is passed instead. If it is ready and already has a token,
            // neither happens.
            if (!AdSdkManager.getInstance().isReady()) {
                builder.addParam(StringDecoder.decode(new byte[] {}, 180), 
                        StringDecoder.decode(new byte[] {}, 176));
            } else if (!AdSdkManager.getInstance().hasToken()) {
                builder.setToken(token);
            }

            // isRestricted decides which of the two params below is added.
            if (AdSdkManager.getInstance().isRestricted()) {
                builder.addParam(StringDecoder.decode(new byte[] {}, 84), app.text.crypto.codec.strings.TextDecoder.decode(new byte[] {}, 137));
            }

            if (!AdSdkManager.getInstance().isRestricted()) {
                builder.addParam(app.text.crypto.codec.strings.TextDecoder.decode(new byte[] {}, 39), StringDecoder.decode(new byte[] {}, 180));
            }

            builder.setLastToken(lastToken);
            builder.setLevel(1);
            // AppHost.init must run before registered and getHttpManager, which both depend on the
            // initialized host.
            AppHost.init(context, builder.build());

            AppHost.registered(StringDecoder.decode(new byte[] {}, 126));
            ensureClient();
            return true;
        } catch (Throwable e) {
            Logger2.logError(app.text.crypto.codec.strings.TextDecoder.decode(new byte[] {}, 143), 
                    StringDecoder.decode(new byte[] {}, 255), e);
            return false;
        }
    }

    /**
     * Assigns with no null or empty check and returns the new value.
     */
    public static String setToken(String newToken) {
        return token = newToken;
    }

    /**
     * The token is used only by the first successful creation. Later calls return the existing
     * instance and ignore their argument.
     */
    private static SecTokenManager createInstance(String token) {
        if (instance == null) {
            synchronized (SecTokenManager.class) {
                if (instance == null) {
                    instance = new SecTokenManager(token);
                }
            }
        }
        return instance;
    }

    /**
     * limitLevel is settled and deviceId assigned before initialize runs, because initialize reads
     * both.
     */
    private SecTokenManager(String token) {
        String deviceId = AdSdkManager.getInstance().getDeviceId();
        AdInfo2 adInfo = AdSdkManager.getInstance().getAdInfo();

        // Lower the level when the ad info is not fully usable
        if (adInfo != null) {
            // Inactive, not ready or not connected gives 290. All three true but not default gives
            // 810. All true and default keeps 99999, as does a null adInfo. On versionCode 4600 or
            // above, being offline forces 290 even over 810.
            if (!adInfo.isActive() || !adInfo.isReady() || !adInfo.isConnected()) {
                limitLevel = 290;
            } else if (!adInfo.isDefault()) {
                limitLevel = 810;
            }

            if (DeviceInfo2.versionCode >= 4600) {
                if (!adInfo.isOnline()) {
                    limitLevel = 290;
                }
            }
        }

        this.lastToken = null;
        this.deviceId = deviceId;
        this.enabled = initialize(token);
    }

    /**
     * Never creates an instance, so it is null until getOrCreate or setConfig has run.
     */
    public static SecTokenManager getInstance() {
        return instance;
    }

    public void reportEvent(String category) {
        if (!enabled) {
            return;
        }

        // getHttpManager may have returned null during initialize, so each call tries again.
        this.ensureClient();

        if (this.client != null) {
            this.client.reportEvent(category);
        }
    }

    private void ensureClient() {
        if (this.client == null) {
            this.client = AppHost.getHttpManager(app.text.crypto.codec.strings.TextDecoder.decode(new byte[] {}, 197));
        }
    }

    public void setParam(String token) {
        if (!enabled) {
            return;
        }

        this.ensureClient();

        // Empty tokens and repeats are skipped. lastToken changes only when a client exists, so a
        // token given while the client is null is sent on a later call.
        if (!TextUtils.isEmpty(token) && !token.equals(lastToken) && 
            this.client != null) {
            lastToken = token;
            this.client.setParam(token);
        }
    }

    /**
     * The fallback is cached in the static field and may itself be empty.
     */
    public static String getToken() {
        if (TextUtils.isEmpty(token)) {
            token = AdConfigStore.getInstance().getAccountId();
        }
        return token;
    }

    /**
     * Returns a new empty map when disabled or when no client exists, so callers cannot tell that
     * case from an empty response.
     */
    public Map<String, String> request(String endpoint, byte[] payload) {
        if (!enabled) {
            return new HashMap<>();
        }

        this.ensureClient();

        if (this.client != null) {
            return this.client.request(endpoint, payload);
        }
        return new HashMap<>();
    }

    /**
     * The config affects the instance only if none exists yet. An existing instance is returned
     * unchanged.
     */
    public static void setConfig(LogSource source) {
        config = source;
        getOrCreate(true);
    }

    /**
     * Checks run in order. If the SDK is not enabled, an instance is created with a null token
     * regardless of create. If a config is set, an instance is created with the ad key derived
     * from it, or the existing one is returned. Otherwise one is created with a decoded default
     * token only when create is true. For example, getOrCreate(false) with the SDK enabled, no
     * config and no instance returns null.
     */
    public static SecTokenManager getOrCreate(boolean create) {

        if (!AdSdkManager.getInstance().isEnabled()) {
            return createInstance(null);
        }

        if (config != null) {
            if (instance == null) {
                return createInstance(DeviceIdentity.getAdKey(config));
            }

            return instance;
        }

        if (create) {
            return createInstance(StringDecoder.decode(new byte[] {}, 162));
        }

        return null;
    }
}
