/*
 * Holds a RecyclerView.State and returns it as stored; a reference field starts as null.
 */
package com.bytedance.sdk.openadsdk.core.event.handler.video;

import androidx.recyclerview.widget.RecyclerView;

public class VideoEvent {
    private RecyclerView.State state;

    public RecyclerView.State getState() {
        return state;
    }
}
