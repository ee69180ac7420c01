/*
 * Implements Session for one host configuration: it holds the bound host, its context and a
 * TaskScheduler adapter. It routes events, messages and requests either to that adapter or
 * RequestSender, or to EventResolverProvider or EventProvider chosen by dispatch type. Each send
 * path first checks that a host, dispatch config, context and executor exist. When the host asks
 * for a network check and checkNetworkAllowed refuses, the item goes to a provider instead. On the
 * main thread that hand-off is queued on the config's executor as a PriorityTask; otherwise it
 * runs inline. A host must be bound before any of this does work.
 */
package com.bytedance.sdk.component.session;

import android.content.Context;
import android.os.Looper;
import android.text.TextUtils;

import com.bytedance.sdk.component.event.api.CacheInfo;
import com.bytedance.sdk.component.event.api.CacheItem;
import com.bytedance.sdk.component.event.api.DispatchConfig;
import com.bytedance.sdk.component.event.api.HostConfig;
import com.bytedance.sdk.component.event.api.RequestConfig;
import com.bytedance.sdk.component.event.api.Session;
import com.bytedance.sdk.component.event.api.SessionAdapter;
import com.bytedance.sdk.component.event.api.policy.PolicyHolder;
import com.bytedance.sdk.component.network.signing.PriorityTask;
import com.bytedance.sdk.component.network.signing.SignedRequestClient;
import com.bytedance.sdk.component.event.impl.dispatch.TaskScheduler;
import com.bytedance.sdk.component.event.provider.EventProvider;
import com.bytedance.sdk.component.event.provider.EventResolverProvider;
import com.bytedance.sdk.component.event.session.log.EventLogger;
import com.bytedance.sdk.component.ei.store.db.RequestSender;
import com.bytedance.sdk.component.storage.sqlite.SqliteHolder;
import com.bytedance.sdk.component.utils.Logger2;
import com.bytedance.sdk.component.utils.NetworkUtils;
import com.strings.codec.core.StringDecoder;

import java.util.List;
import java.util.Map;

import org.json.JSONObject;

import textcodec.internal.runtime.strings.decoder.TextDecoder;

public class ComponentSession implements Session {
    private Context context;

    private RequestConfig host;

    private SessionAdapter adapter;

    /**
     * Shared by every session and created lazily by getInstance.
     */
    private volatile static PolicyHolder instance;

    public ComponentSession(HostConfig host) {
        // Binds the host at once, so a session built this way is usable without a later setHost
        // call.
        bindHost(host);
    }


    public ComponentSession() {

    }

    /**
     * Compares the current thread with the main Looper's thread, which decides whether provider
     * fallbacks are queued on the executor.
     */
    private boolean isMainThread() {
        Thread current = Thread.currentThread();
        return current == Looper.getMainLooper().getThread();
    }

    /**
     * Static accessor for the host field; returns null for a session with no host bound.
     */
    public static RequestConfig hostOf(ComponentSession session) {
        return session.host;
    }

    /**
     * Double-checked locking: the volatile field lets the unsynchronized first read see a fully
     * built SignedRequestClient, and the lock ensures only one is created.
     */
    public static PolicyHolder getInstance() {
        if (instance == null) {
            synchronized (ComponentSession.class) {
                if (instance == null) {
                    instance = new SignedRequestClient();
                }
            }
        }
        return instance;
    }

    @Override
    public DispatchConfig getConfig() {
        // Null when no host is bound, which lets ComponentManager.isSessionIncomplete detect a
        // hostless session.
        if (host == null) {
            return null;
        }
        return host.getDispatchConfig();
    }

    @Override
    public RequestConfig getHost() {
        if (host == null) {
            return null;
        }
        return host;
    }

    @Override
    public SessionAdapter getAdapter() {
        return adapter;
    }

    /**
     * The host must not be null, since its context is read at once. Each call replaces the adapter
     * with a new TaskScheduler, and the old adapter is not stopped here.
     */
    public void setHost(RequestConfig host) {
        this.host = host;
        this.context = this.host.getContext();
        adapter = new TaskScheduler(this.host);
    }

    public void bindHost(RequestConfig host) {
        setHost(host);
    }

    @Override
    public void setPolicy(CacheInfo builder) {
        if (this.host != null) {
            // A null policy falls back to the shared SqliteHolder.instance.
            this.host.setCacheInfo(builder == null ? SqliteHolder.instance : builder);
        }
    }

    @Override
    public void setEnabled(boolean enabled) {
        if (this.host != null) {
            this.host.setEnabled(enabled);
        }
    }

