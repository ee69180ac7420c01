/*
 * Looks up the implementations of one service type in the router's service table and sorts them by
 * descending priority. It can keep only the entry whose name matches an alias, and it creates each
 * one through its factory or else by reflection. Instances of routes with scope 2 are cached by
 * target class in a map shared by every store, so every lookup returns the same object for them,
 * while other routes are created anew on each lookup.
 */
package app.store;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import app.router.core.RouteMeta;
import app.router.core.Router;
import app.util.Reflect;

/**
 * The implementations of one service function that {@link Router}'s service table holds, highest priority
 * first, optionally only the one under an alias. Implementations with cache scope 2 are created once.
 */
public final class OrderStore<T> {
    /**
     * Shared across all stores and type parameters, and keyed by target class rather than by
     * service type.
     */
    private static final Map<Class<?>, Object> cached = new ConcurrentHashMap<>();
    private final Class<T> function;
    private String alias = "";

    private OrderStore(Class<T> function) {
        this.function = function;
    }

    public static <T> OrderStore<T> of(Class<T> function) {
        return new OrderStore<>(function);
    }

    public OrderStore<T> byName(String name) {
        // Null is stored as empty, which turns the name filter off.
        alias = name == null ? "" : name;
        return this;
    }

    public T get() {
        List<T> all = getAll();
        // The highest-priority match, or null when none is found.
        return all.isEmpty() ? null : all.get(0);
    }

    public Iterable<T> all() {
        return getAll();
    }

    public List<T> getAll() {
        // Sorting a copy leaves the collection from the router in its own order.
        List<RouteMeta> metas = new ArrayList<>(Router.getServices(function));
        // For a with priority 5 and b with 2 this gives -3, so a sorts first; equal priorities
        // keep their table order because the sort is stable.
        Collections.sort(metas, (a, b) -> b.getPriority() - a.getPriority());
        List<T> result = new ArrayList<>();
        for (RouteMeta meta : metas) {
            if (!TextUtils.isEmpty(alias) && !alias.equals(meta.getName())) continue;
            T instance = instanceOf(meta);
            if (instance != null) result.add(instance);
        }
        return result;
    }

    @SuppressWarnings("unchecked")
    private T instanceOf(RouteMeta meta) {
        Class<?> target = meta.getTargetClass();
        Object instance = meta.getScope() == 2 ? cached.get(target) : null;
        if (instance == null) {
            // A factory, when present, is used instead of reflection, and create receives null.
            instance = meta.getFactory() != null ? meta.getFactory().create(null) : Reflect.instantiate(target);
            if (instance != null && meta.getScope() == 2) cached.put(target, instance);
        }
        // An object that is not of the service type yields null, so getAll skips it, though a
        // scope 2 object stays cached.
        return function.isInstance(instance) ? (T) instance : null;
    }
}
