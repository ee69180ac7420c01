/*
 * Raises a shared static flag when screen output may have been captured during a short window
 * after startMonitoring. A display listener sets the flag when a non-default display is added. A
 * FileObserver on a decoded subdirectory of Pictures or DCIM sets it on MODIFY events for ten
 * seconds on a background thread. The callbacks only ever set the flag to true, so clearing it
 * requires a setChangeDetected(false) call. The display listener stays registered after the file
 * watch ends.
 */
package app.device.check;

import android.content.Context;
import android.hardware.display.DisplayManager;
import android.os.Build;
import android.os.Environment;
import android.os.FileObserver;
import android.os.Handler;
import android.view.Display;

import androidx.annotation.Nullable;

import com.guard.strings.codec.StringDecoder;

import java.io.File;

import app.shield.text.cipher.impl.TextCipher;

public class ScreenWatcher {
    /**
     * Written from the display callback on the main thread and from the observer's event thread;
     * read through getChangeDetected.
     */
    private static boolean changeDetected = false;

    private static FileObserver createFileObserver() {
        File picturesDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        // listFiles returns null when Pictures is missing or unreadable, and DCIM is then used as
        // the root instead.
        File[] pictureFiles = picturesDir.listFiles();
        File watchDir;

        if (pictureFiles != null) {
            watchDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        } else {
            watchDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM);
        }

        File targetDir = new File(watchDir, StringDecoder.decode(new byte[]{}, 146));
        if (targetDir.listFiles() == null) { // access is needed, if it is not available, dont watch
            SecurityLog.logInfo(StringDecoder.decode(new byte[]{}, 112));
            return null;
        }
        // The FileObserver constructor that takes a File exists only from API 29; earlier versions
        // use the String path constructor.
        if (Build.VERSION.SDK_INT >= 29) {
            SecurityLog.logInfo(TextCipher.decode(new byte[]{}, 135));
            return new FileObserver(targetDir) {
                @Override
                public void onEvent(int event, @Nullable String path) {
                    SecurityLog.logInfo(StringDecoder.decode(new byte[]{}, 215));
                    // The event is compared for equality with MODIFY alone, so other event types
                    // such as CREATE do not set the flag.
                    if (event == FileObserver.MODIFY) {
                        ScreenWatcher.setChangeDetected(true);
                    }
                }
            };
        } else {
            SecurityLog.logInfo(StringDecoder.decode(new byte[]{}, 5));
            return new FileObserver(targetDir.getAbsolutePath()) {
                @Override
                public void onEvent(int event, @Nullable String path) {
                    SecurityLog.logInfo(StringDecoder.decode(new byte[]{}, 166));
                    if (event == FileObserver.MODIFY) {
                        ScreenWatcher.setChangeDetected(true);
                    }
                }
            };
        }
    }

    /**
     * The display listener is registered first. The observer is then built on the calling thread
     * and watched on a new thread. If createFileObserver returns null, startWatching throws inside
     * watchForInterval and the catch ends the thread without watching.
     */
    public static void startMonitoring(Context ctx) {
        registerDisplayListener2(ctx);
        FileObserver fobserver = createFileObserver();
        new Thread(() -> watchForInterval(fobserver)).start();
    }

    private static void watchForInterval(FileObserver fobserver) {
        try {
            fobserver.startWatching();
            Thread.sleep(10000); //10seconds
            fobserver.stopWatching();
        } catch (Exception e) {
        }
    }

    public static boolean getChangeDetected() {
        return changeDetected;
    }

    private static void registerDisplayListener2(Context context) {
        // Callbacks are posted to the main looper, so the listener runs on the main thread
        // whichever thread called startMonitoring.
        Handler handler = new Handler(context.getMainLooper());
        DisplayManager displayManager = (DisplayManager) context.getSystemService(StringDecoder.decode(new byte[]{}, 64));
        displayManager.registerDisplayListener(new DisplayManager.DisplayListener() {
            @Override
            public void onDisplayAdded(int displayId) {
                // a display other than the default one was attached
                if (displayId != Display.DEFAULT_DISPLAY) {
                    ScreenWatcher.setChangeDetected(true);
                }
            }

            @Override
            public void onDisplayRemoved(int displayId) {
                // We do nothing here
            }

            @Override
            public void onDisplayChanged(int displayId) {
                // We do nothing here
            }
        }, handler);
    }

    public static boolean setChangeDetected(boolean changingTo) {
        // The assignment expression evaluates to the new value, so the method returns changingTo.
        return changeDetected = changingTo;
    }
}
