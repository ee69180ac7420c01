package com.didi.drouter.loader.host;

import java.util.Map;

import app.router.core.ModuleLoader;

/**
 * The host module's route table, where DRouter's plugin would have generated it from the {@code @Router}
 * classes. The app's sources carry no @Router annotation, so no route (uri -> page) can be known: the table
 * is empty, and a lookup by key finds no page.
 */
public final class RouterLoader implements ModuleLoader {
    @Override
    @SuppressWarnings("rawtypes")
    public void load(Map map) {
    }
}
