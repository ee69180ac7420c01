/*
 * Downloads one URL into a local file and can resume a partial download. init must run first: it
 * fixes the directory, the final cache file and a sibling part file whose name adds a suffix to
 * the cache file name. fetchAsync and fetchSync share the same flow. A non-empty cache file is
 * returned at once. Otherwise a header carrying the part file's length is sent, and a resumed
 * reply is checked against the expected byte range. The body, gzip-decoded when flagged, is
 * streamed into the part file in 16 KB chunks and renamed to the cache file once its length
 * matches the expected total. Failures reach the callback or come back as a NetResponse with a
 * negative code.
 */
package com.bytedance.sdk.component.cache;

import android.text.TextUtils;

import com.bytedance.sdk.component.transport.http.Headers;
import com.bytedance.sdk.component.transport.http.Interceptor2;
import com.bytedance.sdk.component.transport.http.InterceptorResult;
import com.bytedance.sdk.component.transport.http.Callback;
import com.bytedance.sdk.component.transport.http.RequestInfo;
import com.bytedance.sdk.component.transport.http.Response;
import com.bytedance.sdk.component.net.NetResponse;
import com.bytedance.sdk.component.net.callback.Callback2;
import com.bytedance.sdk.component.net.log.NetLog;
import com.bytedance.sdk.component.utils.Logger2;
import com.strings.protect.decoder.StringDecoder;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.util.HashMap;
import java.util.Map;
import java.util.zip.GZIPInputStream;

import textguard.runtime.strings.decoder.TextDecoder;

public class FileCache extends BaseRequest {

    /**
     * Final destination; a non-empty file here counts as a finished download and is returned
     * without any request. Null until init runs.
     */
    public File cacheFile;
    /**
     * Receives bytes while downloading; its current length is the resume offset for the next
     * request. Null until init runs.
     */
    public File partFile;

    public FileCache(Interceptor2 builder) {
        super(builder);
    }

    /**
     * Each delete has its own try, so a failure on the first file, or a null field, still lets the
     * second delete run.
     */
    private void deleteFiles() {
        try {
            cacheFile.delete();
        } catch (Throwable ignored) {
        }
        try {
            partFile.delete();
        } catch (Throwable ignored) {
        }
    }

    private static boolean isGzipEncoded(Map<String, String> headers) {
        // The result decides whether the body stream gets wrapped in a GZIPInputStream before it
        // is written.
        return TextUtils.equals(headers.get(StringDecoder.decode(new byte[]{}, 19)), StringDecoder.decode(new byte[]{}, 166));
    }

    /**
     * Public static entry used by the anonymous callback in fetchAsync; it only delegates.
     */
    public static boolean isGzipHeader(Map headers) {
        return isGzipEncoded(headers);
    }

    /**
     * Same check as isRangeResponse, exposed for the async path.
     */
    public static boolean isResumable(Map headers) {
        return FileCache.isRangeResponse(headers);
    }

    /**
     * Used when the body gives no positive length. Either of two header keys may supply the value.
     * A missing, empty or non-numeric value yields 0, which the callers treat as unknown total
     * length.
     */
    private static long parseTotalLength(Map<String, String> headers) {
        String sLen = null;
        if (headers.containsKey(StringDecoder.decode(new byte[]{}, 84))) {
            sLen = headers.get(TextDecoder.decrypt(new byte[]{}, 72));
        } else if (headers.containsKey(StringDecoder.decode(new byte[]{}, 75))) {
            sLen = headers.get(TextDecoder.decrypt(new byte[]{}, 63));
        }

        if (TextUtils.isEmpty(sLen)) {
            return 0L;
        }

        long totalLength = 0L;
        try {
            totalLength = Long.valueOf(sLen);
        } catch (Throwable ignored) {
        }

        return totalLength;
    }

    public static long getTotalLength(Map headers) {
        return parseTotalLength(headers);
    }

