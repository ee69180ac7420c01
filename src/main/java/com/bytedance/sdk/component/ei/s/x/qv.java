package com.bytedance.sdk.component.ei.s.x;

import org.json.JSONObject;

/** One tracking URL to send: its tries left, whether its random/time macros are filled, its extra data. */
public class qv {
    private final String id;
    private final String url;
    private final boolean replaceMacros;
    private int tries;
    private final JSONObject extra;
    private final int type;

    public qv(String id, String url, boolean replaceMacros, int tries, JSONObject extra, int type) {
        this.id = id;
        this.url = url;
        this.replaceMacros = replaceMacros;
        this.tries = tries;
        this.extra = extra;
        this.type = type;
    }

    public String m() {
        return url;
    }

    public int cy() {
        return tries;
    }

    public void vf(int tries) {
        this.tries = tries;
    }

    public boolean qv() {
        return replaceMacros;
    }

    public JSONObject vf() {
        return extra;
    }
}
