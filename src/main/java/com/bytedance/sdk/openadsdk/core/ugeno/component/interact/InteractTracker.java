/*
 * Sends interaction events for one ad. reportCode, reportStatus and reportStatusFlag each enqueue
 * a tagged EventTask on the shared EventReporter. When run, that task builds an AdEventData whose
 * deep-link field holds the ad's FText, whose type is a fixed label, and whose image-URL field
 * carries a small JSON object with the given values. reportMap instead sends its map straight to
 * InteractHelper.reportEvent, together with the ad's rule label.
 */
package com.bytedance.sdk.openadsdk.core.ugeno.component.interact;

import com.bytedance.sdk.openadsdk.core.model.AdInfo4;
import com.bytedance.sdk.openadsdk.core.model.AdSettings2;
import com.bytedance.sdk.openadsdk.core.config2.EventReporter;
import com.bytedance.sdk.openadsdk.core.tt.video.AdEventData;
import com.bytedance.sdk.openadsdk.core.tt.video.JsonSerializable;
import com.bytedance.sdk.openadsdk.stats.task.EventTask;
import com.strings.text.decoder.TextDecoder;

import java.util.Map;

import app.text.crypto.strings.codec.StringDecoder;

import org.json.JSONObject;

public class InteractTracker {
    public AdInfo4 adContext;

    public InteractTracker(AdInfo4 adInfo) {
        this.adContext = adInfo;
    }

    public void reportCode(final int i) {
        // The payload is built inside build, so adContext is read when the reporter runs the task,
        // not when this is called.
        EventReporter.getInstance().enqueueTagged(new EventTask() {
            @Override
            public JsonSerializable build() throws Exception {
                JSONObject jSONObject = new JSONObject();
                jSONObject.putOpt(StringDecoder.decode(new byte[]{}, 225), i);
                return AdEventData.create().setDeepLink(InteractTracker.this.adContext.getFText()).setType(StringDecoder.decode(new byte[]{}, 162)).setImageUrl(jSONObject.toString());
            }
        }, StringDecoder.decode(new byte[]{}, 237));
    }

    public void reportMap(boolean z, Map<String, Object> map) {
        int i;
        String ruleLabel = AdSettings2.getRuleLabel(this.adContext);
        if (map != null) {
            // The map entry is translated into a result code: integer 1 becomes 1 and 0 becomes 2.
            // Any other integer, a non-integer, a missing key or a null map gives -1.
            Object obj = map.get(TextDecoder.decode(new byte[]{}, 115));
            if (obj instanceof Integer) {
                int intValue = (Integer) obj;
                if (intValue == 1) {
                    i = 1;
                } else if (intValue == 0) {
                    i = 2;
                } else {
                    i = -1;
                }
            } else {
                i = -1;
            }
        } else {
            i = -1;
        }
        // The map is passed on unchanged; reportEvent turns it into JSON and adds the flag, code
        // and label.
        InteractHelper.reportEvent(this.adContext, z, ruleLabel, i, map);
    }

    public void reportStatus(final int i) {
        EventReporter.getInstance().enqueueTagged(new EventTask() {
            @Override
            public JsonSerializable build() throws Exception {
                JSONObject jSONObject = new JSONObject();
                jSONObject.putOpt(TextDecoder.decode(new byte[]{}, 24), i);
                return AdEventData.create().setDeepLink(InteractTracker.this.adContext.getFText()).setType(StringDecoder.decode(new byte[]{}, 109)).setImageUrl(jSONObject.toString());
            }
        }, StringDecoder.decode(new byte[]{}, 230));
    }

    public void reportStatusFlag(final int i, final boolean z) {
        EventReporter.getInstance().enqueueTagged(new EventTask() {
            @Override
            public JsonSerializable build() throws Exception {
                JSONObject jSONObject = new JSONObject();
                jSONObject.putOpt(TextDecoder.decode(new byte[]{}, 43), i);
                // Both the code and the flag travel in one JSON object inside the image-URL field.
                jSONObject.putOpt(TextDecoder.decode(new byte[]{}, 36), z);
                return AdEventData.create().setDeepLink(InteractTracker.this.adContext.getFText()).setType(TextDecoder.decode(new byte[]{}, 190)).setImageUrl(jSONObject.toString());
            }
        }, TextDecoder.decode(new byte[]{}, 129));
    }
}
