package com.kwad.sdk.report;

/**
 * {@link com.kwad.sdk.utils.Task} under the name the rule reporter uses.
 */
public abstract class Task extends com.kwad.sdk.utils.Task {
}
