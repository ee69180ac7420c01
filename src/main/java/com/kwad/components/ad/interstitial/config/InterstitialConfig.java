package com.kwad.components.ad.interstitial.config;

import com.encrypt.text.codec.StringDecoder;
import com.ksad.annotation.invoker.InvokeBy;
import com.kwad.sdk.core.config.AppConfigManager;
import com.kwad.sdk.core.config.item.BooleanConfigItem;
import com.kwad.sdk.core.config.item.IntConfigItem;

/**
 * 插屏相关配置项
 */
public final class InterstitialConfig {

    /** 由配置管理器初始化配置列表时调用，用于触发本类配置项的静态初始化 */
    @InvokeBy(invokerClass = AppConfigManager.class, methodId = "initConfigList")
    public static void init() {
    }

    public static IntConfigItem intervalSwitch =
            new IntConfigItem(app.text.crypto.strings.codec.StringDecoder.decode(new byte[]{}, 6), 0);

    public static IntConfigItem dailyLimit = new IntConfigItem(StringDecoder.decode(new byte[]{}, 147), 0);

    public static IntConfigItem ruleVersion = new IntConfigItem(app.text.crypto.strings.codec.StringDecoder.decode(new byte[]{}, 185), 1);

    public static IntConfigItem cooldownSeconds = new IntConfigItem(StringDecoder.decode(new byte[]{}, 35), 0);

    public static IntConfigItem maxTotalShows = new IntConfigItem(StringDecoder.decode(new byte[]{}, 228), 999);

    public static IntConfigItem reportEnabled = new IntConfigItem(StringDecoder.decode(new byte[]{}, 136), 0);

    public static BooleanConfigItem preloadEnabled =
            new BooleanConfigItem(StringDecoder.decode(new byte[]{}, 95), false);

    public static IntConfigItem minTimeGap = new IntConfigItem(StringDecoder.decode(new byte[]{}, 18), 0);

    public static IntConfigItem maxRetry = new IntConfigItem(app.text.crypto.strings.codec.StringDecoder.decode(new byte[]{}, 42), 3);

    /**
     * Whether any tap on the interstitial opens the ad. No item of the app config holds this switch here,
     * so it is off: a tap opens the ad when it is a direct click or an interaction.
     */
    public static boolean isDirectClickEnabled() {
        return false;
    }
}
