package app.sdk.core.common.singleton;

import java.util.HashMap;
import java.util.Map;

/**
 * Base of the app's singletons: {@link #getInstance(Class)} makes one instance of each subclass, with its
 * no-argument constructor, the first time it is asked for.
 */
public class SingletonBase {
    private static final Map<Class<?>, SingletonBase> INSTANCES = new HashMap<>();

    public static SingletonBase getInstance(Class<? extends SingletonBase> type) {
        synchronized (INSTANCES) {
            SingletonBase instance = INSTANCES.get(type);
            if (instance == null) {
                try {
                    instance = type.getDeclaredConstructor().newInstance();
                } catch (ReflectiveOperationException e) {
                    throw new IllegalStateException("cannot create " + type.getName(), e);
                }
                INSTANCES.put(type, instance);
            }
            return instance;
        }
    }
}
