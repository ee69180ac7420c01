/*
 * Exposes a shared singleton that forwards asset and config lookups to an AssetPathResolver
 * obtained from the SDK context when the singleton is constructed. Each method reads the delegate
 * once into a local. When it is null, the method returns a fallback (false or an empty string)
 * instead of calling it.
 */
package app.config.wrapper;

import android.content.Context;

import app.sdk.core.common.singleton.SingletonBase;
import app.stats.SdkManager;
import app.util2.AssetPathResolver;

public class SdkFacade extends SingletonBase {
    /**
     * Public and mutable; setting it to null makes every method return its fallback.
     */
    public AssetPathResolver delegate = null;

    public SdkFacade() {
        // The context is read once, at construction, so the resolver is bound to whatever context
        // SdkManager holds at that moment.
        this.delegate = AssetPathResolver.getInstance(SdkManager.sharedInstance().getContext());
    }

    /** Shared instance. */
    public static SdkFacade getShared() {
        return (SdkFacade) SingletonBase.getInstance(SdkFacade.class);
    }

    /** Wrapper forwarding to AssetPathResolver. */
    public boolean checkPermission(Context context, String path) {
        // Copying the field to a local means the null check and the call use the same reference,
        // even if the field is reassigned between them.
        AssetPathResolver store = delegate;
        return store == null ? false : store.assetExists(context, path);
    }

    /** Wrapper forwarding to AssetPathResolver. */
    public String readString(String path, boolean isAssets) {
        AssetPathResolver store = delegate;
        return store == null ? "" : store.resolvePath(path, isAssets);
    }

    /** Wrapper forwarding to AssetPathResolver. */
    public String resolveValue(String configPath, String section, String key) {
        AssetPathResolver store = delegate;
        return store == null ? "" : store.resolveEntry(configPath, section, key);
    }

    /** Wrapper forwarding to AssetPathResolver. */
    public String readKey(String key) {
        AssetPathResolver store = delegate;
        return store == null ? "" : store.lookup(key);
    }

    /** Wrapper forwarding to AssetPathResolver. */
    public String readPair(String key, String value) {
        AssetPathResolver store = delegate;
        return store == null ? "" : store.findByKeyPart(key, value);
    }
}
