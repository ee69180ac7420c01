package com.bytedance.sdk.component.adexpress;

/** What an event on a rendered ad view carries; the SDK's click request extends it with the touch and its data. */
public abstract class RenderParams {
}
