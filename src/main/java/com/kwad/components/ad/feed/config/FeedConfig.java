/*
 * Declares two static feed config items whose keys are decoded when the class loads: a switch that
 * defaults to false and a count that defaults to 0.
 */
package com.kwad.components.ad.feed.config;

import com.protect.strings.core.StringDecoder;
import com.ksad.annotation.invoker.InvokeBy;
import com.kwad.sdk.core.config.AppConfigManager;
import com.kwad.sdk.core.config.item.BooleanConfigItem;
import com.kwad.sdk.core.config.item.IntConfigItem;

public final class FeedConfig {
    /**
     *  feed 流广告配置
     */
    public static BooleanConfigItem feedSwitchItem = new BooleanConfigItem(StringDecoder.decode(new byte[]{}, 32), false);

    public static IntConfigItem feedCountItem = new IntConfigItem(StringDecoder.decode(new byte[]{}, 152), 0);

    /**
     * The body is empty, so calling it only makes the JVM initialize this class and create both
     * items.
     */
    @InvokeBy(invokerClass = AppConfigManager.class, methodId = "initConfigList")
    public static void init() {

    }
}
