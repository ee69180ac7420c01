/*
 * Holds block-monitor settings filled by KsJson-driven parsing. flags is a bit set read by the
 * isFlag methods. afterParseJson moves the parsed appList entries into appMap keyed by appId, and
 * getAppConfig reads that map, falling back to one fixed shared key.
 */
package com.kwad.sdk.crash.online.monitor.config;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.ksad.json.annotation.KsJson;

import com.kwad.sdk.core.response.base.ResponseModel;
import com.text.codec.util.TextDecoder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

@KsJson
public class MonitorConfig extends ResponseModel {
    public int flags;

    public int threshold;

    public int interval;
    public double sampleRate;
    public List<String> crashWhiteList = new ArrayList<>();
    public List<String> ignoreClasses = new ArrayList<>();
    public List<String> ignorePackages = new ArrayList<>();
    public List<String> ignoreThreads = new ArrayList<>();

    public List<CrashMonitorInfo> appList = new ArrayList<>();
    public Map<String, CrashMonitorInfo> appMap = new HashMap<>();


    /**
     * These checks read single bits: flags = 5 (binary 101) makes isFlag1Enabled and
     * isFlag4Enabled true and isFlag2Enabled false.
     */
    public final boolean isFlag4Enabled() {
        return (flags & 4) != 0;
    }

    public final boolean isFlag1Enabled() {
        return (flags & 1) != 0;
    }

    public final boolean isFlag2Enabled() {
        return (flags & 2) != 0;
    }

    public final boolean isFlagsEmpty() {
        return flags == 0;
    }

    @Override
    public void afterParseJson(JSONObject jsonObject) {
        super.afterParseJson(jsonObject);
        if (appList != null) {
            for (CrashMonitorInfo crashMonitorInfo : appList) {
                appMap.put(crashMonitorInfo.appId, crashMonitorInfo);
            }
            appList.clear();
        }
    }

    @Nullable
    public final CrashMonitorInfo getAppConfig(String appId) {
        if (appMap == null) {
            return null;
        }
        CrashMonitorInfo crashMonitorInfo = null;
        if (!TextUtils.isEmpty(appId)) {
            crashMonitorInfo = appMap.get(appId);
        }
        if (crashMonitorInfo == null) {
            crashMonitorInfo = appMap.get(TextDecoder.decode(new byte[]{}, 179));
        }
        return crashMonitorInfo;
    }
}
