package com.kwad.sdk.components;

/**
 * The developer tools component; registered only in development builds (none here).
 */
public interface DevelopMangerComponents {
}
