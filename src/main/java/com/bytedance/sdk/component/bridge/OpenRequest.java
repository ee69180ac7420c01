package com.bytedance.sdk.component.bridge;

/** A request to open a page from a bridge call, with the caller's access level. */
public class OpenRequest {
    public final String name;
    public final AccessLevel level;
    public final Callback callback;

    public OpenRequest(String name, AccessLevel level, Callback callback) {
        this.name = name;
        this.level = level;
        this.callback = callback;
    }

    public interface Callback {
    }
}