    /**
     * Reports whether the server answered the resume request with a partial body. It is true if
     * either of two headers equals a fixed value, or if a third header, with a fallback key when
     * empty, starts with a fixed prefix.
     */
    private static boolean isRangeResponse(Map<String, String> headers) {
        if (TextUtils.equals(headers.get(StringDecoder.decode(new byte[]{}, 142)), StringDecoder.decode(new byte[]{}, 213))) {
            return true;
        }
        if (TextUtils.equals(headers.get(StringDecoder.decode(new byte[]{}, 102)), TextDecoder.decrypt(new byte[]{}, 23))) {
            return true;
        }
        String sCRS = headers.get(StringDecoder.decode(new byte[]{}, 31));
        if (TextUtils.isEmpty(sCRS)) {
            sCRS = headers.get(StringDecoder.decode(new byte[]{}, 249));
        }
        return null != sCRS && sCRS.startsWith(StringDecoder.decode(new byte[]{}, 31));
    }

    /**
     * Static wrapper so the anonymous callback can remove both files.
     */
    public static void clearCache(FileCache obj) {
        obj.deleteFiles();
    }

    /**
     * 初始化缓存文件
     *
     * @param dir       文件存储的目录（会自动创建）
     * @param fileName  文件名
     */
    public void init(String dir, String fileName) {
        // A plain file sitting at the directory path is deleted first, otherwise mkdirs could not
        // create the directory.
        File dirF = new File(dir);
        if (dirF.isFile()) {
            dirF.delete();
        }
        if (!dirF.exists()) {
            dirF.mkdirs();
        }
        cacheFile = new File(dir, fileName);
        // The part file lives in the same directory as the cache file, so the later renameTo only
        // moves a name within one directory.
        partFile = new File(dir, fileName + TextDecoder.decrypt(new byte[]{}, 108));
    }

