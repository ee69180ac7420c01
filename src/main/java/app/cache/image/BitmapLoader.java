/*
 * Loads images for a string key that doubles as the download URL, keeping encoded copies in an
 * app-private directory and mapping each key to its file path in an LruCache. loadImage tries
 * three routes in order: a cached file that still decodes goes to a DiskLoadTask on TaskExecutor;
 * a key already in pendingCallbacks just gains another callback; otherwise the callback set is
 * registered and an OkHttp request is enqueued. The response is decoded on OkHttp's thread,
 * possibly downsampled and re-encoded, and written to disk. It is then passed to dispatchSuccess
 * or dispatchFailure, which post to the main thread, notify every waiting callback and remove the
 * key. The shared instance comes from SingletonBase through getInstance4.
 */
package app.cache.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.LruCache;

import com.textkit.codec.runtime.StringDecoder;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.ref.SoftReference;
import java.net.URLEncoder;
import java.text.DecimalFormat;
import java.util.Iterator;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArraySet;
import java.util.concurrent.Future;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import com.bumptech.glide.Glide;
import app.sdk.core.common.singleton.SingletonBase;
import task.executor.TaskExecutor;
import app.util2.AppLog2;
import app.util2.DigestUtil;
import app.util2.MainHandler;
import app.text.codec.impl.decoder.StringCodec;

