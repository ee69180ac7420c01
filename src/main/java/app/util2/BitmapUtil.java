/*
 * Loads bitmaps from a file path or an app resource, rescales them, encodes them as PNG bytes, and
 * shrinks a bitmap until its PNG encoding fits within MAX_BYTES. The two download methods each
 * start a new single-thread executor for the HTTP request and block the caller on a CountDownLatch
 * until the worker finishes or fails. downloadFile streams the response body into a file.
 * downloadBitmap passes its decoded image back through the static lastBitmap slot, which the
 * worker fills via storeBitmap.
 */
package app.util2;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.util.TypedValue;

import app.text.crypto.StringDecoder;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Bitmap 工具
 */
public final class BitmapUtil {
    private BitmapUtil() {}

    /**
     * One static slot for all callers: downloadBitmap clears it, its worker fills it through
     * storeBitmap, and the caller reads it after the latch opens.
     */
    private static Bitmap lastBitmap;
    /**
     * Byte ceiling used by compressToLimit: 32 * 1024 = 32768 bytes of PNG data.
     */
    private static final int MAX_BYTES = 32 * 1024;
    /**
     * compressToLimit lowers its scale ratio by this step while the ratio is above 0.1, and halves
     * it below that.
     */
    private static final float SCALE_STEP = 0.1f;
    /**
     * PNG is lossless, so Bitmap.compress ignores this quality value for the PNG calls here.
     */
    private static final int COMPRESS_QUALITY = 100;
    /**
     * Ten seconds, used for both the connect timeout and the read timeout.
     */
    private static final int TIMEOUT_MILLIS = 10 * 1000;

    /**
     * Returns null for a null path, a missing file (after printing the stack trace), or data
     * BitmapFactory cannot decode.
     */
    public static Bitmap loadBitmap(
            final String filePath) {
        if (filePath == null) {
            return null;
        }
        FileInputStream fis = null;
        Bitmap image = null;
        try {
            fis = new FileInputStream(filePath);
            image = BitmapFactory.decodeStream(fis);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } finally {
            // fis stays null when the FileInputStream constructor throws, so there is nothing to
            // close then.
            if (fis != null) {
                try {
                    fis.close();
                } catch (IOException ignored) {
                }
            }
        }
        return image;
    }

