package com.bytedance.sdk.openadsdk.upload;

public class UploadTask {
}
