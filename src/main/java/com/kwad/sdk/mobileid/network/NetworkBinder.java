/*
 * Asks Android for a cellular network with internet access and, once one arrives, binds the whole
 * process to it so later connections go over mobile data. register stores the connectivity manager
 * and a single NetworkCallback in fields that unregister later releases. The callback tells the
 * ReadyCallback when the first network arrives, and on loss or unavailability it clears the
 * binding and unregisters. Both public methods lock the instance, and the bound flag is volatile
 * because the callback also reads and writes it.
 */
package com.kwad.sdk.mobileid.network;

import android.annotation.SuppressLint;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkRequest;
import android.os.Build;

import com.kwad.sdk.core.log.LogManager;
import com.kwad.sdk.service.ServiceProvider;
import com.strings.runtime.decode.TextDecoder;

import app.text.crypto.codec.bytes.StringDecoder;

public final class NetworkBinder {
    private ConnectivityManager.NetworkCallback callback;
    private ConnectivityManager connectivityManager;
    /**
     * Set after the first network is bound and never reset to false here, so onReady fires at most
     * once per instance and any later register only tears the registration down.
     */
    private volatile boolean bound = false;

    public final void unregister() {
        synchronized (this) {
            // Nothing to release when register never built a callback or an earlier unregister
            // already cleared it, so the repeated calls from onLost and onUnavailable are
            // harmless.
            if (callback == null) {
                return;
            }

            try {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    if (connectivityManager != null) {
                        connectivityManager.unregisterNetworkCallback(callback);
                    }
                }
            } catch (Exception e) {
                ServiceProvider.reportSdkCaughtException(e);
            }
            // The process binding is cleared even when unregistering the callback threw, so the
            // process does not stay pinned to cellular.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                connectivityManager.bindProcessToNetwork(null);
            }
            // Clearing the field lets a later register build a fresh callback.
            callback = null;
        }
    }

    @SuppressLint("MissingPermission")
    public final void register(Context mContext, final ReadyCallback readyListener) {
        synchronized (this) {
            connectivityManager = obtainConnectivityManager(mContext);
            try {
                // The request and the binding happen only on API 24 and above; on older versions
                // register only stores the manager.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    NetworkRequest request = new NetworkRequest.Builder()
                            .addTransportType(NetworkCapabilities.TRANSPORT_CELLULAR)
                            .addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
                            .build();
                    // An existing callback is reused, so repeated register calls share one
                    // callback object.
                    if (callback == null) {
                        callback = new ConnectivityManager.NetworkCallback() {
                            @Override
                            public final void onAvailable(Network network) {
                                connectivityManager.bindProcessToNetwork(network);
                                // bound is set only after the listener runs, so onReady sees the
                                // first network exactly once.
                                if (readyListener != null && !bound) {
                                    readyListener.onReady();
                                }
                                bound = true;
                            }

                            @Override
                            public final void onLost(Network network) {
                                connectivityManager.bindProcessToNetwork(null);
                                LogManager.debug(StringDecoder.decode(new byte[]{}, 85),
                                        StringDecoder.decode(new byte[]{}, 226));
                                // unregister locks the outer NetworkBinder, the same lock that
                                // register holds.
                                unregister();
                            }

                            @Override
                            public final void onUnavailable() {
                                connectivityManager.bindProcessToNetwork(null);
                                LogManager.debug(TextDecoder.decode(new byte[]{}, 193),
                                        TextDecoder.decode(new byte[]{}, 25));
                                unregister();
                            }
                        };
                    }

                    // A second register after a network was bound does not request again; it
                    // unregisters and unbinds instead.
                    if (!bound) {
                        connectivityManager.requestNetwork(request, callback);
                    } else {
                        LogManager.debug(TextDecoder.decode(new byte[]{}, 120),
                                StringDecoder.decode(new byte[]{}, 244));
                        unregister();
                    }
                }
            } catch (Exception e) {
                ServiceProvider.reportSdkCaughtException(e);
            }
        }
    }

    /**
     * The service name comes from TextDecoder, and the result is cast to ConnectivityManager.
     */
    private static ConnectivityManager obtainConnectivityManager(Context mContext) {
        return (ConnectivityManager) mContext.getSystemService(TextDecoder.decode(new byte[]{}, 240));
    }

    public interface ReadyCallback {
        void onReady();
    }
}
