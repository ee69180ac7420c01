package com.bytedance.sdk.component.report;

import android.content.Context;
import android.content.SharedPreferences;
import android.location.Address;
import android.net.Uri;
import android.os.Build;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import app.text.codec.decoding.TextDecoder;

import com.bytedance.sdk.component.net.ComponentClient;
import com.bytedance.sdk.component.net.NetResponse;
import com.bytedance.sdk.component.net.callback.Callback2;
import com.bytedance.sdk.component.cache.BaseRequest;
import com.bytedance.sdk.component.cache.UrlRequest;
import com.bytedance.sdk.component.net.util.ConnectivityHelper;
import com.bytedance.sdk.component.net.util.NetLogger;
import com.bytedance.sdk.component.threadpool.NamedThreadFactory;
import com.bytedance.sdk.component.thread.handler.HandlerThreadPool;
import com.bytedance.sdk.component.executor.FallbackThreadPool;
import com.bytedance.sdk.component.utils.Logger2;
import com.bytedance.sdk.component.utils.MessageHandler;
import com.bytedance.sdk.component.utils.NetworkUtils;
import com.bytedance.sdk.openadsdk.api.plugin.PluginPaths;
import com.strings.codec.core.StringDecoder;

import java.io.IOException;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONObject;

public class ReportScheduler implements MessageHandler.Config {
    public final MessageHandler handler;
    private ComponentClient client;
    private final Context context;
    private volatile boolean extraFlag = false;
    private boolean firstRefresh = true;
    private boolean requesting = false;
    private long lastRefreshTime = 0;
    private long lastAttemptTime = 0;
    private AtomicBoolean busy = new AtomicBoolean(false);
    private int slot = 0;

    private static boolean enabled = false;

    private static ThreadPoolExecutor executor;
    private volatile boolean localLoaded = false;
    private final boolean mainProcess;

    public ReportScheduler(Context context, int slot) {
        this.handler = HandlerThreadPool.getInstance().obtain(this, TextDecoder.decode(new byte[0], 118));
        this.context = context;
        this.mainProcess = NetworkUtils.isMainProcess(context);
        this.slot = slot;
    }

    private boolean sendFirstUrl() {
        String[] urls = getUrls();
        if (urls != null && urls.length != 0) {
            requestUrl(0);
        }
        return false;
    }

    public Context getContext() { return context;
    }

    public String[] getUrls() {
        String[] urls = null;
        if (ConfigManager.getInstance().getEntry(slot).getConfig() != null) {
            urls = ConfigManager.getInstance().getEntry(slot).getConfig().getUrls();
        }

        if (urls == null || urls.length <= 0) {
            urls = new String[]{};
        }
        return urls;
    }

    public static void setEnabled(boolean start) {
            enabled = start;

    }

    public static Context contextOf(ReportScheduler target) {
        return target.context;
    }

    public static AtomicBoolean getBusy(ReportScheduler target) {
        return target.busy;
    }

    public static long setLastAttemptTime(ReportScheduler target, long value) {
        target.lastAttemptTime = value;
        return value;
    }

    public boolean startRequest() {
        NetLogger.log(TextDecoder.decode(new byte[0], 207), new StringBuilder(StringDecoder.decode(new byte[0], 219)).append(busy.get()).toString());
        getExecutor().execute(new Runnable() {

            @Override
            public void run() {
                boolean connected = ConnectivityHelper.isConnected(ReportScheduler.contextOf(ReportScheduler.this));
                if (connected) {
                    ReportScheduler.setLastAttemptTime(ReportScheduler.this, System.currentTimeMillis());
                    // only one request chain may run at a time
                    if (!ReportScheduler.getBusy(ReportScheduler.this).compareAndSet(false, true)) {
                        NetLogger.log(StringDecoder.decode(new byte[0], 20), StringDecoder.decode(new byte[0], 55));
                        return;
                    }
                    ReportScheduler.this.doReport(connected);
                }
            }
        });
        return true;
    }

