package com.kwad.components.core.widget;

/** How an author icon view shows the author (the default look: a round portrait). */
public class AuthorIconConfig {
}
