package com.kwad.components.core.b;

/** What the landing page's title bar shows: its title. */
public final class b {
    public final String title;

    public b(String title) {
        this.title = title;
    }
}
