package app.plugin.handler;

import android.graphics.Bitmap;

import java.util.List;

import ad.adapter.AdManager2;
import app.ad.sdk.render.AdConfig;
import app.cache.image.ImageLoadManager;

/**
 * Prepares a loaded native ad before it is shown: the image at the given index of the ad's images is fetched
 * ahead and kept in the ad as its media bitmap, so the templates can draw it at once.
 */
public class NativeAdProcessor {

    public static void process(final AdConfig config, int index) {
        List<String> urls = config.getImageUrls();
        if (urls == null || index < 0 || index >= urls.size() || urls.get(index) == null) {
            return;
        }
        ImageLoadManager.instance().loadDefault(AdManager2.getInstance().getApplication(), urls.get(index),
                new ImageLoadManager.LoadCallback() {
                    @Override
                    public void onLoadSuccess(String url, Bitmap bitmap) {
                        config.setImageBitmap(bitmap);
                    }

                    @Override
                    public void onLoadFail(String url, String message) {
                    }
                });
    }
}
