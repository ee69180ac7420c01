package com.kwad.components.core.proxy;

/** An SDK page run inside a host activity; the page's lifecycle listeners are handed it. */
public abstract class ActivityProxy {
}
