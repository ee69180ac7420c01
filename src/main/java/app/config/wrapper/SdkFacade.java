package app.config.wrapper;

import android.content.Context;

import app.sdk.core.common.singleton.SingletonBase;
import app.stats.SdkManager;
import app.util2.AssetConfigStore;

public class SdkFacade extends SingletonBase {
    public AssetConfigStore delegate = null;

    public SdkFacade() {
        this.delegate = AssetConfigStore.getInstance(SdkManager.sharedInstance().getContext());
    }

    /** Shared instance. */
    public static SdkFacade getShared() {
        return (SdkFacade) SingletonBase.getInstance(SdkFacade.class);
    }

    /** Wrapper forwarding to AssetConfigStore. */
    public boolean checkPermission(Context context, String path) {
        AssetConfigStore store = delegate;
        return store == null ? false : store.assetExists(context, path);
    }

    /** Wrapper forwarding to AssetConfigStore. */
    public String readString(String path, boolean isAssets) {
        AssetConfigStore store = delegate;
        return store == null ? "" : store.resolvePath(path, isAssets);
    }

    /** Wrapper forwarding to AssetConfigStore. */
    public String resolveValue(String configPath, String section, String key) {
        AssetConfigStore store = delegate;
        return store == null ? "" : store.resolveEntry(configPath, section, key);
    }

    /** Wrapper forwarding to AssetConfigStore. */
    public String readKey(String key) {
        AssetConfigStore store = delegate;
        return store == null ? "" : store.lookup(key);
    }

    /** Wrapper forwarding to AssetConfigStore. */
    public String readPair(String key, String value) {
        AssetConfigStore store = delegate;
        return store == null ? "" : store.findByKeyPart(key, value);
    }
}