    /**
     * 启动当前策略
     */
    @Override
    public void start() {
        if (host == null) {
            return;
        }
        DispatchConfig dispatchConfig = host.getDispatchConfig();
        if (dispatchConfig == null || host.getContext() == null || dispatchConfig.getExecutor() == null) {
            return;
        }
        // With a network check required, the adapter starts only when checkNetworkAllowed passes;
        // otherwise the provider for the dispatch type is pinged instead, queued on the executor
        // when called from the main thread. Without the check, the adapter starts directly.
        if (this.host.shouldCheckNetwork()) {
            if (checkNetworkAllowed(this.host.getContext(), dispatchConfig)) {
                if (adapter != null) {
                    adapter.start();
                }
            } else {
                if (isMainThread()) {
                    dispatchConfig.getExecutor().execute(new PriorityTask(TextDecoder.decode(new byte[]{}, 61)) {
                        @Override
                        public void run() {
                            hostOf(ComponentSession.this);
                            applyModeOf(ComponentSession.this, dispatchConfig.getType());
                        }
                    });
                } else {
                    applyMode(dispatchConfig.getType());
                }
            }
        } else {
            if (adapter != null) {
                adapter.start();
            }
        }
    }

    public static void applyModeOf(ComponentSession session, int type) {
        session.applyMode(type);
    }

    /**
     * 停止当前策略
     */
    @Override
    public void stop() {
        if (adapter != null) {
            adapter.stop();
        }
    }

    /**
     * 根据 type 通知对应的 provider
     */
    private void applyMode(int type) {
        // Types 0 and 2 both ping EventResolverProvider and type 1 pings EventProvider; any other
        // type does nothing.
        switch (type) {
            case 0:
            case 2:
                EventResolverProvider.pingProvider(this.host);
                break;
            case 1:
                EventProvider.pingProvider(host);
                break;
        }
    }

    /**
     * @param item 缓存item
     *             发送一个事件会话
     */
    @Override
    public void onEvent(CacheItem item) {
        sendEvent(item);
    }

    /**
     * @param message 请求参数
     *                发送一条会话
     */
    @Override
    public void sendMessage(final String message) {
        if (host == null) {
            EventLogger.error(StringDecoder.decode(new byte[]{}, 64), StringDecoder.decode(new byte[]{}, 90), this.host);
            return;
        }
        final DispatchConfig dispatchConfig = host.getDispatchConfig();
        if (dispatchConfig == null || host.getContext() == null || dispatchConfig.getExecutor() == null) {
            return;
        }
        if (!dispatchConfig.isEnabled()) {
            return;
        }
        // Only type 0 rejects an empty message; other types let it through to the sender or
        // provider.
        if (dispatchConfig.getType() == 0 && TextUtils.isEmpty(message)) {
            return;
        }
        // When the network check fails, the message goes to the provider for the dispatch type
        // instead of RequestSender and the method returns. If the check passes or is not required,
        // RequestSender sends it.
        if (host.shouldCheckNetwork()) {
            final Context context = host.getContext();
            if (!checkNetworkAllowed(context, dispatchConfig)) {
                // From the main thread the provider call is queued on the executor; on any other
                // thread it runs inline before returning.
                if (isMainThread()) {
                    dispatchConfig.getExecutor().execute(new PriorityTask(TextDecoder.decode(new byte[]{}, 231)) {
                        @Override
                        public void run() {
                            dispatchTag(ComponentSession.this, message, dispatchConfig.getType());
                        }
                    });
                } else {
                    applyTag(message, dispatchConfig.getType());
                }
                return;
            }
        }
        RequestSender sender = RequestSender.getInstance(host);
        sender.sendMessage(message);

    }


    /**
     * 发送网络请求
     */
    @Override
    public void sendRequest(final String message, List<String> callback, boolean background, Map<String, String> properties,
                            JSONObject ext) {
        if (host == null) {
            Logger2.warn(TextDecoder.decode(new byte[]{}, 152), TextDecoder.decode(new byte[]{}, 241));
            return;
        }
        final DispatchConfig dispatchConfig = host.getDispatchConfig();
        if (dispatchConfig == null || host.getContext() == null || dispatchConfig.getExecutor() == null) {
            return;
        }
        if (!dispatchConfig.isEnabled()) {
            return;
        }
        // Type 1 needs a non-empty list, type 0 needs both a message and a non-empty list, and any
        // other type, such as 2, skips these checks.
        if (dispatchConfig.getType() == 1) {
            if (callback == null || callback.isEmpty()) {
                return;
            }
        } else if (dispatchConfig.getType() == 0) {
            if (TextUtils.isEmpty(message)) {
                return;
            }
            if (callback == null || callback.isEmpty()) {
                return;
            }
        }
        // The properties map reaches only RequestSender; the provider fallback below gets the
        // message, list, flag, type and ext.
        if (host.shouldCheckNetwork()) {
            if (!checkNetworkAllowed(host.getContext(), dispatchConfig)) {
                if (isMainThread()) {
                    dispatchConfig.getExecutor().execute(new PriorityTask(TextDecoder.decode(new byte[]{}, 233)) {
                        @Override
                        public void run() {
                            dispatchList(ComponentSession.this, message, callback, background, dispatchConfig.getType(), ext);
                        }
                    });
                } else {
                    applyList(message, callback, background, dispatchConfig.getType(), ext);
                }
                return;
            }
        }
        RequestSender sender = RequestSender.getInstance(host);
        sender.sendRequest(message, callback, background, properties, ext);
    }

