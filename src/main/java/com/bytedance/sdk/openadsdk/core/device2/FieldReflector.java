package com.bytedance.sdk.openadsdk.core.device2;

/** The device reader's name for the field reader of core.abi. */
public class FieldReflector extends com.bytedance.sdk.openadsdk.core.abi.FieldReflector {
}
