package com.kwad.components.ad.apps;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.text.crypto.TextDecoder;
import com.strings.crypto.util.StringDecoder;
import com.kwad.sdk.app.AppPackageInfo;
import com.kwad.sdk.core.log.LogManager;
import com.kwad.sdk.function.ValueConsumer;
import com.kwad.sdk.service.ServiceProvider;
import com.kwad.sdk.service.api.AdBrowseGuardService;
import com.kwad.sdk.utils.AppNameUtils;
import com.kwad.sdk.utils.DeviceInfo;
import com.kwad.sdk.utils.JsonUtils;
import com.kwad.sdk.utils.PackageUtils;
import com.kwad.sdk.utils.PrivacyUtils;
import com.kwad.sdk.utils.SystemUtils;
import com.kwad.sdk.utils.Task;
import com.kwad.sdk.utils.TaskExecutor;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public final class InstalledAppCollector {
    public static AppPackageInfo toAppPackageInfo(@NonNull PackageInfo packageInfo, @Nullable PackageManager packageManager) {
        AppPackageInfo appPackageInfo = new AppPackageInfo();
        appPackageInfo.packageName = packageInfo.packageName;
        if (packageInfo.applicationInfo != null) {
            appPackageInfo.isSystemApp = isSystemApp(packageInfo.applicationInfo) || isUpdatedSystemApp(packageInfo.applicationInfo);
        }
        appPackageInfo.versionName = packageInfo.versionName;
        appPackageInfo.firstInstallTime = packageInfo.firstInstallTime;
        appPackageInfo.lastUpdateTime = packageInfo.lastUpdateTime;
        if (packageManager != null && packageInfo.applicationInfo != null
                && AppNameUtils.canLoadAppName(ServiceProvider.getContext(), packageInfo.packageName)) {
            try {
                appPackageInfo.appName = packageInfo.applicationInfo.loadLabel(packageManager).toString();
            } catch (Throwable t) {
                LogManager.printStackTraceOnly(t);
            }
        }
        return appPackageInfo;
    }

    @NonNull
    private static Map<String, AppPackageInfo> loadPackageInfos(Context context, List<String> paramList) {
        Map<String, AppPackageInfo> paramAppPackageInfoMap = new HashMap();
        if (context != null) {
            if (paramList != null) {
                Iterator iterator = paramList.iterator();
                while (iterator.hasNext()) {
                    String str = (String) iterator.next();
                    try {
                        PackageManager packageManager = context.getPackageManager();
                        PackageInfo packageInfo = com.kwad.sdk.utils.PackageUtils.getPackageInfo(context, str, 0);
                        if (packageInfo != null) {
                            AppPackageInfo appPackageInfo = toAppPackageInfo(packageInfo, packageManager);
                            paramAppPackageInfoMap.put(appPackageInfo.packageName, appPackageInfo);
                        }
                    } catch (Exception exception) {
                    }
                }
            }
        }
        return paramAppPackageInfoMap;
    }


    @NonNull
    public static Map<String, AppPackageInfo> getInstalledApps(Context context) {
        Map<String, AppPackageInfo> paramHashMap = new HashMap();
        if (context == null) {
            return paramHashMap;
        }
        PackageManager packageManager = context.getPackageManager();
        if (PrivacyUtils.hasCustomInstalledPackages()) {
            // Report method 3: package names supplied through PrivacyUtils
            try {
                List<String> paramList = PrivacyUtils.getCustomInstalledPackages();
                if (paramList != null && !paramList.isEmpty()) {
                    List<String> paramArrayList = new ArrayList<>(paramList);
                    Iterator<String> paramIterator = paramArrayList.iterator();
                    while (paramIterator.hasNext()) {
                        try {
                            PackageInfo packageInfo = com.kwad.sdk.utils.PackageUtils.getPackageInfo(context, paramIterator.next(), 0);
                            if (packageInfo != null) {
                                AppPackageInfo appPackageInfo = toAppPackageInfo(packageInfo, packageManager);
                                appPackageInfo.reportMethod = 3;
                                paramHashMap.put(appPackageInfo.packageName, appPackageInfo);
                            }
                        } catch (Throwable th) {
                        }
                    }
                }
            } catch (Exception e) {
            }
        } else {
            AdBrowseGuardService adBrowseGuardService = ServiceProvider.get(AdBrowseGuardService.class);
            if (adBrowseGuardService != null && SystemUtils.canQueryInstalledApps()) {
                try {
                    List<String> packageNames = DeviceInfo.getInstalledPackageNames(context);
                    Intent intent = new Intent(StringDecoder.decode(new byte[]{}, 175), null);
                    intent.addCategory(StringDecoder.decode(new byte[]{}, 37));
                    List<ResolveInfo> queryIntentActivities = context.getPackageManager().queryIntentActivities(intent, 32);
                    // Report method 1: packages found by the activity query
                    int i = 0;
                    while (i < queryIntentActivities.size()) {
                        ResolveInfo resolveInfo = queryIntentActivities.get(i);
                        if (resolveInfo != null && resolveInfo.activityInfo != null && !TextUtils.isEmpty(resolveInfo.activityInfo.packageName)) {
                            String str = resolveInfo.activityInfo.packageName;
                            if (!(packageNames == null || packageNames.isEmpty())) {
                                packageNames.remove(str);
                            }
                            PackageInfo packageInfo = PackageUtils.getPackageInfo(context, str, 0);
                            if (packageInfo != null) {
                                AppPackageInfo appPackageInfo = toAppPackageInfo(packageInfo, packageManager);
                                appPackageInfo.reportMethod = 1;
                                paramHashMap.put(appPackageInfo.packageName, appPackageInfo);
                            }
                        }
                        i++;
                    }
                    // Report method 2: remaining package names not matched by the query
                    if (packageNames != null && !packageNames.isEmpty()) {
                        List<String> paramArrayList2 = packageNames;
                        Iterator<String> paramIterator = paramArrayList2.iterator();
                        while (paramIterator.hasNext()) {
                            try {
                                PackageInfo packageInfo = com.kwad.sdk.utils.PackageUtils.getPackageInfo(context, paramIterator.next(), 0);
                                if (packageInfo != null) {
                                    AppPackageInfo appPackageInfo = toAppPackageInfo(packageInfo, packageManager);
                                    appPackageInfo.reportMethod = 2;
                                    paramHashMap.put(appPackageInfo.packageName, appPackageInfo);
                                }
                            } catch (Throwable th2) {
                            }
                        }
                    }
                } catch (Exception e2) {
                }
                paramHashMap.putAll(loadPackageInfos(context, adBrowseGuardService.getQueryPackages()));
            }
        }
        return paramHashMap;
    }

    // ApplicationInfo.FLAG_UPDATED_SYSTEM_APP
    private static boolean isUpdatedSystemApp(ApplicationInfo applicationInfo) {
        return (applicationInfo.flags & 128) != 0;
    }

    public static void reportInstalledApps(final Context context, final ValueConsumer<JSONArray> consumer) {
        TaskExecutor.execute(new Task() {

            @Override
            public void doTask() {
                final JSONArray jSONArray = toJsonArray(getInstalledApps(context));
                consumer.accept(jSONArray);
            }
        });
    }

    @NonNull
    public static JSONArray[] buildAppArrays(Context context, List<String> list) {
        JSONArray[] jSONArrayArr = new JSONArray[2];
        AdBrowseGuardService adBrowseGuardService = ServiceProvider.get(AdBrowseGuardService.class);
        if (context != null && list != null && !list.isEmpty() && adBrowseGuardService != null && com.kwad.sdk.utils.SystemUtils.canQueryInstalledApps()) {
            Map<String, AppPackageInfo> hashMap = new HashMap();
            Map<String, AppPackageInfo> hashMap2 = new HashMap();
            for (String str : list) {
                try {
                    PackageManager packageManager = context.getPackageManager();
                    PackageInfo packageInfo = com.kwad.sdk.utils.PackageUtils.getPackageInfo(context, str, 0);
                    if (packageInfo != null) {
                        AppPackageInfo appPackageInfo = toAppPackageInfo(packageInfo, packageManager);
                        hashMap.put(appPackageInfo.packageName, appPackageInfo);
                    } else {
                        AppPackageInfo appPackageInfo2 = new AppPackageInfo();
                        appPackageInfo2.packageName = str;
                        hashMap2.put(str, appPackageInfo2);
                    }
                } catch (Exception e) {
                    AppPackageInfo appPackageInfo3 = new AppPackageInfo();
                    appPackageInfo3.packageName = str;
                    hashMap2.put(str, appPackageInfo3);
                }
            }
            jSONArrayArr[0] = toJsonArray(hashMap);
            jSONArrayArr[1] = toJsonArray(hashMap2);
        }
        return jSONArrayArr;
    }


    @NonNull
    public static JSONArray toJsonArray(@NonNull Map<String, AppPackageInfo> map) {
        JSONArray array = new JSONArray();
        try {
            Iterator<String> it = map.keySet().iterator();
            while (it.hasNext()) {
                AppPackageInfo appPackageInfo = map.get(it.next());
                if (appPackageInfo != null && !TextUtils.isEmpty(appPackageInfo.packageName)) {
                    JsonUtils.appendObject(array, toJson(appPackageInfo));
                }
            }
        } catch (Exception e) {
            LogManager.printStackTraceOnly(e);
        }
        return array;
    }

    public static JSONObject toJson(AppPackageInfo appPackageInfo) {
        JSONObject jSONObject = new JSONObject();
        JsonUtils.putValue(jSONObject, StringDecoder.decode(new byte[]{}, 182), appPackageInfo.packageName);
        JsonUtils.putValue(jSONObject, StringDecoder.decode(new byte[]{}, 216), appPackageInfo.isSystemApp ? 1 : 0);
        JsonUtils.putValue(jSONObject, TextDecoder.decode(new byte[]{}, 252), appPackageInfo.versionName);
        JsonUtils.putValue(jSONObject, TextDecoder.decode(new byte[]{}, 101), appPackageInfo.firstInstallTime);
        JsonUtils.putValue(jSONObject, TextDecoder.decode(new byte[]{}, 176), appPackageInfo.lastUpdateTime);
        JsonUtils.putValue(jSONObject, TextDecoder.decode(new byte[]{}, 152), appPackageInfo.reportMethod);
        JsonUtils.putValue(jSONObject, TextDecoder.decode(new byte[]{}, 112), appPackageInfo.appName);
        return jSONObject;
    }

    // ApplicationInfo.FLAG_SYSTEM
    private static boolean isSystemApp(ApplicationInfo applicationInfo) {
        return (applicationInfo.flags & 1) != 0;
    }
}
