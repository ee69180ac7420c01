/*
 * Gathers the resources a web page loads into a JSON payload, plus either an in-memory map or
 * files in a per-page directory. When the page finishes, it packs them into an archive, encodes
 * it, posts it to a configured host with retries, and reports timing and size events. onExecute
 * seeds the payload arrays. handleRequest and handleResponse store bytes and call sendRequest,
 * which adds a descriptor to a payload array picked by media type. onFinish schedules prepareCache
 * on the callback executor, and prepareCache ends in completeCache for cleanup and reporting. The
 * static cachedKeys deque, shared by all instances, marks the last uploaded page so a later finish
 * for it skips the upload.
 */
package com.bytedance.sdk.openadsdk.intercept;

import android.content.Context;
import android.text.TextUtils;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;

import app.text.crypto.StringDecoder;
import com.app.strings.codec.TextDecoder;
import com.bytedance.sdk.component.transport.http.MediaType;
import com.bytedance.sdk.component.transport.http.Interceptor2;
import com.bytedance.sdk.component.transport.http.RequestInfo;
import com.bytedance.sdk.component.transport.http.Response;
import com.bytedance.sdk.component.transport.http.ResponseData;
import com.bytedance.sdk.component.utils.DeviceUtils;
import com.bytedance.sdk.component.utils.FileHashUtils;
import com.bytedance.sdk.component.utils.Logger2;
import com.bytedance.sdk.openadsdk.codec.PayloadEncoder;
import com.bytedance.sdk.openadsdk.core.AdSdkManager;
import com.bytedance.sdk.openadsdk.core.AppContext;
import com.bytedance.sdk.openadsdk.core.config2.EventReporter;
import com.bytedance.sdk.openadsdk.core.tt.video.AdEventData;
import com.bytedance.sdk.openadsdk.core.tt.video.JsonSerializable;
import com.bytedance.sdk.openadsdk.core.network.NetworkFactory;
import com.bytedance.sdk.openadsdk.stats.task.EventTask;
import com.bytedance.sdk.openadsdk.webcache.InterceptContext;
import com.bytedance.sdk.openadsdk.webcache.ResourceRequest;
import com.bytedance.sdk.openadsdk.webcache.WebResourceInterceptor;
import com.bytedance.sdk.openadsdk.webcache.zip.CacheFileUtils;
import com.bytedance.sdk.openadsdk.zip.ZipUtils;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentLinkedDeque;
import java.util.concurrent.atomic.AtomicInteger;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 负责缓存相关操作
 */
public class WebResourceCache extends WebBridgeRequest {

    /**
     * After a successful upload prepareCache empties this deque and then pushes the page URL, so
     * in that path it holds at most one entry. onFinish and canHandleView read it to tell whether
     * the current page was already uploaded by any instance.
     */
    private static final ConcurrentLinkedDeque<String> cachedKeys = new ConcurrentLinkedDeque<String>();
    private long startTime;
    private final String tagValue = TextDecoder.decode(new byte[]{}, 128);
    /**
     * Set lazily by getCacheDir and returned unchanged after that, so the per-page staging path is
     * built once per instance.
     */
    private String cacheDir;

    public WebResourceCache(InterceptContext context, String traceKey, String url, JSONObject b, String pageUrl, String version) {
        super(context, traceKey, url, b, pageUrl, version);
    }

    /**
     * Returns false here, so prepareCache never stops at this check unless a subclass overrides
     * it.
     */
    public boolean shouldSkipCache() {
        return false;
    }

    @Override
    public void dispatchMessage(String message) {

    }


    /**
     * loaded acts as a guard: compareAndSet lets only one scheduled prepareCache start until the
     * task resets it to false, so overlapping finish calls schedule the packaging at most once.
     */
    @Override
    public void onFinish() {
        if (cachedKeys.contains(pageUrl)) {
            callback.runOnExecutor(new Runnable() {
                @Override
                public void run() {
                    // A page already recorded as uploaded only gets cleanup and a report; the null
                    // file and the -1 length and memory values mark that no archive was built.
                    onCacheFinished(WebResourceCache.this, null, WebResourceInterceptor.getCacheDir(AppContext.getContext()), AppContext.getContext(), -1, -1);
                }
            });
        } else {
            if (loaded.compareAndSet(false, true)) {
                callback.runOnExecutor(new Runnable() {

                    @Override
                    public void run() {
                        try {
                            // Once cancelled is set, canHandleView returns true for any view while
                            // it stays set.
                            cancelled.set(true);
                            prepareCache();
                            loaded.set(false);
                        } catch (Throwable e) {
                            Logger2.error(e);
                        }
                    }
                });
            }
        }
    }

