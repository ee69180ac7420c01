package com.bytedance.sdk.openadsdk.uv;

public class vf {
}
