package com.kwad.components.core.cache;

import android.content.ContentValues;

/**
 * A row the ad cache database keeps.
 */
public interface Storable {
    ContentValues toContentValues();
}
