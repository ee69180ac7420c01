/*
 * Handles uncaught exceptions: each one goes to CrashReporter. When the stack trace mentions
 * TTAdConstant's package, recordCrash updates a small Properties file holding a crash count and
 * the start time of the current group. When a group reaches three crashes, the file is deleted and
 * cleanUp empties splash, reward, device-report, resource and web caches, sends bridge request
 * type 7, and resets feature, config and settings stores. getInstance builds a new object each
 * call, and its constructor resolves cachePath. Nearly every step catches Throwable so the handler
 * itself does not throw.
 */
package com.bytedance.sdk.openadsdk.core.device2;

import android.content.Context;
import android.text.TextUtils;
import android.util.SparseArray;

import com.bykv.vk.openvk.component.video.api.debug.VideoDebugSwitch;
import com.bytedance.sdk.component.adexpress.cache.ResourceCache;
import com.bytedance.sdk.component.utils.Logger2;
import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.api.plugin.PluginPaths;
import com.bytedance.sdk.openadsdk.core.AdSdkManager;
import com.bytedance.sdk.openadsdk.core.AppContext;
import com.bytedance.sdk.openadsdk.core.component.reward.cache.RewardCacheManager;
import com.bytedance.sdk.openadsdk.core.component.splash.cache.SplashLoader;
import com.bytedance.sdk.openadsdk.core.logging2.CrashReporter;
import com.bytedance.sdk.openadsdk.core.settings.DeviceReportTask;
import com.bytedance.sdk.openadsdk.core.config.AdConfigStore;
import com.bytedance.sdk.openadsdk.core.config.AppSettings;
import com.bytedance.sdk.openadsdk.core.config.FeatureGate;
import com.bytedance.sdk.openadsdk.core.ugeno.cache.WebResourceCache;
import com.bytedance.sdk.openadsdk.env.PlaybackUtils;
import com.bytedance.sdk.openadsdk.bridge.AdRequestFactory;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.Properties;
import java.util.function.Function;

import app.text.crypto.codec.strings.StringDecoder;
import com.strings.codec.bytes.ByteStringDecoder;

public class CrashGuard {

   /**
    * Directory holding the crash-count file; stays null when no Context is available or path setup
    * throws.
    */
   private String cachePath;

   /**
    * Each store is cleared in its own try so one failure does not stop the rest, except that a
    * failure in ResourceCache skips WebResourceCache too.
    */
   private void cleanUp() {

       try {
           SplashLoader.create().prepare();
       } catch (Throwable ignored){ }
       try {
           RewardCacheManager.getInstance().clearCacheFiles();
       } catch (Throwable ignored) { }

       try {
           DeviceReportTask.clearAllCaches();
       } catch (Throwable ignored) {
       }

       try {
           ResourceCache.clearCache();
           WebResourceCache.getInstance().clearCacheDir();
       } catch (Throwable ignored) {
       }

       try {
           // The bridge function may be absent; when present it receives a type 7 request
           // expecting no result, and its return value is ignored.
           Function<SparseArray<Object>, Object> function = AdSdkManager.getInstance().getBridgeFunction();
           if (function != null) {
               SparseArray<Object> request = AdRequestFactory.create()
                       .type(7)
                       .resultType(Void.class)
                       .build();
               function.apply(request);
           }
       } catch (Throwable ignored) {
       }

       try {
           FeatureGate.getInstance().reset();
           AdConfigStore.getInstance().clearPrefs();
           AppSettings.getInstance().clear();
       } catch (Throwable ignored) {
       }
   }

   /**
    * In one playback mode the path comes from a plugin subdirectory. Otherwise, or when that gave
    * no path, it falls back to a fixed subdirectory of the base directory. The result of mkdirs is
    * not checked.
    */
   private void initCachePath() {
       Context context = AppContext.getContext();
       if (context == null) {
           return;
       }

       try {
           String mode = PlaybackUtils.getMode();

           if (ByteStringDecoder.decode(new byte[]{}, 41).equals(mode)) {
               File pluginDir = PluginPaths.getSubDir(context, ByteStringDecoder.decode(new byte[]{}, 231));
               if (pluginDir != null) {
                   pluginDir.mkdirs();
                   cachePath = pluginDir.getPath();
               }
           }
           if (TextUtils.isEmpty(cachePath)) {
               File baseDir = PluginPaths.getBaseDir(context);
               File dir = new File(baseDir, StringDecoder.decode(new byte[]{}, 63));
               dir.mkdirs();
               cachePath = dir.getPath();
           }
       } catch (Throwable ignored) {
       }
   }

   private CrashGuard() {
       initCachePath();
   }

   /**
    * Returns a new instance each call, so every call re-resolves cachePath and creates
    * directories.
    */
   public static CrashGuard getInstance() {
       return new CrashGuard();
   }

   /**
    * Every crash is reported, but only one whose printed stack trace contains the package name of
    * TTAdConstant is counted. If printing or reporting throws, the crash is not counted.
    */
   public void uncaughtException(Thread t, Throwable e) {
       boolean shouldCleanUp = false;
       try {
           StringWriter writer = new StringWriter();
           e.printStackTrace(new PrintWriter(writer));
           String msg = writer.toString();
           shouldCleanUp = msg != null && msg.contains(TTAdConstant.class.getPackage().getName());
           CrashReporter.getInstance().reportCrash(t, e);
       } catch (Throwable ignored) {
       }

       if (shouldCleanUp) {
           recordCrash(t, e);
       }
   }

