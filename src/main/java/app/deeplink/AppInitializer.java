/*
 * Hands callers an AppInitializer through getInstance, which delegates to the singleton Factory;
 * create builds a new ShareFileOpener on every call, so no instance is cached or shared between
 * callers.
 */
package app.deeplink;

import android.content.Context;

import com.textguard.runtime.core.StringDecoder;

import kotlin.jvm.JvmStatic;

public interface AppInitializer {
    public static final Factory FACTORY = Factory.INSTANCE;
    public static final String DEFAULT_TEXT = app.text.crypto.StringDecoder.decode(new byte[]{}, 130);

    @JvmStatic
    public static AppInitializer getInstance() {
        return FACTORY.create();
    }

    /**
     * Implementations receive an Android Context together with a URL string to act on.
     */
    public void init(Context context, String url);

    public static final class Factory {
        public static final Factory INSTANCE = new Factory();
        public static final String FACTORY_TEXT = StringDecoder.decode(new byte[]{}, 147);

        private Factory() {
        }

        @JvmStatic
        public final AppInitializer create() {
            return new ShareFileOpener();
        }
    }

}
