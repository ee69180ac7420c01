/*
 * Shows a dislike dialog and reports its showing, the chosen option (position, value and enforce
 * flag), or a cancel to one callback.
 */
package com.bytedance.sdk.openadsdk;

/** The "not interested" dialog of an ad. */
public interface TTAdDislike {
    void showDislikeDialog();

    void setDislikeInteractionCallback(DislikeInteractionCallback callback);

    interface DislikeInteractionCallback {
        void onShow();

        void onSelected(int position, String value, boolean enforce);

        void onCancel();
    }
}
