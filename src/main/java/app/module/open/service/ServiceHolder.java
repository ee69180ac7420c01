/*
 * Process-wide holder for two FragmentViewCache references and a name string, reached through the
 * INSTANCE singleton. Every field is static, and the instance setters write those statics, so a
 * value set here is seen by every caller until it is replaced.
 */
package app.module.open.service;

import android.annotation.SuppressLint;

import app.rxfragment.FragmentViewCache;

public final class ServiceHolder {
    /**
     * Static references keep these caches alive beyond any one screen. Each getter returns null
     * until its setter has run, and passing null clears the slot.
     */
    @SuppressLint("StaticFieldLeak")
    private static FragmentViewCache primaryService;
    @SuppressLint("StaticFieldLeak")
    private static FragmentViewCache secondaryService;
    private static String name;
    public static final ServiceHolder INSTANCE = new ServiceHolder();

    private ServiceHolder() {
    }

    public final String getName() {
        return name;
    }

    public final void setPrimaryService(FragmentViewCache primaryService) {
        this.primaryService = primaryService;
    }

    public final FragmentViewCache getPrimaryService() {
        return primaryService;
    }

    public final void setSecondaryService(FragmentViewCache secondaryService) {
        this.secondaryService = secondaryService;
    }

    public final FragmentViewCache getSecondaryService() {
        return secondaryService;
    }

    public final void setName(String str) {
        name = str;
    }
}
