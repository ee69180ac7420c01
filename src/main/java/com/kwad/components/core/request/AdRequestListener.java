package com.kwad.components.core.request;

/**
 * {@link AdResultListener} under the name the load request builders take.
 */
public interface AdRequestListener extends AdResultListener {
}