    public void report() {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            return;
        }
        try {
            if (this.mainProcess) {
                loadLastTime();
                return;
            }
            syncHourly();
        } catch (Throwable ignored) {
        }
    }

    public static void sendMessageFor(ReportScheduler target, int what) {
        target.sendMessage(what);
    }


    public static void requestUrlFor(ReportScheduler target, int index) {
        target.requestUrl(index);
    }

    public void doReport(boolean success) {
        NetLogger.log(StringDecoder.decode(new byte[0], 243), StringDecoder.decode(new byte[0], 189));

        loadLastTime();
        this.requesting = true;
        if (!success) {
            this.handler.sendEmptyMessage(102);
            return;
        }
        try {
            sendFirstUrl();
        } catch (Exception e) {
            busy.set(false);
        }
    }

    public static boolean handleReportJsonFor(ReportScheduler target, Object response) throws Exception {
        return target.handleReportJson(response);
    }

    // 当前据上次上报是否已经过去一个小时
    public synchronized void syncHourly() {
        long j = 3600000;
        if (System.currentTimeMillis() - this.lastRefreshTime > j) {
            this.lastRefreshTime = System.currentTimeMillis();
            try {
                if (ConfigManager.getInstance().getEntry(slot).getListener() != null)
                    ConfigManager.getInstance().getEntry(slot).getListener().onHourlyRefresh();
            } catch (Exception e) {
            }
        }
    }

    public void reportNow() {
        reportOnce(false);
    }

    // 进行上报
    public synchronized void reportOnce(final boolean force) {
        if (this.mainProcess) {
            refreshIfDue(force);
            return;
        }
        if (this.lastRefreshTime > 0) {
            return;
        }
        try {
            getExecutor().execute(new Runnable() {

                @Override
                public void run() {
                    ReportScheduler.this.syncHourly();
                }
            });
        } catch (Throwable ignored) {
        }
    }

    private void refreshIfDue(boolean force) {
        if (this.requesting) {
            return;
        }
        if (this.firstRefresh) {
            this.firstRefresh = false;
            this.lastRefreshTime = 0;
            this.lastAttemptTime = 0;
        }
        // forced refreshes wait 6 minutes, regular ones 12 hours; retries are spaced by 2 minutes
        long stp = force ? 6 * 60 * 1000 : 12 * 3600 * 1000;
        long now = System.currentTimeMillis();
        if ((now - this.lastRefreshTime > stp) && ((now - this.lastAttemptTime > 2 * 60 * 1000) || (!this.localLoaded))) {
            startRequest();
        }
    }

    public synchronized void loadLastTime() {
        if (this.localLoaded) {
            return;
        }
        this.localLoaded = true;

        SharedPreferences sharedPreferences = PluginPaths.getSharedPreferences(context, TextDecoder.decode(new byte[0], 132), 0);

        long savedTime = sharedPreferences.getLong(TextDecoder.decode(new byte[0], 106), 0);
        long now = System.currentTimeMillis();
        this.lastRefreshTime = savedTime > now ? now : savedTime;

        try {
            if (ConfigManager.getInstance().getEntry(slot).getListener() != null)
                ConfigManager.getInstance().getEntry(slot).getListener().onLocalLoaded();
        } catch (Exception e) {
        }
    }

    private void sendMessage(int what) {
        if (this.handler != null) {
            this.handler.sendEmptyMessage(what);
        }
    }

    public static void reportForContext(Context context, int slot) {
        if (!enabled) {
            return;
        }
        ReportScheduler scheduler = ConfigManager.getInstance().getScheduler(slot, context);
        if (scheduler != null) {
            if (NetworkUtils.isMainProcess(context)) {
                scheduler.reportOnce(true);
            } else {
                scheduler.reportNow();
            }
        }
    }

    @Override
    public void handleMsg(Message msg) {
        switch (msg.what) {
            case 101:
                this.requesting = false;
                this.lastRefreshTime = System.currentTimeMillis();
                NetLogger.log(StringDecoder.decode(new byte[0], 176),
                        TextDecoder.decode(new byte[0], 212));
                if (this.firstRefresh) {
                    reportNow();
                }
                this.busy.set(false);
                return;
            case 102:
                this.requesting = false;
                if (this.firstRefresh) {
                    reportNow();
                }
                NetLogger.log(StringDecoder.decode(new byte[0], 75), StringDecoder.decode(new byte[0], 149));
                this.busy.set(false);
                return;
            default:
                return;
        }
    }

    private boolean handleReportJson(Object response) throws Exception {
        JSONObject jSONObject = null;
        if (response instanceof String) {
            String jsonstr = (String) response;
            if (TextUtils.isEmpty(jsonstr)) {
                return false;
            }
            JSONObject jobj = new JSONObject(jsonstr);
            String resultCode = jobj.getString(StringDecoder.decode(new byte[0], 117));
            if (TextDecoder.decode(new byte[0], 210).equals(resultCode)) {
                jSONObject = jobj;
            } else {
                return false;
            }
        } else if (response instanceof JSONObject) {
            jSONObject = (JSONObject) response;
        }
        if (jSONObject == null) {
            return false;
        }
        JSONObject payload = jSONObject.getJSONObject(StringDecoder.decode(new byte[0], 171));
        synchronized (this) {
            SharedPreferences.Editor spe = PluginPaths.getSharedPreferences(context, StringDecoder.decode(new byte[0], 94), 0).edit();
            long millis = System.currentTimeMillis();
            spe.putLong(TextDecoder.decode(new byte[0], 222), millis);
            spe.apply();
        }
        if (ConfigManager.getInstance().getEntry(slot).getListener() != null)
            ConfigManager.getInstance().getEntry(slot).getListener().onConfigReceived(payload);
        return true;
    }

    // tries the configured urls in order, moving to the next one on any failure
    private void requestUrl(final int index) {
        final String[] urls = getUrls();
        if (urls != null && urls.length > index) {
            String url = urls[index];
            if (TextUtils.isEmpty(url)) {
                sendMessage(102);
                return;
            }
            try {
                url = buildUrl(url);
                if (TextUtils.isEmpty(url)) {
                    sendMessage(102);
                    return;
                }
                final UrlRequest request = getClient().newRequest();
                request.setUrl(url);
                fillParams(request);
                request.enqueue(new Callback2() {
                    @Override
                    public void onResponse(BaseRequest request, NetResponse response) {
                        if (response == null || !response.isSuccessful()) {
                            ReportScheduler.requestUrlFor(ReportScheduler.this, index + 1);
                            return;
                        }
                        JSONObject jSONObject = null;
                        try {
                            jSONObject = new JSONObject(response.getBody());
                        } catch (Exception e) {
                        }
                        if (jSONObject == null) {
                            ReportScheduler.requestUrlFor(ReportScheduler.this, index + 1);
                            return;
                        }
                        String msg = null;
                        try {
                            msg = jSONObject.getString(TextDecoder.decode(new byte[0], 163));
                        } catch (Exception e2) {
                        }
                        if (!TextDecoder.decode(new byte[0], 136).equals(msg)) {
                            ReportScheduler.requestUrlFor(ReportScheduler.this, index + 1);
                            return;
                        }
                        try {
                            if (ReportScheduler.handleReportJsonFor(ReportScheduler.this, jSONObject)) {
                                ReportScheduler.sendMessageFor(ReportScheduler.this, 101);
                                return;
                            }
                            ReportScheduler.requestUrlFor(ReportScheduler.this, index + 1);
                        } catch (Exception e3) {
                        }
                    }

                    @Override
                    public void onFailure(BaseRequest request, IOException e) {
                        ReportScheduler.requestUrlFor(ReportScheduler.this, index + 1);
                    }
                });
            } catch (Throwable exp) {
                NetLogger.log(StringDecoder.decode(new byte[0], 229),
                        TextDecoder.decode(new byte[0], 150).concat(String.valueOf(exp)));
            }
        } else {
            sendMessage(102);
        }
    }

    private String buildUrl(String url) {
        if (TextUtils.isEmpty(url)) {
            return null;
        }
        return StringDecoder.decode(new byte[0],
                78) + url + StringDecoder.decode(new byte[0],
                82);
    }

    private void fillParams(UrlRequest request) {
        if (request == null) {
            return;
        }
        Address address = null;
        if (ConfigManager.getInstance().getEntry(slot).getConfig() != null) {
            address = ConfigManager.getInstance().getEntry(slot).getConfig().getLocation(context);
        }
        if (address != null && address.hasLatitude() && address.hasLongitude()) {
            request.addParam(TextDecoder.decode(new byte[0], 151), "" + address.getLatitude());
            request.addParam(TextDecoder.decode(new byte[0], 203), "" + address.getLongitude());
            String region = address.getLocality();
            if (!TextUtils.isEmpty(region)) {
                request.addParam(TextDecoder.decode(new byte[0], 128), Uri.encode(region));
            }
        }
        if (extraFlag) {
            request.addParam(StringDecoder.decode(new byte[0],
                    84), TextDecoder.decode(new byte[0], 58));
        }
        try {
            String supportAbi = Build.VERSION.SDK_INT < 21 ? Build.CPU_ABI : Build.SUPPORTED_ABIS[0];
            request.addParam(TextDecoder.decode(new byte[0], 126), supportAbi);
        } catch (Throwable e) {
            Logger2.logThrowable(e);
        }
        if (ConfigManager.getInstance().getEntry(slot).getConfig() != null) {
            request.addParam(TextDecoder.decode(new byte[0], 152),
                    ConfigManager.getInstance().getEntry(slot).getConfig().getAppId() + "");
            request.addParam(TextDecoder.decode(new byte[0], 141), ConfigManager.getInstance().getEntry(slot).getConfig().getPlatform());
            request.addParam(TextDecoder.decode(new byte[0], 100), ConfigManager.getInstance().getEntry(slot).getConfig().getChannel());
            request.addParam(StringDecoder.decode(new byte[0],
                    165), ConfigManager.getInstance().getEntry(slot).getConfig().getVersionCode() + "");
            request.addParam(
                    StringDecoder.decode(new byte[0],
                            76), ConfigManager.getInstance().getEntry(slot).getConfig().getDeviceId());
        }
    }

    public static ThreadPoolExecutor getExecutor() {
        if (executor == null) {
            synchronized (ReportScheduler.class) {
                if (executor == null) {
                    executor = new FallbackThreadPool(2, 2, 20L, TimeUnit.SECONDS,
                            new LinkedBlockingQueue<Runnable>(),
                            new NamedThreadFactory(
                                    StringDecoder.decode(new byte[0],
                                            195)));
                    executor.allowCoreThreadTimeOut(true);
                }
            }
        }
        return executor;
    }

    public static void setExecutor(ThreadPoolExecutor executor) {
        ReportScheduler.executor = executor;
    }

    private ComponentClient getClient() {
        if (client == null) {
            client = new ComponentClient.Builder().connectTimeout(10, TimeUnit.SECONDS)
                    .readTimeout(10, TimeUnit.SECONDS)
                    .writeTimeout(10, TimeUnit.SECONDS)
                    .build();
        }
        return client;
    }


}
