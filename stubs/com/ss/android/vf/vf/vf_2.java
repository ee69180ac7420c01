package com.ss.android.vf.vf;

import com.ss.android.socialbase.appdownloader.m.m;
import com.ss.android.socialbase.appdownloader.m.uv;
import com.ss.android.socialbase.downloader.downloader.ei;
import com.ss.android.vf.vf.s.b;
import com.ss.android.vf.vf.s.fc;
import com.ss.android.vf.vf.s.g;
import com.ss.android.vf.vf.s.n;
import com.ss.android.vf.vf.s.s;
import com.ss.android.vf.vf.s.tt;
import com.ss.android.vf.vf.s.v;

// Stand-in for the ad SDK's app-download library (com.ss.android downloader), which no registry serves: only the members the ad SDK core calls.
/** The library's configurator: the host's handlers, set one by one; vf() makes them the ones in use. */
public class vf_2 {
    private static volatile vf_2 current;

    public b permissions;
    public com.ss.android.vf.vf.s.uv events;
    public g dialogs;
    public v requests;
    public uv uriProvider;
    public m objectMapper;
    public n settings;
    public fc interceptor;
    public s featureSwitch;
    public com.ss.android.vf.vf.cy.vf appInfo;
    public tt cipher;
    public String fileProviderAuthority;
    public ei downloader;

    /** The configuration applied last, or null before any. */
    public static vf_2 current() {
        return current;
    }

    public vf_2 vf(b handler) { permissions = handler; return this; }
    public vf_2 vf(com.ss.android.vf.vf.s.uv handler) { events = handler; return this; }
    public vf_2 vf(g handler) { dialogs = handler; return this; }
    public vf_2 vf(v handler) { requests = handler; return this; }
    public vf_2 vf(uv handler) { uriProvider = handler; return this; }
    public vf_2 vf(m handler) { objectMapper = handler; return this; }
    public vf_2 vf(n handler) { settings = handler; return this; }
    public vf_2 vf(fc handler) { interceptor = handler; return this; }
    public vf_2 vf(s handler) { featureSwitch = handler; return this; }
    public vf_2 vf(com.ss.android.vf.vf.cy.vf info) { appInfo = info; return this; }
    public vf_2 vf(tt handler) { cipher = handler; return this; }
    public vf_2 vf(String authority) { fileProviderAuthority = authority; return this; }
    public vf_2 vf(ei config) { downloader = config; return this; }

    public void vf() {
        current = this;
    }
}
