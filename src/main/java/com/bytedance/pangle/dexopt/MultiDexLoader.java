package com.bytedance.pangle.dexopt;

/** Dex optimisation by loading the dex once (old Android): not done in this host (see VersionUtils). */
public class MultiDexLoader implements DexOptManager.Optimizer {
    @Override
    public boolean optimize(String file, int version) {
        return false;
    }
}
