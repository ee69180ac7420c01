/*
 * Has two constructors, neither of which stores or uses its arguments.
 */
package com.bytedance.sdk.component.player.render;

import android.content.Context;

public class RenderPlayer {
    public RenderPlayer(Context p0, String p1) {
    }

    public RenderPlayer() {
    }
}
