package com.kwad.components.core.webview.jshandler;

/** A script asked to observe the state it names; the listener answers through the handler. */
public interface StateRequestListener {
    void onRequest(StateObserverJsHandler handler, String functionName);
}
