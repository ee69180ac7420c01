/*
 * Callback that receives the node view that was clicked.
 */
package com.bytedance.adsdk.ugeno.animation;

import com.bytedance.adsdk.ugeno.view.BaseView;

public interface ClickListener {
    void onClick(BaseView view);
}