    public void fetchAsync(final Callback2 callback) {
        // Without init both files are null, so the call fails at once with an IOException.
        if (null == cacheFile || null == partFile) {
            if (null != callback) {
                callback.onFailure(FileCache.this, new IOException(TextDecoder.decrypt(new byte[]{}, 200)));
            }
            return;
        }

        // The cached-file shortcut applies only when a callback is given; with a null callback the
        // method goes on to issue a request.
        if (cacheFile.exists() && 0 != cacheFile.length() && null != callback) {
            long time = System.currentTimeMillis();
            // Synthetic success: code 200, no headers, current time used as both send and receive
            // time.
            NetResponse netResponse = new NetResponse(true, 200, StringDecoder.decode(new byte[]{}, 158), null, null, time, time);
            netResponse.setFile(cacheFile);
            callback.onResponse(FileCache.this, netResponse);
            return;
        }

        // File.length gives 0 for a missing part file, so a fresh download asks to start at offset
        // 0.
        long repairPoint = partFile.length();
        if (repairPoint < 0L) {
            repairPoint = 0L;
        }

        RequestInfo.Builder builder = new RequestInfo.Builder();
        builder.tag(getTag());
        // Stored through the inherited addHeader before applyHeaders copies the stored headers
        // into the builder, so this order matters. The value embeds repairPoint, for example 1000
        // when the part file already holds 1000 bytes.
        addHeader(StringDecoder.decode(new byte[]{}, 104), new StringBuilder(StringDecoder.decode(new byte[]{}, 146)).append(repairPoint).append(StringDecoder.decode(new byte[]{}, 177)).toString());

        if (TextUtils.isEmpty(requestUrl)) {
            callback.onFailure(FileCache.this, new IOException(StringDecoder.decode(new byte[]{}, 251)));
            return;
        }

        try {
            // A malformed URL makes the builder throw IllegalArgumentException, which is reported
            // as an IOException failure.
            builder.url(requestUrl);
        } catch (IllegalArgumentException e) {
            callback.onFailure(FileCache.this, new IOException(TextDecoder.decrypt(new byte[]{}, 188)));
            return;
        }
        applyHeaders(builder);
        RequestInfo requestInfo = builder.build();

        // Final copy so the anonymous callback can capture the resume offset.
        final long fixedPoint = repairPoint;
        client.newCall(requestInfo).enqueue(new Callback() {
            @Override
            public void onFailure(InterceptorResult call, IOException e) {
                if (null != callback) {
                    callback.onFailure(FileCache.this, e);
                }
                // On any transport failure both the part and cache files are removed, so the next
                // attempt restarts from zero.
                FileCache.clearCache(FileCache.this);
            }

            @Override
            public void onResponse(InterceptorResult call, Response response) throws IOException {

                // With no callback the response is ignored and nothing is written.
                if (null == callback) {
                    return;
                }
                // Headers are flattened into a map; a repeated header name keeps only its last
                // value.
                Map<String, String> headers = new HashMap<>();
                if (null != response) {
                    Headers resHead = response.headers();
                    if (null != resHead) {
                        for (int i = 0; i < resHead.size(); i++) {
                            headers.put(resHead.name(i), resHead.value(i));
                        }
                    }
                    // Built before the body is read; a file is attached only when the download
                    // completes.
                    NetResponse netResponse = new NetResponse(response.isSuccessful(), response.code(),
                            response.message(), headers, null, response.sentRequestAtMillis(), response.receivedResponseAtMillis());

                    if (response.isSuccessful()) {
                        // A non-positive content length counts as unknown and is replaced by the
                        // header-derived total, which may itself be 0.
                        long fullLength = response.body().contentLength();
                        if (fullLength <= 0L) {
                            fullLength = getTotalLength(headers);
                        }

                        boolean isRangeResponse = isResumable(headers);
                        if (isRangeResponse) {
                            // A resumed body holds only the remaining bytes, so the offset is
                            // added to get the whole-file length. Example: offset 1000 plus 50000
                            // gives 51000.
                            fullLength = fixedPoint + fullLength;
                            String sCRS = headers.get(TextDecoder.decrypt(new byte[]{}, 23));
                            if (!TextUtils.isEmpty(sCRS)) {
                                // The expected range text is built from fixedPoint and fullLength
                                // - 1, for example 1000 and 50999. If the server's header does not
                                // contain it, the part file cannot be trusted and both files are
                                // cleared.
                                String theCRS = new StringBuilder(StringDecoder.decode(new byte[]{}, 62)).append(fixedPoint).append(StringDecoder.decode(new byte[]{}, 196)).append(fullLength - 1).toString();
                                int pos = TextUtils.indexOf(sCRS, theCRS);
                                if (-1 == pos) {
                                    clearCache(FileCache.this);
                                    callback.onFailure(FileCache.this, new IOException(new StringBuilder(TextDecoder.decrypt(new byte[]{}, 144)).append(theCRS).append(TextDecoder.decrypt(new byte[]{}, 120)).append(sCRS).append(TextDecoder.decrypt(new byte[]{}, 83)).append(partFile).append(TextDecoder.decrypt(new byte[]{}, 183)).toString()));
                                    return;
                                }
                            }
                        }

                        // The part file may already hold every byte, for example when an earlier
                        // rename did not happen, so it is promoted without reading the body.
                        if (0 < fullLength && partFile.exists() && partFile.length() == fullLength) {
                            if (partFile.renameTo(cacheFile)) {
                                netResponse.setFile(cacheFile);
                                callback.onResponse(FileCache.this, netResponse);
                            } else {
                                callback.onFailure(FileCache.this, new IOException(StringDecoder.decode(new byte[]{}, 255)));
                            }
                            return;
                        }

                        RandomAccessFile writer = null;
                        long startPos = 0;
                        try {
                            // For a resumed reply, writing continues at the old end of the part
                            // file. Otherwise the file is cut to zero so stale bytes cannot
                            // survive. Errors here are swallowed and leave writer null.
                            writer = new RandomAccessFile(partFile, TextDecoder.decrypt(new byte[]{}, 99));
                            if (isRangeResponse) {
                                writer.seek(fixedPoint);
                                startPos = fixedPoint;
                            } else {
                                writer.setLength(0L);
                            }
                        } catch (Throwable ignored) {
                        }


                        InputStream is = null;
                        try {
                            is = response.body().byteStream();
                            // Wrapping is skipped if the stream is already a GZIPInputStream,
                            // which avoids decoding twice.
                            if (isGzipHeader(headers) && !(is instanceof GZIPInputStream)) {
                                is = new GZIPInputStream(is);
                            }

                            // Bytes collect in a 16 KB buffer and are written to disk only at
                            // flush points, with startPos tracking the file offset of the next
                            // write.
                            byte[] buffer = new byte[16 * 1024];
                            long currentLength = 0; // 从文件开始下载的长度（断点下载要计算这个长度）
                            int writePoint = 0;
                            int length;
                            boolean isSyncProgress;
                            while (-1 != (length = is.read(buffer, writePoint, buffer.length - writePoint))) {
                                writePoint += length;
                                // A flush happens at every 16384-byte boundary of received data,
                                // or when the received count reaches the remaining expected bytes.
                                // Example: offset 0 and a known 40000-byte body flush at 16384,
                                // 32768 and 40000.
                                isSyncProgress = 0 == (currentLength += length) % (16 * 1024) || currentLength == (fullLength - fixedPoint);

                                // 文件写完整后，记录一次长度
                                if (isSyncProgress) {
                                    // 文件当前写入点进行移位
                                    writer.seek(startPos);
                                    writer.write(buffer, 0, writePoint);

                                    // 移位成功后，重置 startPos
                                    startPos += writePoint;
                                    writePoint = 0;
                                }
                            }
                            // Leftover bytes are written after end of stream, which covers an
                            // unknown total. With 40000 bytes and unknown length, the last 7232
                            // bytes are written here.
                            if (0 != writePoint && null != writer) { // 将未写入的部分写入
                                writer.seek(startPos);
                                writer.write(buffer, 0, writePoint);
                            }
                            if (!isRangeResponse) {
                                // Without a resume, the expected length becomes whatever was
                                // written, so the check below accepts any non-empty part file.
                                fullLength = partFile.length();
                            }

                            if (0 < fullLength && partFile.exists() && partFile.length() == fullLength) {
                                if (partFile.renameTo(cacheFile)) {
                                    netResponse.setFile(cacheFile);
                                    callback.onResponse(FileCache.this, netResponse);
                                } else {
                                    callback.onFailure(FileCache.this, new IOException(StringDecoder.decode(new byte[]{}, 58)));
                                }
                            } else {
                                // The failure message ends with whether the part file length
                                // equals the expected total.
                                callback.onFailure(FileCache.this, new IOException(new StringBuilder(TextDecoder.decrypt(new byte[]{}, 102)).append(partFile.length() == fullLength).toString()));
                            }
                        } catch (Throwable e) {
                            // Any read, decode or write error lands here, including a null writer
                            // when opening the file failed.
                            Logger2.logError(e);
                            callback.onFailure(FileCache.this, new IOException(e.getMessage()));
                            // A resumed download keeps its part file on error so the next call
                            // continues from its length.
                            if (!isRangeResponse) {
                                // 非断点下载最终失败，清除 parts
                                clearCache(FileCache.this);
                            }
                        } finally {
                            // Both streams are closed in every case; close errors are ignored.
                            if (null != is) {
                                try {
                                    is.close();
                                } catch (Throwable ignored) {
                                }
                            }
                            if (null != writer) {
                                try {
                                    writer.close();
                                } catch (Throwable ignored) {
                                }
                            }
                        }
                    } else {
                        // A non-success HTTP status is still delivered through onResponse, with
                        // its code and no file.
                        callback.onResponse(FileCache.this, netResponse);
                    }
                }
            }
        });
    }

