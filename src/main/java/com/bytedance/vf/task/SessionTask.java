/*
 * Checks whether the SDK storage already holds a usable app key. If it does, it saves the key to
 * the preferences; if not, it passes nextTask() to schedule so the check can follow later.
 */
package com.bytedance.vf.task;

import android.os.Handler;
import android.text.TextUtils;

import com.encoded.strings.util.StringDecoder;
import com.bytedance.device.info.ErrorLog;
import com.bytedance.vf.core.SdkContext;

import text.encoded.strings.codec.util.TextDecoder;

public class SessionTask extends Task {

    public SessionTask(Handler handler, long delay, long period) {
        super(handler, delay, period);
    }

    @Override
    public void run() {
        String sessionId = SdkContext.getSdkStorage().getAppKey();
        // A key counts only when it is non-empty and differs from the reserved decoded value.
        if (!TextUtils.isEmpty(sessionId) && !TextDecoder.decode(new byte[]{}, 106).equals(sessionId)) {
            SdkContext.getPrefs().save(sessionId);
            ErrorLog.logDebug(StringDecoder.decode(new byte[]{}, 61) + sessionId);
        } else {
            schedule(nextTask());
            ErrorLog.logDebug(StringDecoder.decode(new byte[]{}, 119));
        }
    }
}