    /**
     * Static entry point so the executor task above can reach the private completeCache of the
     * given instance.
     */
    public static void onCacheFinished(WebResourceCache object, File file, String cacheDir, Context context, long length, long availableMem) {
        object.completeCache(file, cacheDir, context, length, availableMem);
    }

    public void prepareCache() {
        startTime = System.currentTimeMillis();
        Context context = AppContext.getContext();
        // This per-page staging directory receives the files written by handleResponse and,
        // outside mode 1, the payload JSON.
        String cacheDir = getCacheDir(context);
        if (shouldSkipCache()) {
            return;
        }
        // When the upload network type setting is 1 and the device is not on Wi-Fi, no archive is
        // built; cleanup and reporting still run with -1 for length and memory.
        if (AppContext.getSettings().getUploadNetworkType() == 1 && !DeviceUtils.isWifi(context)) {
            completeCache(null, WebResourceInterceptor.getCacheDir(context), context, -1, -1);
            return;
        }
        // If the API check fails, nothing below runs, including completeCache.
        if (WebResourceInterceptor.isApiSupported()) {
            long totalMemory = Runtime.getRuntime().totalMemory();
            long freeMemory = Runtime.getRuntime().freeMemory();
            long maxMemory = Runtime.getRuntime().maxMemory();
            // Heap that can still be claimed: room to grow toward max plus free space in the
            // current heap. Example: max 256 MB, total 100 MB, free 20 MB gives 156 + 20 = 176 MB.
            long availableMemory = (maxMemory - totalMemory) + freeMemory;
            File file = null;
            long length = 0;
            try {
                byte[] cacheData = payload.toString().getBytes(StandardCharsets.UTF_8);
                // Outside cache mode 1 the payload is written into the staging directory so the
                // directory archive carries it. A false return from saveStream is treated as
                // failure. In mode 1 the payload goes into the in-memory map instead.
                if (AppContext.getSettings().getCacheMode() != 1 && !CacheFileUtils.saveStream(new ByteArrayInputStream(cacheData), cacheDir, StringDecoder.decode(new byte[]{}, 29), Integer.MIN_VALUE)) {
                    throw new CacheUploadException(false);
                }
                String cachePath = WebResourceInterceptor.getCacheDir(context);
                File cacheFile = new File(cachePath);
                if (!cacheFile.exists()) {
                    cacheFile.mkdirs();
                }
                // The archive is named after pageUrl and sits in the shared cache root, beside the
                // staging directory rather than inside it. Any older archive is deleted first so
                // it starts empty.
                cachePath += File.separator + pageUrl + TextDecoder.decode(new byte[]{}, 48);
                AppContext.getSettings().getCacheMode();
                file = new File(cachePath);
                if (file.exists()) {
                    file.delete();
                }
                file.createNewFile();
                cachePath = file.getAbsolutePath();
                // Mode 1 archives the resource map filled by handleRequest, with the payload added
                // under its own key. Other modes archive the staging directory filled by
                // handleResponse.
                if (AppContext.getSettings().getCacheMode() == 1) {
                    Map<String, Object> paramMap = (Map) callback.getResourceCache();
                    Map<String, byte[]> filePathMap = new HashMap<String, byte[]>();
                    filePathMap.put(StringDecoder.decode(new byte[]{}, 12), cacheData);
                    paramMap.put(TextDecoder.decode(new byte[]{}, 74), filePathMap);
                    if (TextUtils.isEmpty(cacheDir) || !ZipUtils.zipFromMap(callback.getResourceCache(), cachePath)) {
                        throw new CacheUploadException(false);
                    }
                } else if (!saveFile(cacheDir, cachePath)) {
                    throw new CacheUploadException(false);
                }
                // The whole archive is read into memory, which is why the free-memory check below
                // is needed.
                byte[] zipData = CacheFileUtils.readBytes(cachePath);
                length = (int) new File(cachePath).length();
                // 判断是否超过最大尺寸
                long maxCacheSize = AppContext.getSettings().getMaxUploadSizeMb() * 1024L * 1024;
                AppContext.getSettings().getMaxUploadSizeMb();
                if (length > maxCacheSize) {
                    throw new CacheUploadException(false);
                }
                // 不能超过空闲内存-1MB
                if (length > availableMemory - 1 * 1024 * 1024) {
                    throw new CacheUploadException(false);
                }
                // A null result, or encoded data above the size limit, fails with the encoded
                // length attached, or 0 when there is none.
                byte[] data = trimBytes(zipData, (int) length);
                if (data == null || data.length > maxCacheSize) {
                    throw new CacheUploadException(false, true, data == null ? 0L : data.length);
                }
                // upload
                int code = uploadFile(data, AppContext.getSettings().getUploadRetryCount(), file);
                if (code == 200) {
                    throw new CacheUploadException(true, data.length);
                } else {
                    throw new CacheUploadException(false, data.length);
                }
            } catch (CacheUploadException result) {
                Logger2.error(result);
                try {
                    // On success the deque is emptied before the page URL is pushed. An empty
                    // pageUrl leaves the deque empty.
                    if (result.success) {
                        while (cachedKeys.size() > 0) {
                            cachedKeys.pollLast();
                        }
                        if (!TextUtils.isEmpty(pageUrl)) {
                            cachedKeys.push(pageUrl);
                        }
                    }
                } catch (Exception e) {
                }
            } catch (IOException e) {
                Logger2.error(e);
            }
            // Reached after either catch branch, so the staging directory and archive are removed
            // and a report is queued after each handled outcome.
            completeCache(file, cacheDir, context, length, availableMemory);
        }
    }

