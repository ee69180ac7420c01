// Stand-in for the Baidu ad SDK's public API (com.baidu.mobads.sdk.api), which is not in the tree and not served
// by a registry: the calls the app makes, answered by adserver.standin.LocalAdServer (no fill by default, one
// local test ad when the run asks for it).
package com.baidu.mobads.sdk.api;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import java.util.LinkedHashMap;

import adserver.standin.LocalAdServer;

/** What every Baidu ad does with the ad server: asks for itself, reports exposure, clicks and bidding. */
abstract class BaiduAd implements IBidding {
    static final String NETWORK = "baidu";
    static final int NO_AD = 40000;
    static final int NOT_STARTED = 40001;

    final Context context;
    final String placeId;
    final String kind;
    LocalAdServer.TestAd served;

    BaiduAd(Context context, String placeId, String kind) {
        this.context = context;
        this.placeId = placeId;
        this.kind = kind;
    }

    /** Asks the server for the ad: 0 filled, else the error code. */
    int request() {
        if (BDAdConfig.startedAppsid() == null) {
            return NOT_STARTED;
        }
        served = LocalAdServer.request(NETWORK, placeId, kind);
        return served != null ? 0 : NO_AD;
    }

    static String message(int code) {
        return code == NOT_STARTED ? "sdk not started" : "no ad";
    }

    View createView(Context context) {
        TextView view = new TextView(context);
        view.setText(served.title + "\n" + served.description);
        view.setTextColor(Color.BLACK);
        view.setBackgroundColor(Color.rgb(200, 230, 255));
        view.setGravity(Gravity.CENTER);
        view.setMinHeight(150);
        return view;
    }

    void report(String event) {
        if (served != null) {
            LocalAdServer.report(served, event);
        }
    }

    @Override
    public String getECPMLevel() {
        return served != null ? String.valueOf(served.ecpm) : "";
    }

    @Override
    public void biddingSuccess(LinkedHashMap<String, Object> params, Object listener) {
        report("win " + params);
    }

    @Override
    public void biddingFail(LinkedHashMap<String, Object> params, Object listener) {
        report("loss " + params);
    }
}
