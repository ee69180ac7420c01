package app.router.core;

import java.util.Map;

/** Fills one of {@link Router}'s tables (routes, interceptors or services) with a module's entries. */
public interface ModuleLoader {
    @SuppressWarnings("rawtypes")
    void load(Map map);
}
