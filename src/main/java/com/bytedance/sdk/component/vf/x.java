package com.bytedance.sdk.component.vf;

public class x {
}
