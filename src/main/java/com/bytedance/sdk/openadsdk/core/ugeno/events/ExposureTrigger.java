/*
 * Fires the configured action once when a progress value passed to execute reaches a threshold
 * taken from the action's params. The threshold is either a percentage of a total or an absolute
 * value. The triggered flag limits it to one firing until a call with a current value of zero or
 * less re-arms it.
 */
package com.bytedance.sdk.openadsdk.core.ugeno.events;

import android.content.Context;

import com.bytedance.adsdk.ugeno.action.ActionListener;
import com.bytedance.adsdk.ugeno.cy.gesture.BaseGestureAction;
import com.bytedance.adsdk.ugeno.util.ParseUtils;
import com.strings.runtime.codec.StringDecoder;

import decoder.strings.keyed.runtime.table.KeyedStringDecoder;

public class ExposureTrigger extends BaseGestureAction {
    /**
     * Set after the threshold is met; cleared only when execute sees a current value at or below
     * zero.
     */
    private boolean triggered;

    public ExposureTrigger(Context context) {
        super(context);
    }

    @Override
    public boolean execute(Object... objArr) {
        if (this.params == null || this.params.isEmpty()) {
            return false;
        }
        // Both arguments are optional. A missing or non-Integer argument becomes -1, so a call
        // with no arguments counts as not started and re-arms the trigger.
        int current = objArr.length > 0 && (objArr[0] instanceof Integer) ? ((Integer) objArr[0]).intValue() : -1;
        int total = objArr.length <= 1 || !(objArr[1] instanceof Integer) ? -1 : ((Integer) objArr[1]).intValue();
        if (current <= 0) {
            this.triggered = false;
        }
        // Percentage threshold: fire once when current reaches that share of total
        if (this.params.containsKey(KeyedStringDecoder.decode(new byte[]{}, 164))) {
            float percent = ParseUtils.toFloat(this.params.get(StringDecoder.decode(new byte[]{}, 48)), -1.0f);
            // Example: percent 50 with total 200 fires once current reaches 100. A negative
            // percent, such as the -1 fallback passed to toFloat, never fires.
            if (percent >= 0.0f && current >= (percent / 100.0f) * total && !this.triggered) {
                this.triggered = true;
                ActionListener callback = this.listener;
                if (callback != null) {
                    callback.onAction(this.view, this.id, this.config.getJson());
                }
            }
        // Absolute threshold: fire once when current reaches the configured value
        } else if (current >= ParseUtils.toInt(this.params.get(StringDecoder.decode(new byte[]{}, 185)), -1) && !this.triggered) {
            this.triggered = true;
            ActionListener callback = this.listener;
            if (callback != null) {
                callback.onAction(this.view, this.id, this.config.getJson());
            }
        }
        // Any call with non-empty params returns true, whether or not the listener fired.
        return true;
    }
}
