/*
 * Handles a disk-cache hit in the background: looks up the key's file path in the loader's path
 * cache, decodes the file and posts the bitmap to the main thread through DeliverBitmapRunnable.
 * Failures call the callback directly on the worker thread.
 */
package app.cache.image;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.textkit.codec.runtime.StringDecoder;

import java.io.File;

import task.executor.ListenableTask;
import app.util2.AppLog2;
import app.util2.MainHandler;
import app.text.codec.impl.decoder.StringCodec;

public class DiskLoadTask extends ListenableTask {
    public final BitmapLoader loader;
    public final String key;
    public final BitmapLoader.LoadCallback callback;

    public DiskLoadTask(BitmapLoader loader, String key, BitmapLoader.LoadCallback callback) {
        this.loader = loader;
        this.key = key;
        this.callback = callback;
    }

    @Override
    public void doWork() {
        // The path is read from the cache at each use. If the entry was evicted after
        // loadFromMemory saw it, new File(null) throws a NullPointerException out of doWork before
        // any callback runs.
        File file = new File((String) BitmapLoader.getPathCache(loader).get(key));
        if (file.exists()) {
            try {
                AppLog2.logDebugMessage(StringDecoder.decode(new byte[]{}, 109),
                       StringCodec.decode(new byte[]{}, 123) + (String) BitmapLoader.getPathCache(loader).get(key));
                    Bitmap bitmap = BitmapFactory.decodeFile((String) BitmapLoader.getPathCache(loader).get(key));
                AppLog2.logDebugMessage(StringDecoder.decode(new byte[]{}, 142), StringDecoder.decode(new byte[]{}, 25) + (bitmap == null));
                AppLog2.logDebugMessage(StringDecoder.decode(new byte[]{}, 119),
                        StringCodec.decode(new byte[]{}, 67) + bitmap.getByteCount() + StringCodec.decode(new byte[]{}, 139) + BitmapLoader.humanReadableSize(bitmap.getByteCount()));
                if (bitmap != null) {
                    // The callback receives this decoded bitmap itself, not a copy, and nothing
                    // here recycles it.
                    MainHandler.getHandler().post(new DeliverBitmapRunnable(this, bitmap));
                }
            } catch (Throwable t) {
                callback.onLoadFail(key, StringCodec.decode(new byte[]{}, 63));
                t.printStackTrace();
            }
        } else {
            callback.onLoadFail(key, StringCodec.decode(new byte[]{}, 196));
        }
    }
}