    /**
     * Sends the data as a body named after the archive file. The URL is the upload host plus a
     * path holding the app id. Success needs HTTP 200, a JSON code of 0 and the expected message,
     * and then 200 is returned. Any other reply or any throwable goes to retryUpload.
     */
    private int uploadFile(byte[] data, int count, File file) {
        try {
            Interceptor2 client = NetworkFactory.getInstance().getClient().getClient();
            MediaType head = MediaType.parse(TextDecoder.decode(new byte[]{}, 172));
            ResponseData body = ResponseData.create(head, data, StringDecoder.decode(new byte[]{}, 87), file.getName());
            String url = AppContext.getSettings().getUploadHost();
            StringBuilder builder = new StringBuilder(StringDecoder.decode(new byte[]{}, 184));
            builder.append(AdSdkManager.getInstance().getAppId());
            builder.append(StringDecoder.decode(new byte[]{}, 48));
            String api = builder.toString();
            Response response = client.newCall(new RequestInfo.Builder().url(url + api).post(body).build()).execute();
            if (response.code() == 200) {
                String result = response.body().string();
                JSONObject obj = new JSONObject(result);
                int code = obj.optInt(TextDecoder.decode(new byte[]{}, 131));
                String message = obj.optString(StringDecoder.decode(new byte[]{}, 100));
                if (code == 0 && TextUtils.equals(TextDecoder.decode(new byte[]{}, 10), message)) {
                    return 200;
                } else {
                    return retryUpload(data, count, file);
                }
            } else {
                return retryUpload(data, count, file);
            }
        } catch (Throwable e) {
            Logger2.error(e);
            e.getMessage();
            return retryUpload(data, count, file);
        }
    }

    /**
     * Each retry lowers count by one and returns -1 at 0. Example: count 2 allows attempts at 2, 1
     * and 0, three in total, before -1. A negative count allows only the first attempt.
     */
    private int retryUpload(byte[] data, int count, File file) {
        if (count <= 0) {
            return -1;
        } else {
            return uploadFile(data, count - 1, file);
        }
    }

    /**
     * Queues an event whose JSON of key and value is serialized into the event's image URL field.
     * The object is built only when the reporter runs the task.
     */
    @Override
    public void storeValue(final String key, final String value) {
        EventReporter.getInstance().enqueueTagged(
                new EventTask() {
                    @Override
                    public JsonSerializable build() throws Exception {
                        JSONObject obj = new JSONObject();
                        try {
                            obj.put(StringDecoder.decode(new byte[]{}, 178), key);
                            obj.put(StringDecoder.decode(new byte[]{}, 141), value);
                        } catch (Exception e) {
                            Logger2.error(e);
                        }
                        return AdEventData.create().setType(TextDecoder.decode(new byte[]{}, 248)).setImageUrl(obj.toString());
                    }
                }, StringDecoder.decode(new byte[]{}, 56));
    }

