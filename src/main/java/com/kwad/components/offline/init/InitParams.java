package com.kwad.components.offline.init;

/** The init config the host hands the logger component at its start (the host sets nothing in it here). */
public final class InitParams {
}
