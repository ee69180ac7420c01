package com.bytedance.adsdk.ugeno.core.delegate;

import com.bytedance.adsdk.ugeno.animation.RenderCallback;
import com.bytedance.adsdk.ugeno.delegate.AbstractDelegate;

/** Wraps a tree's render callback in a delegate that may handle actions first. */
public interface DelegateFactory {
    AbstractDelegate wrap(RenderCallback callback);
}
