/*
 * Builds and sends the asynchronous GET request whose reply BuyChannelCallback handles. run forms
 * the URL from a device property followed by the Base64-encoded order id. It attaches headers
 * carrying the settings id, the network address and the channel, then hands everything to
 * HttpClientManager. SolarEngineChannel.oppoStoreAccountIdHandle posts it to TaskExecutor.
 */
package com.veldalor;

import com.device.info.DeviceInfoHelper;
import com.textcodec.core.util.StringDecoder;

import java.util.HashMap;

import app.codec.text.strings.impl.TextDecoder;
import app.cache.model.HttpClientManager;
import app.util2.AppLog2;
import app.util2.Base64Helper;

public class BuyChannelTask implements Runnable {
    public final SolarEngineChannel owner;
    /**
     * Sent as a request header and passed back to setBuyChannel by the callback.
     */
    public final String channel;
    public final String orderId;


    /**
     * The second argument becomes orderId and the third becomes channel; oppoStoreAccountIdHandle
     * supplies them in that order.
     */
    public BuyChannelTask(SolarEngineChannel owner, String str, String str2) {
        this.owner = owner;
        this.orderId = str;
        this.channel = str2;
    }

    @Override
    public void run() {
        StringBuilder sb = new StringBuilder();
        // The base comes from a device property looked up with a default value, and the encoded
        // order id is appended directly with no separator added here.
        sb.append(DeviceInfoHelper.getProperty(TextDecoder.decode(new byte[]{}, 120), StringDecoder.decode(new byte[]{}, 219)));
        sb.append(Base64Helper.encode(this.orderId));
        String sb2 = sb.toString();
        HashMap hashMap = new HashMap();
        hashMap.put(TextDecoder.decode(new byte[]{}, 45), DeviceInfoHelper.getSettingsId());
        hashMap.put(TextDecoder.decode(new byte[]{}, 193), DeviceInfoHelper.getNetworkAddress());
        hashMap.put(StringDecoder.decode(new byte[]{}, 174), this.channel);
        AppLog2.logDebugMessage(TextDecoder.decode(new byte[]{}, 238), TextDecoder.decode(new byte[]{}, 114) + hashMap);
        // The callback receives the full URL only for logging, and the reply reaches it
        // asynchronously.
        HttpClientManager.getInstance().getAsyncWithHeaders(sb2, null, hashMap, new BuyChannelCallback(this, sb2), TextDecoder.decode(new byte[]{}, 130));
    }
}
