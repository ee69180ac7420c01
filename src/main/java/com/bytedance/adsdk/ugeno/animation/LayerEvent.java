/*
 * Declares no fields or methods, so instances hold no state.
 */
package com.bytedance.adsdk.ugeno.animation;

public class LayerEvent {
}
