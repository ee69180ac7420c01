// Stand-in for the vendor video engine's preload task: key, size to load, URLs and target file.
package com.bykv.vk.component.ttvideo;

public class PreloaderURLItem {
    public final String key;
    public final String videoId;
    public final long preloadSize;
    public final String[] urls;
    public final String filePath;
    private IPreLoaderItemCallBackListener listener;

    public PreloaderURLItem(String key, String videoId, long preloadSize, String[] urls, String filePath) {
        this.key = key;
        this.videoId = videoId;
        this.preloadSize = preloadSize;
        this.urls = urls;
        this.filePath = filePath;
    }

    public void setCallBackListener(IPreLoaderItemCallBackListener listener) {
        this.listener = listener;
    }

    public IPreLoaderItemCallBackListener getCallBackListener() {
        return listener;
    }
}
