package com.bytedance.sdk.component.player.preload;

import android.content.Context;

import com.bykv.vk.openvk.component.video.impl.player.NativePlayer;

/** The engine of a live or preloaded stream: it plays the stream's given length as the native engine does. */
public class PreloadPlayer extends NativePlayer {
    public PreloadPlayer(Context context, boolean playable, long lengthSeconds, int flag, Object callback) {
        super(String.valueOf(flag));
    }
}