    /**
     * The duration is measured when the reporter builds the event, not when it is queued, so time
     * spent waiting in the queue is included.
     */
    public void reportCacheResult(final String pageUrl, final String traceKey, final long startTime, final String version, final long length, final long availableMem) {
        EventReporter.getInstance().enqueueTagged(new EventTask() {
            @Override
            public JsonSerializable build() throws Exception {
                JSONObject obj = new JSONObject();
                try {
                    obj.put(TextDecoder.decode(new byte[]{}, 231), pageUrl);
                    obj.put(TextDecoder.decode(new byte[]{}, 232), traceKey);
                    obj.put(StringDecoder.decode(new byte[]{}, 163), System.currentTimeMillis() - startTime);
                    obj.put(TextDecoder.decode(new byte[]{}, 218), version);
                    obj.put(TextDecoder.decode(new byte[]{}, 197), length);
                    obj.put(StringDecoder.decode(new byte[]{}, 52), availableMem);
                } catch (Exception e) {
                    Logger2.error(e);
                }
                return AdEventData.create().setType(TextDecoder.decode(new byte[]{}, 18)).setImageUrl(obj.toString());
            }
        }, TextDecoder.decode(new byte[]{}, 132));
    }

    /**
     * File-based path: streams the response body into the staging directory under the URL's MD5, a
     * separator and the subtype, with one subtype value replaced by another. The write is capped
     * by the per-resource megabyte setting. Only a successful write adds the entry to the payload.
     * Exceptions are logged and no entry is recorded.
     */
    @Override
    public void handleResponse(Context context, String traceKey, ResourceRequest resourceRequest, WebResourceResponse resourceResponse, MediaType url, Map<String, Object> map) {
        try {
            if (WebResourceInterceptor.isApiSupported()) {
                String cacheDir = getCacheDir(context);
                String urlStr = resourceRequest.getUri().toString();
                String urlType = url.subtype();
                if (TextUtils.equals(urlType.toLowerCase(), StringDecoder.decode(new byte[]{}, 134))) {
                    urlType = StringDecoder.decode(new byte[]{}, 229);
                }
                File cacheFile = new File(cacheDir);
                if (!cacheFile.exists()) {
                    cacheFile.mkdirs();
                }
                String curKey = FileHashUtils.md5(urlStr) + StringDecoder.decode(new byte[]{}, 215) + urlType;
                File physicalFile = new File(cacheDir, curKey);
                // An existing file for the same URL and subtype is replaced, so repeated loads of
                // a resource keep one copy.
                if (physicalFile.exists()) {
                    physicalFile.delete();
                    physicalFile.createNewFile();
                }

                physicalFile.getAbsolutePath();
                AppContext.getSettings().getMaxResourceSizeMb();
                if (CacheFileUtils.saveStream(resourceResponse.getData(), cacheDir, curKey, AppContext.getSettings().getMaxResourceSizeMb())) {
                    sendRequest(payload, traceKey, url, curKey, urlStr, resourceRequest.getHeaders(), map);
                }
            }
        } catch (Exception e) {
            Logger2.error(e);
            e.getMessage();
        }
    }

    /**
     * Returns false only when the view is non-null, the page is not recorded as uploaded,
     * cancelled is unset or null, and the callback's load count is at most 0. Every other case,
     * including a null view, returns true.
     */
    @Override
    public boolean canHandleView(WebView webView) {
        if (webView != null && !cachedKeys.contains(pageUrl)) {
            if ((cancelled == null || !cancelled.get()) && callback.getLoadCount().get() <= 0) {
                return false;
            }
        }
        return true;
    }

