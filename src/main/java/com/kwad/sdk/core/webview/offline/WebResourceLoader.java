/*
 * Serves WebView requests from an offline package on disk. shouldInterceptRequest asks
 * loadResource for a CachedResource, checks it, opens its file and wraps the stream in a
 * WebResourceResponse through buildResponse. All callers share two static concurrent maps:
 * resourcesByKey maps the hash code of an entry key to its resource, and hostsByKey maps a package
 * name to the host of its entries. On a miss, loadResource reads the package's JSON manifest,
 * fills both maps and then repeats the lookup. Each failure returns null and leaves a reason in
 * the ReportMessage.
 */
package com.kwad.sdk.core.webview.offline;

import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.webkit.WebResourceResponse;

import androidx.annotation.Nullable;

import com.shared.text.codec.StringDecoder;
import com.kwad.sdk.core.log.LogManager;
import com.kwad.sdk.core.webview.offline.model.CachedResource;
import com.kwad.sdk.core.webview.cache.ResourceFileUtils;
import com.kwad.sdk.core.webview.cache.UrlWhiteList;
import com.kwad.sdk.core.webview.cache.WebViewLoadReporter.ReportMessage;
import com.kwad.sdk.crash.utils.IoUtils;
import com.kwad.sdk.crash.utils.StreamUtils;
import com.kwad.sdk.download.model.ApkInfo;
import com.kwad.sdk.utils.FileStreamUtils;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URLConnection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import app.text.codec.core.strings.TextDecoder;
import app.util5.LogFacade;

import org.json.JSONException;
import org.json.JSONObject;

public final class WebResourceLoader {
    /**
     * Keys are String.valueOf(key.hashCode()), so an entry is found only when the manifest key and
     * the buildKey result hash alike. Entries stay for the life of the process, because nothing
     * here removes them.
     */
    private static final Map<String, CachedResource> resourcesByKey = new ConcurrentHashMap<String, CachedResource>();
    /**
     * Package name to host, written once per manifest load with the host of the last entry parsed.
     */
    private static final Map<String, String> hostsByKey = new ConcurrentHashMap<String, String>();

    /**
     * Builds the lookup key from the host and the path of the URL.
     */
    private static String buildKey(String key, String url) {
        return key + Uri.parse(url).getPath();
    }

    /**
     * An empty or null host or package name is ignored, so a manifest with no entries leaves the
     * map unchanged.
     */
    private static void putHost(String pkgName, String host) {
        if (!TextUtils.isEmpty(host) && !TextUtils.isEmpty(pkgName)) {
            hostsByKey.put(pkgName, host);
        }
    }

    /**
     * Logs only when quiet is false. Callers pass logForFailed here, so a value of true suppresses
     * the log.
     */
    private static void logMessage(boolean quiet, String message) {
        if (quiet) {
            return;
        }
        LogManager.d(StringDecoder.decode(new byte[]{}, 1),
                message);
    }

    private static CachedResource getResource(String key) {
        // Hashes the full key the same way putResource does, and returns null on a miss.
        return resourcesByKey.get(String.valueOf(key.hashCode()));
    }

    private static String getHost2(String key) {
        return hostsByKey.get(key);
    }

    private static WebResourceResponse buildResponse(InputStream inputStream, CachedResource cachedResource) {
        String pathName = cachedResource.mimeType;
        WebResourceResponse webResourceResponse;
        // API level 21 added the constructor that takes a status code, a reason phrase and
        // headers. Older devices get only a MIME type, an encoding and the stream.
        if (Build.VERSION.SDK_INT >= 21) {
            // Header values come from the cached headerInfo and mimeType. Two of the headers carry
            // fixed constants.
            Map<String, String> responseHeader = new HashMap<String, String>();
            responseHeader.put(TextDecoder.decode(new byte[]{}, 223)
                    , cachedResource.headerInfo.name);
            responseHeader.put(TextDecoder.decode(new byte[]{}, 192)
                    , TextDecoder.decode(new byte[]{}, 129));
            responseHeader.put(TextDecoder.decode(new byte[]{}, 160)
                    , cachedResource.headerInfo.value);
            responseHeader.put(TextDecoder.decode(new byte[]{}, 63), pathName);
            responseHeader.put(StringDecoder.decode(new byte[]{}, 110), cachedResource.headerInfo.url);
            responseHeader.put(StringDecoder.decode(new byte[]{}, 5), StringDecoder.decode(new byte[]{}, 83));
            // The encoding argument is an empty string here, and the status code is taken from the
            // cached entry.
            webResourceResponse = new WebResourceResponse(cachedResource.mimeType, "", cachedResource.status,
                    StringDecoder.decode(new byte[]{}, 45), responseHeader, inputStream);
        } else {
            webResourceResponse = new WebResourceResponse(pathName, TextDecoder.decode(new byte[]{}, 165), inputStream);
        }
        return webResourceResponse;
    }

