package com.kwad.components.offline.tk;

/** The init config the host hands the TK engine at its start (the host sets nothing in it here). */
public final class TkInitParams {
}
