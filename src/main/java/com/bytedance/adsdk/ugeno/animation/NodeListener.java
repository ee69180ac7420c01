package com.bytedance.adsdk.ugeno.animation;

/** Sees each parsed node before a view is made for it. */
public interface NodeListener {
    void onInflateNode(LayoutNodeParser.ParsedNode node);

    void onCreateNode(LayoutNodeParser.ParsedNode node);
}
