/*
 * Runs the app-config fetch and passes its outcome to the registered listeners. request first
 * tells every listener that the cached config is in use, then sends a config request through an ad
 * request task. On success the answer is stored in AppConfigManager, and each listener gets the
 * stored SDK config. Listeners must register before request runs to hear either call.
 */
package com.kwad.components.core.request;

import android.content.Context;

import androidx.annotation.NonNull;

import com.kwad.components.ad.request.AdConfigRequest;
import com.kwad.components.core.fetch.AdRequestTask;
import com.kwad.sdk.core.config.AppConfigManager;
import com.kwad.sdk.core.network.NetworkRequest;
import com.kwad.sdk.core.network.RequestListener;
import com.kwad.sdk.core.response.model.BaseResultData;
import com.kwad.sdk.core.response.model.ConfigResultData;
import com.kwad.sdk.core.response.model.SdkConfigData;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Fetches the app config from the config server at init and tells the components that wait for it.
 */
public final class ConfigRequest {
    /**
     * Copy-on-write, so a listener can register while the list is being iterated during a callback
     * on another thread.
     */
    private static final List<ConfigListener> LISTENERS = new CopyOnWriteArrayList<>();

    private ConfigRequest() {
    }

    public interface ConfigListener {
        void onConfigLoaded(@NonNull SdkConfigData sdkConfigData);

        void onConfigCached();
    }

    public static void registerListener(ConfigListener listener) {
        LISTENERS.add(listener);
    }

    public static void request(final Context context) {
        for (ConfigListener listener : LISTENERS) {
            listener.onConfigCached();
        }
        new AdRequestTask(null) {
            @NonNull
            @Override
            public NetworkRequest createRequest() {
                return new AdConfigRequest(null);
            }
        }.request(new RequestListener<NetworkRequest, BaseResultData>() {
            @Override
            public void onSuccess(NetworkRequest request, BaseResultData resultData) {
                // The config is stored first, so each listener reads it back from the manager
                // after the update.
                AppConfigManager.update(context, ((ConfigResultData) resultData).config);
                for (ConfigListener listener : LISTENERS) {
                    listener.onConfigLoaded(AppConfigManager.getSdkConfigData());
                }
            }

            // A failed fetch notifies no listener, so listeners keep whatever onConfigCached
            // announced.
            @Override
            public void onError(NetworkRequest request, int errorCode, String errorMsg) {
            }
        });
    }
}
