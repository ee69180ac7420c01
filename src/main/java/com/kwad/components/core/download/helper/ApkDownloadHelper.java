package com.kwad.components.core.download.helper;

import android.content.Context;
import android.os.Environment;
import android.text.TextUtils;

import com.kwad.framework.filedownloader.a_2;
import com.kwad.framework.filedownloader.m;
import com.kwad.framework.filedownloader.r;
import com.kwad.sdk.commercial.action.ActionReporter;
import com.kwad.sdk.core.download.deeplink.AppDownloadListener;
import com.kwad.sdk.core.response.helper.AdInfoHelper;
import com.kwad.sdk.core.response.helper.AdTemplateHelper;
import com.kwad.sdk.core.response.model.AdInfo;
import com.kwad.sdk.core.response.model.AdTemplate;
import com.kwad.sdk.utils.ApkInstallUtils;
import com.kwad.sdk.utils.ThreadUtils;

import java.io.File;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The download of an ad's app: a click opens the app when it is installed, else downloads its apk
 * (through the SDK's bundled file downloader) into the app's download folder. The state is kept on the
 * ad ({@link AdInfo#status}, the file's path), reported to the commercial log and told to the views
 * that listen, on the main thread.
 */
public final class ApkDownloadHelper {
    public static final int STATUS_IDLE = 0;
    public static final int STATUS_DOWNLOADING = 1;
    public static final int STATUS_FINISHED = 2;
    public static final int STATUS_FAILED = 3;
    public static final int STATUS_INSTALLED = 4;

    private final AdTemplate mAdTemplate;
    private final List<AppDownloadListener> listeners = new CopyOnWriteArrayList<>();

    public ApkDownloadHelper(AdTemplate adTemplate) {
        mAdTemplate = adTemplate;
    }

    public void addListener(AppDownloadListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeListener(AppDownloadListener listener) {
        listeners.remove(listener);
    }

    /** A click on the ad's download button; returns the state it leaves. */
    public int handleClick(Context context) {
        AdInfo adInfo = AdTemplateHelper.getAdInfo(mAdTemplate);
        if (ApkInstallUtils.launchApp(context, mAdTemplate)) {
            setStatus(adInfo, STATUS_INSTALLED);
        } else if (adInfo.status != STATUS_DOWNLOADING && adInfo.status != STATUS_FINISHED) {
            startDownload(context, adInfo);
        }
        return adInfo.status;
    }

    private void startDownload(Context context, final AdInfo adInfo) {
        String url = adInfo.adConversionInfo.appDownloadUrl;
        if (TextUtils.isEmpty(url)) {
            setStatus(adInfo, STATUS_FAILED);
            return;
        }
        File dir = context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
        String pkg = AdInfoHelper.getAppPackageName(adInfo);
        File file = new File(dir != null ? dir : context.getFilesDir(),
                (TextUtils.isEmpty(pkg) ? String.valueOf(url.hashCode()) : pkg) + ".apk");
        adInfo.downloadFilePath = file.getAbsolutePath();
        adInfo.mStartDownloadTime = System.currentTimeMillis();
        setStatus(adInfo, STATUS_DOWNLOADING);
        ActionReporter.reportDownloadStart(mAdTemplate);
        r.ac(context.getApplicationContext());
        r.ba(url).f(mAdTemplate).aY(adInfo.downloadFilePath).bd(true).a(new m() {
            @Override
            public void a(a_2 task, Throwable throwable) {
                ActionReporter.reportError(mAdTemplate, 100001, String.valueOf(throwable.getMessage()));
                setStatus(adInfo, STATUS_FAILED);
            }

            @Override
            public void c(a_2 task) {
                adInfo.progress = 100;
                ActionReporter.reportDownloadFinish(mAdTemplate);
                setStatus(adInfo, STATUS_FINISHED);
            }
        }).start();
    }

    private void setStatus(AdInfo adInfo, final int status) {
        adInfo.status = status;
        ThreadUtils.runOnUiThread(() -> {
            for (AppDownloadListener listener : listeners) {
                switch (status) {
                    case STATUS_DOWNLOADING:
                        listener.onDownloadStarted();
                        break;
                    case STATUS_FINISHED:
                        listener.onDownloadFinished();
                        break;
                    case STATUS_FAILED:
                        listener.onDownloadFailed();
                        break;
                    case STATUS_INSTALLED:
                        listener.onInstalled();
                        break;
                    default:
                        listener.onIdle();
                }
            }
        });
    }
}
