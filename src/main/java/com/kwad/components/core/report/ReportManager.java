/*
 * Builds ReportEvent objects, each tagged with a numeric type code, and hands them to
 * ReportSender. newEvent(long) makes events with no ad attached, and newTemplateEvent makes events
 * tied to an AdTemplate, optionally with a message. Most public methods fill a few fields on a
 * fresh event and send it at once. newPageEvent instead returns its event unsent, and
 * reportWithFlag sends it. The only shared state is the static reported flag, which limits
 * reportDeviceInfo to one run per process. The two type 20000 trace methods do nothing unless
 * AppConfigManager.isTraceReportEnabled() returns true. Callers reach the single instance through
 * getInstance().
 */
package com.kwad.components.core.report;

import android.content.Context;

import androidx.annotation.NonNull;

import app.text.crypto.runtime.codec.TextDecoder;
import com.guard.text.codec.StringDecoder;
import com.kwad.components.core.proxy.model.ProxyReportInfo;
import com.kwad.sdk.collector.DataCollector;
import com.kwad.sdk.components.AssetParser;
import com.kwad.sdk.components.ComponentRegistry;
import com.kwad.sdk.core.config.AppConfigManager;
import com.kwad.sdk.core.log.LogManager;
import com.kwad.sdk.core.report.ReportEvent;
import com.kwad.sdk.core.report.ReportSender;
import com.kwad.sdk.core.response.helper.AdInfoHelper;
import com.kwad.sdk.core.response.helper.AdTemplateHelper;
import com.kwad.sdk.core.response.model.AdInfo;
import com.kwad.sdk.core.response.model.AdTemplate;
import com.kwad.sdk.internal.api.SceneImpl;
import com.kwad.sdk.utils.AdClickUtils;
import com.kwad.sdk.utils.JsonUtils;
import com.kwad.sdk.utils.Task;
import com.kwad.sdk.utils.TaskExecutor;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class ReportManager {

    /**
     * Set by the first reportDeviceInfo call and never cleared. Because it is static, it applies
     * to the whole process, not to one instance.
     */
    private static boolean reported;

    /**
     * Type 11. parse returns two arrays: index 0 holds plugin infos and index 1 holds plugin
     * states. If no AssetParser is registered, nothing is sent.
     */
    public final void reportPluginInfo(Context context) {
        ReportEvent event = newEvent(11);
        AssetParser assetParser = ComponentRegistry.get(AssetParser.class);
        if (assetParser != null) {
            JSONArray[] arrays = assetParser.parse(context, AppConfigManager.getCollectConfig());
            event.pluginInfos = arrays[0];
            event.pluginStates = arrays[1];
            ReportSender.send(event);
        }
    }

    /**
     * Three-argument form that attaches a message through the ReportEvent constructor.
     * reportCodeEvent is its only caller here.
     */
    private static ReportEvent newTemplateEvent(long type, AdTemplate adTemplate,
                                                String msg) {
        return new ReportEvent(type, adTemplate, msg);
    }

    private static ReportEvent newTemplateEvent(long str, AdTemplate adTemplate) {
        return new ReportEvent(str, adTemplate);

    }

    /**
     * Type 10107 with no ad attached. statusCode holds the caller's value as given.
     * reportAdStatusValue sends the same field under 10108 with an ad.
     */
    public final void reportPageStatus(int str1) {
        ReportEvent event = newEvent(10107);
        event.statusCode = str1;
        ReportSender.send(event);
    }

    /**
     * Type 10007 carries only the ad template.
     */
    public final void reportAdShown(@NonNull AdTemplate adTemplate) {

        ReportSender.send(newTemplateEvent(10007, adTemplate));

    }

    /**
     * Types 10208 and 10209 carry only the ad template and differ only in type code.
     */
    public final void reportAdEventA(@NonNull AdTemplate adTemplate) {
        ReportSender.send(newTemplateEvent(10208, adTemplate));
    }

    public final void reportAdEventB(@NonNull AdTemplate adTemplate) {
        ReportSender.send(newTemplateEvent(10209, adTemplate));
    }

    /**
     * Type 10104 with no ad; the state is stored unchanged.
     */
    public final void reportRewardState(int i) {
        ReportEvent event = newEvent(10104);
        event.state = i;
        ReportSender.send(event);
    }

    /**
     * Returns before building anything when trace reporting is off. The timestamp is wall-clock
     * milliseconds at call time. The version code is the same fixed constant used in
     * reportTimestampEventWithInfo.
     */
    public final void reportTimestampEvent(long posId, int type) {
        if (!AppConfigManager.isTraceReportEnabled()) {
            return;
        }
        ReportEvent event = newEvent(20000);
        event.timestamp = System.currentTimeMillis();
        event.eventType = type;
        event.posId = posId;
        event.versionCode = 3037605;
        ReportSender.send(event);
    }

    public final void reportAdStatusValue(AdTemplate adTemplate, int str1) {
        ReportEvent event = newTemplateEvent(10108, adTemplate);
        event.statusCode = str1;
        ReportSender.send(event);
    }

    /**
     * Type 12006; num1 is stored as width and num2 as height.
     */
    public final void reportAdSizeEvent(@NonNull AdTemplate adTemplate, int num1, int num2) {
        ReportEvent event = newTemplateEvent(12006, adTemplate);
        event.width = num1;
        event.height = num2;
        ReportSender.send(event);
    }

    /**
     * Type 10002. The item id comes from the AdInfo when the template is an ad, and from the
     * template itself otherwise, stored as a string. The two ints are packed into one JSON object
     * under two keys and serialized into errorMsg. If put throws JSONException, the trace is
     * logged and the event is still sent without errorMsg.
     */
    public final void reportErrorDetail(@NonNull AdTemplate adTemplate, int i, int i1) {
        ReportEvent event = newTemplateEvent(10002, adTemplate);
        event.prepare();
        if (AdTemplateHelper.isAd(adTemplate)) {
            event.itemId = String.valueOf(AdInfoHelper.getItemId(AdTemplateHelper.getAdInfo(adTemplate)));
        } else {
            event.itemId = String.valueOf(AdTemplateHelper.getItemId(adTemplate));
        }
        try {
            JSONObject jSONObject = new JSONObject();
            jSONObject.put(TextDecoder.decode(new byte[]{}, 65), i);
            jSONObject.put(StringDecoder.decode(new byte[]{}, 169), i1);
            event.errorMsg = jSONObject.toString();
        } catch (JSONException e) {
            LogManager.printStackTraceOnly(e);
        }
        ReportSender.send(event);
    }

    /**
     * Type 10202; the duration is stored as given.
     */
    public final void reportDurationEvent(@NonNull AdTemplate adTemplate, long duration) {
        ReportEvent event = newTemplateEvent(10202, adTemplate);
        event.duration = duration;
        ReportSender.send(event);
    }

    /**
     * Types 10206 and 10207 take one long each. Here it is stored as costTime, and in
     * reportLongValueEventB as totalTime.
     */
    public final void reportLongValueEventA(AdTemplate adTemplate, long l) {
        ReportEvent event = newTemplateEvent(10206, adTemplate);
        event.costTime = l;
        ReportSender.send(event);
    }

    public final void reportLongValueEventB(AdTemplate adTemplate, long l) {
        ReportEvent event = newTemplateEvent(10207, adTemplate);
        event.totalTime = l;
        ReportSender.send(event);
    }

    /**
     * Type 12200. The event is returned unsent, so the caller must send it, as reportWithFlag
     * does.
     */
    public final ReportEvent newPageEvent(String str1, String str2) {
        ReportEvent event = newEvent(12200);
        event.pageName = str1;
        event.pageInfo = str2;
        return event;
    }

    /**
     * The flag is set synchronously, before the task is scheduled. Calls that arrive while the
     * task is still pending therefore return too. Data collection and sending happen inside the
     * Task run by TaskExecutor, not on the calling thread's stack.
     */
    public final void reportDeviceInfo() {
        if (reported) {
            return;
        }
        reported = true;
        TaskExecutor.execute(new Task() {
            @Override
            public final void doTask() {
                ReportEvent event = newEvent(8);
                event.collectedData = DataCollector.collect();
                ReportSender.send(event);
            }
        });
    }

    /**
     * Types 10101 and 10106 send a bare event with no extra fields.
     */
    public final void reportEvent10101() {
        ReportSender.send(newEvent(10101));
    }

    public final void reportEvent10106() {
        ReportSender.send(newEvent(10106));
    }

    /**
     * Type 10003. itemId and errorMsg are taken directly from the caller, with no lookup on the
     * template.
     */
    public final void reportError(@NonNull AdTemplate adTemplate, String str1, String str2) {
        ReportEvent event = newTemplateEvent(10003, adTemplate);
        event.itemId = str1;
        event.errorMsg = str2;
        ReportSender.send(event);
    }

    public final void reportErrorDetail2(@NonNull AdTemplate adTemplate, String str1, String str2) {

        // Type 10005, carrying an item id and an error message.
        ReportEvent event = newTemplateEvent(10005, adTemplate);
        if (AdTemplateHelper.isAd(adTemplate)) {
            event.itemId = String.valueOf(AdInfoHelper.getItemId(AdTemplateHelper.getAdInfo(adTemplate)));
        } else {
            event.itemId = String.valueOf(AdTemplateHelper.getItemId(adTemplate));
        }
        event.itemId = str1;
        event.errorMsg = str2;
        ReportSender.send(event);
    }

    public final void reportStatusText(AdTemplate adTemplate, int i, String str) {
        // Type 10109; the text goes into statusMsg.
        ReportEvent event = newTemplateEvent(10109, adTemplate);
        event.statusCode = 1;
        event.statusMsg = str;
        ReportSender.send(event);
    }

    /**
     * Type 10200; the caller's array is attached as dataArray.
     */
    public final void reportArrayEvent(@NonNull JSONArray jSONArray) {
        ReportEvent event = newEvent(10200);
        event.dataArray = jSONArray;
        ReportSender.send(event);
    }

    /**
     * Type 10201. The type is written into the caller's JSON object under one key, and that same
     * object is then attached as dataObject.
     */
    public final void reportJsonEvent(@NonNull JSONObject jSONObject, int type) {
        ReportEvent event = newEvent(10201);
        JsonUtils.putValue(jSONObject, TextDecoder.decode(new byte[]{}, 224), type);
        event.dataObject = jSONObject;
        ReportSender.send(event);
    }

    /**
     * This is gated like reportTimestampEvent, but it takes the trace from the template's AdInfo
     * and the position id from the template.
     */
    public final void reportTimestampEventWithInfo(@NonNull AdTemplate adTemplate, int type) {
        if (!AppConfigManager.isTraceReportEnabled()) {
            return;
        }
        AdInfo adInfo = AdTemplateHelper.getAdInfo(adTemplate);
        ReportEvent event = newEvent(20000);
        event.timestamp = System.currentTimeMillis();
        event.eventType = type;
        event.trace = adInfo.trace;
        event.versionCode = 3037605;
        event.posId = AdTemplateHelper.getPosId(adTemplate);
        ReportSender.send(event);
    }

    /**
     * Builds a page event and forwards the boolean to the two-argument ReportSender.send overload.
     */
    public final void reportWithFlag(String adTemplate1, String adTemplate2,
                                     boolean adTemplate3) {
        ReportSender.send(newPageEvent(adTemplate1, adTemplate2), adTemplate3);
    }

    /**
     * The int type code is widened to long and attached with the message through the
     * three-argument factory.
     */
    public final void reportCodeEvent(int arr, @NonNull AdTemplate adTemplate,
                                      String adTemplate2) {
        ReportSender.send(newTemplateEvent(arr, adTemplate,
                adTemplate2));
    }

    /**
     * Type 107 with the caller's error code and message.
     */
    public final void reportErrorCode(@NonNull AdTemplate adTemplate, int num,
                                      String adTemplate2) {
        ReportEvent event = newTemplateEvent(107, adTemplate);
        event.errorCode = num;
        event.errorMsg = adTemplate2;
        ReportSender.send(event);
    }

    /**
     * Type 10203; the three values are stored unchanged as block time, duration and index.
     */
    public final void reportBlockEvent(@NonNull AdTemplate adTemplate, long adTemplate2,
                                       long adTemplate3, int line) {
        ReportEvent event = newTemplateEvent(10203, adTemplate);
        event.blockTime = adTemplate2;
        event.blockDuration = adTemplate3;
        event.blockIndex = line;
        ReportSender.send(event);
    }

    /**
     * Type 10204. An empty list leaves idList unset, and a null list throws NullPointerException
     * at size(). For example, [3, 7] becomes the JSON array [3,7].
     */
    public final void reportListEvent(boolean adTemplate, List<Integer> adTemplate2) {
        ReportEvent event = newEvent(10204);
        event.enabled = adTemplate;
        if (adTemplate2.size() > 0) {
            JSONArray jSONArray = new JSONArray();
            for (Integer callbackId : adTemplate2) {
                jSONArray.put(callbackId);
            }
            event.idList = jSONArray;
        }
        ReportSender.send(event);
    }

    /**
     * Type 10216 with a scene, an enabled flag and a reason string.
     */
    public final void reportSceneEvent(SceneImpl adTemplate1, boolean adTemplate2,
                                       String adTemplate3) {
        ReportEvent event = newEvent(10216);
        event.enabled = adTemplate2;
        event.reason = adTemplate3;
        event.adScene = adTemplate1;
        ReportSender.send(event);
    }

    /**
     * Type 104. The click time is read from the template through AdClickUtils, while the delay and
     * click type come from the caller.
     */
    public final void reportClickEvent(@NonNull AdTemplate adTemplate, long adTemplate2,
                                       int adTemplate3) {
        ReportEvent event = newTemplateEvent(104, adTemplate);
        event.clickTime = AdClickUtils.getClickTime(adTemplate);
        event.clickDelay = adTemplate2;
        event.clickType = adTemplate3;
        ReportSender.send(event);
    }

    /**
     * Type 10215 copies the four proxy fields from the report info.
     */
    public final void reportProxyEvent(ProxyReportInfo proxyReport) {

        ReportEvent event = newEvent(10215);
        event.proxyName = proxyReport.proxyName;
        event.proxyAction = proxyReport.proxyAction;
        event.proxyState = proxyReport.proxyState;
        event.proxyDetail = proxyReport.proxyDetail;
        ReportSender.send(event);
    }

    /**
     * Despite the parameter name, the argument is the event type code each caller passes, for
     * example 10101.
     */
    public static ReportEvent newEvent(long posId) {


        return new ReportEvent(posId);
    }

    /**
     * The holder class is initialized on the first getInstance call. JVM class initialization then
     * creates exactly one ReportManager, with no explicit locking.
     */
    public static ReportManager getInstance() {
        return InstanceHolder.get();
    }

    private static final class InstanceHolder {
        private static final ReportManager INSTANCE = new ReportManager();

        public static ReportManager get() {
            return INSTANCE;
        }
    }
}
