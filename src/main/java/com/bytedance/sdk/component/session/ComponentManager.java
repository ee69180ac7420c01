/*
 * Keeps a process-wide registry of ComponentSession objects keyed by name or app ID, and forwards
 * each static call to the matching session. Most calls go through getSession, which creates an
 * empty, hostless session on first use. Such a session ignores start, setPolicy, setEnabled and
 * send calls until getOrCreateSession binds a HostConfig to it. A separate cache holds each app
 * ID's RequestConfig once one has been found.
 */
package com.bytedance.sdk.component.session;

import android.text.TextUtils;

import com.bytedance.sdk.component.event.api.CacheInfo;
import com.bytedance.sdk.component.event.api.CacheItem;
import com.bytedance.sdk.component.event.api.HostConfig;
import com.bytedance.sdk.component.event.api.RequestConfig;
import com.bytedance.sdk.component.event.api.RequestListener;
import com.bytedance.sdk.component.event.api.Session;
import com.bytedance.sdk.component.utils.Logger2;
import com.strings.codec.core.StringDecoder;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONObject;

public class ComponentManager {

    /**
     * Filled only by getCachedHost, and entries are never replaced, so a session later rebound to
     * a new host still reports its first cached config here.
     */
    private static ConcurrentHashMap<String, RequestConfig> hostCache =
            new ConcurrentHashMap<>();

    /**
     * A null result is not cached, so a later call retries once the session has a host. Asking for
     * an unknown app ID also registers an empty session for it.
     */
    public static RequestConfig getCachedHost(String appID) {
        RequestConfig config = hostCache.get(appID);
        if (config == null) {
            config = getSession(appID).getHost();
            if (config != null) {
                hostCache.put(appID, config);
            }
        }
        return config;
    }

    public static final ConcurrentHashMap<String, ComponentSession> sessions =
            new ConcurrentHashMap<>();

    private static volatile List<RequestListener> listeners = new ArrayList<>();

    public static Session getSession(String name) {
        ComponentSession session = sessions.get(name);
        if (session == null) {
            session = new ComponentSession();
            sessions.put(name, session);
        }
        return session;
    }

    public static void stopSession(String name) {
        Session session = getSession(name);
        session.stop();
    }

    /**
     * Turns the host's enabled flag off before starting the adapter; both steps do nothing if no
     * host is bound.
     */
    public static void startSession(String name) {
        Session session = getSession(name);
        setEnabled(false, name);
        session.start();
    }

    /**
     * An existing session keeps its identity but gets the new host, which also replaces its
     * adapter with a fresh TaskScheduler.
     */
    public static Session getOrCreateSession(HostConfig host) {
        if (host == null || TextUtils.isEmpty(host.getAppId()) || host.getContext() == null) {
            Logger2.warn(StringDecoder.decode(new byte[]{}, 147), StringDecoder.decode(new byte[]{}, 10));
            return null;
        }
        ComponentSession session = sessions.get(host.getAppId());
        if (session == null) {
            session = new ComponentSession(host);
        } else {
            session.setHost(host);
        }
        sessions.put(host.getAppId(), session);
        return session;
    }

    public static void setPolicy(CacheInfo builder, String name) {
        Session session = getSession(name);
        session.setPolicy(builder);
    }

    public static void setEnabled(boolean enabled, String name) {
        Session session = getSession(name);
        session.setEnabled(enabled);
    }

    public static List<RequestListener> getListeners() {
        return listeners;
    }

    public static void addListener(RequestListener listener) {
        if (listener != null) {
            listeners.add(listener);
        }
    }

    /**
     * Uses sessions.get rather than getSession, so checking an unknown app ID does not register an
     * empty session; a session made by getSession with no host reports true.
     */
    public static boolean isSessionIncomplete(String appID) {
        ComponentSession session = sessions.get(appID);
        return session == null ||
                session.getHost() == null ||
                session.getAdapter() == null ||
                session.getConfig() == null;
    }

    public static void sendMessage(String name, String message) {
        Session session = getSession(name);
        session.sendMessage(message);
    }

    public static void sendRequest(String appID,
                                   String url,
                                   List<String> list,
                                   boolean isBack,
                                   Map<String, String> headers,
                                   JSONObject json) {
        Session session = getSession(appID);
        session.sendRequest(url, list, isBack, headers, json);

    }

    public static void sendEvent(CacheItem item, String appId) {
        Session session = getSession(appId);
        session.onEvent(item);
    }
}
