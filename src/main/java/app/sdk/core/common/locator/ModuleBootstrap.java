package app.sdk.core.common.locator;

import android.app.Application;
import android.util.SparseArray;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.HashMap;

/**
 * Loads the service tables ({@link MapProvider}) that the plug-ins put in the app and hands each service
 * to the {@link ServiceLocator} field of its type (the implementation with component id 0). A table whose
 * class is not in the app is skipped: its services stay null, as every caller expects.
 */
public final class ModuleBootstrap {
    public static final ModuleBootstrap loaded = new ModuleBootstrap();

    private static final String[] PROVIDERS = {
            "com.veldalor.ConfigModuleRegistry",
            "com.veldalor.CrashModuleRegistry",
            "com.veldalor.ProbeModuleRegistry",
            "com.renririo.ComponentMap",
            "com.talmetec.bridge.ServiceRegistry",
    };

    private boolean attached;

    private ModuleBootstrap() {
    }

    public synchronized void attachApplication(Application application) {
        if (attached) return;
        attached = true;
        HashMap<Class, SparseArray<Object>> services = new HashMap<>();
        for (String name : PROVIDERS) {
            try {
                services.putAll(((MapProvider) Class.forName(name).getDeclaredConstructor().newInstance()).getMap());
            } catch (ReflectiveOperationException | LinkageError e) {
                // this plug-in is not in the app
            }
        }
        for (Field field : ServiceLocator.class.getFields()) {
            if (!Modifier.isStatic(field.getModifiers())) continue;
            SparseArray<Object> impls = services.get(field.getType());
            try {
                if (impls != null && impls.get(0) != null && field.get(null) == null) {
                    field.set(null, impls.get(0));
                }
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            }
        }
    }
}