    /**
     * Memory path: the resource map is keyed by subtype and then by the MD5-based key, so two URLs
     * with the same hash and subtype overwrite each other. An empty subtype returns before the
     * stream is read or closed.
     */
    @Override
    public void handleRequest(Context context, String traceKey, ResourceRequest resourceRequest, WebResourceResponse resourceResponse, MediaType url, Map<String, Object> mediaDetail) {
        if (WebResourceInterceptor.isApiSupported()) {
            String urlStr = resourceRequest.getUri().toString();
            String urlType = url.subtype();
            if (TextUtils.equals(urlType.toLowerCase(), StringDecoder.decode(new byte[]{}, 232))) {
                urlType = TextDecoder.decode(new byte[]{}, 101);
            }
            String curKey = FileHashUtils.md5(urlStr) + StringDecoder.decode(new byte[]{}, 49) + urlType;
            if (TextUtils.isEmpty(urlType)) {
                return;
            }
            Map<String, Object> param = (Map) callback.getResourceCache();
            Map<String, byte[]> filePathMap = (HashMap<String, byte[]>) param.get(urlType);
            if (filePathMap == null) {
                filePathMap = new HashMap<String, byte[]>();
                param.put(urlType, filePathMap);
            }
            List<Byte> list = new ArrayList<Byte>();
            byte[] buffer = new byte[1024];
            InputStream inputStream = resourceResponse.getData();
            try {
                // The whole stream is read before the size check, so an oversized resource is
                // fully buffered and then dropped. Example: a 2 MB limit stores entries of up to
                // 2,097,152 bytes.
                while (true) {
                    int len = inputStream.read(buffer);
                    if (len == -1) {
                        break;
                    }
                    for (int i = 0; i < len; i++) {
                        list.add(buffer[i]);
                    }
                }

                byte[] arr = new byte[list.size()];
                for (int i = 0; i < list.size(); i++) {
                    arr[i] = list.get(i);
                }
                long maxSize = AppContext.getSettings().getMaxResourceSizeMb() * 1024L * 1024;
                if (list.size() <= maxSize) {
                    filePathMap.put(curKey, arr);
                    sendRequest(payload, traceKey, url, curKey, urlStr, resourceRequest.getHeaders(), mediaDetail);
                }
            } catch (Exception e) {
                Logger2.error(e);
            } finally {
                if (inputStream != null) {
                    try {
                        inputStream.close();
                    } catch (IOException e) {
                        Logger2.error(e);
                    }
                }
            }
        }
    }

    /**
     * Builds a descriptor with the relative path, the origin URL and any headers. It picks the
     * target array by substring matches on the lowercased full media type, and the first matching
     * branch wins. A non-null type that matches no branch adds nothing, while a null type goes to
     * its own array.
     */
    @Override
    public void sendRequest(final JSONObject obj, String pageUrl, MediaType type, String relativePath, String originUrl, Map<String, String> head, Map<String, Object> resultParams) {
        JSONObject result = new JSONObject();
        try {
            result.putOpt(StringDecoder.decode(new byte[]{}, 6), relativePath);
            result.putOpt(StringDecoder.decode(new byte[]{}, 125), originUrl);
            if (head != null) {
                JSONObject headJSON = new JSONObject(head);
                result.putOpt(StringDecoder.decode(new byte[]{}, 196), headJSON);
            }
            if (type != null) {
                String typeStr = type.toString().toLowerCase();
                if (typeStr.contains(StringDecoder.decode(new byte[]{}, 65))) {
                    appendToArray(result, obj, TextDecoder.decode(new byte[]{}, 216));
                } else if (typeStr.contains(StringDecoder.decode(new byte[]{}, 162)) || typeStr.contains(TextDecoder.decode(new byte[]{}, 6))) {
                    appendToArray(result, obj, StringDecoder.decode(new byte[]{}, 16));
                } else if (typeStr.contains(TextDecoder.decode(new byte[]{}, 135))) {
                    appendToArray(result, obj, TextDecoder.decode(new byte[]{}, 216));
                } else if (typeStr.contains(TextDecoder.decode(new byte[]{}, 224))) {
                    appendToArray(result, obj, TextDecoder.decode(new byte[]{}, 37));
                }
            } else {
                appendToArray(result, obj, TextDecoder.decode(new byte[]{}, 176));
            }
        } catch (JSONException e) {
            Logger2.error(e);
        }
    }

