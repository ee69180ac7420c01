/*
 * Loads native libraries with several fallbacks. loadLibrary first tries, while a lib directory
 * exists under the plugin directory, a reflected Runtime method fed the path that this class's
 * BaseDexClassLoader resolves. If that is off or returns false, it calls System.loadLibrary, and
 * any throwable sends it to recoverLibrary. Recovery loads an existing non-empty file from the
 * directory given by DeviceInfo2.getLibraryDir, or extracts one from a zip archive found there.
 * Failures are reported as error events unless isDebuggable is true, and one failed reflective
 * attempt turns the reflective path off for the rest of the process.
 */
package com.bytedance.sdk.openadsdk.playback;

import android.content.Context;

import com.support.strings.codec.StringDecoder;
import com.bytedance.device.info.IoUtils;
import com.bytedance.sdk.component.utils.Logger2;
import com.bytedance.sdk.openadsdk.api.plugin.PluginPaths;
import com.bytedance.sdk.openadsdk.core.AppContext;
import com.bytedance.sdk.openadsdk.core.DeviceInfo2;
import com.bytedance.sdk.openadsdk.core.MainHandler;
import com.bytedance.sdk.openadsdk.core.abi.AbiDetector;
import com.bytedance.sdk.openadsdk.core.config2.EventReporter;

import dalvik.system.BaseDexClassLoader;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.lang.reflect.Method;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

import org.json.JSONException;
import org.json.JSONObject;

public class NativeLibraryLoader {
    /**
     * Evaluated once at class initialisation; loadViaDexPath sets it to false after a failure and
     * nothing sets it back.
     */
    private static boolean nativeLoadEnabled = getLibDir().exists();
    /**
     * Boxed so that null means "not yet checked"; after the first call it caches the answer.
     */
    private static Boolean debuggableCache;
    private static Method loadMethod;

    public static File getLibDir() {
        File pluginDir = PluginPaths.getPluginDir(AppContext.getContext());
        return new File(pluginDir, app.text.crypto.StringDecoder.decode(new byte[]{}, 101));
    }

    public static void loadLibrary(String libName) {
        try {
            // When the reflective path is disabled it is skipped entirely, and loading goes
            // straight to System.loadLibrary.
            if (nativeLoadEnabled && loadViaDexPath(libName)) {
                return;
            }
            System.loadLibrary(libName);
        } catch (Throwable fault) {
            // recoverLibrary's boolean is ignored here, but loadFromFile rethrows its failure, and
            // that exception propagates out of loadLibrary.
            recoverLibrary(libName, fault);
        }
    }

    // Loads the library path resolved by this class's loader through a reflected Runtime method.
    private static boolean loadViaDexPath(String libName) {
        try {
            if (loadMethod == null) {
                loadMethod = Runtime.class.getDeclaredMethod(StringDecoder.decode(new byte[]{}, 111), String.class, ClassLoader.class);
                loadMethod.setAccessible(true);
            }
            // If this class's loader is not a BaseDexClassLoader the cast throws, which the catch
            // below turns into a permanent switch-off of this path.
            BaseDexClassLoader loader = (BaseDexClassLoader) NativeLibraryLoader.class.getClassLoader();
            if (loadMethod != null && loader != null) {
                String path = loader.findLibrary(libName);
                // The class lock serialises reflective loads, so two threads never run the load
                // call at the same time.
                synchronized (NativeLibraryLoader.class) {
                    loadMethod.invoke(null, path, loader);
                }
                return true;
            }
        } catch (Throwable fault) {
            // Cleared before reporting, so later loadLibrary calls go directly to
            // System.loadLibrary.
            nativeLoadEnabled = false;
            JSONObject detail = new JSONObject();
            try {
                detail.putOpt(StringDecoder.decode(new byte[]{}, 150), libName);
                detail.putOpt(app.text.crypto.StringDecoder.decode(new byte[]{}, 4), StringDecoder.decode(new byte[]{}, 163));
            } catch (JSONException e) {
            }
            EventReporter.getInstance().reportErrorDetail(app.text.crypto.StringDecoder.decode(new byte[]{}, 254), detail, fault);
        }
        return false;
    }

