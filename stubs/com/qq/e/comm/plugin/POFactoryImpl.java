// Stand-in for the GDT SDK's plugin (the part of the SDK that the shell in com.qq.e loads from an asset APK
// and that talks to GDT's ad server). It makes the shell's delegates (they do nothing here) and loads ads
// from adserver.standin.LocalAdServer: no fill by default, one local test ad when the run asks for it.
package com.qq.e.comm.plugin;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Bundle;
import android.os.IBinder;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import android.app.Activity;
import com.qq.e.ads.dfa.GDTApk;
import com.qq.e.ads.dfa.IGDTApkListener;
import com.qq.e.ads.hybrid.HybridADListener;
import com.qq.e.ads.hybrid.HybridADSetting;
import com.qq.e.comm.pi.ACTD;
import com.qq.e.comm.pi.ADI;
import com.qq.e.comm.pi.DFA;
import com.qq.e.comm.pi.HADI;
import com.qq.e.comm.pi.POFactory;
import com.qq.e.comm.pi.SVSD;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import adserver.standin.LocalAdServer;

public class POFactoryImpl implements POFactory {
    private static final String NETWORK = "gdt";

    @Override
    public List<ADI> loadAD(Context context, String appId, String posId, String kind, int count) {
        List<ADI> ads = new ArrayList<>();
        for (int i = 0; i < Math.max(1, count); i++) {
            LocalAdServer.TestAd ad = LocalAdServer.request(NETWORK, posId, kind);
            if (ad == null) {
                break;
            }
            ads.add(new ServedAd(ad));
        }
        return ads;
    }

    @Override
    public ACTD getActivityDelegate(String name, Activity activity) {
        return new ACTD() {
            @Override
            public void onBeforeCreate(Bundle savedInstanceState) {
            }

            @Override
            public void onAfterCreate(Bundle savedInstanceState) {
            }

            @Override
            public void onResume() {
            }

            @Override
            public void onPause() {
            }

            @Override
            public void onStop() {
            }

            @Override
            public void onDestroy() {
            }

            @Override
            public void onBackPressed() {
            }

            @Override
            public void onConfigurationChanged(Configuration newConfig) {
            }

            @Override
            public void onActivityResult(int requestCode, int resultCode, Intent data) {
            }
        };
    }

    @Override
    public SVSD getAPKDownloadServiceDelegate(Service service) {
        return new SVSD() {
            @Override
            public void onCreate() {
            }

            @Override
            public int onStartCommand(Intent intent, int flags, int startId) {
                return Service.START_NOT_STICKY;
            }

            @Override
            public IBinder onBind(Intent intent) {
                return null;
            }

            @Override
            public boolean onUnbind(Intent intent) {
                return false;
            }

            @Override
            public void onRebind(Intent intent) {
            }

            @Override
            public void onTaskRemoved(Intent rootIntent) {
            }

            @Override
            public void onConfigurationChanged(Configuration newConfig) {
            }

            @Override
            public void onLowMemory() {
            }

            @Override
            public void onTrimMemory(int level) {
            }

            @Override
            public void onDestroy() {
            }
        };
    }

    @Override
    public DFA getGDTApkDelegate(IGDTApkListener listener) {
        // The listener passed in is never called in this stub, so a caller waiting for the list of
        // downloaded ad apps gets no answer, whereas the GDT SDK reports those apps to this
        // listener.
        return new DFA() {
            @Override
            public void loadGDTApk() {
            }

            @Override
            public void startInstall(Context context, GDTApk apk) {
            }
        };
    }

    @Override
    public HADI getHybridAD(HybridADSetting setting, HybridADListener listener) {
        // Here loadUrl shows nothing and the listener is never told of a load, a page, an error or
        // a close, whereas the GDT SDK opens the page in its hybrid ad view and reports these
        // events to the listener.
        return new HADI() {
            @Override
            public void loadUrl(String url) {
            }
        };
    }

    /** An ad from the server, shown as a plain text view. */
    static final class ServedAd implements ADI {
        private final LocalAdServer.TestAd ad;

        ServedAd(LocalAdServer.TestAd ad) {
            this.ad = ad;
        }

        @Override
        public String getTitle() {
            return ad.title;
        }

        @Override
        public String getDesc() {
            return ad.description;
        }

        @Override
        public String getImgUrl() {
            return "";
        }

        @Override
        public List<String> getImgList() {
            return Collections.emptyList();
        }

        @Override
        public int getPictureWidth() {
            return 0;
        }

        @Override
        public int getPictureHeight() {
            return 0;
        }

        @Override
        public int getECPM() {
            return ad.ecpm;
        }

        @Override
        public int getAdPatternType() {
            return 1;
        }

        @Override
        public Map<String, Object> getExtraInfo() {
            return new HashMap<>();
        }

        @Override
        public String getApkInfoUrl() {
            return null;
        }

        @Override
        public View createView(Context context) {
            TextView view = new TextView(context);
            view.setText(ad.title + "\n" + ad.description);
            view.setTextColor(Color.BLACK);
            view.setBackgroundColor(Color.rgb(255, 236, 179));
            view.setGravity(Gravity.CENTER);
            view.setMinHeight(150);
            return view;
        }

        @Override
        public void reportExposure() {
            LocalAdServer.report(ad, "exposure");
        }

        @Override
        public void reportClick() {
            LocalAdServer.report(ad, "click");
        }

        @Override
        public void reportBiddingResult(boolean win, int price) {
            LocalAdServer.report(ad, (win ? "win " : "loss ") + price);
        }
    }
}
