package com.kwad.sdk.components;

import com.kwad.sdk.core.webview.bridge.JsHandler;

import java.util.LinkedHashMap;
import java.util.Map;

/** The script handlers of one template or page, by key: a later handler under a key replaces the earlier. */
public final class JsHandlerRegistry {
    private final Map<String, JsHandler> handlers = new LinkedHashMap<>();

    public void addHandler(JsHandler handler) {
        JsHandler old = handlers.put(handler.getKey(), handler);
        if (old != null && old != handler) {
            old.onDestroy();
        }
    }

    public JsHandler getHandler(String key) {
        return handlers.get(key);
    }

    /** Destroys every handler; the registry is empty after. */
    public void destroy() {
        for (JsHandler handler : handlers.values()) {
            handler.onDestroy();
        }
        handlers.clear();
    }
}