    private static boolean recoverLibrary(String libName, Throwable fault) {
        String abi = DeviceInfo2.getLibraryDir(AppContext.getContext());
        String libFile = new StringBuilder(StringDecoder.decode(new byte[]{}, 69)).append(libName).append(StringDecoder.decode(new byte[]{}, 104)).toString();
        File nativeDir = new File(abi, StringDecoder.decode(new byte[]{}, 150).concat(String.valueOf(libFile)));

        // A zero-length file counts as missing, which sends the flow to extraction instead of a
        // load that would fail.
        if (nativeDir.exists() && nativeDir.length() > 0) {
            return loadFromFile(libName, nativeDir.getAbsolutePath());
        } else {
            File sourceApk = new File(abi, app.text.crypto.StringDecoder.decode(new byte[]{}, 178));
            if (sourceApk.exists() && sourceApk.length() > 0) {
                extractLibrary(sourceApk, nativeDir, libFile);
                File copiedFile = new File(abi, app.text.crypto.StringDecoder.decode(new byte[]{}, 62).concat(String.valueOf(libFile)));
                if (copiedFile.exists() && copiedFile.length() > 0) {
                    try {
                        // After extraction the system loader is tried first; only if it throws is
                        // the extracted file loaded by absolute path.
                        System.loadLibrary(libName);
                        return true;
                    } catch (Throwable loadFault) {
                        return loadFromFile(libName, copiedFile.getAbsolutePath());
                    }
                } else {
                    reportLoadError(libName, libFile + StringDecoder.decode(new byte[]{}, 207), fault);
                }
            } else {
                reportLoadError(libName, app.text.crypto.StringDecoder.decode(new byte[]{}, 207), fault);
            }
            return false;
        }
    }

    /**
     * Tests bit 0 (value 1) of the application flags. If the lookup throws, false stays cached and
     * the exception is logged.
     */
    public static boolean isDebuggable() {
        if (debuggableCache != null) {
            return debuggableCache;
        }
        // Set before the lookup so that an exception still leaves a cached answer and the lookup
        // is not repeated.
        debuggableCache = false;
        try {
            Context ctx = AppContext.getContext();
            int flags = ctx.getPackageManager().getPackageInfo(ctx.getPackageName(), 16384).applicationInfo.flags;
            if ((flags & 1) != 0) {
                debuggableCache = true;
            }
        } catch (Exception tr) {
            Logger2.error(StringDecoder.decode(new byte[]{}, 174), tr);
        }
        return debuggableCache;
    }

    private static boolean loadFromFile(String libName, String path) {
        try {
            System.load(path);
            return true;
        } catch (Throwable loadFault) {
            // The failed file is deleted so the next recovery does not find it non-empty and retry
            // it. The error is then reported and rethrown to the caller.
            new File(path).delete();
            reportLoadError(libName, new StringBuilder(StringDecoder.decode(new byte[]{}, 109)).append(libName).append(app.text.crypto.StringDecoder.decode(new byte[]{}, 132)).toString(), loadFault);
            throw loadFault;
        }
    }

    /**
     * Looks for an ABI-specific entry first and falls back to a second entry name; it returns
     * quietly if neither exists. All errors are logged rather than thrown, so callers detect
     * failure only through the later file checks.
     */
    private static void extractLibrary(File sourceApk, File target, String libFile) {
        try {
            ZipFile zip = new ZipFile(sourceApk);
            ZipEntry entry = zip.getEntry(new StringBuilder(app.text.crypto.StringDecoder.decode(new byte[]{}, 52)).append(AbiDetector.getAbi()).append(StringDecoder.decode(new byte[]{}, 236)).append(libFile).toString());
            if (entry == null) {
                entry = zip.getEntry(StringDecoder.decode(new byte[]{}, 145).concat(String.valueOf(libFile)));
            }
            if (entry == null) return;

            target.getParentFile().mkdirs();
            BufferedInputStream in = null;
            OutputStream out = null;
            FileOutputStream fos = null;
            try {
                fos = new FileOutputStream(target);
                in = new BufferedInputStream(zip.getInputStream(entry));
                out = new BufferedOutputStream(fos);
                // Copies in 102400-byte chunks, writing only the bytes each read returned, so the
                // final partial chunk is not padded.
                byte[] chunk = new byte[100 * 1024];
                int read;
                while ((read = in.read(chunk)) != -1) {
                    out.write(chunk, 0, read);
                }
            } finally {
                IoUtils.closeQuietly(in);
                IoUtils.closeQuietly(out);
                IoUtils.closeQuietly(fos);
            }
        } catch (Throwable tr) {
            Logger2.error(StringDecoder.decode(new byte[]{}, 209), tr);
        }
    }

    private static void reportLoadError(String libName, String detail, Throwable fault) {
        // For one specific library name, a failed load also clears MainHandler.nativeLibEnabled,
        // whether or not the error is reported.
        if (app.text.crypto.StringDecoder.decode(new byte[]{}, 249).equals(libName)) {
            MainHandler.nativeLibEnabled = false;
        }
        // Error events are sent only when isDebuggable returns false.
        if (!isDebuggable()) {
            JSONObject info = new JSONObject();
            try {
                info.putOpt(app.text.crypto.StringDecoder.decode(new byte[]{}, 203), libName);
                info.putOpt(StringDecoder.decode(new byte[]{}, 220), detail);
            } catch (JSONException e) {
            }
            EventReporter.getInstance().reportErrorDetail(StringDecoder.decode(new byte[]{}, 172), info, fault);
        }
    }
}
