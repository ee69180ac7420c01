/*
 * Caches Task instances per class and hands out queues of them ordered by priority. A static
 * initializer collects the classes whose interceptor meta is marked as a module. getAllModules and
 * getModulesFor turn sets of classes into queues, and each entry comes from getInstance.
 * getInstance checks the strong and weak caches, then creates the instance through the meta's
 * factory or by reflection, and caches it according to the meta's scope. Priorities, targets and
 * scopes are all read from Router.getInterceptors(), which getInstance can also extend.
 */
package app.chooser;

import androidx.annotation.NonNull;
import androidx.collection.ArrayMap;
import androidx.collection.ArraySet;

import java.lang.ref.WeakReference;
import java.util.Arrays;
import java.util.Comparator;
import java.util.Map;
import java.util.PriorityQueue;
import java.util.Queue;
import java.util.Set;

import app.router.core.RouteMeta;
import app.router.core.Router;
import app.util.Reflect;

///////////////////////////////////////////////////////////////////////////
//
// 模块实例缓存
//
///////////////////////////////////////////////////////////////////////////
public class ModuleCache {

    /**
     * Orders tasks by descending priority. With priorities 5 and 1, compare returns 1 - 5 = -4, so
     * the priority-5 task leaves the PriorityQueue first.
     */
    public static class PriorityComparator implements Comparator<Task> {
        @Override
        public int compare(Task o1, Task o2) {
            int priority1 = Router.getInterceptors().get(o1.getClass()).getPriority();
            int priority2 = Router.getInterceptors().get(o2.getClass()).getPriority();
            return priority2 - priority1;
        }
    }

    public static final Map<Class<? extends Task>, Task> instances = new ArrayMap<>();
    public static final Map<Class<? extends Task>, WeakReference<Task>> weakInstances = new ArrayMap<>();

    public static final Set<Class<? extends Task>> moduleClasses = new ArraySet<>();

    /**
     * The first read is unsynchronized so cached instances return cheaply. The read is repeated
     * under the class lock so that a scoped instance is not created twice.
     */
    public static Task getInstance(Class<? extends Task> clazz) {
        Task instance = instances.get(clazz);
        if (instance == null && weakInstances.containsKey(clazz)) {
            // A cleared weak reference yields null here, and the code then goes on to create a new
            // instance.
            instance = weakInstances.get(clazz).get();
        }
        if (instance == null) {
            synchronized (ModuleCache.class) {
                if ((instance = instances.get(clazz)) == null && weakInstances.containsKey(clazz)) {
                    instance = weakInstances.get(clazz).get();
                }
                if (instance == null) {
                    RouteMeta meta = Router.getInterceptors().get(clazz);
                    // A class with no registered meta gets a default class-type meta, which is
                    // stored so that later lookups find it.
                    if (meta == null) {
                        meta = RouteMeta.create(RouteMeta.TYPE_CLASS);
                        meta.init(clazz, null, 0, false, 0);
                        Router.getInterceptors().put(clazz, meta);
                    }
                    if (meta.getFactory() != null) {
                        instance = (Task) meta.getFactory().create(null);
                    }
                    // Reflection is the fallback when the meta has no factory or its factory
                    // returned null.
                    if (instance == null) {
                        instance = (Task) Reflect.instantiate(clazz);
                    }
                    // 2: 强引用缓存, 1: 弱引用缓存
                    if (meta.getScope() == 2) {
                        // Scopes other than 1 and 2 are not stored, so each call for such a class
                        // builds a new instance.
                        instances.put(clazz, instance);
                    } else if (meta.getScope() == 1) {
                        weakInstances.put(clazz, new WeakReference<>(instance));
                    }
                }
            }
        }
        return instance;
    }

    @NonNull
    public static Queue<Task> getAllModules() {
        // The loop runs over a copy of moduleClasses rather than over the static set itself.
        Set<Class<? extends Task>> total = new ArraySet<>(moduleClasses);
        PriorityQueue<Task> queue = new PriorityQueue<>(5, new PriorityComparator());
        for (Class<? extends Task> clazz : total) {
            queue.add(getInstance(clazz));
        }
        return queue;
    }

    @SuppressWarnings("unchecked")
    public static Class<? extends Task> findClassByName(String name) {
        RouteMeta meta = Router.getInterceptors().get(name);
        return meta != null ? (Class<? extends Task>) meta.getTargetClass() : null;
    }

    @NonNull
    public static Queue<Task> getModulesFor(@NonNull RouteMeta meta) {
        Set<Class<? extends Task>> total = new ArraySet<>();
        // Explicit classes and classes resolved from module names are merged into one set, so a
        // module listed both ways is instantiated and queued once.
        Class<? extends Task>[] modules = meta.getModuleClasses();
        if (modules != null) {
            total.addAll(Arrays.asList(modules));
        }

        String[] moduleNames = meta.getModuleNames();
        if (moduleNames != null) {
            for (String moduleName : moduleNames) {
                total.add(findClassByName(moduleName));
            }
        }

        PriorityQueue<Task> queue = new PriorityQueue<>(5, new PriorityComparator());
        for (Class<? extends Task> clazz : total) {
            queue.add(getInstance(clazz));
        }
        return queue;
    }

    static {
        for (Map.Entry<Object, RouteMeta> entry: Router.getInterceptors().entrySet()) {
            if (entry.getValue().isModule()) {
                if (entry.getKey() instanceof String) {
                    moduleClasses.add(findClassByName((String) entry.getKey()));
                } else {
                    //noinspection unchecked
                    moduleClasses.add((Class<? extends Task>) entry.getKey());
                }
            }
        }
    }
}
