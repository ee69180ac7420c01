/*
 * Fills the service map that load receives: each row of SERVICES names a function interface, an
 * implementation, an optional factory class under app.router.provider and a cache value, and load
 * turns each row it can resolve into a service RouteMeta. Entries are grouped in a set keyed by
 * the function's Class object, so rows sharing a function accumulate; app.model.Typed and
 * app.model.Identifiable each end up with up to six implementations. A row whose classes cannot be
 * loaded is dropped on its own without stopping the rest.
 */
package com.didi.drouter.loader.host;

import java.util.Map;
import java.util.Set;

import androidx.collection.ArraySet;

import app.router.core.ModuleLoader;
import app.router.core.RouteFactory;
import app.router.core.RouteMeta;

/**
 * The host module's service table, written by hand where DRouter's plugin would have generated it from the
 * {@code @Service} classes: function (the interface callers ask for) -> implementation, its factory among
 * app.router.provider's and its cache scope. A class that is not in the build is left out.
 */
public final class ServiceLoader implements ModuleLoader {
    /**
     * Column 3 goes through Integer.parseInt, so it must hold a decimal number, or the whole load
     * stops with a NumberFormatException; a null factory column registers the implementation with
     * no factory.
     */
    private static final String[][] SERVICES = {
        // function, implementation, factory, cache
        {"app.location.module.config.LocationConfig", "app.city.service.CityServiceImpl", "ProviderFactory24", "2"},
        {"app.config.ConfigProvider", "app.ad.binding.AdConfigProvider", "ProviderFactory20", "0"},
        {"app.model.Typed", "app.binding.PrimaryTabService", "ProviderFactory05", "0"},
        {"app.model.Typed", "app.binding.SecondaryTabService", "ProviderFactory10", "0"},
        {"app.model.Typed", "app.binding5.WeatherFragmentProvider", "ProviderFactory03", "0"},
        {"app.model.Typed", "app.tab.weather.WeatherServiceImpl", null, "0"},
        {"app.model.Typed", "app.databinding.main.FragmentServiceImpl", null, "0"},
        {"app.model.Typed", "weather.tab.fragment.WeatherBaikeTabService", "ProviderFactory15", "0"},
        {"app.model.Identifiable", "app.feedback.ui.ServiceImpl2", "ProviderFactory14", "0"},
        {"app.model.Identifiable", "app.location.ui.RouteConfig", "ProviderFactory07", "0"},
        {"app.model.Identifiable", "app.binding6.ServiceProvider2", "ProviderFactory09", "0"},
        {"app.model.Identifiable", "app.baike.ui.BaikeServiceImpl", null, "0"},
        {"app.model.Identifiable", "app.databinding3.MetricService", "ProviderFactory18", "0"},
        {"app.model.Identifiable", "app.service.plain.PlainService", "ProviderFactory25", "0"},
        {"app.location.module.marker.LocationMarker", "app.location.ui.ContextServiceImpl", "ProviderFactory16", "2"},
        {"app.config.feature.FeatureMarker", "app.location.module.service.LocationServiceImpl", null, "2"},
        {"app.config.module.ModuleMarker", "app.service.cached.CachedService", "ProviderFactory27", "2"},
        {"app.config.service.ServiceMarker", "app.binder.screen.service.LiveDataStore", "ProviderFactory19", "2"},
    };

    @Override
    @SuppressWarnings({"rawtypes", "unchecked"})
    public void load(Map map) {
        for (String[] entry : SERVICES) {
            Class<?> function = find(entry[0]);
            Class<?> target = find(entry[1]);
            // Both the function and the implementation must load; otherwise the row is skipped
            // before any factory is built.
            if (function == null || target == null) continue;
            RouteFactory factory = null;
            if (entry[2] != null) {
                // A factory class that is absent or fails to instantiate leaves factory null, and
                // the service is still registered, unlike a row with a missing implementation.
                Class<?> factoryClass = find("app.router.provider." + entry[2]);
                try {
                    if (factoryClass != null) factory = (RouteFactory) factoryClass.getConstructor().newInstance();
                } catch (ReflectiveOperationException e) {
                    factory = null;
                }
            }
            // The first row for a function creates its set; later rows for the same function add
            // to that set.
            Set<RouteMeta> set = (Set<RouteMeta>) map.get(function);
            if (set == null) {
                set = new ArraySet<>();
                map.put(function, set);
            }
            set.add(RouteMeta.create(RouteMeta.TYPE_SERVICE).service(target, "", factory, 0, Integer.parseInt(entry[3])));
        }
    }

    /**
     * Any class that is missing or fails to link yields null, which the caller treats as "skip
     * this row".
     */
    private static Class<?> find(String name) {
        try {
            return Class.forName(name);
        } catch (ClassNotFoundException | LinkageError e) {
            return null;
        }
    }
}
