/*
 * Declares three static integer config items with default values 0, 5 and 0. The empty init method
 * is marked as invoked from AppConfigManager's initConfigList, and any call to it loads this class
 * and so creates the items.
 */
package com.kwad.components.ad.fullscreen.config;

import com.ksad.annotation.invoker.InvokeBy;
import com.kwad.sdk.core.config.AppConfigManager;
import com.kwad.sdk.core.config.item.IntConfigItem;
import com.protect.strings.codec.StringDecoder;

public final class FullscreenConfig {
    public static IntConfigItem showFrequencyConfig = new IntConfigItem(StringDecoder.decode(new byte[]{}, 120), 0);
    public static IntConfigItem dailyMaxShowConfig = new IntConfigItem(StringDecoder.decode(new byte[]{}, 70), 5);
    public static IntConfigItem fullscreenEnableConfig = new IntConfigItem(StringDecoder.decode(new byte[]{}, 2), 0);

    @InvokeBy(
            invokerClass = AppConfigManager.class,
            methodId = "initConfigList"
    )
    public static void init() {
    }
}
