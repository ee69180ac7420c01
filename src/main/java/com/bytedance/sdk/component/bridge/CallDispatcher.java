/*
 * Routes bridge calls by name to registered handlers after an access check on the calling page
 * URL. dispatch first looks in methodHandlers for a SyncMethod or OpenMethod, then in
 * asyncHandlers for a task factory, and gets an AccessLevel for each handler it finds from
 * resolvePolicy. A synchronous handler returns its JSON result at once, while a task stays in
 * activeCalls until its listener sends the response through config. A call that hits a not-ready
 * rule set is queued in pendingRequests and answered with an unsuccessful result. clear aborts
 * tracked tasks, empties both registries and detaches from the rules registry.
 */
package com.bytedance.sdk.component.bridge;

import com.bytedance.component.sdk.annotation.MainThread;
import com.text.codec.decode.TextDecoder;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import app.text.crypto.codec.strings.StringDecoder;

import org.json.JSONException;

/**
 * Method Manager
 */
public class CallDispatcher implements RulesRegistry.Observer2 {

    private final BaseBridge config;
    private final JsonConverter callContext;
    private final Provider settings;
    private final boolean lenient;
    private final boolean bypassPolicy;
    private final UrlInterceptor router;
    /**
     * Handlers keyed by call name; dispatch checks this map before asyncHandlers, so a name found
     * here is served here when its handler is a SyncMethod or OpenMethod.
     */
    private final Map<String, BaseMethod> methodHandlers = new HashMap<>();
    private final Map<String, Task.Factory> asyncHandlers = new HashMap<>();

    /**
     * Calls whose access check threw NotReadyException are appended here by dispatch.
     */
    private final List<ResponseInfo> pendingRequests = new ArrayList<>();
    /**
     * Tasks started by invokeAsync and not yet answered; the listener removes a task after sending
     * its response, and clear aborts whatever remains.
     */
    private final Set<Task> activeCalls = new HashSet<>();

    public CallDispatcher(RequestBuilder builder, BaseBridge config, UrlRules rules) {
        this.config = config;
        this.callContext = builder.converter;
        this.router = new UrlInterceptor(rules, builder.names, builder.extras);
        // This adds the dispatcher to the shared rules registry, which clear undoes through
        // unregisterListener.
        router.registerListener(this);
        router.setUrlFilter(builder.imageProvider);
        this.settings = builder.logger;
        this.lenient = builder.useCache;
        this.bypassPolicy = builder.diskCache;
    }

    /**
     * Returns TRUSTED without asking the interceptor when bypassPolicy is set; otherwise returns
     * the interceptor's answer, where null means reject. NotReadyException propagates to dispatch.
     */
    private AccessLevel resolvePolicy(String fullUrl, BaseMethod type) throws UrlRules.NotReadyException {
        final AccessLevel result;
        if (bypassPolicy) {
            result = AccessLevel.TRUSTED;
        } else {
            result = router.intercept(lenient, fullUrl, type);
        }
        return result;
    }

    @MainThread
    public CallResult dispatch(ResponseInfo info, RequestContext context) throws Exception {
        BaseMethod type = methodHandlers.get(info.type);

        try {
            if (type != null) {// sync
                AccessLevel policy = resolvePolicy(context.pageUrl, type);
                context.policy = policy;
                // A null policy rejects the call by throwing ResponseData(-1), so the caller gets
                // an exception rather than a CallResult.
                if (policy == null) {
                    DebugLog.logDebug(TextDecoder.decode(new byte[]{}, 115).concat(String.valueOf(info)));
                    throw new ResponseData(-1);
                }

                if (type instanceof SyncMethod<?, ?>) {
                    DebugLog.logDebug(TextDecoder.decode(new byte[]{}, 39).concat(String.valueOf(info)));
                    return invokeSync(info, (SyncMethod<?, ?>) type, context);
                } else if (type instanceof OpenMethod) {
                    DebugLog.logDebug(StringDecoder.decode(new byte[]{}, 94).concat(String.valueOf(info)));
                    return openUrl(info, (OpenMethod) type, policy);
                }
            }

            // Reached when no handler is registered under info.type, or when it is neither
            // SyncMethod nor OpenMethod; each call creates a fresh task, named after the call so
            // the interceptor can check it by name.
            Task.Factory factory = asyncHandlers.get(info.type);
            if (factory != null) {
                Task task = factory.create();
                task.setName(info.type);
                AccessLevel policy = resolvePolicy(context.pageUrl, task);
                context.policy = policy;
                if (policy == null) {
                    DebugLog.logDebug(StringDecoder.decode(new byte[]{}, 88).concat(String.valueOf(info)));
                    // The rejected task is reset because it was never started or tracked.
                    task.reset();
                    throw new ResponseData(-1);
                }
                DebugLog.logDebug(TextDecoder.decode(new byte[]{}, 34).concat(String.valueOf(info)));
                return invokeAsync(info, task, context);
            }
        } catch (UrlRules.NotReadyException e) {
            DebugLog.logWarning(TextDecoder.decode(new byte[]{}, 179).concat(String.valueOf(info)), e);
            pendingRequests.add(info);
            return new CallResult(false, LogUtils.getPrefix());
        }
        DebugLog.logInfo(new StringBuilder(StringDecoder.decode(new byte[]{}, 45))
                .append(info).append(TextDecoder.decode(new byte[]{}, 88)).toString());
        // Null tells the caller that no handler exists under this name.
        return null;
    }

