package com.bytedance.sdk.openadsdk.core.device2;

import com.bytedance.sdk.openadsdk.core.device2.WebResourceCache.PathStats;

import android.text.TextUtils;
import android.webkit.WebResourceResponse;

import com.bytedance.sdk.openadsdk.api.plugin.s_2;
import com.bytedance.sdk.openadsdk.core.b_2;
import com.bytedance.sdk.openadsdk.core.model.dj;
import com.bytedance.sdk.openadsdk.core.if__2;
import com.text.codec.util.StringDecoder;

import java.io.File;
import java.io.FileFilter;
import java.io.FileInputStream;
import java.io.IOException;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.atomic.AtomicInteger;

public class AdInfo2 {

    private static volatile AdInfo2 instance;

    private final Set<String> preloadingUrls = Collections.synchronizedSet(new HashSet<>());

    private String cacheDir;

    public static AdInfo2 getInstance() {
        if (instance == null) {
            synchronized (AdInfo2.class) {
                if (instance == null) {
                    instance = new AdInfo2();
                }
            }
        }
        return instance;
    }

    private String getCacheDir() {
        if (TextUtils.isEmpty(cacheDir)) {
            try {
                File dir = new File(s_2.s(if__2.getContext()), StringDecoder.decode(new byte[]{}, 231));
                if (!dir.exists()) {
                    dir.mkdirs();
                }
                cacheDir = dir.getAbsolutePath();
            } catch (Throwable th) {
                com.bytedance.sdk.component.utils.n.qv(StringDecoder.decode(new byte[]{}, 108), app.text.crypto.StringDecoder.decode(new byte[]{}, 180).concat(String.valueOf(th)));
            }
        }
        return cacheDir;
    }

    public void preload(List<dj.m> list, dj.vf listener) {
        cleanupUnused(list, listener);

        for (dj.m item : list) {
            preloadItem(item, listener);
        }
    }

    private void preloadItem(final dj.m bundle, final dj.vf listener) {
        final dj.qv group = bundle.m();
        final String groupName = bundle.m().vf();
        if (preloadingUrls.contains(groupName)) {
            return;
        }

        // 检查是不是存在
        File dir = new File(getCacheDir());
        if (dir.exists()) {
            File[] listFiles = dir.listFiles();
            if (listFiles != null && listFiles.length > 0) {
                for (File itm : listFiles) {
                    if (itm.isDirectory()) {
                        String fileName = itm.getName();
                        String str = fileName.substring(0, fileName.indexOf(StringDecoder.decode(new byte[]{}, 245)));
                        String str2 = fileName.substring(fileName.indexOf(StringDecoder.decode(new byte[]{}, 235)) + 1);
                        if (str.equals(bundle.vf())) {
                            // The cached copy is current, nothing to download
                            if (str2.equals(com.bytedance.sdk.component.utils.cy.s(group.s()))) {
                                return;
                            }
                            com.bytedance.sdk.component.utils.x.m(itm);
                            if (listener != null) {
                                listener.s(findItemByKey(bundle.vf()));
                            }
                        }
                    }

                }
            }
        }

        preloadingUrls.add(groupName);
        String cacheDirPath = com.bytedance.sdk.component.utils.cy.s(groupName);

        final File file = new File(getCacheDir(), cacheDirPath);
        com.bytedance.sdk.component.v.s.s downloader = com.bytedance.sdk.openadsdk.core.if_.cy.vf().s().qv();
        downloader.vf(groupName);
        downloader.vf(file.getParent(), file.getName());
        downloader.vf(new com.bytedance.sdk.component.v.vf.vf() {
            @Override
            public void vf(com.bytedance.sdk.component.v.s.qv baseRequest, IOException iOException) {
                getPreloadingSet(AdInfo2.this).remove(groupName);
                com.bytedance.sdk.component.utils.n.qv(app.text.crypto.StringDecoder.decode(new byte[]{}, 63), 
                new StringBuilder(app.text.crypto.StringDecoder.decode(new byte[]{}, 161)).append(groupName).toString());
            }

            @Override
            public void vf(com.bytedance.sdk.component.v.s.qv baseRequest, final com.bytedance.sdk.component.v.s_2 netResponse) {
                getPreloadingSet(AdInfo2.this).remove(groupName);
                if (!netResponse.ei() || netResponse.uv() == null || !netResponse.uv().exists()) {
                    com.bytedance.sdk.component.utils.n.qv(app.text.crypto.StringDecoder.decode(new byte[]{}, 217), new StringBuilder(StringDecoder.decode(new byte[]{}, 99)).append(groupName).toString());
                } else {
                    // Unpack the downloaded archive off the calling thread
                    com.bytedance.sdk.component.b.uv.vf(new com.bytedance.sdk.component.b.v(app.text.crypto.StringDecoder.decode(new byte[]{}, 200)) {
                        @Override
                        public void run() {
                            try {

                                String cZipFile = netResponse.uv().getAbsolutePath();
                                com.bytedance.sdk.component.utils.mp.vf(cZipFile, getCachePath(AdInfo2.this, bundle.qv()));
                                if (listener != null) {
                                    listener.vf(bundle);
                                }
                            } catch (Throwable th) {
                                com.bytedance.sdk.component.utils.n.m(app.text.crypto.StringDecoder.decode(new byte[]{}, 125), new StringBuilder(app.text.crypto.StringDecoder.decode(new byte[]{}, 40)).append(getCachePath(AdInfo2.this, bundle.qv())).toString(), th);
                            }
                            try {
                                netResponse.uv().delete();
                            } catch (Throwable th2) {
                            }
                        }
                    }, 5);
                }
            }
        });
    }

