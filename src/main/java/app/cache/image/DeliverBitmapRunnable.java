/*
 * Runs on the main handler to hand a bitmap decoded by a DiskLoadTask to that task's callback,
 * printing and swallowing anything the callback throws.
 */
package app.cache.image;

import android.graphics.Bitmap;

public class DeliverBitmapRunnable implements Runnable {
    public final DiskLoadTask task;
    public final Bitmap bitmap;

    public DeliverBitmapRunnable(DiskLoadTask task, Bitmap bitmap) {
        this.task = task;
        this.bitmap = bitmap;
    }

    @Override
    public void run() {
        try {
            task.callback.onLoadSuccess(task.key, bitmap);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }
}
