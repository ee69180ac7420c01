package com.bytedance.pangle;

/** Decodes a plugin's packed info text. */
public interface ZeusPluginDecodeCallback {
    String decode(String text);
}