    public void cleanupUnused(List<dj.m> resourceBundles, dj.vf listener) {
        File dir = new File(getCacheDir());
        if (dir.exists()) {
            File[] listFiles = dir.listFiles(new FileFilter() {
                @Override
                public boolean accept(File pathname) {
                    return pathname.isDirectory();
                }
            });
            if (listFiles != null) {
                for (File cFile : listFiles) {
                    String cHashName = cFile.getName().substring(0, cFile.getName().indexOf(StringDecoder.decode(new byte[]{}, 237)));
                    boolean cIsUsed = false;
                    Iterator<dj.m> it = resourceBundles.iterator();
                    while (true) {
                        if (it.hasNext()) {
                            if (it.next().vf().equals(cHashName)) {
                                cIsUsed = true;
                                break;
                            }
                        } else {
                            break;
                        }
                    }
                    if (!cIsUsed) {
                        com.bytedance.sdk.component.utils.x.m(cFile);
                        if (listener != null) {
                            listener.s(findItemByKey(cHashName));
                        }
                    }
                }
            }
        }
    }

    public static dj.m findItemByKey(String str) {
        if (dj.vf().isEmpty()) {
            return null;
        }
        for (dj.m item : dj.vf()) {
            if (item.vf().equals(str)) {
                return item;
            }
        }
        return null;
    }

    private void touchFile(File file) {
        try {
            if (file.exists()) {
                long currentTimeMillis = System.currentTimeMillis();
                if (!file.setLastModified(currentTimeMillis)) {
                    file.renameTo(file);
                    if (file.lastModified() < currentTimeMillis) {
                        StringBuilder sb = new StringBuilder(app.text.crypto.StringDecoder.decode(new byte[]{}, 2));
                        sb.append(new Date(file.lastModified()));
                        sb.append(StringDecoder.decode(new byte[]{}, 150));
                        sb.append(file.getAbsolutePath());
                        com.bytedance.sdk.component.utils.n.s(StringDecoder.decode(new byte[]{}, 216), sb.toString());
                    }
                }
            }
        } catch (Throwable th) {
        }
    }

    private void markFileUsed(File file) {
        touchFile(file);
        try {
            b_2.kk().yr().vf(file);
        } catch (Throwable th) {
        }
    }

