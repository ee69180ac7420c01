package com.kwad.components.core.modules.api.components;

/**
 * An optional ad component (a plugin's) the native loader hands loaded templates to when one is registered.
 */
public interface AdComponent {
}