    @Nullable
    public static WebResourceResponse shouldInterceptRequest(Context context, String url, ApkInfo apkInfo,
                                                             ReportMessage message, boolean logForFailed) {
        CachedResource resource;
        try {
            // Any exception from reading or parsing the manifest is caught, so the request falls
            // back to null instead of throwing. The stack trace goes into message.msg.
            resource = loadResource(context, apkInfo, url, message);
        } catch (Exception e) {
            LogManager.printStackTraceOnly(e);
            message.msg = new StringBuilder(TextDecoder.decode(new byte[]{}, 142))
                    .append(LogFacade.stackTraceToString(e))
                    .toString();
            resource = null;
        }
        if (resource == null) {
            // The log runs before the fallback text is filled in, so an empty reason may be
            // logged.
            logMessage(logForFailed, message.msg);
            if (TextUtils.isEmpty(message.msg)) {
                message.msg = TextDecoder.decode(new byte[]{}, 66)
                ;
            }
            return null;
        }
        // Each check below returns null with its own reason in message.msg, so the caller learns
        // why the cached copy was not served.
        if (TextUtils.isEmpty(resource.filePath)) {
            logMessage(logForFailed, new StringBuilder(TextDecoder.decode(new byte[]{}, 249))
                    .append(url)
                    .append(TextDecoder.decode(new byte[]{}, 176))
                    .toString());
            message.msg = TextDecoder.decode(new byte[]{}, 23);
            return null;
        }
        // Only MIME types that UrlWhiteList accepts are served from disk.
        if (!UrlWhiteList.isInWhiteList(resource.mimeType)) {
            logMessage(logForFailed, new StringBuilder(TextDecoder.decode(new byte[]{}, 170))
                    .append(resource.mimeType)
                    .append(StringDecoder.decode(new byte[]{}, 165))
                    .toString());
            message.msg = new StringBuilder(StringDecoder.decode(new byte[]{}, 156))
                    .append(resource.mimeType)
                    .append(StringDecoder.decode(new byte[]{}, 135))
                    .toString();
            return null;
        }
        // A null stream ends the lookup with the file path in the reason. An open stream is handed
        // to the response and is not closed here.
        BufferedInputStream reader = FileStreamUtils.openBufferedStream(resource.filePath);
        if (reader == null) {
            logMessage(logForFailed, new StringBuilder(TextDecoder.decode(new byte[]{}, 69))
                    .append(url)
                    .append(StringDecoder.decode(new byte[]{}, 250))
                    .toString());
            message.msg = new StringBuilder(TextDecoder.decode(new byte[]{}, 83))
                    .append(resource.filePath)
                    .toString();
            return null;
        }
        return buildResponse(reader, resource);
    }

    /**
     * Returns the cached resource for the URL, reading the package manifest into the cache on a miss.
     */
    private static CachedResource loadResource(Context context, ApkInfo apkInfo, String url, ReportMessage reportMessage) throws IOException, JSONException {
        FileInputStream fileInputStream = null;
        InputStreamReader reader = null;
        try {
            // The stored host is used for a quick lookup. Without one, or when the host plus path
            // is not cached, the manifest is read again.
            String requestHost = getHost2(apkInfo.packageName);
            CachedResource cachedResource = TextUtils.isEmpty(requestHost) ? null : getResource(buildKey(requestHost, url));
            if (cachedResource != null) {
                return cachedResource;
            }
            // The manifest path depends only on apkInfo.md5.
            String pathName = ResourceFileUtils.getNestedResourcePath(context, apkInfo.md5);
            if (pathName == null) {
                reportMessage.msg = StringDecoder.decode(new byte[]{}, 87);
                return null;
            }
            File jsonFile = new File(pathName);
            if (!jsonFile.exists()) {
                reportMessage.msg = new StringBuilder(StringDecoder.decode(new byte[]{}, 110))
                        .append(pathName)
                        .toString();
                return null;
            }
            // Both streams are closed in the finally block on every return path, including thrown
            // exceptions.
            fileInputStream = new FileInputStream(jsonFile);
            reader = new InputStreamReader(fileInputStream);
            String content = StreamUtils.readString(reader);
            if (TextUtils.isEmpty(content)) {
                reportMessage.msg = StringDecoder.decode(new byte[]{}, 103);
                return null;
            }
            // Each top-level key names a resource and its value is parsed by
            // CachedResource.parseJson. getJSONObject throws JSONException for a non-object value,
            // which aborts the load but keeps the entries already stored.
            JSONObject json = new JSONObject(content);
            Iterator<String> it = json.keys();
            String host = requestHost;
            while (it.hasNext()) {
                CachedResource resource = new CachedResource();
                String key = it.next();
                JSONObject data = json.getJSONObject(key);
                resource.parseJson(data);
                Uri uri = Uri.parse(new StringBuilder(TextDecoder.decode(new byte[]{}, 177))
                        .append(key)
                        .toString());
                // host is overwritten on every iteration. The host kept for the package is
                // therefore that of the last key, and later lookups for URLs on other hosts miss
                // even though their entries were cached.
                host = uri.getHost();
                resource.host = host;
                // The file sits under the package's resource directory followed by the key, so the
                // key also serves as a relative path.
                resource.filePath = ResourceFileUtils.getResourcePath(context, apkInfo.md5) + TextDecoder.decode(new byte[]{}, 86) + key;
                if (TextUtils.isEmpty(resource.mimeType)) {
                    // When the manifest gives no MIME type, one is guessed from the file name's
                    // extension. The guess can still be null, and the whitelist check then
                    // decides.
                    resource.mimeType = URLConnection.getFileNameMap().getContentTypeFor(resource.filePath);
                }
                putResource(key, resource);
            }
            putHost(apkInfo.packageName, host);
            // The lookup is built from the last entry's host and the request path. For a URL whose
            // path is not in the manifest it returns null, and the reason text stays empty.
            return getResource(buildKey(host, url));
        } finally {
            IoUtils.closeQuietly(fileInputStream);
            IoUtils.closeQuietly(reader);
        }
    }

    private static void putResource(String key, CachedResource entry) {
        // Stores the entry under the same hash string that getResource queries. A later key with
        // the same hash replaces the earlier entry.
        resourcesByKey.put(String.valueOf(key.hashCode()), entry);
    }
}