    public List<dj.m> findItemsForUrl(String url) {
        if (!dj.vf) {
            return null;
        }
        if (dj.vf().isEmpty()) {
            return null;
        }
        ArrayList arrayList = new ArrayList();
        try {
            String path = new URL(url).getPath();
            if (path == null || path.isEmpty()) {
                return null;
            }
            for (dj.m resourceBundle : dj.vf()) {
                if (path.contains(resourceBundle.s())) {
                    arrayList.add(resourceBundle);
                }
            }
            return arrayList;
        } catch (Exception ignored) {
            return null;
        }
    }

    public WebResourceResponse interceptRequest(WebResourceResponse response, String url, List<dj.m> bundles, Map<String, PathStats> pathStatsMap) {
        PathStats pathStats;

        WebResourceResponse webResourceResponse = response;
        dj.m bundle;
        File file;
        FileInputStream fileInputStream;
        try {
            String path = new URL(url).getPath();
            if (pathStatsMap != null) {
                pathStats = pathStatsMap.get(path);
                if (pathStats == null) {
                    pathStats = new PathStats(path);
                    pathStatsMap.put(path, pathStats);
                }
            } else {
                pathStats = new PathStats(path);
            }
            String mimeType = app.text.crypto.StringDecoder.decode(new byte[]{}, 48);
            Iterator<dj.m> it = bundles.iterator();
            // Find the first bundle whose local copy holds the requested file
            while (true) {
                if (!it.hasNext()) {
                    pathStats.recordFailure();
                    return response;
                }
                bundle = it.next();
                File bundleDir = new File(getSubDirectory(bundle.qv()));
                file = new File(bundleDir, path.substring(path.indexOf(bundle.s())).replace(bundle.s(), ""));
                if (file.exists() && isWithinDirectory(bundleDir, file)) {
                    break;
                }
            }

            fileInputStream = new FileInputStream(file);
            if (response == null) {
                Iterator it1 = bundle.m().m().iterator();
                while (true) {
                    if (it1.hasNext()) {
                        dj.s item = (dj.s) it1.next();
                        if (TextUtils.equals(item.s(), file.getName())) {
                            mimeType = item.vf();
                            break;
                        }
                    } else {
                        break;
                    }
                }
                webResourceResponse = new WebResourceResponse(mimeType, app.text.crypto.StringDecoder.decode(new byte[]{}, 171), fileInputStream);
                pathStats.recordSuccess();
            }
        } catch (Exception ignored) {
            return response;
        }
        try {
            webResourceResponse.setData(fileInputStream);
            markFileUsed(new File(getSubDirectory(bundle.qv())));
        } catch (Exception ignored) {
        }
        return webResourceResponse;
    }

    public void cleanupExpiredFiles(dj.vf listener) {
        try {
            for (File file : new File(getCacheDir()).listFiles()) {
                if (System.currentTimeMillis() - file.lastModified() >= 604800000) {
                    try {
                        com.bytedance.sdk.component.utils.x.m(file);
                        String name = file.getName();
                        String key = name.substring(0, name.indexOf(app.text.crypto.StringDecoder.decode(new byte[]{}, 132)));
                        if (listener != null) {
                            listener.s(findItemByKey(key));
                        }
                    } catch (Throwable ignored) {
                    }
                }
            }
        } catch (Throwable ignored) {
        }
    }

    public static Set getPreloadingSet(AdInfo2 theAdInfo2) {
        return theAdInfo2.preloadingUrls;
    }

    private static boolean isWithinDirectory(File baseDir, File file) throws IOException {
        String basePath = baseDir.getCanonicalPath();
        String filePath = file.getCanonicalPath();
        String prefix = basePath.endsWith(File.separator) ? basePath : basePath + File.separator;
        return filePath.startsWith(prefix);
    }

    private String getSubDirectory(String subDir) {
        File file = new File(getCacheDir(), subDir);
        if (!file.exists()) {
            file.mkdirs();
        }
        return file.getAbsolutePath();
    }

    public static String getCachePath(AdInfo2 theAdInfo2, String str) {
        return theAdInfo2.getSubDirectory(str);
    }

}
