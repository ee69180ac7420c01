package com.bytedance.sdk.openadsdk.core.interaction.download;

import com.bytedance.sdk.openadsdk.TTAppDownloadListener;

/** A listener of an ad's app download, as the SDK hands it on (the media's download listener's calls). */
public interface DownloadEventListener extends TTAppDownloadListener {
}