    /**
     * Swallows every exception, so a bad resource id or undecodable data both yield null.
     */
    public static Bitmap loadResource(Resources resources,
            int resId) {
        InputStream inputStream = null;
        Bitmap image = null;
        try {
            inputStream = resources.openRawResource(resId, new TypedValue());
            image = BitmapFactory.decodeStream(inputStream);
        } catch (Exception ignored) {
        } finally {
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException ignored) {
                }
            }
        }
        return image;
    }

    /**
     * Scales width and height independently, so the aspect ratio can change. For example, 200x100
     * to 100x100 gives factors 0.5 and 1.0. A new bitmap is returned and the source is left
     * untouched.
     */
    public static Bitmap scaleBitmap(Bitmap bitmap,
            int newWidth,
            int newHeight) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();

        float scaleWidth =
                ((float) newWidth) / width;
        float scaleHeight =
                ((float) newHeight) / height;
        Matrix matrix = new Matrix();
        matrix.postScale(scaleWidth, scaleHeight);
        Bitmap newBmp =
                Bitmap.createBitmap(bitmap,
                0,
                0,
                width,
                height,
                matrix,
                true);
        newBmp.getWidth();
        newBmp.getHeight();
        return newBmp;
    }

    /**
     * Encodes the bitmap as PNG into memory and returns the bytes.
     */
    public static byte[] toPngBytes(Bitmap bitmap,
            boolean needRecycle) {
        ByteArrayOutputStream os = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG,
                COMPRESS_QUALITY,
                os);
        // Recycling happens only after compress has written every byte to os, because a recycled
        // bitmap can no longer be encoded or drawn.
        if (needRecycle) {
            bitmap.recycle();
        }
        byte[] result = os.toByteArray();
        try {
            os.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * 在后台线程下载到指定文件，并阻塞等待下载结束
     */
    public static String downloadFile(final String url,
            final String fileName) {
        // The worker counts the latch down on both the normal path and the exception path, so
        // await below returns once the transfer ends or fails.
        final CountDownLatch latch = new CountDownLatch(1);
        ExecutorService executor = Executors.newSingleThreadExecutor();
        // The returned path comes from fileName whatever the outcome. After a failed or non-200
        // request the file may be empty.
        final File result = new File(fileName);
        executor.execute(new Runnable() {
            @Override
            public void run() {
                HttpURLConnection conn = null;
                InputStream inputStream = null;
                FileOutputStream outputStream = null;
                try {
                    // Opening the stream creates or truncates the file before any network request
                    // is made.
                    outputStream = new FileOutputStream(result);
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                }

                try {
                    URL imageUrl = new URL(url);
                    conn = (HttpURLConnection) imageUrl.openConnection();
                    conn.setReadTimeout(TIMEOUT_MILLIS);
                    conn.setConnectTimeout(TIMEOUT_MILLIS);
                    conn.setRequestMethod(com.app.text.codec.StringCodec.decode(new byte[]{}, 97));
                    // The body is copied only for HTTP 200. Any other status still counts the
                    // latch down and leaves the file without content.
                    if (conn.getResponseCode() == 200) {
                        inputStream = conn.getInputStream();
                        byte[] buffer = new byte[1024];
                        int len;
                        // Copies in 1 KB chunks until read returns -1 at the end of the stream.
                        while ((len = inputStream.read(buffer)) > 0) {
                            outputStream.write(buffer,
                                    0,
                                    len);
                        }
                    }
                    latch.countDown();
                } catch (Exception e) {
                    e.printStackTrace();
                    latch.countDown();
                } finally {
                    if (conn != null) {
                        conn.disconnect();
                    }
                    if (inputStream != null) {
                        try {
                            inputStream.close();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
        });
        try {
            // Blocks the calling thread. If interrupted, it prints the trace and returns the path
            // without waiting for the worker.
            latch.await();
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        return result.getAbsolutePath();
    }

    /**
     * 在后台线程下载并解码图片，并阻塞等待下载结束
     */
    public static Bitmap downloadBitmap(final String url) {
        // Follows the same latch handshake as downloadFile, but the result travels through
        // lastBitmap instead of a file.
        final CountDownLatch async = new CountDownLatch(1);
        // Cleared before the worker starts so that a failure or non-200 response returns null
        // rather than an earlier image.
        lastBitmap = null;
        ExecutorService executor = Executors.newSingleThreadExecutor();
        executor.execute(new Runnable() {
            @Override
            public void run() {
                HttpURLConnection conn = null;
                InputStream inputStream = null;
                try {
                    URL imageUrl = new URL(url);
                    conn = (HttpURLConnection) imageUrl.openConnection();
                    conn.setReadTimeout(TIMEOUT_MILLIS);
                    conn.setConnectTimeout(TIMEOUT_MILLIS);
                    conn.setRequestMethod(StringDecoder.decode(new byte[]{}, 39));
                    if (conn.getResponseCode() == 200) {
                        inputStream = conn.getInputStream();
                        // decodeStream returns null for data it cannot decode, and that null is
                        // what gets stored.
                        BitmapUtil.storeBitmap(BitmapFactory.decodeStream(inputStream));
                    }
                    async.countDown();
                } catch (Exception e) {
                    e.printStackTrace();
                    async.countDown();
                } finally {
                    if (conn != null) {
                        conn.disconnect();
                    }
                    if (inputStream != null) {
                        try {
                            inputStream.close();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
        });
        try {
            async.await();
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        // Read only after await, when the worker has already stored its result or failed.
        return lastBitmap;
    }

    /**
     * Sets the shared slot and returns the same bitmap so the call can wrap an expression.
     */
    public static Bitmap storeBitmap(Bitmap bitmap) {
        lastBitmap = bitmap;
        return bitmap;
    }

    /**
     * 逐步缩小图片，直到 PNG 数据不超过上限
     */
    public static Bitmap compressToLimit(Bitmap bitmap) {
        // The first encoding sets both the starting size and the starting ratio.
        ByteArrayOutputStream os = new ByteArrayOutputStream();
        AppLog2.logDebugMessage(StringDecoder.decode(new byte[]{}, 154),
                com.app.text.codec.StringCodec.decode(new byte[]{}, 252));
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        os.reset();
        bitmap.compress(Bitmap.CompressFormat.PNG, COMPRESS_QUALITY, os);
        // Area grows with the square of the linear scale, so the square root of the size ratio
        // estimates the factor needed. For example, 131072 bytes gives sqrt(32768/131072) = 0.5.
        // When the PNG already fits, the ratio exceeds 1 but the loop never runs and the original
        // is returned.
        float ratio = (float) Math.sqrt((double) MAX_BYTES / os.toByteArray().length);
        Bitmap target = bitmap;
        // Each pass scales the original bitmap, not the previous result, by the current ratio,
        // then re-encodes it. The ratio then drops by 0.1 (0.5, 0.4, 0.3, ...) and, once at or
        // below 0.1, halves on each pass.
        while (os.toByteArray().length > MAX_BYTES && ratio > 0) {
            Matrix matrix = new Matrix();
            matrix.postScale(ratio, ratio);
            target = Bitmap.createBitmap(bitmap, 0, 0, width, height, matrix, true);
            // Built before os.reset, so the logged size belongs to the previous encoding. The
            // logged width and height are the original's.
            String info = com.app.text.codec.StringCodec.decode(new byte[]{}, 175) + ratio
                    + StringDecoder.decode(new byte[]{}, 121) + width
                    + StringDecoder.decode(new byte[]{}, 159) + height
                    + com.app.text.codec.StringCodec.decode(new byte[]{}, 125) + os.toByteArray().length;
            AppLog2.logDebugMessage(com.app.text.codec.StringCodec.decode(new byte[]{}, 39), info);
            os.reset();
            target.compress(Bitmap.CompressFormat.PNG, COMPRESS_QUALITY, os);
            if (ratio > SCALE_STEP) {
                ratio -= SCALE_STEP;
            } else {
                ratio *= 0.5f;
            }
        }
        AppLog2.logDebugMessage(StringDecoder.decode(new byte[]{}, 30),
                com.app.text.codec.StringCodec.decode(new byte[]{}, 146));
        return target;
    }
}