    /**
     * A null context or strategy counts as not allowed. Type 1 defers to the strategy's own
     * isAllowed flag. Other types use device connectivity, and a failure while checking is logged
     * and treated as allowed, so an exception here never blocks sending. For example, type 2 with
     * no network returns false and the caller falls back to a provider.
     */
    private boolean checkNetworkAllowed(Context context, DispatchConfig strategy) {
        if (context == null || strategy == null) {
            return false;
        }
        if (strategy.getType() == 1) {
            return strategy.isAllowed();
        }
        try {
            return NetworkUtils.isNetworkAvailable(context);
        } catch (Throwable throwable) {
            Logger2.printThrowable(throwable);
            return true;
        }
    }

    /**
     * Needs both host and adapter, which setHost sets together; without them the event is only
     * logged. A null item or a missing config, context or executor drops it silently.
     */
    private void sendEvent(CacheItem item) {
        if (host != null && adapter != null) {
            final DispatchConfig strategy = this.host.getDispatchConfig();
            if (item == null || strategy == null || host.getContext() == null || strategy.getExecutor() == null) {
                return;
            }
            if (this.host.shouldCheckNetwork()) {
                if (checkNetworkAllowed(host.getContext(), strategy)) {
                    this.adapter.onEvent(item);
                } else {
                    isMainThread();
                    if (isMainThread()) {
                        final CacheItem realItem = item;
                        strategy.getExecutor().execute(new PriorityTask(TextDecoder.decode(new byte[]{}, 220)) {
                            @Override
                            public void run() {
                                dispatchSession(ComponentSession.this, realItem, strategy.getType());
                            }
                        });
                    } else {
                        applySession(item, strategy.getType());
                    }
                }
            } else {
                this.adapter.onEvent(item);
            }
        } else {
            Logger2.warn(TextDecoder.decode(new byte[]{}, 179), StringDecoder.decode(new byte[]{}, 45));
        }
    }

    /**
     * Static forwarder the queued task uses to run applySession on the given session.
     */
    public static void dispatchSession(ComponentSession session, CacheItem item, int type) {
        session.applySession(item, type);
    }

    /**
     * Same type mapping as applyMode: 0 and 2 go to EventResolverProvider, 1 to EventProvider, and
     * other types are dropped.
     */
    private void applySession(CacheItem item, int type) {
        switch (type) {
            case 0:
            case 2:
                EventResolverProvider.sendEvent(item, host);
                break;
            case 1:
                EventProvider.sendEvent(item, host);
                break;
        }
    }

    public static void dispatchTag(ComponentSession session, String message, int type) {
        session.applyTag(message, type);
    }

    /**
     * Unlike applySession, type 2 matches no case here, so a type-2 message that failed the
     * network check is dropped.
     */
    private void applyTag(String message, int type) {
        switch (type) {
            case 0:
                EventResolverProvider.sendAction(message, host);
                break;
            case 1:
                EventProvider.sendAction(message, host);
                break;
        }
    }

    /**
     * Static forwarder the queued task in sendRequest uses; length is passed through unchanged as
     * the boolean flag.
     */
    public static void dispatchList(ComponentSession session, String eventName, List<String> checkedList, boolean length, int type, JSONObject ext) {
        session.applyList(eventName, checkedList, length, type, ext);
    }

    /**
     * Only the type 0 path forwards ext; EventProvider receives the batch without it, and type 2
     * matches no case.
     */
    private void applyList(String eventName, List<String> checkedList, boolean length, int type, JSONObject ext) {
        switch (type) {
            case 0:
                EventResolverProvider.sendBatch(eventName, checkedList, length, host, ext);
                break;
            case 1:
                EventProvider.sendBatch(eventName, checkedList, length, host);
                break;
        }
    }
}
