package com.ss.android.vf.vf.cy;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.Drawable;

// Stand-in for the ad SDK's app-download library (com.ss.android downloader), which no registry serves: only the members the ad SDK core calls.
/** A dialog the library asks for: its context, texts, icon, type (1 = the one-button kind) and its click listener. */
public class m {
    public Context vf_4;
    public String s;
    public String m_4;
    public String qv;
    public String cy;
    public Drawable uv;
    public int b;
    public s ei;

    /** Told of the dialog's positive click (vf), negative click (s) and cancel (m). */
    public interface s {
        void vf(DialogInterface dialogInterface);

        void s(DialogInterface dialogInterface);

        void m(DialogInterface dialogInterface);
    }
}
