package com.bytedance.sdk.component.adexpress.timer;

import com.bytedance.sdk.component.adexpress.ViewEventListener;

/** The host of a timed render: told of the clicks and other events on the rendered view. */
public interface TimeoutParams extends ViewEventListener {
}
