package com.bytedance.dr;

import android.content.Context;

/** One way of reading the advertising id (OAID) on a phone maker's system. */
public interface OaidApi {
    boolean support(Context context);

    String getName();

    Result getOaid(Context context);

    class Result {
        public String oaid;
        public boolean limitTracking;
    }
}
