package com.bytedance.adsdk.ugeno.animation;

/** Rules handed to every node of a tree (TreeBuilder#applyViewState). */
public interface RuleHolder {
}
