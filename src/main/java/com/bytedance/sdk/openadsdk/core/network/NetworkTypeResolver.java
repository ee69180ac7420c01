/*
 * Maps the browser user-agent string from AppInfo onto a NetworkType2 value by matching it against
 * a fixed set of constants, and falls back to OTHER when nothing matches. getNetworkType delegates
 * to resolveNetworkType, isConnected defers to the base class unchanged, and isEnabled reports the
 * SDK manager's global switch.
 */
package com.bytedance.sdk.openadsdk.core.network;

import com.bytedance.sdk.openadsdk.core.AdSdkManager;
import com.bytedance.sdk.openadsdk.core.appinfo.AppInfo;
import com.bytedance.sdk.openadsdk.device.BaseNetworkState;
import com.bytedance.sdk.openadsdk.device.NetworkType2;
import com.strings.codec.util.StringDecoder;

import strings.codec.internal.text.decode.TextDecoder;

public class NetworkTypeResolver extends BaseNetworkState {

    @Override
    public boolean isConnected() {
        return super.isConnected();
    }

    @Override
    public NetworkType2 getNetworkType() {
        return resolveNetworkType();
    }

    private NetworkType2 resolveNetworkType() {
        String browserUa = AppInfo.getBrowserUa();
        // Matched by hash code first, then by value
        switch (browserUa.hashCode()) {
            case 1653:
                if (browserUa.equals(TextDecoder.decode(new byte[]{}, 210))) {
                    return NetworkType2.UNKNOWN;
                }
                break;
            case 1684:
                if (browserUa.equals(StringDecoder.decode(new byte[]{51, 84}, 144))) {
                    return NetworkType2.TYPE_A;
                }
                break;
            case 1715:
                if (browserUa.equals(StringDecoder.decode(new byte[]{36, 67}, 130))) {
                    return NetworkType2.TYPE_B;
                }
                break;
            case 1746:
                if (browserUa.equals(StringDecoder.decode(new byte[]{51, 84}, 251))) {
                    return NetworkType2.TYPE_C;
                }
                break;
            case 3649301:
                if (browserUa.equals(TextDecoder.decode(new byte[]{}, 192))) {
                    return NetworkType2.TYPE_D;
                }
                break;
            default:
                break;
        }
        // Reached when no case matches, including a hash match whose text differs from the
        // constant.
        return NetworkType2.OTHER;
    }

    @Override
    public boolean isEnabled() {
        return AdSdkManager.getInstance().isEnabled();
    }
}
