package app.startup.modules;

import android.app.Application;
import android.content.Context;

/**
 * A startup module that {@link ModuleManager} creates from its list and calls at each step of the
 * application's life. Modules with a larger priority are called first.
 */
public interface AppInitModule {

    /** Larger runs earlier. */
    int getPriority();

    /** From attachBaseContext. */
    void init(Application application, Context context, boolean isMainProcess);

    /** From onCreate. */
    void onForegroundChanged(Application application, boolean isMainProcess);

    /** From onTrimMemory. */
    void onMemoryLevel(Application application, int level);

    /** From onTerminate. */
    void setupDependencies(Application application);

    /** From onLowMemory. */
    void preInit(Application application);
}
