package com.kwad.components.core.webview.tachikoma.registry;

import com.kwad.components.core.webview.tachikoma.listener.TkRenderListener;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/** The listeners told of each TK template's render. */
public final class TkRenderListenerRegistry {
    private static final TkRenderListenerRegistry INSTANCE = new TkRenderListenerRegistry();
    private final List<TkRenderListener> listeners = new CopyOnWriteArrayList<>();

    private TkRenderListenerRegistry() {
    }

    public static TkRenderListenerRegistry getInstance() {
        return INSTANCE;
    }

    public void addListener(TkRenderListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeListener(TkRenderListener listener) {
        listeners.remove(listener);
    }

    /** A template failed to render (the TK parts report it). */
    public void notifyRenderFailed(String reason) {
        for (TkRenderListener listener : listeners) {
            listener.onRenderFailed(reason);
        }
    }
}
