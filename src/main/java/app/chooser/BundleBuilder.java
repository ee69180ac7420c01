/*
 * Wraps an Android Bundle so that subclasses can chain put calls and read values back by key. Each
 * put writes into the shared extras Bundle and returns self, typed as the subclass T.
 */
package app.chooser;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.collection.ArrayMap;

import java.io.Serializable;
import java.util.Map;

public class BundleBuilder<T> {
    public Bundle extras = new Bundle();
    public Map<String, Object> extraValues = new ArrayMap<>();
    public final T self;

    @SuppressWarnings("unchecked")
    public BundleBuilder() {
        // This unchecked cast holds only when a subclass names itself as T, as NavigationRequest
        // does, so chained puts return the subclass.
        self = (T) this;
    }

    @NonNull
    public Bundle getExtras() {
        return this.extras;
    }

    public T putSerializable(String key, Serializable data) {
        extras.putSerializable(key, data);
        return self;
    }

    public int[] getIntArray(String anim) {
        return extras.getIntArray(anim);
    }

    public String getString(String key) {
        return extras.getString(key);
    }

    public int getInt(String key) {
        return extras.getInt(key);
    }

    public T putString(String key, String value) {
        this.extras.putString(key, value);
        return self;
    }
    public <M extends Parcelable> M getParcelable(String key) {
        return extras.getParcelable(key);
    }
}