    /**
     * Reads the array from obj but writes it back into payload. Every caller here passes payload
     * as obj, so the existing array is appended in place. A missing key gets a new one-element
     * array.
     */
    private void appendToArray(JSONObject data, JSONObject obj, String arr) {
        try {
            JSONArray array = obj.optJSONArray(arr);
            if (array == null) {
                array = new JSONArray();
                array.put(data);
                payload.putOpt(arr, array);
            } else {
                array.put(data);
                payload.putOpt(arr, array);
            }
        } catch (JSONException e) {
            Logger2.error(e);
        }
    }

    /**
     * Seeds four empty arrays so appendToArray finds existing ones. putOpt replaces values, so
     * calling this again discards entries already collected.
     */
    @Override
    public void onExecute() {
        try {
            payload.putOpt(TextDecoder.decode(new byte[]{}, 88), new JSONArray());
            payload.putOpt(StringDecoder.decode(new byte[]{}, 229), new JSONArray());
            payload.putOpt(StringDecoder.decode(new byte[]{}, 245), new JSONArray());
            payload.putOpt(StringDecoder.decode(new byte[]{}, 227), new JSONArray());
        } catch (JSONException e) {
            Logger2.error(e);
        }
    }

    /**
     * Accepts a response only when its trimmed, lowercased type and subtype, joined by a
     * separator, are in the configured set. Any exception, such as a null type, yields false.
     */
    @Override
    public boolean canHandleRequest(MediaType url) {
        try {
            Set<String> schemeHostSet = AppContext.getSettings().getCacheableMimeTypes();
            String host = url.type().trim().toLowerCase();
            host += TextDecoder.decode(new byte[]{}, 214);
            host += url.subtype().trim().toLowerCase();
            StringBuilder builder = new StringBuilder(TextDecoder.decode(new byte[]{}, 177));
            builder.append(schemeHostSet);
            builder.append(StringDecoder.decode(new byte[]{}, 107));
            builder.append(host);
            return schemeHostSet.contains(host);
        } catch (Exception e) {
            Logger2.error(e);
            return false;
        }
    }

    /**
     * Always reports true with a null second argument, whatever the request.
     */
    @Override
    public void sendResult(ResourceRequest req, WebResourceResponse resp, MediaType url, ResultCallback callback) {
        callback.onResult(true, null);
    }

    /**
     * Deletes the staging directory and the archive, then lowers the shared instance counter only
     * while it is positive. The cache root is wiped only when the count read was already 0.
     * Example: a count of 1 drops to 0 and keeps the root, and the next completion sees 0 and
     * deletes it. Failures are logged and the report is skipped.
     */
    private void completeCache(File file, String cacheDir, Context context, long length, long availableMem) {
        try {
            CacheFileUtils.deleteDir(cacheDir);
            if ((file != null) && file.exists()) {
                file.delete();
            }
            AtomicInteger count = WebResourceInterceptor.instanceCount;
            int curCount = count.get();
            if (curCount > 0) {
                count.decrementAndGet();
            }
            if (curCount == 0) {
                // 计数为0时清理整个缓存目录
                CacheFileUtils.deleteDir(WebResourceInterceptor.getCacheDir(context));
            }
            reportCacheResult(pageUrl, action, startTime, requestId, length, availableMem);
        } catch (Exception e) {
            Logger2.error(e);
        }
    }

    /**
     * Empty dir returns false without archiving. Any throwable while archiving is logged and also
     * gives false.
     */
    private boolean saveFile(String dir, String path) {
        try {
            if (!TextUtils.isEmpty(dir)) {
                ZipUtils.zipDirectory(dir, path);
                return true;
            }
        } catch (Throwable e) {
            Logger2.error(e);
        }
        return false;
    }

    /**
     * prepareCache treats a null result as a failed upload.
     */
    private byte[] trimBytes(byte[] zipData, int len) {
        return PayloadEncoder.encode(zipData, len);
    }

    /**
     * Only a successful build is stored in the field. The fallback path is rebuilt on every
     * failing call, from a fixed segment plus pageUrl.
     */
    private String getCacheDir(Context context) {
        if (cacheDir != null) {
            return cacheDir;
        }
        try {
            cacheDir = WebResourceInterceptor.getCacheDir(context) + File.separator + pageUrl;
            return cacheDir;
        } catch (Exception e) {
            Logger2.error(e);
        }
        return File.separator + TextDecoder.decode(new byte[]{}, 55) + File.separator + pageUrl;
    }
}
