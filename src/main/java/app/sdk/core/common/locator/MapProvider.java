package app.sdk.core.common.locator;

import android.util.SparseArray;

import java.util.HashMap;

/**
 * A table of service implementations: for each service type, its implementations by component id.
 */
public interface MapProvider {
    HashMap<Class, SparseArray<Object>> getMap();
}
