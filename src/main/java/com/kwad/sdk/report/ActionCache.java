/*
 * Buffers report events in a static concurrent map keyed by log id and passes them to
 * ActionUploader in batches. addAction wraps each ReportEvent in an ActionEvent built from a
 * LogRecord, stores it unless the cache already holds more than 200 entries, then calls
 * uploadIfDue. uploadIfDue copies the map when it is non-empty and the rule engine's interval has
 * passed since the last attempt. Entries leave the map only when the uploader reports success, so
 * a failed batch is offered again on a later due call.
 */
package com.kwad.sdk.report;

import androidx.annotation.WorkerThread;

import com.kwai.adclient.kscommerciallogger.model.BusinessType;
import com.kwai.adclient.kscommerciallogger.model.LogRecord;
import com.kwai.adclient.kscommerciallogger.model.SubBusinessType;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import app.text.crypto.StringDecoder;

public final class ActionCache {
    /**
     * Keyed by actionId, so a second action with the same id replaces the first rather than adding
     * an entry.
     */
    private static final Map<String, ActionEvent> actionMap = new ConcurrentHashMap<>();
    /**
     * Set when an upload starts, whatever its outcome, so a failing batch is not retried until the
     * interval passes again.
     */
    private static long lastUploadTime = 0;

    public static void removeActions(List<ActionEvent> list) {
        removeFromCache(list);
    }

    public static void uploadIfDue() {
        // For example, with an interval of 30000, a last upload at 1000 and a current time of
        // 32000, the difference is 31000, which exceeds 30000, so a batch is sent.
        if (actionMap.size() > 0 && System.currentTimeMillis() - lastUploadTime > RuleEngine.getInstance().getIntervalTime()) {
            lastUploadTime = System.currentTimeMillis();
            // A snapshot, so actions added while the upload runs are not removed by the success
            // callback below.
            List actionList = getActionList();
            new StringBuilder(com.app.text.codec.StringDecoder.decode(new byte[]{}, 158)).append(actionList.size());
            RuleUtils.onDebug();
            ActionUploader.upload(actionList, new ActionUploader.UploadCallback() {
                @Override
                public final void onSuccess() {
                    RuleUtils.onDebug();
                    ActionCache.removeActions(actionList);
                }
            });
        }
    }

    @WorkerThread
    public static synchronized void addAction(ReportEvent reportEvent, boolean immediate) {
        // Drop new actions while the cache holds more than 200 entries.
        if (actionMap.size() > 200) {
            RuleUtils.logError(com.app.text.codec.StringDecoder.decode(new byte[]{}, 48), com.app.text.codec.StringDecoder.decode(new byte[]{}, 255));
        } else {
            ActionEvent buildAction = buildAction(reportEvent, immediate);
            actionMap.put(buildAction.actionId, buildAction);
        }
        // Runs even when the new action was dropped, so a full cache can still drain.
        uploadIfDue();
    }

    private static ActionEvent buildAction(ReportEvent report, boolean immediate) {
        LogRecord plain = (immediate ? LogRecord.Builder.immediateBuilder() : LogRecord.Builder.normalBuilder()).businessType(BusinessType.OTHER).subBusinessType(SubBusinessType.OTHER).tag(StringDecoder.decode(new byte[]{}, 172)).subTag(report.scene).message(report.toJson()).build();
        // The log record's id becomes the map key, and its string form is kept as the payload.
        return new ActionEvent(plain.getLogId(), plain.toString(), report);
    }

    /**
     * Shares the class lock with addAction and removeFromCache, so the copy is not taken while
     * those two methods change the map.
     */
    private static synchronized List<ActionEvent> getActionList() {
        ArrayList arrayList = new ArrayList(actionMap.size());
        for (Map.Entry value : actionMap.entrySet()) {
            arrayList.add(value.getValue());
        }
        return arrayList;
    }

    private static synchronized void removeFromCache(List<ActionEvent> actions) {
        // A null list is ignored and leaves the cache unchanged.
        if (actions != null) {
            for (ActionEvent action : actions) {
                actionMap.remove(action.actionId);
            }
        }
    }
}
