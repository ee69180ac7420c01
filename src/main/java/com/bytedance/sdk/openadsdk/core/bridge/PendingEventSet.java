/*
 * Tracks event names that are waiting to be reported and reports each pending name once. addEvent
 * marks a name as pending, and sendAndRemove reports it only if it is still pending, removing it
 * first. A name added once is therefore reported at most once however often sendAndRemove is
 * called, and adding a duplicate name changes nothing. The set is static and shared by all
 * callers.
 */
package com.bytedance.sdk.openadsdk.core.bridge;

import android.text.TextUtils;

import com.bytedance.sdk.openadsdk.core.config2.EventReporter;
import com.bytedance.sdk.openadsdk.core.tt.video.AdEventData;
import com.bytedance.sdk.openadsdk.core.tt.video.JsonSerializable;
import com.bytedance.sdk.openadsdk.stats.task.EventTask;

import java.util.HashSet;

import app.text.crypto.StringDecoder;

import org.json.JSONObject;

public class PendingEventSet {
    public static HashSet<String> pendingEvents = new HashSet<>();

    public static void sendAndRemove(final String eventName) {
        if (!TextUtils.isEmpty(eventName)) {
            if (pendingEvents.contains(eventName)) {
                pendingEvents.remove(eventName);
                // The payload is built lazily in build, when the reporter runs the task: a JSON
                // object holding the name, stored in the AdEventData image URL field.
                EventReporter.getInstance().enqueueTagged(new EventTask() {
                    @Override
                    public JsonSerializable build() throws Exception {
                        JSONObject obj = new JSONObject();
                        obj.put(com.text.codec.strings.ByteStringDecoder.decode(new byte[]{}, 71), eventName);
                        return AdEventData.create().setType(StringDecoder.decode(new byte[]{}, 26)).setImageUrl(obj.toString());
                    }
                }, StringDecoder.decode(new byte[]{}, 250));
            }
        }
    }

    public static void addEvent(String event) {
        if(!TextUtils.isEmpty(event)){
            pendingEvents.add(event);
        }
    }
}
