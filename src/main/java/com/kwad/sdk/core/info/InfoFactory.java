/*
 * Hands out one of two lazily created, process-wide providers, chosen by useDeviceInfo: device
 * detail or basic. Each call applies headerEnabled to the returned instance. The header setting is
 * therefore shared by every holder of that instance, and the most recent call decides it.
 */
package com.kwad.sdk.core.info;

import com.text.codec.strings.StringDecoder;
import com.kwad.sdk.core.log.LogManager;

public final class InfoFactory {
    private static InfoProvider deviceInfo;
    private static InfoProvider basicInfo;

    public static InfoProvider getProvider(boolean useDeviceInfo, boolean headerEnabled) {
        LogManager.debug(StringDecoder.decode(new byte[]{}, 107), new StringBuilder(StringDecoder.decode(new byte[]{}, 185)).append(useDeviceInfo).append(app.text.crypto.StringDecoder.decode(new byte[]{}, 157)).append(headerEnabled).toString());
        InfoProvider infoProvider;
        if (useDeviceInfo) {
            if (deviceInfo == null) {
                deviceInfo = new DeviceInfoProvider();
            }
            infoProvider = deviceInfo;
        } else {
            if (basicInfo == null) {
                basicInfo = new BasicInfoProvider();
            }
            infoProvider = basicInfo;
        }
        // Applied on every call, including when an existing instance is reused, before the
        // provider is logged and returned.
        infoProvider.setHeaderEnabled(headerEnabled);
        LogManager.debug(StringDecoder.decode(new byte[]{}, 206), new StringBuilder(app.text.crypto.StringDecoder.decode(new byte[]{}, 42)).append(infoProvider).toString());
        return infoProvider;
    }
}
