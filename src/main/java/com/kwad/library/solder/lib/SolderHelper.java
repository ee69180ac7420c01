package com.kwad.library.solder.lib;

/** What the crash filter asks of the plugin framework ("solder"): whether a class is one of its own. */
public final class SolderHelper {
    private static final String SOLDER_PACKAGE = SolderHelper.class.getPackage().getName()
            .substring(0, SolderHelper.class.getPackage().getName().lastIndexOf('.') + 1);

    private SolderHelper() {
    }

    /** A class under the plugin framework's packages (its crashes are the framework's, not the SDK's). */
    public static boolean isSolderClass(String className) {
        return className != null && className.startsWith(SOLDER_PACKAGE);
    }
}
