/*
 * Declares a single method that supplies a Context to its callers.
 */
package com.kwad.sdk.service.api;

import android.content.Context;

public interface SdkContextService {
    Context getContext();
}
