package com.bytedance.sdk.component.player.render;

import android.content.Context;

import com.bykv.vk.openvk.component.video.impl.player.NativePlayer;

/** The engine that draws on its own render layer (used on devices that support it); it plays as the native engine does. */
public class RenderPlayer extends NativePlayer {
    public RenderPlayer(Context context, String tag) {
        super(tag);
    }
}
