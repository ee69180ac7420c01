package com.bytedance.sdk.openadsdk.report.payload;

import com.bytedance.sdk.openadsdk.core.model.AdInfo4;

import org.json.JSONArray;

/** One player's report session (x/s/qv): start time, request id, load type, video context and ad. */
public class kk {
    private final long startTime;
    private final String requestId;
    private final int loadType;
    private final com.bykv.vk.openvk.component.video.api.m.qv videoContext;
    private final AdInfo4 adInfo;

    public kk(long startTime, String requestId, int loadType, com.bykv.vk.openvk.component.video.api.m.qv videoContext,
            AdInfo4 adInfo) {
        this.startTime = startTime;
        this.requestId = requestId;
        this.loadType = loadType;
        this.videoContext = videoContext;
        this.adInfo = adInfo;
    }

    public AdInfo4 cy() {
        return adInfo;
    }

    public int m() {
        return loadType;
    }

    public com.bykv.vk.openvk.component.video.api.m.qv qv() {
        return videoContext;
    }

    public String s() {
        return requestId;
    }

    public long vf() {
        return startTime;
    }

    /** A play event's values as the player reports them. */
    public static class vf {
        private long startPosition;
        private long duration;
        private long progress;
        private int bufferCount;
        private int percent;
        private int errorCode;
        private int extraCode;
        private int breakBufferCount;
        private int breakErrorCode;
        private int failedBufferCount;
        private boolean failedAtStart;
        private boolean failedWhileLoading;
        private boolean fromUser;
        private boolean replay;
        private JSONArray errors;

        public long m() {
            return startPosition;
        }

        public long qv() {
            return duration;
        }

        public long s() {
            return progress;
        }

        public int n() {
            return bufferCount;
        }

        public int b() {
            return failedBufferCount;
        }

        public int fc() {
            return percent;
        }

        public int v() {
            return percent;
        }

        public int uv() {
            return breakBufferCount;
        }

        public int ei() {
            return breakErrorCode;
        }

        public int cy() {
            return errorCode;
        }

        public int x() {
            return extraCode;
        }

        public boolean g() {
            return failedAtStart;
        }

        public boolean d() {
            return failedWhileLoading;
        }

        public boolean q() {
            return fromUser;
        }

        public boolean p() {
            return replay;
        }

        public JSONArray vf() {
            return errors;
        }
    }
}
