/*
 * Answers a JavaScript bridge call with a snapshot of the device, app and SDK environment. Each
 * call builds a new DeviceInfo through create(). create() reads values from the shared
 * ContextService, from static device, ID, network and display utilities, and from an
 * SdkInfoComponent if one is registered. The result goes to the callback's success path. Nothing
 * is cached between calls, and onDestroy has nothing to release.
 */
package com.kwad.sdk.core.webview.handler;

import android.content.Context;

import androidx.annotation.NonNull;

import com.ksad.json.annotation.KsJson;
import com.kwad.sdk.components.ComponentRegistry;
import com.kwad.sdk.components.SdkInfoComponent;
import com.kwad.sdk.core.response.base.ResponseModel;
import com.kwad.sdk.core.webview.bridge.JsCallback;
import com.kwad.sdk.core.webview.bridge.JsHandler;
import com.kwad.sdk.service.ServiceProvider;
import com.kwad.sdk.service.api.ContextService;
import com.kwad.sdk.display.DisplayUtils;
import com.kwad.sdk.utils.AppUtils;
import com.kwad.sdk.utils.DeviceIdUtils;
import com.kwad.sdk.utils.NetworkUtils;
import com.kwad.sdk.utils.PrefStore;
import com.strings.codec.text.StringDecoder;

import encoded.strings.codec.runtime.text.ByteStringDecoder;

public final class DeviceInfoHandler implements JsHandler {

    /**
     * A flat model with public fields, filled only by create(). Every field declared here is set
     * there except sdkInfo, which stays null when no SdkInfoComponent is registered.
     */
    @KsJson
    public static final class DeviceInfo extends ResponseModel {
        /**
         * 是否 root
         */
        public boolean isRooted;
        /**
         * 宽
         */
        public int screenWidth;
        /**
         * 高
         */
        public int screenHeight;
        public String sdkFlavor;
        /**
         * sdk 版本 code
         */
        public int sdkVersionCode;
        public String clientType;
        public String uuid;
        public int osType;
        /**
         * 设备系统版本
         */
        public String osVersion;
        /**
         * 设备型号
         */
        public String model;
        public String oaid;
        public String deviceId;
        /**
         * 设备厂商
         */
        public String manufacturer;
        public String extraInfo;
        /**
         * 应用版本
         */
        public String appVersion;
        /**
         * 应用名称
         */
        public String appName;
        public String appId;
        /**
         * API的版本
         */
        public String apiVersion;
        /**
         * API的版本code
         */
        public int apiVersionCode;
        /**
         * 网络类型
         */
        public String networkType;
        public String sdkInfo;

        public String language;

        public String locale;
        //获取CPU核数
        public int cpuCount;
        //系统名
        public String osName;

        // 设备mac地址
        public String macAddress;
        // android ID
        public String androidId;
        public String pageSource;
        public int sdkType;
        public String imei;

        // 状态栏高度
        public int statusBarHeight;

        // 头条栏高度
        public int titleBarHeight;

        /**
         * Builds the snapshot in a single pass. Fixed SDK constants come first, then app values
         * from ContextService, then device, identifier and display values that read the shared
         * context.
         */
        public static DeviceInfo create() {
            DeviceInfo deviceInfo = new DeviceInfo();
            deviceInfo.sdkFlavor = ByteStringDecoder.decode(new byte[]{}, 247);
            deviceInfo.sdkVersionCode = 3037605;
            deviceInfo.clientType = StringDecoder.decode(new byte[]{}, 11);
            deviceInfo.pageSource = StringDecoder.decode(new byte[]{}, 210);
            deviceInfo.apiVersion = ServiceProvider.get(ContextService.class).getApiVersion();
            deviceInfo.apiVersionCode = ServiceProvider.get(ContextService.class).getApiVersionCode();
            deviceInfo.sdkType = 1;
            // The context is fetched once and reused by the app-version, network, screen,
            // identifier and status-bar lookups below.
            Context context = ServiceProvider.get(ContextService.class).getContext();
            deviceInfo.appVersion = AppUtils.getAppVersion(context);
            deviceInfo.appName = ServiceProvider.get(ContextService.class).getAppName();
            deviceInfo.appId = ServiceProvider.get(ContextService.class).getAppId();
            deviceInfo.extraInfo = "";
            deviceInfo.uuid = PrefStore.getUuid();
            SdkInfoComponent sdk = ComponentRegistry.get(SdkInfoComponent.class);
            // The component lookup can return null; sdkInfo is then left null instead of failing
            // the whole snapshot.
            if (sdk != null) {
                deviceInfo.sdkInfo = sdk.getSdkInfo();
            }
            // Whatever getNetworkType returns is turned into text with String.valueOf, so a
            // numeric code such as 4 is sent as "4".
            deviceInfo.networkType = String.valueOf(NetworkUtils.getNetworkType(context));
            // The utility class is written with its full package name because the nested model
            // shares its simple name DeviceInfo.
            deviceInfo.osName = com.kwad.sdk.utils.DeviceInfo.getOsName();
            deviceInfo.model = com.kwad.sdk.utils.DeviceInfo.getDeviceModel();
            deviceInfo.manufacturer = com.kwad.sdk.utils.DeviceInfo.getManufacturer();
            deviceInfo.osType = 1;
            deviceInfo.osVersion = com.kwad.sdk.utils.DeviceInfo.getSystemVersion();
            deviceInfo.cpuCount = com.kwad.sdk.utils.DeviceInfo.getCpuCount();
            deviceInfo.language = com.kwad.sdk.utils.DeviceInfo.getLanguage();
            deviceInfo.locale = com.kwad.sdk.utils.DeviceInfo.getLocale();
            deviceInfo.isRooted = ServiceProvider.get(ContextService.class).isRooted();
            deviceInfo.deviceId = DeviceIdUtils.getDeviceId();
            deviceInfo.screenWidth = com.kwad.sdk.utils.DeviceInfo.getScreenWidth(context);
            deviceInfo.screenHeight = com.kwad.sdk.utils.DeviceInfo.getScreenHeight(context);
            // Each identifier comes from its own DeviceIdUtils call, and the calls that need it
            // receive the shared context.
            deviceInfo.imei = DeviceIdUtils.getImei(context);
            deviceInfo.oaid = DeviceIdUtils.getOaid();
            deviceInfo.androidId = DeviceIdUtils.getAndroidId(context);
            deviceInfo.macAddress = DeviceIdUtils.getMacAddress(context);
            deviceInfo.statusBarHeight = DisplayUtils.getStatusBarHeight(context);
            // The title bar height is 50 dp in pixels for this context's display, about 150 px at
            // density 3.0.
            deviceInfo.titleBarHeight = DisplayUtils.dip2px(context, 50F);
            return deviceInfo;
        }
    }

    @Override
    public final void handleJsCall(String params, @NonNull JsCallback callback) {
        // A new snapshot per call means values such as network type and status bar height reflect
        // the moment of the call.
        callback.onSuccess(DeviceInfo.create());
    }

    @Override
    @NonNull
    public final String getKey() {
        return ByteStringDecoder.decode(new byte[]{}, 26);
    }

    @Override
    public final void onDestroy() {
    }
}
