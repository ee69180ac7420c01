package com.bytedance.sdk.openadsdk.core.interaction.download;

public class DownloadEventListener {
}
