/*
 * Holds the outcome of one ad request (error code, message, timing, retries, session, slot and
 * ids), and the static report method turns failed outcomes into a tagged task for EventReporter.
 * Report takes only a non-null info with a non-null slot and a negative code other than -8. The
 * queued task keeps a reference to info, so its build step reads the fields when it runs rather
 * than when report was called.
 */
package com.bytedance.sdk.openadsdk.core.model;

import com.bytedance.sdk.component.utils.Logger2;
import com.bytedance.sdk.openadsdk.api.model.slot.AdSlot2;
import com.bytedance.sdk.openadsdk.core.config2.EventReporter;
import com.bytedance.sdk.openadsdk.core.tt.video.AdEventData;
import com.bytedance.sdk.openadsdk.core.tt.video.JsonSerializable;
import com.bytedance.sdk.openadsdk.stats.task.EventTask;

import java.util.ArrayList;

import app.text.crypto.StringDecoder;

import org.json.JSONArray;
import org.json.JSONObject;

public class AdEventInfo {
    /**
     * Defaults to 1 and is written into the reported extras unchanged.
     */
    public int type = 1;
    /**
     * 错误码
     */
    public int code;
    /**
     * 错误描述
     */
    public String msg;
    /**
     * 请求时长
     */
    private long duration;
    /**
     * 重试次数
     */
    private int retryCount;
    /**
     * When set, report's task writes its keys into this same object instead of a new one, so a
     * caller sharing it sees those keys added.
     */
    private JSONObject extra;
    /**
     * 开始时间
     */
    private long startTime;
    /**
     * 结束时间
     */
    private long endTime;
    /**
     * 事务ID
     */
    public String sessionId;
    /**
     * 广告信息
     */
    public AdSlot2 adInfo;
    /**
     * 时间
     */
    private long eventTime;
    /**
     * Reported only when non-null and non-empty.
     */
    public ArrayList<Integer> ids;

    public long getEventTime() {
        return eventTime;
    }

    public JSONObject getExtra() {
        return extra;
    }

    public ArrayList<Integer> getIds() {
        return ids;
    }

    public long getStartTime() {
        return startTime;
    }

    public int getRetryCount() {
        return retryCount;
    }

    public long getDuration() {
        return duration;
    }

    public String getSessionId() {
        return sessionId;
    }

    public int getCode() {
        return code;
    }

    public AdSlot2 getAdInfo() {
        return adInfo;
    }
    public long getEndTime() {
        return endTime;
    }

    public String getMsg() {
        return msg;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
    public void setDuration(long dutation) {
        this.duration = dutation;
    }
    public void setRetryCount(int retryCount) {
        this.retryCount = retryCount;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }
    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }
    public void setCode(int code) {
        this.code = code;
    }

    public void setEventTime(long eventTime) {
        this.eventTime = eventTime;
    }

    public void setExtra(JSONObject extra) {
        this.extra = extra;
    }

    public void setAdInfo(AdSlot2 adInfo) {
        this.adInfo = adInfo;
    }
    public void setIds(ArrayList<Integer> ids) {
        this.ids = ids;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    /**
     * 上报
     */
    public static void report(AdEventInfo info) {
        // A slot is required because the task reads its slot id when it builds the payload.
        if (info == null || info.getAdInfo() == null) {
            return;
        }
        // Example: code 0 or 3 returns on the next line, -8 returns below, and -1 or -12 is
        // queued.
        int code = info.getCode();
        // 只上报负的错误码，-8 除外
        if(code >= 0) return;
        if (code == -8){
            return;
        }
        EventReporter.getInstance().enqueueTagged(new EventTask() {
            @Override
            public JsonSerializable build() throws Exception {
                // Without caller extras a fresh object is used; with them, the type, code, session
                // and message keys are added to or overwrite entries in that object.
                JSONObject extra = info.getExtra();
                if (extra == null) {
                    extra = new JSONObject();
                }
                extra.put(com.text.codec.util.StringDecoder.decode(new byte[]{}, 55), info.getType());
                extra.put(com.text.codec.util.StringDecoder.decode(new byte[]{}, 228), info.getCode());
                extra.put(StringDecoder.decode(new byte[]{}, 253), info.getSessionId());
                extra.put(com.text.codec.util.StringDecoder.decode(new byte[]{}, 138), info.getMsg());

                if (info.getIds() != null && info.getIds().size() > 0) {
                    // The list is stored as a string, so ids [1, 2] become the text "[1,2]" rather
                    // than a nested JSON array.
                    JSONArray jsonArray = new JSONArray(info.getIds());
                    extra.put(StringDecoder.decode(new byte[]{}, 186), jsonArray.toString());
                }
                Logger2.debug(StringDecoder.decode(new byte[]{}, 101), com.text.codec.util.StringDecoder.decode(new byte[]{}, 143), extra);
                // The event carries the slot id and the whole extras object serialized to a
                // string.
                return AdEventData.create()
                        .setType(com.text.codec.util.StringDecoder.decode(new byte[]{}, 157))
                        .setType(info.getAdInfo().getSlotId())
                        .setImageUrl(extra.toString());
            }
        }, StringDecoder.decode(new byte[]{}, 165));

    }
}
