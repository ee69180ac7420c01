/*
 * Gathers ANR evidence for AnrMonitor.reportAnr: a JSON snapshot of the main looper thread's
 * current stack, and a text description of this process's error state. That description is built
 * only for a state that exists and carries this process's pid.
 */
package com.bytedance.vf.anr;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Looper;

import app.text.crypto.strings.runtime.TextDecoder;
import com.bytedance.device.info.ProcessStateCollector;
import com.bytedance.device.info.StackTraceUtils;
import com.strings.codec.impl.StringDecoder;

import org.json.JSONException;
import org.json.JSONObject;

public class AnrInfoCollector {

    public static JSONObject buildMainThreadStackJson(boolean z) throws JSONException {
        StackTraceElement[] stackTrace = Looper.getMainLooper().getThread().getStackTrace();
        JSONObject jSONObject = new JSONObject();
        jSONObject.put(StringDecoder.decode(new byte[0], 61), 1);
        jSONObject.put(TextDecoder.decode(new byte[0], 63), StackTraceUtils.formatStackTrace(stackTrace));
        return jSONObject;
    }

    public static String getAnrMessage(Context context, int i) {
        ActivityManager.ProcessErrorStateInfo waitForErrorState = ProcessStateCollector.waitForErrorState(context, i);
        // A null state, or one for another process, yields null, which reportAnr treats as no ANR
        // and answers with false.
        if (waitForErrorState == null || android.os.Process.myPid() != waitForErrorState.pid) {
            return null;
        }
        return AnrInfoFormatter.formatErrorState(waitForErrorState);
    }
}
