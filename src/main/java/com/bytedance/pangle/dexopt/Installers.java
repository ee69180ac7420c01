package com.bytedance.pangle.dexopt;

/** Ways of installing a plugin's optimised code; an installer also serves as a dex optimiser. */
public final class Installers {
    private Installers() {
    }

    public interface Installer extends DexOptManager.Optimizer {
        boolean install(String pluginName, int version);

        @Override
        default boolean optimize(String file, int version) {
            return install(file, version);
        }
    }
}
