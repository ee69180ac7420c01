package com.kwad.components.core;

/** The SDK core's build switches. */
public final class CoreConfig {
    /** Debug builds check the options the SDK's own code builds, and throw on a wrong one. */
    public static boolean debug = false;

    /**
     * The offline components are compiled into this app: they are loaded from the host's class loader,
     * not from a downloaded plugin.
     */
    public static boolean loadLocalCompo = true;

    /** Whether a component's plugin request carries the component's extra parameter. */
    public static boolean useExtraParam = false;

    private CoreConfig() {
    }
}
