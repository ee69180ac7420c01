package com.ss.android.vf.vf.s;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.Drawable;
import com.ss.android.vf.vf.cy.m;

// Stand-in for the ad SDK's app-download library (com.ss.android downloader), which no registry serves: only the members the ad SDK core calls.
public class g {
    public Object DialogBuilder;

    public void qv(String p0, String p1) {
    }

    public Dialog s(m p0) {
        return null;
    }

    public void vf(int p0, Context p1, com.ss.android.vf.vf.m.m p2, String p3, Drawable p4, int p5) {
    }
}
