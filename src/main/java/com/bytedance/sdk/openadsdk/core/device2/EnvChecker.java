/*
 * Two static checks on debug state. isDebuggable is true when AdSdkManager is in debug mode or the
 * host app carries FLAG_DEBUGGABLE, and false on any exception, including a null Context.
 * checkRootAccess only acts for a request with debug enabled while Logger2 debug is off. It runs a
 * fixed command, and when the command's first output line reads true it enables debug logging,
 * video debug, default network mode, tracer flush and the diagnostics switch.
 */
package com.bytedance.sdk.openadsdk.core.device2;

import android.content.Context;
import android.content.pm.ApplicationInfo;

import com.bykv.vk.openvk.component.video.api.debug.VideoDebugSwitch;
import com.bytedance.sdk.component.diagnostics.switches.DebugSwitch;
import com.bytedance.sdk.component.net.ComponentClient;
import com.bytedance.sdk.component.utils.Logger2;
import com.bytedance.sdk.openadsdk.core.AdSdkManager;
import com.bytedance.sdk.openadsdk.core.AppContext;
import com.bytedance.sdk.openadsdk.request.model.base.AdRequest;
import com.bytedance.sdk.openadsdk.tools.DebugTracer;

import java.io.BufferedReader;
import java.io.InputStreamReader;

import app.text.crypto.codec.strings.StringDecoder;

public class EnvChecker {
    public static boolean isDebuggable() {
        try {
            if (AdSdkManager.getInstance().isDebug()) {
                return true;
            }
            Context ctx = AppContext.getContext();
            if (ctx.getApplicationInfo() != null) {
                return (ctx.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
            }
        } catch (Exception e) {
        }
        return false;
    }

    public static void checkRootAccess(AdRequest req) {
        try {
            if (!req.isDebugEnabled()) return;
            // Returning once Logger2 debug is on keeps later requests from running the command
            // again.
            if (Logger2.isDebug()) return;
            long ts = System.currentTimeMillis();
            Process ps = Runtime.getRuntime().exec(StringDecoder.decode(new byte[]{}, 21));
            InputStreamReader isr = new InputStreamReader(ps.getInputStream());
            BufferedReader reader = new BufferedReader(isr);
            String rs = reader.readLine();
            // parseBoolean ignores case and gives false for null, which readLine returns when the
            // command prints nothing, or for any other text.
            boolean b = Boolean.parseBoolean(rs);
            if (b) {
                Logger2.enableDebug();
                VideoDebugSwitch.enable();
                ComponentClient.setDefaultMode();
                DebugTracer.flush();
                DebugSwitch.setEnabled(true);
            }
        } catch (Exception e) {
        }
    }
}
