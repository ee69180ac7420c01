package com.bytedance.pangle.res.binary;

/** Which entries of a plugin APK to rewrite, and the new id of each old resource id. */
public interface Listener {
    boolean accepts(String name);

    int remap(int oldRef);
}
