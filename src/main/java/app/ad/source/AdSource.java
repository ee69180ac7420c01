/*
 * Interface for an ad source exposing count, priority, status, loaded data and a swappable
 * CachedAdLoader item, with load, bind and close operations.
 */
package app.ad.source;

import app.filter.ResourceInfo;
import ads.media.cache.AdEvent;
import ads.media.cache.CachedAdLoader;
import app.text.crypto.codec.strings.StringDecoder;

public interface AdSource {

    int getCount();

    void load();

    int getPriority();

    ResourceInfo getAdData();

    void bind(AdEvent adEvent,String adPos);

    final class DefaultImpls {
        /**
         * adPos 默认值兼容：optionsMask 第 2 位置位时 adPos 取空字符串
         */
        public static void bindDefault(AdSource adSource, AdEvent event, String adPos, int optionsMask, Object thisObject) {
            // Any non-null thisObject throws, so this helper accepts only calls made without one.
            if (thisObject != null) {
                throw new UnsupportedOperationException(StringDecoder.decode(new byte[]{}, 115));
            }
            // Example: mask 2 or 3 replaces adPos with an empty string, while mask 1 keeps the
            // caller's adPos.
            if ((optionsMask & 2) != 0) {
                adPos = "";
            }
            adSource.bind(event, adPos);
        }
    }


    int getStatus();

    void close();

    CachedAdLoader getItem();

    void setItem(CachedAdLoader item);
}