    @Override
    public NetResponse fetchSync() {
        // Without init there is nothing to write to, so null is returned instead of a failure
        // response.
        if (null == cacheFile || null == partFile) {
            return null;
        }

        // Same cache-hit shortcut as fetchAsync, but it does not depend on a callback.
        if (cacheFile.exists() && 0 != cacheFile.length()) {
            long time = System.currentTimeMillis();
            NetResponse netResponse = new NetResponse(true, 200, StringDecoder.decode(new byte[]{}, 135), null, null, time, time);
            netResponse.setFile(cacheFile);
            return netResponse;
        }

        long repairPoint = partFile.length();
        if (repairPoint < 0L) {
            repairPoint = 0L;
        }

        RequestInfo.Builder builder = new RequestInfo.Builder();
        builder.tag(getTag());
        // The resume header is stored before applyHeaders runs, as in fetchAsync.
        addHeader(StringDecoder.decode(new byte[]{}, 195), new StringBuilder(StringDecoder.decode(new byte[]{}, 212)).append(repairPoint).append(StringDecoder.decode(new byte[]{}, 45)).toString());

        if (TextUtils.isEmpty(requestUrl)) {
            Logger2.printWarn(StringDecoder.decode(new byte[]{}, 142), StringDecoder.decode(new byte[]{}, 167));
            // An empty URL only logs a warning and yields null.
            return null;
        }

        try {
            builder.url(requestUrl);
        } catch (IllegalArgumentException e) {
            String errStr = StringDecoder.decode(new byte[]{}, 40);
            Logger2.printWarn(TextDecoder.decrypt(new byte[]{}, 186), errStr);
            // Negative codes identify the failing step: -8 for a bad URL, and further down -2 for
            // a null response, -7 for a range mismatch, -6 and -5 for rename failures, -4 for a
            // length mismatch, -3 for a write error and -1 for a request IOException.
            return new NetResponse(false, -8, errStr, null, null, 0L, 0L);
        }

        applyHeaders(builder);

        RequestInfo requestInfo = builder.build();
        Response response = null;
        try {
            response = client.newCall(requestInfo).execute();
            if (null == response || !response.isSuccessful()) {
                // A null response yields code -2; otherwise the HTTP code and message are passed
                // through with no file.
                return new NetResponse(false, null == response ? -2 : response.code(), null == response ? TextDecoder.decrypt(new byte[]{}, 118) : response.message(), null, null, 0L, 0L);
            }

            Map<String, String> headers = new HashMap<>();
            Headers resHead = response.headers();
            if (null != resHead) {
                for (int i = 0; i < resHead.size(); i++) {
                    headers.put(resHead.name(i), resHead.value(i));
                }
            }
            NetResponse netResponse = new NetResponse(response.isSuccessful(), response.code(),
                    response.message(), headers, null, response.sentRequestAtMillis(), response.receivedResponseAtMillis());

            long fullLength = response.body().contentLength();
            if (fullLength <= 0L) {
                fullLength = parseTotalLength(headers);
            }
            // Reads the part length again after the request. This value builds the total and the
            // range text, while repairPoint drives the seek and the flush test.
            final long fixedLastLength = partFile.length();

            boolean isContinueDownload = isRangeResponse(headers);
            if (isContinueDownload) {
                // Whole-file length equals the existing bytes plus the remaining body, for example
                // 1000 + 50000 = 51000.
                fullLength = fixedLastLength + fullLength;
                String sCRS = headers.get(StringDecoder.decode(new byte[]{}, 144));
                if (!TextUtils.isEmpty(sCRS)) {
                    String theCRS = new StringBuilder(TextDecoder.decrypt(new byte[]{}, 225)).append(fixedLastLength).append(TextDecoder.decrypt(new byte[]{}, 185)).append(fullLength - 1).toString();
                    int pos = TextUtils.indexOf(sCRS, theCRS);
                    if (-1 == pos) {
                        NetLog.print(StringDecoder.decode(new byte[]{}, 173), StringDecoder.decode(new byte[]{}, 178) + theCRS + StringDecoder.decode(new byte[]{}, 149) + sCRS + StringDecoder.decode(new byte[]{}, 95) + partFile + StringDecoder.decode(new byte[]{}, 13));
                        // A mismatching range means the saved bytes do not line up with the reply,
                        // so both files are dropped.
                        deleteFiles();
                        return new NetResponse(false, -7, TextDecoder.decrypt(new byte[]{}, 191), null, null, 0L, 0L);
                    }
                }
            }

            // Promotes an already complete part file without reading the body.
            if (0 < fullLength && partFile.exists() && partFile.length() == fullLength) {
                if (partFile.renameTo(cacheFile)) {
                    netResponse.setFile(cacheFile);
                    return netResponse;
                }
                NetLog.print(StringDecoder.decode(new byte[]{}, 84), StringDecoder.decode(new byte[]{}, 181));
                return new NetResponse(false, -6, StringDecoder.decode(new byte[]{}, 138), null, null, 0L, 0L);
            }

            RandomAccessFile writer = null;
            long startPos = 0;
            try {
                // Opened as in fetchAsync. Resume writes start at repairPoint; a new download
                // truncates the file.
                writer = new RandomAccessFile(partFile, TextDecoder.decrypt(new byte[]{}, 170));
                if (isContinueDownload) {
                    writer.seek(repairPoint);
                    startPos = repairPoint;
                } else {
                    // 全新文件覆盖
                    writer.setLength(0L);
                }
            } catch (Throwable ignored) {
            }

            InputStream is = null;
            try {
                is = response.body().byteStream();
                if (isGzipEncoded(headers) && !(is instanceof GZIPInputStream)) {
                    is = new GZIPInputStream(is);
                }

                byte[] buffer = new byte[16 * 1024];
                long currentLength = 0; // 从文件开始下载的长度（断点下载要计算这个长度）
                int writePoint = 0;
                int length;
                boolean isSyncProgress;
                while (-1 != (length = is.read(buffer, writePoint, buffer.length - writePoint))) {
                    writePoint += length;
                    // Same flush rule as fetchAsync, measured against fullLength - repairPoint.
                    // With repairPoint 1000 and fullLength 51000, the final flush comes at 50000
                    // received bytes.
                    isSyncProgress = 0 == (currentLength += length) % (16 * 1024) || currentLength == (fullLength - repairPoint);

                    // 文件写完整后，记录一次长度
                    if (isSyncProgress) {
                        // 文件当前写入点进行移位
                        writer.seek(startPos);
                        writer.write(buffer, 0, writePoint);
                        // 移位成功后，重置 startPos
                        startPos += writePoint;
                        writePoint = 0;
                    }
                }

                // Writes any bytes still buffered after the loop ends.
                if (0 != length) { // 将未写入的部分写入
                    writer.seek(startPos);
                    writer.write(buffer, 0, writePoint);
                }

                if (!isContinueDownload || 0 == repairPoint) {
                    // When not resuming, or when resuming from zero, the expected total becomes
                    // the part file's actual size.
                    fullLength = partFile.length();
                }

                if (0 < fullLength && partFile.exists() && partFile.length() == fullLength) {
                    if (partFile.renameTo(cacheFile)) {
                        netResponse.setFile(cacheFile);
                        return netResponse;
                    } else {
                        return new NetResponse(false, -5, StringDecoder.decode(new byte[]{}, 27), null, null, 0L, 0L);
                    }
                } else {
                    // The error text carries whether the lengths matched.
                    String errStr = new StringBuilder(TextDecoder.decrypt(new byte[]{}, 250)).append(partFile.length() == fullLength).toString();
                    NetLog.print(TextDecoder.decrypt(new byte[]{}, 218), errStr);
                    return new NetResponse(false, -4, errStr, null, null, 0L, 0L);
                }
            } catch (Throwable e) {
                String errStr = TextDecoder.decrypt(new byte[]{}, 87);
                Logger2.logError(e);
                // Only a fresh download clears its files on a write error. A resumed one keeps
                // them for another attempt.
                if (!isContinueDownload) {
                    // 非断点下载最终失败，清除 parts
                    deleteFiles();
                }
                return new NetResponse(false, -3, errStr, null, null, 0L, 0L);
            } finally {
                // Both streams are closed on every exit path; close errors are ignored.
                if (null != is) {
                    try {
                        is.close();
                    } catch (Throwable ignored) {
                    }
                }
                if (null != writer) {
                    try {
                        writer.close();
                    } catch (Throwable ignored) {
                    }
                }
            }
        } catch (IOException e) {
            // An IOException outside the write block, such as one from execute, deletes both files
            // even during a resume and returns code -1 with the exception message.
            Logger2.logError(e);
            deleteFiles();
            // 请求过程中出错，清除 parts
            return new NetResponse(false, -1, e.getMessage(), null, null, 0L, 0L);
        }
    }

}
