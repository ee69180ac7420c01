package com.didi.drouter.loader.host;

import java.util.Map;

import app.router.core.ModuleLoader;

/**
 * The host module's interceptor table, where DRouter's plugin would have generated it from the
 * {@code @Interceptor} classes; the app's sources carry none, so it is empty.
 */
public final class InterceptorLoader implements ModuleLoader {
    @Override
    @SuppressWarnings("rawtypes")
    public void load(Map map) {
    }
}
