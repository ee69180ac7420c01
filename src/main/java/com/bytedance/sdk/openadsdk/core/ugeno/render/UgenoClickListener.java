/*
 * Marker interface with no methods, stored by RenderEngine's setClickListener.
 */
package com.bytedance.sdk.openadsdk.core.ugeno.render;

public interface UgenoClickListener {
}
