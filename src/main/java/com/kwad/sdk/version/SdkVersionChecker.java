/*
 * Runs as a background task that reads a JSON section from the app config and, when its enabled
 * field is 1, uses reflection to find a class named there. It then calls configured methods on
 * that class for a version string and an app id and reports them through CommercialLogger with a
 * 0.01 sample rate. Every class and method name comes from the config, so nothing is reported when
 * the section is absent, fails to parse, is disabled or names a class that cannot be found.
 * checkVersionAsync keeps this work off the calling thread, while checkVersion runs it inline.
 */
package com.kwad.sdk.version;

import androidx.annotation.Nullable;

import com.kwad.sdk.commercial.CommercialLogger;
import com.kwad.sdk.commercial.ReportEventBuilder;
import com.kwad.sdk.commercial.geo.CommercialReportData;
import com.kwad.sdk.core.config.AppConfigManager;
import com.kwad.sdk.function.Function4;
import com.kwad.sdk.service.ServiceProvider;
import com.kwad.sdk.utils.ReflectUtils;
import com.kwad.sdk.utils.Task;
import com.kwad.sdk.utils.TaskExecutor;
import com.ksad.json.annotation.KsJson;

import app.text.crypto.StringDecoder;

import org.json.JSONObject;

public class SdkVersionChecker {
    public static void checkVersionAsync() {
        TaskExecutor.execute(new Task() {
            @Override
            public final void doTask() {
                SdkVersionChecker.checkVersion();
            }
        });
    }

    // Reads the remote config and, when enabled, reports the version of a class found by reflection.
    private static void loadAndReport() {
        // The function picks one sub-object from the config, and a missing key yields null, which
        // ends the check.
        JSONObject appConfigData = (JSONObject) AppConfigManager.getInstance().getAppConfigData(null, new Function4() {
            private JSONObject selectConfig(JSONObject object) {
                return object.optJSONObject(StringDecoder.decode(new byte[]{}, 153));
            }

            @Override
            public final Object apply(Object o) {
                return selectConfig((JSONObject) o);
            }
        });
        if (appConfigData == null) {
            return;
        }
        ConfigInfo configInfo = new ConfigInfo();
        // Any Throwable while parsing ends the check silently.
        try {
            configInfo.parseJson(appConfigData);
        } catch (Throwable th) {
            return;
        }
        if (configInfo.enabled != 1) {
            return;
        }
        VersionInfo buildVersionInfo = buildVersionInfo(ServiceProvider.getContext().getClassLoader(), configInfo);
        if (buildVersionInfo != null) {
            CommercialLogger.report(ReportEventBuilder.create().setEventName(StringDecoder.decode(new byte[]{}, 52)).setSampleRate(0.01d).addParam(StringDecoder.decode(new byte[]{}, 59), com.app.text.codec.StringDecoder.decode(new byte[]{}, 188)).setData(buildVersionInfo).setLogTag(com.kwai.adclient.kscommerciallogger.model.LogTag.DEFAULT));
        }
    }

    @Nullable
    private static VersionInfo buildVersionInfo(ClassLoader classLoader, ConfigInfo configInfo) {
        // Null comes back only when the main class is missing. After that a VersionInfo is
        // returned even when the method calls yield null.
        Class clazz = ReflectUtils.findClass(configInfo.sdkClassName, classLoader);
        if (clazz == null) {
            return null;
        }
        VersionInfo versionInfo = new VersionInfo();
        // Looked up without the class loader passed in, and independently of the main class.
        versionInfo.classFlag = ReflectUtils.classExists(configInfo.flagClassName) ? 1 : 0;
        // The entry method's result is the receiver for both getters. A non-String result makes
        // the cast throw, and nothing in this class catches that.
        Object callStaticMethod = ReflectUtils.callStaticMethod(clazz, configInfo.entryMethodName);
        versionInfo.sdkVersion = (String) ReflectUtils.callMethod(callStaticMethod, configInfo.versionMethodName);
        versionInfo.appId = (String) ReflectUtils.callMethod(callStaticMethod, configInfo.appIdMethodName);
        return versionInfo;
    }

    public static void checkVersion() {
        loadAndReport();
    }

    /**
     * Filled by parseJson from the config section. Only enabled equal to 1 lets the check go on.
     */
    @KsJson
    public static class ConfigInfo extends CommercialReportData {
        public String appIdMethodName;
        public int enabled;
        public String entryMethodName;
        public String flagClassName;
        public String sdkClassName;
        public String versionMethodName;
    }

    /**
     * classFlag is 1 when the flag class exists and 0 otherwise.
     */
    @KsJson
    public static class VersionInfo extends CommercialReportData {
        public String appId;
        public int classFlag;
        public String sdkVersion;
    }
}
