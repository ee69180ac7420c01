package com.bytedance.adsdk.ugeno.animation;

/** Receives the clicks of the nodes of one built tree (TreeBuilder#setEventDispatcher). */
public interface EventDispatcher extends ClickListener {
}
