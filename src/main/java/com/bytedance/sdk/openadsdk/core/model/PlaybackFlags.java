/*
 * Holds two int playback flags that start at 1, exposes each through a setter and a boolean check
 * true only for exactly 1, and writes both into a two-key JSON object.
 */
package com.bytedance.sdk.openadsdk.core.model;

import com.obfuscation.support.decoder.StringDecoder;

import com.bytedance.sdk.component.utils.Logger2;

import org.json.JSONObject;

import protection.strings.runtime.text.codec.TextDecoder;

public class PlaybackFlags {
    public int videoMode = 1;

    public int autoPlay = 1;

    public void setAutoPlay(int autoPlay) {
        this.autoPlay = autoPlay;
    }

    public void setVideoMode(int videoMode) {
        this.videoMode = videoMode;
    }

    /**
     * Any value other than 1, such as 0 or 2, reads as false.
     */
    public boolean isAutoPlay() {
        return autoPlay == 1;
    }

    public boolean isVideoMode() {
        return videoMode == 1;
    }

    public JSONObject toJson() {
        final JSONObject obj = new JSONObject();
        try {
            obj.put(StringDecoder.decrypt(new byte[]{47, 71}, 247), videoMode);
            obj.put(TextDecoder.decode(new byte[]{}, 198), autoPlay);
        } catch (Exception e) {
            // A failed put is logged, and the object is returned with whatever was already put.
            Logger2.log(e.toString());
        }
        return obj;
    }
}