   // Counts crashes that follow each other within five minutes; on the third one
   // the counter is reset and cached SDK data is cleared.
   private void recordCrash(Thread t, Throwable e) {
       FileInputStream fis = null;
       FileOutputStream fos = null;
       try {
           // Retried here because the constructor may have run before a Context was available.
           if (TextUtils.isEmpty(cachePath)) {
               initCachePath();
           }

           if (TextUtils.isEmpty(cachePath)) {
               return;
           }

           File cfgFile = new File(cachePath, ByteStringDecoder.decode(new byte[]{}, 9));
           Properties props = new Properties();
           boolean shouldCleanUp = false;

           // With a readable file, the stored count and group start are loaded, with defaults for
           // absent keys. A non-numeric value makes Integer.valueOf or Long.valueOf throw, which
           // is caught below, so nothing is written and no cleanup runs.
           if (cfgFile.exists()
                   && cfgFile.isFile()
                   && cfgFile.canRead()) {
               fis = new FileInputStream(cfgFile);
               props.load(fis);
               String cntStr = props.getProperty(
                   ByteStringDecoder.decode(new byte[]{}, 169),
                       ByteStringDecoder.decode(new byte[]{}, 237));
               String msStr = props.getProperty(
                       StringDecoder.decode(new byte[]{56, 52, 72, 105, 110, 80, 121, 100, 52, 121, 108, 54, 89, 103, 47, 105, 119, 43, 84, 106, 10}, 18),
                       ByteStringDecoder.decode(new byte[]{}, 187));
               int count = Integer.valueOf(cntStr);
               long ms = Long.valueOf(msStr);
               // Stored count 1 with a start two minutes ago gives count 2. Stored count 2 with a
               // start four minutes ago gives 3, which triggers cleanup. A start six minutes ago
               // resets the count to 1 and begins a new group.
               boolean isSameGroup = (System.currentTimeMillis() - ms) < 300000;
               if (isSameGroup) {
                   ++count;
               } else {
                   count = 1;
               }
               shouldCleanUp = count >= 3;
               // The zeroed count only reaches the log line, since the file is deleted on cleanup.
               count = shouldCleanUp ? 0 : count;

               Logger2.i(
                       StringDecoder.decode(new byte[]{82, 66, 66, 82, 76, 107, 99, 75, 99, 74, 80, 83, 48, 73, 90, 122, 88, 109, 89, 61, 10}, 194),
                       StringDecoder.decode(new byte[]{}, 82) + count + ByteStringDecoder.decode(new byte[]{}, 250) + shouldCleanUp + StringDecoder.decode(new byte[]{}, 214) + !isSameGroup);
               if (shouldCleanUp) {
                   try {
                       cfgFile.delete();
                   } catch (Throwable ignored) {
                   }
               } else {
                   props.setProperty(ByteStringDecoder.decode(new byte[]{}, 40), String.valueOf(count));
                   // The start time is rewritten only when a new group begins, so the 300000 ms
                   // window is measured from the group's first crash, not the previous one.
                   if (!isSameGroup) {
                       props.setProperty(
                               ByteStringDecoder.decode(new byte[]{1, 115, 16, 110, 14, 111, 17, -37, -120, -112, -3, 16, 49, 22, 17}, 17),
                               String.valueOf(System.currentTimeMillis()));
                   }
                   // Opening truncates the file; props still holds every loaded property, so the
                   // rewrite keeps entries this code does not touch.
                   fos = new FileOutputStream(cfgFile);
                   props.store(fos, ByteStringDecoder.decode(new byte[]{}, 158));
               }
           } else {
               // No readable file: a new group starts with a default count and the current time.
               props.setProperty(
                       StringDecoder.decode(new byte[]{47, 89, 47, 115, 107, 118, 75, 84, 52, 105, 90, 122, 99, 84, 99, 61, 10}, 239),
                       ByteStringDecoder.decode(new byte[]{}, 102));
               props.setProperty(
                       ByteStringDecoder.decode(new byte[]{101, 23, 116, 10, 106, 11, 117, -65, -20, -12, -103, 116, 85, 114, 117}, 123),
                       String.valueOf(System.currentTimeMillis()));
               fos = new FileOutputStream(cfgFile);
               props.store(fos, ByteStringDecoder.decode(new byte[]{}, 232));
               Logger2.i(
                       StringDecoder.decode(new byte[]{114, 118, 113, 55, 120, 75, 51, 103, 109, 110, 107, 52, 79, 109, 121, 90, 116, 73, 119, 61, 10}, 133),
                       ByteStringDecoder.decode(new byte[]{}, 118));
           }

           // Runs after the file branch, once the count file has already been deleted.
           if (shouldCleanUp) {
               cleanUp();
           }
       } catch (Throwable re) {
           // Errors are only logged, never rethrown, so a failed count or cleanup does not escape
           // the handler.
           Logger2.e(
                   ByteStringDecoder.decode(new byte[]{}, 63),
                   StringDecoder.decode(new byte[]{}, 72),
                   re);
       } finally {
           // Both streams are closed here whatever the path taken, each in its own try so one
           // close failure does not skip the other.
           if (fis != null) {
               try {
                   fis.close();
               } catch (Throwable ignored) {
               }
           }

           if (fos != null) {
               try {
                   fos.close();
               } catch (Throwable ignored) {
               }
           }
       }
   }
}
