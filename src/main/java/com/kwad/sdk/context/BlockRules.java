/*
 * Loads a set of match rules from the app config once per process, on a background task, and
 * answers whether a Context together with the current thread's call stack matches them. init
 * installs an empty BlockConfig and then fills it through parseJson, and shouldBlock reads
 * whatever config getRules returns at that moment. A block needs two matches: the context's exact
 * class name must be listed, and some stack frame must equal one class-and-method pair. Until
 * init's task has run, the config is null and shouldBlock returns false.
 */
package com.kwad.sdk.context;

import android.content.Context;

import com.kwad.sdk.core.log.LogManager;
import com.kwad.sdk.core.response.model.ResponseModel;
import com.kwad.sdk.function.Function4;
import com.kwad.sdk.service.ServiceProvider;
import com.kwad.sdk.service.api.AdBrowseGuardService;
import com.kwad.sdk.utils.CollectionUtils;
import com.kwad.sdk.utils.Task;
import com.kwad.sdk.utils.TaskExecutor;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicBoolean;

import app.text.crypto.bytes.codec.ByteDecoder;
import com.text.crypto.strings.StringDecoder;

import com.ksad.json.annotation.KsJson;

import org.json.JSONObject;

/**
 * Rules loaded from the app config that match context classes and call-stack frames.
 */
public final class BlockRules {

    /**
     * Guards init so only the first call schedules the loading task; every later call returns at
     * once.
     */
    private static final AtomicBoolean initialized
            = new AtomicBoolean(false);

    /**
     * Null until init's task calls setRules, which is why shouldBlock checks for null before
     * reading fields.
     */
    private static BlockConfig rules;

    public static void init() {
        if (initialized.getAndSet(true)) {
            return;
        }

        // Loading runs off the calling thread, so init returns before any rules are present.
        TaskExecutor.execute(new Task() {
            @Override
            public final void doTask() {
                // The empty config is installed before parsing, so shouldBlock sees empty lists
                // and returns false until parseJson fills them.
                setRules(new BlockConfig());
                try {
                    JSONObject syncAppConfigSwitch = ServiceProvider.
                            get(AdBrowseGuardService.class).getAppConfigData(null, new Function4
                            <JSONObject, JSONObject>() {
                                @Override
                                public final JSONObject apply(JSONObject t) {
                                    // Picks one nested object out of the config; a null config
                                    // gives null.
                                    if (t != null) {
                                        return t.optJSONObject(StringDecoder.decode(new byte[]{}, 108));
                                    }
                                    return null;
                                }
                            });
                    // Any Throwable from the config lookup or parsing is swallowed below, leaving
                    // the empty config in place.
                    getRules().parseJson(syncAppConfigSwitch);
                } catch (Throwable t) {
                    // ignored
                }
            }
        });
    }

    public static BlockConfig getRules() {
        return rules;
    }

    public static BlockConfig setRules(BlockConfig rules) {
        BlockRules.rules = rules;
        return rules;
    }

    public static boolean shouldBlock(Context context) {
        BlockConfig rules = getRules();
        if (rules == null) {
            return false;
        }

        // Both lists must be non-empty; a config with only class names or only method rules never
        // blocks.
        if (CollectionUtils.isEmpty(rules.classNames)
                || CollectionUtils.isEmpty(rules.methodRules)) {
            return false;
        }

        if (!isBlockedContext(context, rules)) {
            return false;
        }

        // Frames are checked in stack order and the first matching frame ends the search; the
        // frames of this class are included too.
        Thread curThread = Thread.currentThread();
        for (StackTraceElement stackElem : curThread.getStackTrace()) {
            if (isBlockedFrame(stackElem, rules)) {
                return true;
            }
        }
        return false;
    }

    private static boolean isBlockedContext(Context context, BlockConfig rules) {
        String contextClassName = context.getClass().getName();
        // Iterates over a copy of the list rather than the config's own list.
        List<String> blockedClassNames = new CopyOnWriteArrayList<>(rules.classNames);
        for (String blockedName : blockedClassNames) {
            if (CollectionUtils.isEqual(blockedName, contextClassName)) {
                LogManager.debug(ByteDecoder.decode(new byte[]{}, 222), ByteDecoder.decode(new byte[]{}, 118));
                return true;
            }
        }
        return false;
    }

    private static boolean isBlockedFrame(StackTraceElement stackElem, BlockConfig rules) {
        String frameClassName = stackElem.getClassName();
        String frameMethodName = stackElem.getMethodName();
        List<BlockConfig.MethodRule> blockedMethodRules = new CopyOnWriteArrayList<>(rules.methodRules);
        for (BlockConfig.MethodRule rule : blockedMethodRules) {
            String blockedClassName = rule.className;
            String blockedMethodName = rule.methodName;
            // Class and method must match within the same rule; names are compared exactly, so all
            // overloads of a method share one rule.
            if (CollectionUtils.isEqual(blockedClassName, frameClassName)
                    && CollectionUtils.isEqual(blockedMethodName, frameMethodName)) {
                LogManager.debug(ByteDecoder.decode(new byte[]{}, 78), ByteDecoder.decode(new byte[]{}, 166));
                return true;
            }
        }
        return false;
    }

    /**
     * Fields are filled by parseJson from the nested config object; they stay null when that
     * object lacks them.
     */
    @KsJson
    public static class BlockConfig extends ResponseModel {

        public List<String> classNames;

        public List<MethodRule> methodRules;

        @KsJson
        public static class MethodRule extends ResponseModel {

            public String className;

            public String methodName;
        }
    }
}