    public void registerMethod(String name, SyncMethod<?, ?> method) {
        // The name is set so the interceptor's lists, which compare by getName, can match this
        // handler; registering the same name again replaces the earlier handler.
        method.setName(name);
        methodHandlers.put(name, method);
        DebugLog.logDebug(StringDecoder.decode(new byte[]{}, 255).concat(String.valueOf(name)));
    }

    public void registerAsync(String name, Task.Factory call) {
        asyncHandlers.put(name, call);
        DebugLog.logDebug(TextDecoder.decode(new byte[]{}, 9).concat(String.valueOf(name)));
    }

    public void clear() {
        for (Task task : activeCalls) {
            task.abort();
        }
        activeCalls.clear();
        methodHandlers.clear();
        asyncHandlers.clear();
        router.unregisterListener(this);
    }

    @MainThread
    private CallResult invokeSync(ResponseInfo info, SyncMethod type, RequestContext context) throws Exception {
        // The argument is parsed from info.value into the handler's declared input type, and the
        // return value is converted back to JSON and wrapped as a successful result.
        Object retValue = type.invoke(parseArgs(info.value, type), context);
        return new CallResult(true, LogUtils.formatLog(callContext.toJson(retValue)));
    }

    @MainThread
    private CallResult invokeAsync(final ResponseInfo info, final Task task, RequestContext context) throws Exception {
        // The task is tracked before start, so a result delivered during start can still remove
        // it.
        activeCalls.add(task);
        task.start(parseArgs(info.value, task), context, new Task.Listener() {
            @Override
            public void onResult(Object value) {
                // With no bridge to answer through, the listener returns early and the task stays
                // tracked until clear.
                if (config == null) {
                    return;
                }
                config.sendResponse(LogUtils.formatLog(callContext.toJson(value)), info);
                activeCalls.remove(task);
            }

            @Override
            public void onError(Throwable throwable) {
                if (config == null) {
                    return;
                }
                config.sendResponse(LogUtils.formatError(throwable), info);
                activeCalls.remove(task);
            }
        });
        // The immediate result is unsuccessful and carries only the prefix; the real answer is
        // sent later through config.sendResponse.
        return new CallResult(false, LogUtils.getPrefix());
    }

    @MainThread
    private CallResult openUrl(ResponseInfo info, OpenMethod type, AccessLevel policy) throws Exception {
        new OpenRequest(info.type, policy, new OpenRequest.Callback() {

        });
        return new CallResult(false, LogUtils.getPrefix());
    }

    /**
     * The first type argument of the handler's generic superclass is the target type: a handler
     * extending SyncMethod<Foo, Bar> has jsonData parsed as Foo.
     */
    private Object parseArgs(String jsonData, BaseMethod task) throws JSONException {
        Type[] actualTypes = getTypeArguments(task);
        return callContext.fromJson(jsonData, actualTypes[0]);
    }

    private static Type[] getTypeArguments(Object task) {
        Type superclass = task.getClass().getGenericSuperclass();
        if (superclass == null) {
            throw new IllegalStateException(StringDecoder.decode(new byte[]{}, 200));
        }

        // The cast needs the handler class to extend a parameterized type directly; with a plain
        // superclass it throws ClassCastException.
        return ((ParameterizedType) superclass).getActualTypeArguments();
    }

    /**
     * success is true only for a completed synchronous call, whose data holds the formatted JSON;
     * in every other case data is the log prefix.
     */
    public static final class CallResult {
        public  boolean success;
        public  String data;

        private CallResult(boolean success, String data) {
            this.success = success;
            this.data = data;
        }
    }
}
