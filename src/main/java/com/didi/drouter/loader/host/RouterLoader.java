package com.didi.drouter.loader.host;

import android.app.Activity;
import android.net.Uri;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.guard.text.TextDecoder;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import app.router.core.ModuleLoader;
import app.router.core.RouteFactory;
import app.router.core.RouteMeta;
import app.util.UriUtils;

/**
 * The host module's route table (uri -> page), written by hand where DRouter's plugin would have generated it.
 * The app's sources carry no @Router annotation: a route is keyed by what the code that opens it gives (a
 * hidden key stays its decoder call, so the same call finds it at run time) and made by the route factory of
 * its page (app.router.provider; an activity has none: it is started by intent). A key with a fragment (a placeholder's index) goes to the table that
 * {@link app.router.core.Router#findMatches} checks entry by entry, since placeholders of one decoder share
 * their uri path; a plain path goes to the exact table. A page that is not in the build is left out.
 */
public final class RouterLoader implements ModuleLoader {
    private static final String[][] ROUTES = {
        // key (as its caller gives it), page, factory
        // ProgressFragment's page under its progress bar: the page of app.ui that nothing else opens
        {app.strings.cipher.StringCipher.decode(new byte[]{}, 108), "app.ui.page.MainPageFragment", "ProviderFactory02"},
        // WeatherBaikeTabService's tab: the host page of its own package
        {"/weather/weather_baike/tab", "weather.tab.fragment.WeatherTabHostFragment", "ProviderFactory28"},
        // CityServiceImpl.attach (the overview's city name): the city search page (an activity: no factory)
        {com.guard.strings.runtime.StringCodec.decode(new byte[]{}, 152), "com.fenmevex.ui.LocationSearchActivity", null},
    };

    @Override
    @SuppressWarnings({"rawtypes", "unchecked"})
    public void load(Map map) {
        for (String[] entry : ROUTES) {
            Class<?> target = find(entry[1]);
            Class<?> factoryClass = entry[2] == null ? null : find("app.router.provider." + entry[2]);
            if (target == null || (factoryClass == null && entry[2] != null)) continue;
            RouteFactory factory = null;
            try {
                if (factoryClass != null) factory = (RouteFactory) factoryClass.getConstructor().newInstance();
            } catch (ReflectiveOperationException e) {
                continue;
            }
            RouteMeta meta = RouteMeta.create(typeOf(target)).route(entry[0], target, factory, 0);
            Uri uri = Uri.parse(entry[0]);
            if (uri.getFragment() == null) {
                map.put(UriUtils.buildUrlString(uri), meta);
            } else {
                String patterns = TextDecoder.decode(new byte[]{}, 223);
                Map<String, RouteMeta> table = (Map<String, RouteMeta>) map.get(patterns);
                if (table == null) {
                    table = new ConcurrentHashMap<>();
                    map.put(patterns, table);
                }
                table.put(entry[0], meta);
            }
        }
    }

    private static int typeOf(Class<?> target) {
        if (Activity.class.isAssignableFrom(target)) return RouteMeta.TYPE_ACTIVITY;
        if (Fragment.class.isAssignableFrom(target)) return RouteMeta.TYPE_FRAGMENT;
        if (View.class.isAssignableFrom(target)) return RouteMeta.TYPE_VIEW;
        return RouteMeta.TYPE_HANDLER;
    }

    private static Class<?> find(String name) {
        try {
            return Class.forName(name);
        } catch (ClassNotFoundException | LinkageError e) {
            return null;
        }
    }
}
