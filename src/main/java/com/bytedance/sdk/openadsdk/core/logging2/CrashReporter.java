/*
 * Records crash details for the whole process through the shared LogWriter in LogAdapter.logger.
 * The setters store ad context (material, scene, ad type) only once that writer exists.
 * reportCrash writes a thread tag, the scene, the ad type, the context JSON and the throwable as
 * separate entries between two marker lines, then flushes. Because isReady re-reads
 * LogAdapter.logger on every call, setters called before LogInitializer creates the writer are
 * silently dropped.
 */
package com.bytedance.sdk.openadsdk.core.logging2;

import app.text.crypto.StringDecoder;

import com.bytedance.sdk.component.LogWriter;
import com.bytedance.sdk.openadsdk.core.model.AdInfo4;
import com.bytedance.sdk.openadsdk.tools.LogAdapter;
import com.strings.codec.text.TextDecoder;

import org.json.JSONObject;

public class CrashReporter {

    /**
     * Created eagerly at class load; getInstance always returns this same object.
     */
    private static CrashReporter instance = new CrashReporter();

    /**
     * Local copy of LogAdapter.logger, refreshed by each isReady call; reportCrash relies on
     * isReady having just set it.
     */
    private volatile LogWriter logger;

    private AdInfo4 contextInfo;
    private int scene;
    private int adType;

    /**
     * Returns an empty string when no material has been set; otherwise the material's JSON passes
     * through JsonUtils.convert before being serialized.
     */
    private String getContextJson() {
        String contextJson = "";
        if (contextInfo != null) {
            JSONObject contextJsonObject = contextInfo.toJson();
            contextJsonObject = com.bytedance.sdk.component.utils.JsonUtils.convert(contextJsonObject);
            contextJson = contextJsonObject.toString();
        }
        return contextJson;
    }

    /**
     * Copies the shared writer into the field on every call, so a writer installed later is picked
     * up; returns false until one exists.
     */
    private boolean isReady() {
        logger = LogAdapter.logger;
        return logger != null;
    }

    public static CrashReporter getInstance() {
        return instance;
    }

    /**
     * Ignored when no writer exists yet; returns this, so calls chain, e.g.
     * getInstance().setMaterial(info).setScene(s).setAdType(t).
     */
    public CrashReporter setMaterial(AdInfo4 contextInfo) {
        if (!isReady()) {
            return this;
        }
        this.contextInfo = contextInfo;
        return this;
    }

    public CrashReporter setScene(int scene) {
        if (!isReady()) {
            return this;
        }
        this.scene = scene;
        return this;
    }

    public CrashReporter setAdType(int adType) {
        if (!isReady()) {
            return this;
        }
        this.adType = adType;
        return this;
    }

    public void reportCrash(Thread curThread, Throwable e) {

        if (!isReady()) {
            return;
        }

        // The tag stays empty for a null thread; otherwise it is the thread name, a decoded
        // separator and the thread id.
        String log_tag = "";
        if (curThread != null) {
            log_tag = new StringBuilder()
                    .append(curThread.getName()).append(StringDecoder.decode(new byte[]{}, 223))
                    .append(curThread.getId())
                    .toString();
        }

        // Entries go out in a fixed order: opening marker, scene, ad type, context JSON,
        // throwable, closing marker.
        logger.write(log_tag, TextDecoder.decode(new byte[]{}, 178));
        logger.write(log_tag, new StringBuilder().append(StringDecoder.decode(new byte[]{}, 106)).append(scene).toString());
        logger.write(log_tag, new StringBuilder().append(StringDecoder.decode(new byte[]{}, 59)).append(adType).toString());
        logger.write(log_tag, getContextJson());
        logger.write(log_tag, e);
        logger.write(log_tag, TextDecoder.decode(new byte[]{}, 138));

        // Flushes through LogAdapter.logger directly, after all six entries have been written.
        LogAdapter.logger.getSession().flush();

    }
}
