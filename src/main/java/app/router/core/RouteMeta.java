/*
 * A RouteMeta gets a fixed type from create or ofType, which build it the same way, and is then
 * filled by one of init, service or route, each returning the same object so calls chain. matches
 * compares a uri part by part with the stored scheme, host, path and fragment, where an empty or
 * null stored part accepts any value. After filling, only group and intent can change.
 */
package app.router.core;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import app.chooser.AdSource;
import app.chooser.Task;

/**
 * One entry of {@link Router}'s tables: a route (activity, fragment, view or handler) with its uri, an
 * interceptor module, or a service implementation, with how to create its target.
 */
public class RouteMeta {
    public static final int TYPE_ACTIVITY = 1;
    public static final int TYPE_FRAGMENT = 2;
    public static final int TYPE_VIEW = 3;
    public static final int TYPE_HANDLER = 4;
    public static final int TYPE_CLASS = 5;
    public static final int TYPE_SERVICE = 6;

    private final int type;
    /**
     * These empty defaults make every uri part a wildcard in same(), so an entry filled only by
     * init or service matches any non-null uri.
     */
    private String scheme = "";
    private String host = "";
    private String path = "";
    private String fragment = "";
    private String name = "";
    private String group = "";
    private Class<?> targetClass;
    private String className;
    private RouteFactory factory;
    private int priority;
    private boolean isDefault;
    private boolean module;
    private int scope;
    private int threadType;
    private boolean tracked;
    private Class<? extends Task>[] moduleClasses;
    private String[] moduleNames;
    private Intent intent;
    private AdSource adSource;

    private RouteMeta(int type) {
        this.type = type;
    }

    public static RouteMeta create(int type) {
        return new RouteMeta(type);
    }

    public static RouteMeta ofType(int type) {
        return new RouteMeta(type);
    }

    /** An interceptor module, or a service implementation under an alias. */
    public RouteMeta init(Class<?> target, RouteFactory factory, int priority, boolean module, int scope) {
        this.targetClass = target;
        // A null target leaves className null, and name is then null too unless service sets an
        // alias.
        this.className = target != null ? target.getName() : null;
        this.factory = factory;
        this.priority = priority;
        this.module = module;
        this.scope = scope;
        // The class name is the default name; service replaces it when an alias is given.
        this.name = className;
        return this;
    }

    public RouteMeta service(Class<?> target, String alias, RouteFactory factory, int priority, int scope) {
        init(target, factory, priority, false, scope);
        // A null alias keeps the class name as name, while an empty alias sets name to "" and,
        // like null, marks the entry default. For example, alias "fast" gives name "fast" and
        // isDefault false.
        if (alias != null) this.name = alias;
        this.isDefault = alias == null || alias.isEmpty();
        return this;
    }

    /**
     * A route of the given type at its uri (scheme, host and path; a hidden key's placeholder keeps its index in
     * the uri's fragment, so placeholders of one decoder stay apart).
     */
    public RouteMeta route(String uri, Class<?> target, RouteFactory factory, int priority) {
        // Parts missing from the uri come back null. For example, "/open/page" has no scheme or
        // host, so those two parts match anything.
        Uri parsed = Uri.parse(uri);
        scheme = parsed.getScheme();
        host = parsed.getHost();
        path = parsed.getPath();
        fragment = parsed.getFragment();
        // A route is never a module and always has scope 0.
        return init(target, factory, priority, false, 0);
    }

    public boolean matches(Uri uri) {
        if (uri == null) return false;
        return same(scheme, uri.getScheme()) && same(host, uri.getHost()) && same(path, uri.getPath())
                && same(fragment, uri.getFragment());
    }

    /**
     * Extras play no part in matching.
     */
    public boolean matches(Uri uri, Bundle extras) {
        return matches(uri);
    }

    private static boolean same(String expected, String actual) {
        // A missing actual part counts as "". For example, expected "app" fails against a uri
        // without a scheme, while an empty or null expected part passes for any value.
        return expected == null || expected.isEmpty() || expected.equals(actual == null ? "" : actual);
    }

    public int getType() { return type; }
    public String getName() { return name; }
    public String getPath() { return path; }
    public String getGroup() { return group; }
    public void setGroup(String group) { this.group = group; }
    public Class<?> getTargetClass() { return targetClass; }
    public String getClassName() { return className; }
    public RouteFactory getFactory() { return factory; }
    public int getPriority() { return priority; }
    public boolean isDefault() { return isDefault; }
    public boolean isModule() { return module; }
    public int getScope() { return scope; }
    public int getThreadType() { return threadType; }
    public boolean isTracked() { return tracked; }
    public Class<? extends Task>[] getModuleClasses() { return moduleClasses; }
    public String[] getModuleNames() { return moduleNames; }
    public Intent getIntent() { return intent; }
    public void setIntent(Intent intent) { this.intent = intent; }
    public AdSource getAdSource() { return adSource; }
}
