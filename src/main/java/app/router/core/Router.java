/*
 * Keeps the app-wide route, interceptor and service registries in static concurrent maps that
 * loader objects fill in place. dispatch fills them either from the host loaders in loadRouters,
 * then sets loaded and releases readyLatch, or from per-module loader classes found by name in
 * loadLoaders. Each lookup calls ensureLoaded first, which requests a synchronous load and blocks
 * on readyLatch until the host branch has run.
 */
package app.router.core;

import android.net.Uri;
import android.util.Log;
import android.util.Pair;

import androidx.annotation.NonNull;
import androidx.collection.ArraySet;

import app.text.crypto.StringDecoder;
import app.util.Logger2;
import app.util.Reflect;
import app.util.UriUtils;

import com.guard.text.TextDecoder;
import com.didi.drouter.loader.host.InterceptorLoader;
import com.didi.drouter.loader.host.RouterLoader;
import com.didi.drouter.loader.host.ServiceLoader;

import java.util.Collections;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArraySet;
import java.util.concurrent.CountDownLatch;

/**
 * 路由管理器
 * <p>
 * 管理应用内的路由、拦截器和服务
 */
public class Router {
    /**
     * Holds RouteMeta values keyed by URL string plus a nested Map of pattern routes under a
     * separate key, hence the Object values.
     */
    public static final Map<String, Object> routers = new ConcurrentHashMap<>();
    public static final Map<Object, RouteMeta> interceptors = new ConcurrentHashMap<>();
    public static final Map<Class<?>, Set<RouteMeta>> services = new ConcurrentHashMap<>();
    
    /**
     * A name is added before its load runs, so initModule never retries a module whose load
     * failed.
     */
    public static final Set<String> initializedModules = new CopyOnWriteArraySet<>();
    public static final CountDownLatch readyLatch = new CountDownLatch(1);
    /**
     * Set, and the latch released, even when loadRouters fails, so waiting threads are released
     * and later ensureLoaded calls skip the wait.
     */
    public static volatile boolean loaded = false;

    static {
        // 预先调用解码器，结果不使用
        StringDecoder.decode(new byte[]{}, 131);
        StringDecoder.decode(new byte[]{}, 204);
    }

    /**
     * 同步加载指定模块
     */
    public static void route(String url) {
        // Skips the initModule bookkeeping, so each call loads the module again.
        dispatch(url);
    }

    /**
     * 获取指定类型的服务
     */
    @NonNull
    public static Set<RouteMeta> getServices(Class<?> clazz) {
        ensureLoaded();
        Set<RouteMeta> set = services.get(clazz);
        // Returns the shared live set, or an immutable empty set if none is registered.
        return set == null ? Collections.emptySet() : set;
    }

    /**
     * 初始化指定模块
     */
    public static void initModule(String name, boolean async) {
        // The lock-free check skips the monitor for known names; the recheck under the lock stops
        // two threads from claiming one name.
        if (!initializedModules.contains(name)) {
            synchronized (Router.class) {
                if (!initializedModules.contains(name)) {
                    initializedModules.add(name);
                    
                    // Runs dispatch while holding the Router.class lock, so other first-time
                    // initModule calls wait for it.
                    if (!async) {
                        Log.d(TextDecoder.decode(new byte[]{}, 119),
                                TextDecoder.decode(new byte[]{}, 52));
                        dispatch(name);
                    } else {
                        new Thread(TextDecoder.decode(new byte[]{}, 61)) {
                            @Override
                            public void run() {
                                Log.d(TextDecoder.decode(new byte[]{}, 121),
                                        TextDecoder.decode(new byte[]{}, 44));
                                Router.route(name);
                            }
                        }.start();
                    }
                }
            }
        }
    }

    /**
     * 查找匹配的路由
     */
    @NonNull
    public static Set<RouteMeta> findMatches(@NonNull Uri uri) {
        ensureLoaded();
        Set<RouteMeta> matches = new ArraySet<>();
        
        // 精确匹配
        Object exactMatch = routers.get(UriUtils.buildUrlString(uri));
        // instanceof rejects a missing key and any value that is not a RouteMeta.
        if (exactMatch instanceof RouteMeta) {
            matches.add((RouteMeta) exactMatch);
        }
        
        // 逐一校验其余路由
        Map<String, RouteMeta> patternRoutes = (Map<String, RouteMeta>) routers.get(TextDecoder.decode(new byte[]{}, 223));
        if (patternRoutes != null) {
            // Pattern routes are tested one by one; ArraySet keeps a duplicate RouteMeta only
            // once.
            for (RouteMeta routeMeta : patternRoutes.values()) {
                if (routeMeta.matches(uri)) {
                    matches.add(routeMeta);
                }
            }
        }
        
        return matches;
    }

    /**
     * 加载路由表、拦截器和服务
     */
    public static boolean loadRouters() {
        try {
            // A NoClassDefFoundError from a later loader leaves the earlier maps already filled
            // and returns false.
            RouterLoader routerLoader = new RouterLoader();
            routerLoader.load(routers);
            InterceptorLoader interceptorLoader = new InterceptorLoader();
            interceptorLoader.load(interceptors);
            ServiceLoader serviceLoader = new ServiceLoader();
            serviceLoader.load(services);
            return true;
        } catch (NoClassDefFoundError e) {
            return false;
        }
    }

    /**
     * 确保路由已加载
     */
    public static void ensureLoaded() {
        if (!loaded) {
            // If another thread already claimed this module, initModule returns at once and only
            // the latch wait blocks.
            initModule(StringDecoder.decode(new byte[]{}, 191), false);
            try {
                readyLatch.await();
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 加载模块的路由表并记录耗时
     */
    public static void dispatch(String moduleName) {
        long start = System.currentTimeMillis();
        boolean success = false;
        
        // Only one module name takes the host path; every other name looks up per-module loader
        // classes.
        if (StringDecoder.decode(new byte[]{}, 11).equals(moduleName)) {
            success = loadRouters();
            loaded = true;
            readyLatch.countDown();
        } else {
            success = loadLoaders(
                    moduleName,
                    Pair.create(StringDecoder.decode(new byte[]{}, 12), routers),
                    Pair.create(StringDecoder.decode(new byte[]{}, 236), interceptors),
                    Pair.create(TextDecoder.decode(new byte[]{}, 222), services)
            );
        }
        
        if (!success) {
            Logger2.getInstance().error(StringDecoder.decode(new byte[]{}, 157), moduleName);
        }
        
        Logger2.getInstance().debug(TextDecoder.decode(new byte[]{}, 87), System.currentTimeMillis() - start);
    }

    /**
     * 获取拦截器
     */
    @NonNull
    public static Map<Object, RouteMeta> getInterceptors() {
        ensureLoaded();
        return interceptors;
    }

    /**
     * 加载模块
     */
    public static boolean loadLoaders(String moduleName, Pair... loaderDescriptors) {
        try {
            for (Pair descriptor : loaderDescriptors) {
                // Each class name is the format pattern filled with the module name and the pair's
                // first element; the pair's second element is the target map.
                ModuleLoader loader = (ModuleLoader) Reflect
                        .instantiate(Class.forName(String.format(TextDecoder.decode(new byte[]{}, 196), moduleName, descriptor.first)));
                loader.load((Map) descriptor.second);
            }
            return true;
        } catch (ClassNotFoundException e) {
            // The first missing class ends the loop; loaders that already ran keep what they
            // wrote.
            return false;
        }
    }
}
