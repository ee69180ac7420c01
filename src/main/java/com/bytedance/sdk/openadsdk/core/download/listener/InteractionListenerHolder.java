/*
 * Holds one class-wide TTAdInteractionListener. The getter returns the field as it stands, and a
 * static reference field starts as null.
 */
package com.bytedance.sdk.openadsdk.core.download.listener;

import com.bytedance.sdk.openadsdk.TTAdInteractionListener;

public class InteractionListenerHolder {
    private static TTAdInteractionListener interactionListener;

    public static TTAdInteractionListener getInteractionListener() {
        return interactionListener;
    }
}
