/*
 * Carries six public show flags, all on by default, which callers read and set directly.
 */
package com.bytedance.sdk.openadsdk.core.model;

import com.text.codec.StringDecoder;

public class SwitchFlags {

    public boolean showBanner = true;
    public boolean showInterstitial = true;
    public boolean showSplash = true;
    public boolean showReward = true;
    public boolean showFeed = true;
    public boolean showDraw = true;

    @Override
    public String toString() {
        // Each decoded label comes before its flag's value, and the text ends with a closing
        // brace.
        return app.text.crypto.StringDecoder.decode(new byte[]{}, 0) + showBanner +
                app.text.crypto.StringDecoder.decode(new byte[]{}, 66) + showInterstitial +
                StringDecoder.decode(new byte[]{}, 98) + showSplash +
                app.text.crypto.StringDecoder.decode(new byte[]{}, 194) + showReward +
                StringDecoder.decode(new byte[]{}, 49) + showFeed +
                StringDecoder.decode(new byte[]{}, 138) + showDraw +
                '}';
    }
}
