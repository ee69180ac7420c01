package com.bytedance.pangle.dexopt;

/** Dex optimisation through the package manager's command: not done in this host (see VersionUtils). */
public class PackageDexOptimizer implements DexOptManager.Optimizer {
    @Override
    public boolean optimize(String file, int version) {
        return false;
    }
}