public class BitmapLoader extends SingletonBase {
    private static final String TAG = StringDecoder.decode(new byte[]{}, 167);
    /**
     * Used for every download; it is created by the constructor and is public, so it can be
     * swapped for a configured client.
     */
    public OkHttpClient okHttpClient;
    /**
     * 81920 bytes. compressToFit keeps lowering JPEG quality until the encoded data is at or below
     * this, and downsamples a PNG that exceeds it. The response handler uses the same 80 KB unit,
     * written inline, to decide whether raw bytes are stored as they are.
     */
    private static final int maxDiskBytes = 80 * 1024;
    /**
     * 65536, passed to roundedSampleSize as a pixel count rather than a byte count when an
     * oversized PNG is downsampled.
     */
    private static final int targetBytesSmall = 64 * 1024;
    private static final int targetBytesLarge = 4 * targetBytesSmall;
    /**
     * Maximum heap in MB, measured on the first memoryTierSize call; 0 means it has not been
     * measured yet.
     */
    private float heapSizeMB = 0;
    /**
     * Heap tiers in MB that memoryTierSize rounds the measured heap up to; the constructor assigns
     * the same values again.
     */
    private int MEMORY_TIER_MINIMUM = 128;
    private int MEMORY_TIER_SMALL = 256;
    private int MEMORY_TIER_MEDIUM = 512;
    private int MEMORY_TIER_LARGE = 1024;
    private int MEMORY_TIER_MAXIMUM = 2048;
    /**
     * Maps a key to the absolute path of its cached file. LruCache counts each entry as 1 by
     * default, so this holds 500 keys; an evicted entry only loses its mapping, and its file stays
     * in the directory.
     */
    private LruCache<String, String> diskPathCache;
    /**
     * Callbacks waiting on an in-flight download, by key. A key's presence marks a download as
     * running; the main-thread runnables in dispatchSuccess and dispatchFailure remove it once its
     * callbacks are served.
     */
    private ConcurrentHashMap<String, CopyOnWriteArraySet<LoadCallback>> pendingCallbacks;
    private LruCache<String,Bitmap> memoryBitmapCache;
    /**
     * Decodes at full size (inSampleSize 1). BitmapFactory returns null for data it can't decode,
     * and that null is returned as is.
     */
    public static Bitmap decodeBytes(byte[] bArr) {
        SoftReference softReference;
        BitmapFactory.Options options =new BitmapFactory.Options();
        options.inSampleSize = 1;
        InputStream inputStream = new ByteArrayInputStream(bArr);
        Bitmap bitmap = BitmapFactory.decodeStream(inputStream, null, options);
        softReference = new SoftReference(bitmap);
        bitmap = (Bitmap) softReference.get();
        try {
            inputStream.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return bitmap;
    }
    /**
     * Picks the unit from binary thresholds and divides by it before formatting. For example, 1536
     * is below 1048576, so it becomes 1536 / 1024 = 1.5 followed by the second branch's suffix; 0
     * returns a fixed string before the pattern is used.
     */
    private static String formatByteSize(long j) {
        DecimalFormat decimalFormat=new DecimalFormat(StringDecoder.decode(new byte[]{}, 158));
        if (j == 0) {
            return StringDecoder.decode(new byte[]{}, 85);
        }
        if (j < 1024) {
            return decimalFormat.format((double) j) + StringCodec.decode(new byte[]{}, 72);
        } else if (j < 1048576) {
           return  decimalFormat.format((double) j / 1024.0D) + StringDecoder.decode(new byte[]{}, 97);
        } else {
            if (j < 1073741824) {
                return decimalFormat.format((double) j / 1048576.0D) + StringDecoder.decode(new byte[]{}, 30);
            } else {
                return decimalFormat.format((double) j / 1073741824.0D) + StringCodec.decode(new byte[]{}, 32);
            }
        }
    }
    public void loadWithSize(Context context, String str, int sizeHint, LoadCallback loadCallback) {
        this.loadImage(context, str, loadCallback);
    }
    public void load(Context context, String str, LoadCallback loadCallback) {
        this.loadWithSize(context, str, 2, loadCallback);
    }
    /**
     * Instances built here have their own pending map and path cache, so requests for one key are
     * merged only when callers share the instance from getInstance4. A fresh instance's empty path
     * cache also makes its first write clear the shared cache directory.
     */
    @Deprecated
    public BitmapLoader() {
        okHttpClient=new OkHttpClient();
        this.MEMORY_TIER_MINIMUM = 128;
        this.MEMORY_TIER_SMALL = 256;
        this.MEMORY_TIER_MEDIUM = 512;
        this.MEMORY_TIER_LARGE = 1024;
        this.MEMORY_TIER_MAXIMUM = 2048;
        this.diskPathCache = new LruCache<>(500);
        this.pendingCallbacks = new ConcurrentHashMap<>();
        this.memoryBitmapCache = new LruCache<>(500);
    }
    public static BitmapLoader getInstance4() {
        return (BitmapLoader) SingletonBase.getInstance(BitmapLoader.class);
    }
    /**
     * When a path is recorded for the key, schedules a DiskLoadTask, and the callback hears from
     * that task. Without a path it fails at once on the calling thread, not the main thread.
     */
    private void loadFromMemory(String str, LoadCallback loadCallback) {
        if (this.diskPathCache != null && this.diskPathCache.get(str) != null) {
            TaskExecutor.getInstance().execute(new DiskLoadTask(this, str, loadCallback));
        } else {
            loadCallback.onLoadFail(str, StringDecoder.decode(new byte[]{}, 153));
        }
    }

    /**
     * Rounds the maximum heap up to the smallest tier that holds it, capped at 2048. A 384 MB heap
     * is above 256 and within 512, so it returns 512; a 4096 MB heap returns 2048.
     */
    private int memoryTierSize() {
        if (this.heapSizeMB == 0.0f) {
            this.heapSizeMB = (float) ((((double) Runtime.getRuntime().maxMemory()) * 1.0d) / ((double) (1024 * 1024)));
        }
        if (this.heapSizeMB <= ((float) this.MEMORY_TIER_MINIMUM)) {
            return this.MEMORY_TIER_MINIMUM;
        } else if (this.heapSizeMB <= ((float) this.MEMORY_TIER_SMALL)) {
            return this.MEMORY_TIER_SMALL;
        } else if (this.heapSizeMB <= ((float) this.MEMORY_TIER_MEDIUM)) {
            return this.MEMORY_TIER_MEDIUM;
        } else if (this.heapSizeMB <= ((float) this.MEMORY_TIER_LARGE)) {
            return this.MEMORY_TIER_LARGE;
        } else {
            if (this.heapSizeMB <= ((float) this.MEMORY_TIER_MAXIMUM)) {
                return this.MEMORY_TIER_MAXIMUM;
            }
            return this.MEMORY_TIER_MAXIMUM;
        }
    }
    /**
     * Does nothing when the key has no pending entry. The set is read again inside the runnable,
     * so callbacks added between posting and running are also told; removing the key afterwards
     * lets the next loadImage for it start a new download.
     */
    private void dispatchFailure(final String key, final String message) {
        if (this.pendingCallbacks.containsKey(key)) {
            MainHandler.getHandler().post(new Runnable() {
                public void run() {
                    CopyOnWriteArraySet<LoadCallback> callbackSet = BitmapLoader.this.pendingCallbacks.get(key);
                    if (callbackSet != null && callbackSet.size() > 0) {
                        Iterator it = callbackSet.iterator();
                        while (it.hasNext()) {
                            ((LoadCallback) it.next()).onLoadFail(key, message);
                        }
                        callbackSet.clear();
                    }
                    BitmapLoader.this.pendingCallbacks.remove(key);
                }
            });
        }
    }

    /**
     * Each callback gets its own mutable RGB_565 copy, so one can change or recycle its bitmap
     * without affecting the others; a null copy or an exception fails only that callback. The
     * source bitmap is recycled after the loop, so callers of this method must not use it
     * afterwards.
     */
    private void dispatchSuccess(final String key, final Bitmap bitmap) {
        if (this.pendingCallbacks.containsKey(key)) {
            MainHandler.getHandler().post(new Runnable() {
                public void run() {
                    CopyOnWriteArraySet<LoadCallback> callbackSet = BitmapLoader.this.pendingCallbacks.get(key);
                    if (callbackSet != null && callbackSet.size() > 0) {
                        Iterator it = callbackSet.iterator();
                        while (it.hasNext()) {
                            LoadCallback callback = (LoadCallback) it.next();
                            try {
                                Bitmap copy = bitmap.copy(Bitmap.Config.RGB_565, true);
                                if (copy != null) {
                                    callback.onLoadSuccess(key, copy);
                                } else {
                                    callback.onLoadFail(key, StringDecoder.decode(new byte[]{}, 221));
                                }
                            } catch (Exception e) {
                                callback.onLoadFail(key, StringCodec.decode(new byte[]{}, 21));
                            }
                        }
                        callbackSet.clear();
                        // Recycling happens only inside the non-empty branch; when no callbacks
                        // remain, the source bitmap is left for the garbage collector.
                        if (bitmap != null && !bitmap.isRecycled()) {
                            bitmap.recycle();
                        }
                    }
                    BitmapLoader.this.pendingCallbacks.remove(key);
                }
            });
        }
    }
    /**
     * Returns the larger of a pixel-budget bound and a side-length bound, and -1 disables either
     * one. With 2000x1500 and a budget of 262144 pixels, 3000000 / 262144 is about 11.44 and its
     * root about 3.38, so the lower bound is 4. minSideLength -1 sets initialSize to 128, which is
     * not below 4, so the method returns 4. With both limits at -1 it returns 1.
     */
    private static int computeSampleRatio(BitmapFactory.Options options, int minSideLength, int maxNumOfPixels) {
        int initialSize;
        double w = (double) options.outWidth;
        double h = (double) options.outHeight;
        int lowerBound = maxNumOfPixels == -1 ? 1 : (int) Math.ceil(Math.sqrt((w * h) / ((double) maxNumOfPixels)));
        if (minSideLength == -1) {
            initialSize = 128;
        } else {
            initialSize = (int) Math.min(Math.floor(w / ((double) minSideLength)), Math.floor(h / ((double) minSideLength)));
        }
        if (initialSize < lowerBound) {
            return lowerBound;
        }
        if (maxNumOfPixels == -1 && minSideLength == -1) {
            return 1;
        }
        if (minSideLength != -1) {
            return initialSize;
        }
        return lowerBound;
    }

    /**
     * Up to 8, the ratio is raised to the next power of two (3 becomes 4, 5 becomes 8); above 8,
     * it is raised to the next multiple of 8 (13 becomes 16).
     */
    public static int roundedSampleSize(BitmapFactory.Options options, int minSideLength, int maxNumOfPixels) {
        int roundedSize;
        int initialSize = computeSampleRatio(options, minSideLength, maxNumOfPixels);
        if (initialSize <= 8) {
            roundedSize = 1;
            while (roundedSize < initialSize) {
                roundedSize <<= 1;
            }
            return roundedSize;
        }
        return ((initialSize + 7) / 8) * 8;
    }
    /**
     * Called before every write. A missing directory is created. An existing one is emptied while
     * the path cache has no entries, because the cache lives only in memory and no key can reach
     * files left there, such as those from an earlier process.
     */
    private void ensureDirectory(File directoryFile) {
        if (!directoryFile.exists()) {
            directoryFile.mkdirs();
        } else if (this.diskPathCache.size() == 0) {
            File[] files = directoryFile.listFiles();
            if (files != null && files.length > 0) {
                for (File file : files) {
                    file.delete();
                }
            }
        }
    }
    /**
     * The file name is the digest of the key, so loading the same key again overwrites the same
     * file. The path is recorded only after the bytes are written and the stream is closed; an
     * IOException is logged and leaves the cache unchanged.
     */
    private void writeDiskFile(Context context, String str, byte[] bArr) {
        File file = context.getDir(StringDecoder.decode(new byte[]{}, 83), 0);
        ensureDirectory(file);
        try {
            File cacheFile = new File(file.getAbsolutePath(), DigestUtil.digestHex(str));
            AppLog2.logDebugMessage(StringDecoder.decode(new byte[]{}, 30), StringCodec.decode(new byte[]{}, 133) + cacheFile.getAbsolutePath());
            FileOutputStream fileOutputStream = new FileOutputStream(cacheFile);
            fileOutputStream.write(bArr);
            AppLog2.logDebugMessage(StringDecoder.decode(new byte[]{}, 35), StringDecoder.decode(new byte[]{}, 70) + formatByteSize(cacheFile.length()));
            fileOutputStream.flush();
            fileOutputStream.close();
            this.diskPathCache.put(str, cacheFile.getAbsolutePath());
        } catch (IOException e) {
            AppLog2.logDebugMessage(StringCodec.decode(new byte[]{}, 19), StringDecoder.decode(new byte[]{}, 229) + e.getMessage());
        }
    }
     /**
      * find() accepts a match anywhere in the text, not only one spanning the whole string.
      */
     public boolean isValidUrl(String url) {
            Pattern p = Pattern.compile(StringCodec.decode(new byte[]{}, 33));
            Matcher m = p.matcher(url);
            if (m.find() == true) {
                return true;
            }
            return false;
        }

    /**
     * True only when a path is recorded and the file at it still decodes. The bitmap from this
     * check is discarded, so a cache hit decodes the file here and again in DiskLoadTask; reading
     * the path also marks the entry most recently used.
     */
    private boolean isOnDisk(String str) {
        return (this.diskPathCache.get(str) == null || BitmapFactory.decodeFile(this.diskPathCache.get(str)) == null) ? false : true;
    }

    /**
     * Callback threads differ by route: a disk hit calls back from DiskLoadTask, while a fresh or
     * joined download calls back through dispatchSuccess or dispatchFailure on the main thread.
     */
    public void loadImage(Context context, final String key, final LoadCallback callback) {
        String url = key;
        if (isOnDisk(key)) {
            AppLog2.logDebugMessage(StringDecoder.decode(new byte[]{}, 228), StringCodec.decode(new byte[]{}, 78) + key);
            this.loadFromMemory(key, callback);
        } else if (this.pendingCallbacks.containsKey(key)) {
            AppLog2.logDebugMessage(StringCodec.decode(new byte[]{}, 161), StringDecoder.decode(new byte[]{}, 157) + key);
            CopyOnWriteArraySet<LoadCallback> set = this.pendingCallbacks.get(key);
            if (set == null) {
                set = new CopyOnWriteArraySet<LoadCallback>();
            }
            set.add(callback);
        } else {
            try {
                // lastIndexOf returns -1 when the marker is absent, which gives 0, and the key is
                // requested unchanged. If the marker's last occurrence is at index 10, queryIndex
                // is 11; the text from index 11 on is URL-encoded when it matches the pattern,
                // then joined back to the part before it.
                int queryIndex = key.lastIndexOf(StringDecoder.decode(new byte[]{}, 158)) + 1;
                if (queryIndex > 0) {
                    String query = key.substring(queryIndex);
                    if (isValidUrl(query)) {
                        query = URLEncoder.encode(query,StringDecoder.decode(new byte[]{}, 55));
                    }
                    url = key.substring(0, queryIndex) + query;
                }
                // The request may use the rewritten URL, but the pending map, the disk cache and
                // the Glide fallback all stay keyed by the original key.
                Request req = (new Request.Builder()).get().url(url).build();
                AppLog2.logDebugMessage(StringDecoder.decode(new byte[]{}, 197), StringCodec.decode(new byte[]{}, 133) + key);
                AppLog2.logDebugMessage(StringCodec.decode(new byte[]{}, 211), StringDecoder.decode(new byte[]{}, 235) + url);

                // The set is registered before the call is enqueued so that loadImage calls made
                // during the download join it, and so dispatchSuccess and dispatchFailure find the
                // key when the response arrives.
                CopyOnWriteArraySet<LoadCallback> callbackSet = new CopyOnWriteArraySet<>();
                callbackSet.add(callback);
                this.pendingCallbacks.put(key, callbackSet);
                // OkHttp runs these methods on its own background threads, so decoding,
                // compression and disk writes happen off the main thread.
                okHttpClient.newCall(req).enqueue(new Callback() {
                    public void onFailure(Call call, IOException iOException) {
                        BitmapLoader.this.dispatchFailure(key, StringCodec.decode(new byte[]{}, 88) + iOException.getMessage());
                    }

                    public void onResponse(Call call, Response response) {

                        try {
                            // Holds the whole body in memory; a missing body throws here and ends
                            // in the catch below as a failure.
                            byte[] data = response.body().bytes();
                            Bitmap bitmap;
                            BitmapFactory.Options options;
                            ByteArrayInputStream inputStream;
                            options = new BitmapFactory.Options();
                            // Bounds-only pass: fills outWidth and outHeight without allocating
                            // pixels.
                            options.inJustDecodeBounds = true;
                            inputStream = new ByteArrayInputStream(data);
                            BitmapFactory.decodeStream(inputStream, null, options);
                            inputStream.close();
                            // How many disk-size blocks the data exceeds, less one
                            int ratio = (data.length / (80 * 1024)) - 1;
                            // Targets about 262144 pixels; a 2000x1500 image gets 4 and decodes to
                            // 500x375.
                            options.inSampleSize = BitmapLoader.roundedSampleSize(options, -1, 256 * 1024);
                            if (options.inSampleSize > 1) {
                                // Re-estimates the ratio for the shrunken image. 1000000 bytes
                                // with sample 4 gives 1000000 / 16 = 62500, which is under 81920,
                                // so the ratio becomes -1; unsampled, 1000000 / 81920 is 12, which
                                // gives 11.
                                ratio = (data.length / (options.inSampleSize * options.inSampleSize)) / (80 * 1024) - 1;
                            }
                            AppLog2.logDebugMessage(StringDecoder.decode(new byte[]{}, 34), StringCodec.decode(new byte[]{}, 204) + BitmapLoader.formatByteSize((long) data.length));
                            if (ratio > 1) {
                                AppLog2.logDebugMessage(StringDecoder.decode(new byte[]{}, 120), StringCodec.decode(new byte[]{}, 212) + options.inSampleSize);
                            }
                            options.inJustDecodeBounds = false;
                            // Sampled images, and unsampled ones of at least 81920 bytes (ratio 0
                            // or more), are decoded and re-encoded; smaller unsampled data is
                            // stored byte for byte. For example, 50000 bytes at sample 1 gives 0 -
                            // 1 = -1 and takes the raw path.
                            if (options.inSampleSize >= 2 || ratio >= 0) {
                                inputStream = new ByteArrayInputStream(data);
                                bitmap = BitmapFactory.decodeStream(inputStream, null, options);
                                inputStream.close();
                                // A null decode skips delivery and falls through to the failure
                                // below.
                                if(bitmap!=null) {
                                    AppLog2.logDebugMessage(StringCodec.decode(new byte[]{}, 122), StringCodec.decode(new byte[]{}, 108));
                                    // compressToFit writes the re-encoded file. Its return value
                                    // is not used, so callbacks receive the bitmap decoded above.
                                    BitmapLoader.compressStatic(BitmapLoader.this, context, 90, key, bitmap);
                                    if (bitmap != null) {
                                        BitmapLoader.notifySuccess(BitmapLoader.this, key, bitmap);
                                        return;
                                    }
                                }
                            } else {
                                AppLog2.logDebugMessage(StringCodec.decode(new byte[]{}, 105), StringDecoder.decode(new byte[]{}, 145));
                                saveToDisk(BitmapLoader.this, context, key, data);
                                AppLog2.logDebugMessage(StringCodec.decode(new byte[]{}, 126), StringCodec.decode(new byte[]{}, 43) + (String) BitmapLoader.getPathCache(BitmapLoader.this).get(key));
                                // If writeDiskFile failed, no path is recorded and get returns
                                // null; new File(null) then throws a NullPointerException, which
                                // the outer catch turns into a failure.
                                File f = new File((String) BitmapLoader.getPathCache(BitmapLoader.this).get(key));
                                AppLog2.logDebugMessage(StringDecoder.decode(new byte[]{}, 26), f.exists() + StringCodec.decode(new byte[]{}, 130) + (String) BitmapLoader.getPathCache(BitmapLoader.this).get(key) + StringCodec.decode(new byte[]{}, 8) + f.getTotalSpace());
                                if (BitmapFactory.decodeFile((String) BitmapLoader.getPathCache(BitmapLoader.this).get(key)) == null) {
                                    AppLog2.logDebugMessage(StringDecoder.decode(new byte[]{}, 189), StringDecoder.decode(new byte[]{}, 46));
                                    BitmapLoader.decodeBytes(data);
                                }
                                ByteArrayInputStream rawStream = new ByteArrayInputStream(data);
                                // Full-size decode of the raw bytes for delivery; the stored file
                                // holds the same bytes.
                                Bitmap decodedBitmap = BitmapFactory.decodeStream(rawStream);
                                rawStream.close();
                                if (decodedBitmap != null) {
                                    BitmapLoader.notifySuccess(BitmapLoader.this, key, decodedBitmap);
                                    return;
                                }

                                // Fallback when BitmapFactory cannot decode the data: Glide loads
                                // the key again, and get() blocks this OkHttp thread until it
                                // finishes. Any error is printed and leaves the result null.
                                Future futureTask=Glide.with(context).asBitmap().load(key).submit();
                                Bitmap fallbackBitmap = null;
                                try {
                                    fallbackBitmap = (Bitmap) futureTask.get();
                                } catch (Throwable e) {
                                    e.printStackTrace();
                                }
                                if (fallbackBitmap != null) {
                                    // Passes an immutable copy, which dispatchSuccess copies once
                                    // more for each callback and then recycles.
                                    dispatchSuccess(key, fallbackBitmap.copy(fallbackBitmap.getConfig(), false));
                                    return;
                                }
                            }
                            // Reached when the sampled decode returned null or every decoder in
                            // the raw path failed.
                            dispatchFailure(key, StringCodec.decode(new byte[]{}, 123));

                        } catch (Throwable error) {
                            error.printStackTrace();
                            dispatchFailure(key, StringCodec.decode(new byte[]{}, 164) + error.getMessage());
                        }
                    }
                });

            } catch (Throwable e) {
                this.dispatchFailure(key, StringCodec.decode(new byte[]{}, 241) + e.getMessage());
            }
        }
    }
    /**
     * These static helpers give DiskLoadTask and other classes in the package access to private
     * state and methods; the getters return the live map and cache, not copies.
     */
    public static ConcurrentHashMap getCallbacks(BitmapLoader bitmapLoader) {
        return bitmapLoader.pendingCallbacks;
    }
    public static LruCache getPathCache(BitmapLoader bitmapLoader) {
        return bitmapLoader.diskPathCache;
    }
    public static String humanReadableSize(long j) {
        return formatByteSize(j);
    }
    public static Bitmap compressStatic(BitmapLoader bitmapLoader, Context context, int i, String str, Bitmap bitmap) {
        return bitmapLoader.compressToFit(context, i, str, bitmap);
    }
    public static void saveToDisk(BitmapLoader bitmapLoader, Context context, String str, byte[] bArr) {
        bitmapLoader.writeDiskFile( context, str, bArr);
    }
    public static void notifySuccess(BitmapLoader bitmapLoader, String str, Bitmap bitmap) {
        bitmapLoader.dispatchSuccess(str, bitmap);
    }
    /**
     * Drops the waiting callbacks without notifying any of them.
     */
    private void removePending(String imageUrl) {
        this.pendingCallbacks.remove(imageUrl);
    }
    public static void dispatchFailureTo(BitmapLoader bitmapLoader, String str, String str2) {
        bitmapLoader.dispatchFailure(str, str2);
    }
    public static void clearPending(BitmapLoader bitmapLoader, String str) {
        bitmapLoader.removePending(str);
    }
    /**
     * Opaque bitmaps become JPEG and bitmaps with alpha become PNG. The encoded bytes are written
     * under imageKey, and the returned bitmap is either the input or, for a downsampled PNG, the
     * new decode.
     */
    private Bitmap compressToFit(Context context, int quality, String imageKey, Bitmap bitmap) {
       Bitmap bitmapDecode = bitmap;
        ByteArrayOutputStream out;
        try {
            out = new ByteArrayOutputStream();
            if (bitmap.hasAlpha() == false) {
                AppLog2.logDebugMessage(StringDecoder.decode(new byte[]{}, 252), StringDecoder.decode(new byte[]{}, 220));
                // Re-encode as JPEG, lowering the quality in steps of 5 while the data is too large
                while (true) {
                    // The quality == 90 test forces the first pass while out is still empty, so
                    // this relies on callers passing 90. Later passes run while the data exceeds
                    // 81920 bytes and quality is above 5: 90, 85 and so on down to 10, after which
                    // quality is 5 and the loop stops even if the data is still too large.
                    if (out.toByteArray().length > maxDiskBytes && quality > 5 || quality == 90) {
                        out.reset();
                        bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
                        quality -= 5;
                    } else {
                        break;
                    }
                }
            } else {
                AppLog2.logDebugMessage(StringCodec.decode(new byte[]{}, 231), StringCodec.decode(new byte[]{}, 90));
                // PNG is lossless, so quality does not change its size here.
                bitmap.compress(Bitmap.CompressFormat.PNG, quality, out);
                if (out.toByteArray().length > maxDiskBytes) {
                    AppLog2.logDebugMessage(StringDecoder.decode(new byte[]{}, 5),
                            StringCodec.decode(new byte[]{}, 1) + formatByteSize(out.toByteArray().length));
                    BitmapFactory.Options options = new BitmapFactory.Options();
                    options.inJustDecodeBounds = true;
                    InputStream isBm = new ByteArrayInputStream(out.toByteArray());
                    BitmapFactory.decodeStream(isBm, null, options);
                    // Uses the 65536-pixel budget: a 1000x1000 PNG gives ceil(sqrt(1000000 /
                    // 65536)) = ceil(3.9) = 4 and decodes to 250x250.
                    options.inSampleSize = BitmapLoader.roundedSampleSize(options, -1, targetBytesSmall);
                    options.inJustDecodeBounds = false;
                    // RGB_565 has no alpha channel, so transparency is lost before the PNG is
                    // encoded again. There is only one retry, so the result can still exceed 81920
                    // bytes.
                    options.inPreferredConfig = Bitmap.Config.RGB_565;
                    isBm = new ByteArrayInputStream(out.toByteArray());
                    bitmapDecode = BitmapFactory.decodeStream(isBm, null, options);
                    out.reset();
                    bitmapDecode.compress(Bitmap.CompressFormat.PNG, quality, out);
                }
            }
            writeDiskFile(context, imageKey, out.toByteArray());
            out.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return bitmapDecode;
    }

    /**
     * Callbacks arrive on the main thread from dispatchSuccess, dispatchFailure and
     * DeliverBitmapRunnable. Failures raised in loadFromMemory and DiskLoadTask arrive on the
     * calling or worker thread instead.
     */
    public interface LoadCallback {
        void onLoadFail(String str, String str2);

        void onLoadSuccess(String str, Bitmap bitmap);
    }
}
