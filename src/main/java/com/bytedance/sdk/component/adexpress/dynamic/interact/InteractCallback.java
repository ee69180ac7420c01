package com.bytedance.sdk.component.adexpress.dynamic.interact;

/** Told when the user touches an interactive template view, and when the interaction (a slide, a shake ...) is done. */
public interface InteractCallback {
    void onInteract();

    void onInteractFinished();
}
