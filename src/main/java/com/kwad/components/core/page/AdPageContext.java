package com.kwad.components.core.page;

/** The ad page a part is shown in (the full-screen page hands it to its presenter, which keeps it). */
public class AdPageContext {
}
