package com.kwad.components.core.proxy.model;

/** What a proxy page (the SDK's activities and dialogs shown through the host) reports of itself. */
public final class ProxyReportInfo {
    public String proxyName;
    public String proxyAction;
    public int proxyState;
    public String proxyDetail;
}
