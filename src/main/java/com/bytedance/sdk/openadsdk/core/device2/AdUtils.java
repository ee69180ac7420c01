/*
 * Static helpers shared across the ad SDK: they read fields of an ad (AdInfo4 and its cached JSON)
 * to classify it, build request URLs and event parameter maps, pass ads between screens, and probe
 * the device for package visibility, installed apps, storage, CPU count and user agent. State
 * lives in static volatile fields. Some lazily cache configuration values read from AdConfigStore;
 * others hold the user agent, package and version strings, and the error text of the last host
 * check. The user agent flows from WebSettings or a web view into userAgent and a timed store
 * entry, and is refreshed in the background once older than three days. Intent resolution first
 * checks hasPackageVisibility, then uses a one-day ConfigCache of query results. Many methods
 * catch Throwable and fall back to 0, false, empty or null instead of throwing.
 */
package com.bytedance.sdk.openadsdk.core.device2;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.os.StatFs;
import android.text.TextUtils;
import android.webkit.WebSettings;

import com.app.text.crypto.StringDecoder;
import com.bykv.vk.openvk.component.video.api.VideoPlayer;
import com.bykv.vk.openvk.component.video.api.model.VideoModel;
import com.bytedance.component.sdk.annotation.HungeonFlag;
import com.bytedance.sdk.component.bridge.registry.MethodRegistry;
import com.bytedance.sdk.component.panglearmor.ArmorCipher;
import com.bytedance.sdk.component.service.storage.KeyValueStore;
import com.bytedance.sdk.component.threadpool.NamedRunnable;
import com.bytedance.sdk.component.threadpool.TaskExecutor;
import com.bytedance.sdk.component.utils.ActivityStarter;
import com.bytedance.sdk.component.utils.DeviceUtils;
import com.bytedance.sdk.component.utils.StringCodec;
import com.bytedance.sdk.component.utils.Logger2;
import com.bytedance.sdk.component.utils.NetworkUtils;
import com.bytedance.sdk.component.utils.ThreadManager;
import com.bytedance.sdk.component.widget.SSWebView;
import com.bytedance.sdk.openadsdk.api.plugin.PluginPaths;
import com.bytedance.sdk.openadsdk.core.AdLogHelper;
import com.bytedance.sdk.openadsdk.core.AdParser;
import com.bytedance.sdk.openadsdk.core.AdSdkManager;
import com.bytedance.sdk.openadsdk.core.AdServiceLocator;
import com.bytedance.sdk.openadsdk.core.AdSettings;
import com.bytedance.sdk.openadsdk.core.AppContext;
import com.bytedance.sdk.openadsdk.core.activity.base.TTNativePageActivity;
import com.bytedance.sdk.openadsdk.core.activity.base.TTVideoScrollWebPageActivity;
import com.bytedance.sdk.openadsdk.core.activity.base.TTVideoWebPageActivity;
import com.bytedance.sdk.openadsdk.core.activity.base.TTWebPageActivity;
import com.bytedance.sdk.openadsdk.core.config.AdConfigStore;
import com.bytedance.sdk.openadsdk.core.deeplink.ExternalSdkLoader;
import com.bytedance.sdk.openadsdk.core.model.ActionInfo;
import com.bytedance.sdk.openadsdk.core.model.AdChecks;
import com.bytedance.sdk.openadsdk.core.model.AdConfigItem;
import com.bytedance.sdk.openadsdk.core.model.AdInfo4;
import com.bytedance.sdk.openadsdk.core.model.DownloadSettings;
import com.bytedance.sdk.openadsdk.core.model.ExpressAdConfig;
import com.bytedance.sdk.openadsdk.core.model.LandingSettings;
import com.bytedance.sdk.openadsdk.core.model.MediaInfo;
import com.bytedance.sdk.openadsdk.core.model.TrackInfo;
import com.bytedance.sdk.openadsdk.core.model.VideoInfoHolder;
import com.bytedance.sdk.openadsdk.core.model.WebUrlInterceptor;
import com.bytedance.sdk.openadsdk.core.settings.AdConfig;
import com.bytedance.sdk.openadsdk.core.task.TaskRunner;
import com.bytedance.sdk.openadsdk.core.web.bridge.method.AppDetailMethod;
import com.bytedance.sdk.openadsdk.core.web.bridge.method.AppDownloadMethod;
import com.bytedance.sdk.openadsdk.core.web.bridge.method.AppStatusMethod;
import com.bytedance.sdk.openadsdk.core.web.bridge.method.CallbackMethod;
import com.bytedance.sdk.openadsdk.core.web.bridge.method.ComplianceMethod;
import com.bytedance.sdk.openadsdk.core.web.bridge.method.LogEventMethod;
import com.bytedance.sdk.openadsdk.core.web.bridge.method.MiniProgramMethod;
import com.bytedance.sdk.openadsdk.core.web.bridge.method.OpenUrlMethod;
import com.bytedance.sdk.openadsdk.core.web.bridge.method.PlayMethod;
import com.bytedance.sdk.openadsdk.core.web.bridge.method.PlayableMethod;
import com.bytedance.sdk.openadsdk.core.web.bridge.method.PrivateInfoMethod;
import com.bytedance.sdk.openadsdk.core.web.bridge.method.RenderDataMethod;
import com.bytedance.sdk.openadsdk.core.web.bridge.method.RootApiMethod;
import com.bytedance.sdk.openadsdk.core.web.bridge.method.ShareMethod;
import com.bytedance.sdk.openadsdk.core.web.bridge.method.VideoDataMethod;
import com.bytedance.sdk.openadsdk.core.web.bridge.method.VideoEndMethod;
import com.bytedance.sdk.openadsdk.core.web.bridge.method.VolumeMethod;
import com.bytedance.sdk.openadsdk.core.web.bridge.method.WebViewReadyMethod;
import com.bytedance.sdk.openadsdk.api.model.slot.AdSlot2;
import com.bytedance.sdk.openadsdk.platform.ChannelInfo;
import com.bytedance.sdk.openadsdk.tools.DebugTracer;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.FilenameFilter;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.TimeZone;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import text.codec.runtime.data.table.EncodedStrings;

public class AdUtils {
   /**
    * Lazily cached configuration value. Its getter, like those of cachedMaxCount, cachedIntB,
    * cachedTimeout, cachedCount and cachedMaxAge, treats a value of 0 or less as not loaded and
    * rereads AdConfigStore, so a stored 0 is reread on every call.
    */
   public static volatile long cacheQuota;
   /**
    * -1 means not loaded. getSdkType keeps any value of 0 or more, so a stored 0 is cached, but a
    * missing preference (default -1) is reread on each call.
    */
   public static volatile int cachedSdkType = -1;
   /**
    * Returned as is by getStartTime; -1 is its initial value.
    */
   private static long startTime = -1L;
   public static volatile int cachedMaxCount;
   /**
    * Guards registerBridgeMethods so the registry is filled only by the first call.
    */
   private static volatile boolean initialized;
   /**
    * Reused by getDeviceKey unless it is empty or equals a decoded sentinel value.
    */
   public static volatile String cachedDeviceKey;
   public static volatile int cachedIntB;
   public static volatile long cachedTimeout;
   public static volatile int cachedCount;
   public static volatile long cachedMaxAge;
   /**
    * Set by loadCachedUserAgent when it schedules a background refresh, and cleared by
    * loadUserAgent after it stores a new agent on API 17 and up. This keeps repeated stale-cache
    * reads from queuing more refreshes.
    */
   private static final AtomicBoolean loading = new AtomicBoolean(false);
   /**
    * In-memory user agent; while it is empty, getUserAgent falls back to loadCachedUserAgent.
    */
   private static volatile String userAgent = "";
   /**
    * Filled together with versionName by getVersionCode and getVersionName from a single
    * PackageInfo lookup.
    */
   private static volatile String versionCode = null;
   private static volatile String versionName = null;
   /**
    * Cached by getPackageName after the first non-empty read.
    */
   private static volatile String packageName = null;
   /**
    * Rewritten by checkAppName on each call: a decoded message when the app name is empty, the
    * rejected name when it lacks the required text, and null when it passes. Each later call
    * overwrites it.
    */
   public static String errorMessage = null;
   /**
    * Same scheme as errorMessage, written by checkDomain for the domain used in buildDomainUrl.
    */
   public static String errorReason = null;

   /**
    * Reads one string field of the ad's cached JSON and returns empty text when the JSON or the
    * field is missing; adInfo must not be null.
    */
   public static String getExtraLabel(AdInfo4 adInfo) {
      JSONObject json = adInfo.getCachedJson();
      if (json != null) {
         return json.optString(StringDecoder.decode(new byte[]{}, 247), "");
      }
      return "";
   }

   /** The width in px of the ad's view: the slot's express width (dp), else its image width, else the screen's. */
   public static int getViewWidth(AdInfo4 adInfo) {
      android.util.DisplayMetrics metrics = com.bytedance.sdk.openadsdk.core.AppContext.getContext().getResources().getDisplayMetrics();
      com.bytedance.sdk.openadsdk.api.model.slot.AdSlot2 slot = adInfo != null ? adInfo.getAdSlot() : null;
      if (slot != null && slot.getExpressWidth() > 0) {
         return (int) (slot.getExpressWidth() * metrics.density);
      }
      // The image width is returned as stored, without density scaling.
      if (slot != null && slot.getImageWidth() > 0) {
         return slot.getImageWidth();
      }
      // No ad, no slot, or neither width set: the full screen width in pixels.
      return metrics.widthPixels;
   }

   /**
    * Returns the cached type once it is 0 or more; otherwise reads the int preference (default -1)
    * and caches whatever comes back.
    */
   public static int getSdkType() {
      if (cachedSdkType >= 0) {
         return cachedSdkType;
      } else {
         cachedSdkType = AdConfigStore.getInstance().getIntPref(EncodedStrings.decode(new byte[]{}, 71), -1);
         return cachedSdkType;
      }
   }

   public static String getCachedUserAgent() {
      return userAgent;
   }

   /**
    * Size in bytes of the file system holding the plugin directory: total blocks times block size,
    * not free space. Computed only on the plugin channel; any other channel, or an error (logged),
    * gives 0.
    */
   public static long getPluginStorageSize() {
      try {
         if (isPluginChannel()) {
            File dir = PluginPaths.getPluginDir(AppContext.getContext(), null);
            StatFs statFs = new StatFs(dir.getPath());
            long blockSize = statFs.getBlockSize();
            // blockSize is a long, so the product is computed in long: 1,000,000 blocks of 4096
            // bytes give 4,096,000,000, which is beyond the int range.
            return statFs.getBlockCount() * blockSize;
         }
      } catch (Throwable e) {
         Logger2.warn(EncodedStrings.decode(new byte[]{}, 108), e.getMessage());
      }

      return 0L;
   }

   /**
    * Landing-type ads are interaction types 1, 2 and 5 as read by getInteractionType; a null ad
    * never counts.
    */
   public static boolean isLandingType(AdInfo4 adInfo) {
      if (adInfo == null) {
         return false;
      } else {
         int type = getInteractionType(adInfo);
         return type == 5 || type == 1 || type == 2;
      }
   }

   /**
    * Public wrapper around escapeNonPrintable, used by the posted pre-API-17 user-agent task.
    */
   public static String escapeString(String value) {
      return escapeNonPrintable(value);
   }

   /**
    * Runs the pending-URL pass on the current thread; openPendingUrls posts to this method when it
    * is called on the main thread.
    */
   public static void openPendingUrlsNow() {
      doOpenPendingUrls();
   }

   /**
    * Interaction type from the cached JSON, 0 when the JSON or field is missing. isLandingType,
    * isDownloadType, isExpressLanding, isSpecialInteraction and getInteractionTypeName all branch
    * on it. adInfo must not be null.
    */
   public static int getInteractionType(AdInfo4 adInfo) {
      JSONObject json = adInfo.getCachedJson();
      return json != null ? json.optInt(EncodedStrings.decode(new byte[]{}, 198), 0) : 0;
   }

   /**
    * The app's package name followed by a decoded suffix.
    */
   public static String getPackageScopedName() {
      return getPackageName() + EncodedStrings.decode(new byte[]{}, 214);
   }

   /**
    * Synchronous reload of the user agent; refreshUserAgentAsync runs it on TaskExecutor.
    */
   public static void refreshUserAgent() {
      loadUserAgent();
   }

   /**
    * Another string field of the cached JSON, empty when missing.
    */
   public static String getExtraTag(AdInfo4 adInfo) {
      JSONObject json = adInfo.getCachedJson();
      if (json != null) {
         return json.optString(EncodedStrings.decode(new byte[]{}, 216), "");
      }
      return "";
   }

   /**
    * Stores and returns the given agent so a caller can set and use it in one expression; nothing
    * is persisted here.
    */
   public static String setUserAgent(String agent) {
      userAgent = agent;
      return agent;
   }

   /**
    * Second hop of the background refresh: startUserAgentRefresh calls this, and it hands
    * refreshUserAgent to TaskExecutor as a named runnable.
    */
   private static void refreshUserAgentAsync() {
      TaskExecutor.execute(new NamedRunnable(StringDecoder.decode(new byte[]{}, 238)) {
         @Override
         public void run() {
            AdUtils.refreshUserAgent();
         }
      });
   }

   /**
    * Registers the web bridge handler objects with MethodRegistry under decoded names. initialized
    * is set before the registrations, so a second call returns without registering again.
    */
   public static void registerBridgeMethods() {
      if (!initialized) {
         initialized = true;
         MethodRegistry registry = MethodRegistry.getInstance();
         // Nineteen names are registered here; AppDetailMethod appears under two of them, each
         // with its own instance.
         registry.register(EncodedStrings.decode(new byte[]{}, 162), new AppDownloadMethod());
         registry.register(StringDecoder.decode(new byte[]{}, 227), new AppStatusMethod());
         registry.register(EncodedStrings.decode(new byte[]{}, 231), new CallbackMethod());
         registry.register(StringDecoder.decode(new byte[]{}, 243), new RenderDataMethod());
         registry.register(StringDecoder.decode(new byte[]{}, 206), new RootApiMethod());
         registry.register(EncodedStrings.decode(new byte[]{}, 136), new LogEventMethod());
         registry.register(EncodedStrings.decode(new byte[]{}, 215), new WebViewReadyMethod());
         registry.register(EncodedStrings.decode(new byte[]{}, 160), new VideoDataMethod());
         registry.register(EncodedStrings.decode(new byte[]{}, 196), new VolumeMethod());
         registry.register(EncodedStrings.decode(new byte[]{}, 2), new VideoEndMethod());
         registry.register(EncodedStrings.decode(new byte[]{}, 148), new OpenUrlMethod());
         registry.register(EncodedStrings.decode(new byte[]{}, 179), new ShareMethod());
         registry.register(StringDecoder.decode(new byte[]{}, 239), new PlayableMethod());
         registry.register(EncodedStrings.decode(new byte[]{}, 122), new PrivateInfoMethod());
         registry.register(StringDecoder.decode(new byte[]{}, 162), new AppDetailMethod());
         registry.register(StringDecoder.decode(new byte[]{}, 115), new AppDetailMethod());
         registry.register(EncodedStrings.decode(new byte[]{}, 119), new ComplianceMethod());
         registry.register(StringDecoder.decode(new byte[]{}, 181), new MiniProgramMethod());
         registry.register(StringDecoder.decode(new byte[]{}, 25), new PlayMethod());
      }

   }

   /**
    * The configured domain passes through checkDomain, which may substitute a fallback and set
    * errorReason. It is then formatted into a decoded template and given a query parameter holding
    * the current time, formatted with a decoded pattern in the default locale.
    * UrlHelper.appendAdParams finishes the URL.
    */
   public static String buildDomainUrl() {
      String domain = checkDomain(AppContext.getSettings().getDomain());
      String url = String.format(EncodedStrings.decode(new byte[]{}, 79), domain);
      SimpleDateFormat format = new SimpleDateFormat(EncodedStrings.decode(new byte[]{}, 123));
      long time = new Long(System.currentTimeMillis());
      String formatted = format.format(new Date(time));
      return UrlHelper.appendAdParams(Uri.parse(url).buildUpon()
            .appendQueryParameter(EncodedStrings.decode(new byte[]{}, 137), formatted).toString());
   }

   /**
    * True when at least one of two decoded paths exists; false when neither does or the checks
    * throw.
    */
   public static boolean checkSystemFiles() {
      try {
         if (!new File(EncodedStrings.decode(new byte[]{}, 0)).exists()
               && !new File(StringDecoder.decode(new byte[]{}, 71)).exists()) {
            return false;
         }
      } catch (Throwable e) {
         return false;
      }

      return true;
   }

   /**
    * Reads the persisted user agent, a JSON object holding the agent and the time it was saved,
    * and copies the agent into userAgent.
    */
   private static String loadCachedUserAgent() {
      try {
         String cached = AdConfigStore.getInstance().getStringPref(EncodedStrings.decode(new byte[]{}, 99), "");
         long time = 0L;
         String agent;
         if (!TextUtils.isEmpty(cached)) {
            JSONObject json = new JSONObject(cached);
            agent = json.getString(StringDecoder.decode(new byte[]{}, 179));
            time = json.getLong(StringDecoder.decode(new byte[]{}, 185));
            userAgent = agent;
         } else {
            agent = null;
         }

         // A missing or empty entry loads the agent synchronously on this thread. A JSON or key
         // error jumps to the catch and leaves userAgent unchanged. The age limit is 259,200,000
         // ms (3 × 86,400,000), and compareAndSet lets only one caller schedule the refresh until
         // loading is cleared.
         if (TextUtils.isEmpty(agent)) {
            loadUserAgent();
         } else if (System.currentTimeMillis() - time > 259200000L && loading.compareAndSet(false, true)) {
            // the cached user agent is older than three days, refresh it in the background
            new TaskRunner(EncodedStrings.decode(new byte[]{}, 95)).setPriority(5).execute(new Runnable() {
               @Override
               public void run() {
                  AdUtils.startUserAgentRefresh();
               }
            });
         }
      } catch (Throwable e) {
      }

      // Returns the in-memory value, which is still the old agent while a background refresh is
      // running.
      return userAgent;
   }

   /**
    * launch the processing url
    */
   private static void doOpenPendingUrls() {
      AdConfig config = AppContext.getSettings();
      // The skip flag is one-shot: it is cleared and this pass does nothing, so the next call
      // proceeds normally.
      if (AdSdkManager.getInstance().isSkipPendingUrls()) {
         AdSdkManager.getInstance().setSkipPendingUrls(false);
         return;
      }

      // Display mode suppresses the pass entirely.
      if (config.isDisplayMode()) {
         return;
      }

      List<String> pendingUrls = config.getPendingUrls();
      if (pendingUrls == null) {
         return;
      }

      // Only the first concurrency URLs are handled: concurrency 3 with 5 pending handles the
      // first 3, and 0 or less handles none.
      int concurrency = config.getConcurrency();

      for (int i = 0; i < concurrency && i < pendingUrls.size(); i++) {
         Uri data = Uri.parse(pendingUrls.get(i));
         // Each URL becomes an intent with a decoded action. canOpenIntentCached resolves it and
         // records the answer in ConfigCache; the boolean result is discarded here.
         Intent intent = new Intent(StringDecoder.decode(new byte[]{}, 227));
         intent.setData(data);
         canOpenIntentCached(AppContext.getContext(), intent, true);
      }
   }

   /**
    * Display name: the track info name, else the title, else the source, else empty text.
    */
   public static String getDisplayName(AdInfo4 adInfo) {
      if (adInfo.getTrackInfo() != null && !TextUtils.isEmpty(adInfo.getTrackInfo().getName())) {
         return adInfo.getTrackInfo().getName();
      } else if (!TextUtils.isEmpty(adInfo.getTitle())) {
         return adInfo.getTitle();
      } else {
         return !TextUtils.isEmpty(adInfo.getSource()) ? adInfo.getSource() : "";
      }
   }

   /**
    * With package visibility, a package is installed when getPackageInfo returns info; a lookup
    * failure counts as not installed. Without visibility, debug mode falls back to
    * hasPackageFiles, and otherwise the answer is false. A null context or empty package also
    * gives false.
    */
   public static boolean isPackageInstalled(Context context, String pkg) {
      boolean installed = false;
      if (context != null && !TextUtils.isEmpty(pkg)) {
         if (hasPackageVisibility(context)) {
            PackageManager packageManager = context.getPackageManager();
            PackageInfo packageInfo;
            try {
               packageInfo = packageManager.getPackageInfo(pkg, 0);
            } catch (Throwable e) {
               return false;
            }

            if (packageInfo != null) {
               installed = true;
            }
         } else if (AppContext.getSettings().isDebugMode()) {
            // package queries are restricted, look for the package's files instead
            installed = hasPackageFiles(pkg);
         }
      }

      return installed;
   }

   /**
    * First hop of the background refresh chain that loadCachedUserAgent starts through TaskRunner.
    */
   public static void startUserAgentRefresh() {
      refreshUserAgentAsync();
   }

   /**
    * Score from the cached JSON via readScore, 0.0 when absent.
    */
   public static double getExtraScore(AdInfo4 adInfo) {
      return readScore(adInfo.getCachedJson());
   }

   /**
    * A string field of the cached JSON, empty when the JSON or field is missing.
    */
   public static String getExtraText(AdInfo4 adInfo) {
      JSONObject json = adInfo.getCachedJson();
      return json != null ? json.optString(StringDecoder.decode(new byte[]{}, 143), "") : "";
   }

   /**
    * Adds every non-empty first capture group that a decoded pattern finds in the settings' rule
    * text to WebUrlInterceptor.trustedHosts. A null rule string makes the matcher throw, and that
    * is swallowed.
    */
   public static void loadTrustedHosts() {
      String rules = AppContext.getSettings().getTrustedHostRules();
      try {
         Matcher matcher = Pattern.compile(StringDecoder.decode(new byte[]{}, 203)).matcher(rules);

         while (matcher.find()) {
            String host = matcher.group(1);
            if (!TextUtils.isEmpty(host)) {
               WebUrlInterceptor.trustedHosts.add(host);
            }
         }
      } catch (Throwable e) {
      }

      // Rules exist but no host was extracted: one decoded default is added, so the set is
      // non-empty and isUrlAllowed stops calling this loader on each check.
      if (!TextUtils.isEmpty(rules)) {
         Set<String> hosts = WebUrlInterceptor.trustedHosts;
         if (hosts.isEmpty()) {
            hosts.add(EncodedStrings.decode(new byte[]{}, 0));
         }
      }

   }

   /**
    * Track path, else the ad's fallback path; a null ad gives empty text.
    */
   public static String getTrackPath(AdInfo4 adInfo) {
      if (adInfo == null) {
         return "";
      } else {
         String path = null;
         TrackInfo trackInfo = adInfo.getTrackInfo();
         if (trackInfo != null) {
            path = trackInfo.getPath();
         }

         return TextUtils.isEmpty(path) ? adInfo.getFallbackPath() : path;
      }
   }

   /**
    * False both when the manager is absent and when it reports disabled.
    */
   public static boolean isSdkEnabled() {
      return AdSdkManager.getInstance() != null && AdSdkManager.getInstance().isEnabled();
   }

   /**
    * Builds the package's launcher intent from PackageManager, or returns null when the package
    * has none.
    */
   public static Intent getLaunchIntent(Context context, String pkg) {
      Intent launchIntent = context.getPackageManager().getLaunchIntentForPackage(pkg);
      if (launchIntent == null) {
         return null;
      }
      // Below API 33, an intent lacking one decoded category gets a decoded category added.
      if (Build.VERSION.SDK_INT < 33 && !launchIntent.hasCategory(EncodedStrings.decode(new byte[]{}, 200))) {
         launchIntent.addCategory(EncodedStrings.decode(new byte[]{}, 78));
      }
      // Clearing the package leaves the component set by getLaunchIntentForPackage as the target.
      launchIntent.setPackage(null);
      // 2097152 is Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED and 268435456 is
      // FLAG_ACTIVITY_NEW_TASK; the latter lets the intent start from a non-activity context.
      launchIntent.addFlags(2097152);
      launchIntent.addFlags(268435456);
      return launchIntent;
   }

   /**
    * On API 17 and up, the agent comes from WebSettings.getDefaultUserAgent. It is escaped, saved
    * with a time stamp, and loading is cleared.
    */
   private static void loadUserAgent() {
      try {
         if (Build.VERSION.SDK_INT >= 17) {
            userAgent = escapeNonPrintable(WebSettings.getDefaultUserAgent(AppContext.getContext()));
            AdConfigStore.getInstance().putTimedString(StringDecoder.decode(new byte[]{}, 1), userAgent);
            loading.set(false);
         } else {
            // Below 17 the agent is read from a web view, which is created on the main thread. On
            // that thread it is read at once and not persisted. From any other thread the work is
            // posted to the main looper, and this call returns before userAgent changes.
            if (Looper.myLooper() == Looper.getMainLooper()) {
               userAgent = escapeNonPrintable((new SSWebView(AppContext.getContext())).getUserAgentString());
               return;
            }

            Handler handler = new Handler(Looper.getMainLooper());
            handler.post(new Runnable() {
               @Override
               public void run() {
                  try {
                     AdUtils.setUserAgent(AdUtils.escapeString((new SSWebView(AppContext.getContext())).getUserAgentString()));
                     AdConfigStore.getInstance().putTimedString(StringDecoder.decode(new byte[]{}, 56), AdUtils.getCachedUserAgent());
                  } catch (Exception e) {
                  }

               }
            });
         }
      } catch (Throwable e) {
      }

   }

   /**
    * Cached while positive; a stored 0 or missing value is reread from the long preference on
    * every call.
    */
   public static long getTimeout() {
      if (cachedTimeout > 0L) {
         return cachedTimeout;
      } else {
         cachedTimeout = AdConfigStore.getInstance().getLongPref(EncodedStrings.decode(new byte[]{}, 180), 0L);
         return cachedTimeout;
      }
   }

   /**
    * Same caching as getTimeout, for a different long preference.
    */
   public static long getMaxAge() {
      if (cachedMaxAge > 0L) {
         return cachedMaxAge;
      } else {
         cachedMaxAge = AdConfigStore.getInstance().getLongPref(EncodedStrings.decode(new byte[]{}, 32), 0L);
         return cachedMaxAge;
      }
   }

   /**
    * A string field of the cached JSON holds nested JSON whose inner object carries an int type;
    * types 3 and 6 count as template mode. A missing field parses as empty text and throws, and a
    * missing inner object throws on optInt. Both cases are logged and give false.
    */
   public static boolean isTemplateMode(AdInfo4 adInfo) {
      if (adInfo == null) {
         return false;
      }
      JSONObject json = adInfo.getCachedJson();
      if (json == null) {
         return false;
      }
      String value = json.optString(EncodedStrings.decode(new byte[]{}, 192));
      int type;
      try {
         type = new JSONObject(value).optJSONObject(EncodedStrings.decode(new byte[]{}, 1))
               .optInt(StringDecoder.decode(new byte[]{}, 44));
      } catch (Exception e) {
         Logger2.warn(EncodedStrings.decode(new byte[]{}, 244),
               new StringBuilder(EncodedStrings.decode(new byte[]{}, 237)).append(e.getMessage()).toString());
         return false;
      }
      return type == 3 || type == 6;
   }

   /**
    * Scene id from the cached JSON, 0 when missing; isNetworkAllowed looks up the network level
    * for it.
    */
   public static int getSceneId(AdInfo4 adInfo) {
      JSONObject json = adInfo.getCachedJson();
      if (json != null) {
         return json.optInt(StringDecoder.decode(new byte[]{}, 122), 0);
      }
      return 0;
   }

   /**
    * Without package visibility, the launch intent is started directly through
    * context.startActivity. With visibility, the package must first be confirmed installed, and
    * the start goes through ActivityStarter. Both paths add a decoded boolean extra. A missing
    * launch intent or any exception gives false.
    */
   public static boolean launchApp(Context context, String pkg) {
      if (context != null && !TextUtils.isEmpty(pkg)) {
         try {
            if (!hasPackageVisibility(context)) {
               Intent intent = getLaunchIntent(context, pkg);
               if (intent == null) {
                  return false;
               }
               intent.putExtra(StringDecoder.decode(new byte[]{}, 167), true);
               context.startActivity(intent);
               return true;
            }
            if (isPackageInstalled(context, pkg)) {
               Intent intent = getLaunchIntent(context, pkg);
               if (intent == null) {
                  return false;
               }
               intent.putExtra(EncodedStrings.decode(new byte[]{}, 167), true);
               ActivityStarter.startActivity(context, intent, null);
               return true;
            }
         } catch (Throwable e) {
         }
      }
      return false;
   }

   /** An app ad that lists the permissions its app asks for (the landing page shows them before the download). */
   public static boolean isPermissionRequired(AdInfo4 adInfo) {
      // Needs a download-type ad (interaction 3 or 4) whose app info has a non-empty package name.
      return isDownloadType(adInfo) && adInfo.getAppInfo() != null
            && !TextUtils.isEmpty(adInfo.getAppInfo().getPackageName());
   }

   /** Adds the ad's own extras (what its reports carry) to a page's parameters. */
   public static void putTrackExtraMap(Map<String, Object> params, AdInfo4 adInfo) {
      if (params == null || adInfo == null || adInfo.getExtraMap() == null) {
         return;
      }
      for (Map.Entry<String, Object> entry : adInfo.getExtraMap().entrySet()) {
         // Keys already present in params win: only missing keys are copied, so the page's own
         // values are never overwritten by the ad's.
         if (!params.containsKey(entry.getKey())) {
            params.put(entry.getKey(), entry.getValue());
         }
      }
   }

   /**
    * Download-type ads are interaction types 3 and 4; a null ad never counts.
    */
   public static boolean isDownloadType(AdInfo4 adInfo) {
      if (adInfo == null) {
         return false;
      } else {
         int type = getInteractionType(adInfo);
         return type == 3 || type == 4;
      }
   }

   /**
    * Source, else description, else empty text.
    */
   public static String getSourceName(AdInfo4 adInfo) {
      if (!TextUtils.isEmpty(adInfo.getSource())) {
         return adInfo.getSource();
      }
      if (!TextUtils.isEmpty(adInfo.getDescription())) {
         return adInfo.getDescription();
      }
      return "";
   }

   /**
    * Compares the channel against a decoded name; any failure reading the channel counts as not
    * the plugin channel.
    */
   private static boolean isPluginChannel() {
      try {
         return EncodedStrings.decode(new byte[]{}, 246).equals(ChannelInfo.getChannel());
      } catch (Throwable e) {
         return false;
      }
   }

   /**
    * Formats a decoded host into a decoded template and appends the ad parameters.
    */
   public static String getUploadUrl() {
      String host = StringDecoder.decode(new byte[]{}, 200);
      return UrlHelper.appendAdParams(String.format(StringDecoder.decode(new byte[]{}, 249), host));
   }

   /**
    * Parses JSON text and reads a count through readCount; empty or invalid text gives 0.
    */
   public static int parseCount(String value) {
      return readCount(parseJson(value));
   }

   /**
    * An int field of the cached JSON, 0 when missing.
    */
   public static int getCreativeFlag(AdInfo4 adInfo) {
      JSONObject json = adInfo.getCachedJson();
      return json != null ? json.optInt(StringDecoder.decode(new byte[]{}, 192), 0) : 0;
   }

   /**
    * Another int field of the cached JSON, 0 when missing.
    */
   public static int getStyleId(AdInfo4 adInfo) {
      JSONObject json = adInfo.getCachedJson();
      if (json != null) {
         return json.optInt(EncodedStrings.decode(new byte[]{}, 204), 0);
      }
      return 0;
   }

   /**
    * Target URL, else the action info link; a null ad gives empty text. An empty target with no
    * action info returns that empty or null value unchanged.
    */
   public static String getTargetUrl(AdInfo4 adInfo) {
      if (adInfo == null) {
         return "";
      } else {
         String url = adInfo.getTargetUrl();
         if (TextUtils.isEmpty(url) && adInfo.getActionInfo() != null) {
            url = adInfo.getActionInfo().getLink();
         }

         return url;
      }
   }

   /**
    * Reuses cachedDeviceKey unless it is empty or equals a decoded sentinel. Otherwise it rereads
    * the preference with a decoded default, so a stored sentinel value is reread on every call.
    */
   public static String getDeviceKey() {
      if (!TextUtils.isEmpty(cachedDeviceKey) && !cachedDeviceKey.equals(StringDecoder.decode(new byte[]{}, 222))) {
         return cachedDeviceKey;
      } else {
         cachedDeviceKey = AdConfigStore.getInstance().getStringPref(EncodedStrings.decode(new byte[]{}, 26),
               EncodedStrings.decode(new byte[]{}, 133));
         return cachedDeviceKey;
      }
   }

   /**
    * True only for interaction type 5 ads whose express render type is 7.
    */
   public static boolean isExpressLanding(AdInfo4 adInfo) {
      if (adInfo != null) {
         int landing = getInteractionType(adInfo) == 5 ? 1 : 0;
         if (ExpressAdConfig.getRenderType(adInfo) == 7 && landing != 0) {
            return true;
         }
      }

      return false;
   }

   /**
    * Like parseCount, but reads a double score; empty or invalid text gives 0.0.
    */
   public static double parseScore(String value) {
      return readScore(parseJson(value));
   }

   /**
    * One PackageInfo lookup fills both versionCode and versionName, so whichever getter runs first
    * serves the other from cache. A failed lookup is logged and leaves the fields empty for a
    * retry on the next call. Without a context, the cached value is returned, possibly null.
    */
   public static String getVersionCode() {
      if (TextUtils.isEmpty(versionCode) && AppContext.getContext() != null) {
         try {
            String pkg = getPackageName();
            PackageInfo packageInfo = AppContext.getContext().getPackageManager().getPackageInfo(pkg, 0);
            versionCode = String.valueOf(packageInfo.versionCode);
            versionName = packageInfo.versionName;
         } catch (Throwable e) {
            Logger2.error(StringDecoder.decode(new byte[]{}, 126), EncodedStrings.decode(new byte[]{}, 25), e);
         }
      }

      return versionCode;
   }

   public static String randomUuid() {
      return UUID.randomUUID().toString();
   }

   /**
    * Mirror of getVersionCode. A package whose versionName is null makes every call repeat the
    * lookup.
    */
   public static String getVersionName() {
      if (TextUtils.isEmpty(versionName) && AppContext.getContext() != null) {
         try {
            String pkg = getPackageName();
            PackageInfo packageInfo = AppContext.getContext().getPackageManager().getPackageInfo(pkg, 0);
            versionCode = String.valueOf(packageInfo.versionCode);
            versionName = packageInfo.versionName;
         } catch (Throwable e) {
            Logger2.error(StringDecoder.decode(new byte[]{}, 224), EncodedStrings.decode(new byte[]{}, 99), e);
         }
      }

      return versionName;
   }

   /**
    * API 17 and up uses availableProcessors. Older versions count the entries of a decoded
    * directory whose names match a decoded pattern. A missing directory, an unreadable listing or
    * a thrown error gives 0.
    */
   public static int getCpuCount() {
      if (Build.VERSION.SDK_INT >= 17) {
         return Math.max(Runtime.getRuntime().availableProcessors(), 0);
      } else {
         try {
            File dir = new File(EncodedStrings.decode(new byte[]{}, 150));
            if (dir.exists()) {
               File[] files = dir.listFiles(new FilenameFilter() {
                  private Pattern pattern = Pattern.compile(EncodedStrings.decode(new byte[]{}, 185));

                  @Override
                  public boolean accept(File file, String name) {
                     return this.pattern.matcher(name).matches();
                  }
               });
               if (files != null) {
                  return Math.max(files.length, 0);
               }
            }
         } catch (Throwable e) {
         }

         return 0;
      }
   }

   /**
    * Caches the context's package name after the first non-empty read. With no context or on
    * failure, it returns whatever is cached, possibly null, and tries again next call.
    */
   @HungeonFlag
   public static String getPackageName() {
      if (!TextUtils.isEmpty(packageName)) {
         return packageName;
      } else {
         if (AppContext.getContext() != null) {
            try {
               packageName = AppContext.getContext().getPackageName();
            } catch (Throwable e) {
               Logger2.error(EncodedStrings.decode(new byte[]{}, 45), EncodedStrings.decode(new byte[]{}, 13), e);
            }
         }

         return packageName;
      }
   }

   /**
    * Returns startTime untouched; it starts at -1.
    */
   public static long getStartTime() {
      return startTime;
   }

   /**
    * Cached while positive; otherwise reread from an int preference with default 0.
    */
   public static int getIntB() {
      if (cachedIntB > 0) {
         return cachedIntB;
      } else {
         cachedIntB = AdConfigStore.getInstance().getIntPref(StringDecoder.decode(new byte[]{}, 248), 0);
         return cachedIntB;
      }
   }

   /**
    * URL on the settings channel host without device parameters. Ad parameters are added when
    * UrlHelper.isUnionEnabled is true.
    */
   public static String buildApiUrl(String path) {
      return buildUrl(path, false, 0);
   }

   /**
    * Same caching as getIntB, for another int preference.
    */
   public static int getCount() {
      if (cachedCount > 0) {
         return cachedCount;
      } else {
         cachedCount = AdConfigStore.getInstance().getIntPref(StringDecoder.decode(new byte[]{}, 221), 0);
         return cachedCount;
      }
   }

   /**
    * Parses JSON text and reads a long via readTimestamp; empty or invalid text gives 0.
    */
   public static long parseTimestamp(String value) {
      return readTimestamp(parseJson(value));
   }

   /**
    * Builds an agent string from a system property; a null property gives empty text.
    */
   public static String getSystemUserAgent() {
      String property;
      try {
         property = System.getProperty(StringDecoder.decode(new byte[]{}, 118));
      } catch (Exception e) {
         // Any exception while reading the property switches to a decoded fallback value.
         property = EncodedStrings.decode(new byte[]{}, 43);
      }

      StringBuilder builder = new StringBuilder();
      if (property == null) {
         return "";
      }
      // Splits just after the last occurrence of a decoded marker and inserts there a decoded
      // prefix, the language, a decoded separator, the country and a decoded suffix. Without the
      // marker the property is kept as is.
      int lastIndex = property.lastIndexOf(StringDecoder.decode(new byte[]{}, 244));
      if (lastIndex != -1 && property.length() > lastIndex) {
         int split = lastIndex + 1;
         String head = property.substring(0, split);
         String tail = property.substring(split);
         // insert the locale after the last marker
         property = head.concat(new StringBuilder(EncodedStrings.decode(new byte[]{}, 93))
               .append(Locale.getDefault().getLanguage()).append(StringDecoder.decode(new byte[]{}, 77))
               .append(Locale.getDefault().getCountry())
               .append(EncodedStrings.decode(new byte[]{}, 5)).toString()).concat(tail);
      }

      // Every character outside printable ASCII 0x20 to 0x7E is then replaced through a decoded
      // format applied to its code, the same way as escapeNonPrintable.
      int length = property.length();
      for (int i = 0; i < length; ++i) {
         char c = property.charAt(i);
         if (c > '\u001f' && c < '\u007f') {
            builder.append(c);
         } else {
            builder.append(String.format(StringDecoder.decode(new byte[]{}, 214), Integer.valueOf(c)));
         }
      }

      return builder.toString();
   }

   /**
    * True when the origin and current request ids are equal (TextUtils.equals also treats two
    * nulls as equal), the show mode is 3, and the target URL is non-empty.
    */
   public static boolean isSameRequest(AdInfo4 adInfo) {
      if (adInfo == null) {
         return false;
      } else {
         return TextUtils.equals(adInfo.getOriginRequestId(), adInfo.getRequestId()) && adInfo.getShowMode() == 3
               && !TextUtils.isEmpty(getTargetUrl(adInfo));
      }
   }

   /**
    * Resolves the application's label resource. An app whose label is plain text (labelRes 0), or
    * any lookup failure, gives empty text.
    */
   public static String getAppLabel(Context context) {
      try {
         int labelRes = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).applicationInfo.labelRes;
         return context.getResources().getString(labelRes);
      } catch (Exception e) {
         return "";
      }
   }

   /**
    * Keeps characters from 0x20 (space) to 0x7E (~) and replaces every other one through a decoded
    * format applied to its code point. A tab (9), a newline (10) or any non-ASCII letter is
    * rewritten. Null or empty input gives empty text.
    */
   private static String escapeNonPrintable(String value) {
      if (TextUtils.isEmpty(value)) {
         return "";
      } else {
         StringBuilder builder = new StringBuilder();
         int length = value.length();

         for (int i = 0; i < length; ++i) {
            char c = value.charAt(i);
            if (c > '\u001f' && c < '\u007f') {
               builder.append(c);
            } else {
               builder.append(String.format(EncodedStrings.decode(new byte[]{}, 253), Integer.valueOf(c)));
            }
         }

         return builder.toString();
      }
   }

   /**
    * Image mode 4 or 5 counts, unless AdChecks excludes the ad.
    */
   public static boolean isImageMode(AdInfo4 adInfo) {
      if (adInfo == null) {
         return false;
      }
      if (AdChecks.isExcluded(adInfo)) {
         return false;
      }
      int mode = adInfo.getImageMode();
      return mode == 5 || mode == 4;
   }

   /**
    * The ad's cached JSON, or null for a null ad.
    */
   public static JSONObject getExtraJson(AdInfo4 adInfo) {
      return adInfo == null ? null : adInfo.getCachedJson();
   }

   /**
    * Total bytes of the data partition. API 18 and up uses the long getters; older versions store
    * the int getters' results in long variables before multiplying. Any failure gives 0.
    */
   public static long getDataStorageSize() {
      long blockSize;
      long blockCount;
      try {
         StatFs statFs = new StatFs(Environment.getDataDirectory().getPath());
         if (Build.VERSION.SDK_INT >= 18) {
            blockSize = statFs.getBlockSizeLong();
            blockCount = statFs.getBlockCountLong();
         } else {
            blockSize = statFs.getBlockSize();
            blockCount = statFs.getBlockCount();
         }
      } catch (Throwable e) {
         return 0L;
      }
      return blockCount * blockSize;
   }

   /** An ad that is there and not past its expiry (kept in seconds; none set: valid). */
   public static boolean isAdValid(AdInfo4 ad) {
       // Expiry is in seconds. With expireTime 1000 and now at 999,500 ms, 999 < 1000, so the ad
       // is valid; at 1,000,000 ms, 1000 is not below 1000, so it has expired.
       return ad != null && (ad.getExpireTime() <= 0L || System.currentTimeMillis() / 1000L < ad.getExpireTime());
   }

   /**
    * Expired when a non-zero expiry parsed from the text lies in the past: an expiry of 60 s
    * counts as expired from 60,001 ms on. A zero or unparsable expiry never counts as expired.
    */
   public static boolean isExpired(String value) {
      long expireTime = parseExpireTime(value);
      return expireTime != 0L && System.currentTimeMillis() - expireTime * 1000L > 0L;
   }

   /**
    * Scans a decoded file line by line for the first line containing key and returns the second
    * field after splitting on a decoded separator. No such line gives null. A line with fewer than
    * two fields, or a read error, is logged and also gives null. Both readers are closed in
    * finally.
    */
   public static String findFileEntry(Context context, String key) {
      BufferedReader bufferedReader = null;
      FileReader fileReader = null;
      try {
         fileReader = new FileReader(EncodedStrings.decode(new byte[]{}, 51));
         bufferedReader = new BufferedReader(fileReader, 4096);
         String line;
         do {
            line = bufferedReader.readLine();
         } while (line != null && !line.contains(key));
         if (line == null) {
            return null;
         }
         return line.split(EncodedStrings.decode(new byte[]{}, 115))[1];
      } catch (Throwable e) {
         Logger2.printStackTrace(e);
      } finally {
         if (bufferedReader != null) {
            try {
               bufferedReader.close();
            } catch (Exception e) {
            }
         }

         if (fileReader != null) {
            try {
               fileReader.close();
            } catch (Exception e) {
            }
         }
      }

      return null;
   }

   /**
    * Appends three query parameters: two decoded constants and the version code. A parse failure
    * returns the URL unchanged.
    */
   private static String appendDeviceParams(String url) {
      try {
         return Uri.parse(url).buildUpon()
               .appendQueryParameter(StringDecoder.decode(new byte[]{}, 181), EncodedStrings.decode(new byte[]{}, 57))
               .appendQueryParameter(StringDecoder.decode(new byte[]{}, 97), StringDecoder.decode(new byte[]{}, 146))
               .appendQueryParameter(StringDecoder.decode(new byte[]{}, 41), getVersionCode()).toString();
      } catch (Exception e) {
         return url;
      }
   }

   /**
    * The settings map the ad's scene to a network level. Level 1 needs Wi-Fi; 2 accepts 4G, Wi-Fi
    * or 5G; 3 always blocks; 5 needs Wi-Fi or 5G. Any other level, like a null ad, allows.
    */
   public static boolean isNetworkAllowed(AdInfo4 adInfo) {
      if (adInfo == null) {
         return true;
      } else {
         int sceneId = getSceneId(adInfo);
         switch (AppContext.getSettings().getLevel(sceneId)) {
         case 1:
            return DeviceUtils.isWifi(AppContext.getContext());
         case 2:
            return DeviceUtils.is4G(AppContext.getContext())
                  || DeviceUtils.isWifi(AppContext.getContext())
                  || DeviceUtils.is5G(AppContext.getContext());
         case 3:
            return false;
         case 5:
            return DeviceUtils.isWifi(AppContext.getContext()) || DeviceUtils.is5G(AppContext.getContext());
         default:
            return true;
         }
      }
   }

   /**
    * Same caching as getTimeout, for the cache quota preference.
    */
   public static long getCacheQuota() {
      if (cacheQuota > 0L) {
         return cacheQuota;
      } else {
         cacheQuota = AdConfigStore.getInstance().getLongPref(EncodedStrings.decode(new byte[]{}, 236), 0L);
         return cacheQuota;
      }
   }

   /**
    * Called on the main thread, the pass is posted to ThreadManager's handler and runs later; on
    * any other thread it runs at once.
    */
   public static void openPendingUrls() {
      if (Looper.getMainLooper() == Looper.myLooper()) {
         ThreadManager.getHandler().post(new Runnable() {
            @Override
            public void run() {
               AdUtils.openPendingUrlsNow();
            }
         });
      } else {
         doOpenPendingUrls();
      }

   }

   /**
    * Decides whether an activity handles the intent and caches the answer under a key built from
    * the data URI. With useCache, an entry younger than 86,400,000 ms (one day) is returned.
    * Otherwise PackageManager is queried and the fresh answer is stored, refreshing the cache even
    * when useCache is false. An intent without data gives false and caches nothing.
    */
   public static boolean queryIntentCached(Context context, Intent intent, boolean useCache) {
      Uri uri = intent.getData();
      if (uri == null) {
         return false;
      }
      String key = ConfigCache.buildKey(uri);
      if (useCache) {
         Boolean cached = ConfigCache.get(key, 86400000L);
         if (cached != null) {
            return cached;
         }
      }
      boolean resolved = queryIntent(context, intent);
      ConfigCache.put(key, Boolean.valueOf(resolved));
      return resolved;
   }

   /**
    * The in-memory agent first; when it is empty, the persisted one, which may load synchronously
    * or schedule a refresh.
    */
   public static String getUserAgent() {
      return !TextUtils.isEmpty(userAgent) ? userAgent : loadCachedUserAgent();
   }

   /**
    * Click target in priority order: track path, then action link, then the ad's target URL; null
    * for a null ad.
    */
   public static String resolveUrl(AdInfo4 adInfo) {
      String url = null;
      if (adInfo == null) {
         return null;
      }
      TrackInfo trackInfo = adInfo.getTrackInfo();
      if (trackInfo != null) {
         url = trackInfo.getPath();
      }

      if (TextUtils.isEmpty(url)) {
         ActionInfo actionInfo = adInfo.getActionInfo();
         if (actionInfo != null) {
            url = actionInfo.getLink();
         }
      }

      return TextUtils.isEmpty(url) ? adInfo.getTargetUrl() : url;
   }

   /**
    * Takes the first capture group of a decoded pattern and reads it as hexadecimal seconds. A
    * group of 3c gives 60, or 10,860 when the value contains the decoded marker. Empty input, no
    * match, an empty group, or a parse failure such as a value too large for a long all give 0.
    */
   public static long parseExpireTime(String value) {
      if (TextUtils.isEmpty(value)) {
         return 0L;
      }
      Matcher matcher = Pattern.compile(EncodedStrings.decode(new byte[]{}, 173)).matcher(value);
      if (matcher.find()) {
         String hex = matcher.group(1);
         if (TextUtils.isEmpty(hex)) {
            return 0L;
         }
         try {
            // the time is hexadecimal seconds; marked values get three more hours
            long parsed = Long.parseLong(hex, 16);
            return value.contains(StringDecoder.decode(new byte[]{}, 99)) ? parsed + 10800L : parsed;
         } catch (Exception e) {
            return 0L;
         }
      }
      return 0L;
   }

   /**
    * Like buildApiUrl, but the host comes from checkAppName, which can substitute a fallback and
    * set errorMessage.
    */
   public static String buildAppApiUrl(String path) {
      return buildUrl(path, false, 1);
   }

   /**
    * Empty text gives null; malformed JSON is logged and gives null.
    */
   public static JSONObject parseJson(String value) {
      if (TextUtils.isEmpty(value)) {
         return null;
      } else {
         if (value != null && !value.isEmpty()) {
            try {
               return new JSONObject(value);
            } catch (JSONException e) {
               Logger2.printStackTrace(e);
            }
         }

         return null;
      }
   }

   /**
    * Whether a decoded pattern occurs anywhere in value; a null value or a failing pattern gives
    * false.
    */
   public static boolean matchesPattern(String value) {
      try {
         if (Pattern.compile(EncodedStrings.decode(new byte[]{}, 254)).matcher(value).find()) {
            return true;
         }
      } catch (Throwable e) {
      }
      return false;
   }

   /**
    * Copies entries into a new JSONObject. An entry that put rejects (a null key, or a NaN or
    * infinite number) is skipped, and a null value leaves no key. A null map gives null.
    */
   public static JSONObject toJson(Map<String, Object> map) {
      if (map != null) {
         JSONObject json = new JSONObject();

         for (Map.Entry<String, Object> entry : map.entrySet()) {
            try {
               json.put(entry.getKey(), entry.getValue());
            } catch (Exception e) {
            }
         }

         return json;
      } else {
         return null;
      }
   }

   /**
    * Returns the app name and clears errorMessage when the name contains a decoded required
    * substring. An empty name, or one missing that substring, is replaced by one of two decoded
    * fallbacks, and errorMessage records why.
    */
   private static String checkAppName(String appName) {
      if (TextUtils.isEmpty(appName)) {
         errorMessage = EncodedStrings.decode(new byte[]{}, 70);
         return StringDecoder.decode(new byte[]{}, 52);
      } else if (!appName.contains(StringDecoder.decode(new byte[]{}, 228))) {
         errorMessage = appName;
         return StringDecoder.decode(new byte[]{}, 243);
      } else {
         errorMessage = null;
         return appName;
      }
   }

   /** The value with the SDK's default domain replaced by the one the settings name (unchanged when they name none). */
   public static String replaceDomain(String value) {
      String domain = AppContext.getSettings().getDomain();
      String defaultDomain = AdSdkManager.getInstance().getDomain();
      // If any of the three is empty, the value is returned untouched; otherwise every occurrence
      // of the default domain is replaced.
      if (TextUtils.isEmpty(value) || TextUtils.isEmpty(domain) || TextUtils.isEmpty(defaultDomain)) {
         return value;
      }
      return value.replace(defaultDomain, domain);
   }

   /**
    * If the value contains the first decoded marker, one decoded substring is replaced with the
    * secure replacement. Otherwise, if it contains the second marker, another substring gets the
    * plain replacement. A value with neither marker, like an empty one, gives empty text, not the
    * input.
    */
   public static String replaceScheme(String value) {
      if (TextUtils.isEmpty(value)) {
         return "";
      }
      String result = "";
      String secureReplacement = StringDecoder.decode(new byte[]{}, 194);
      String plainReplacement = StringDecoder.decode(new byte[]{}, 231);
      if (value.contains(StringDecoder.decode(new byte[]{}, 9))) {
         result = value.replace(EncodedStrings.decode(new byte[]{}, 211), secureReplacement);
      } else if (value.contains(EncodedStrings.decode(new byte[]{}, 92))) {
         result = value.replace(StringDecoder.decode(new byte[]{}, 68), plainReplacement);
      }
      return result;
   }

   /**
    * Splits on a decoded separator and parses each part; unparsable parts stay 0, so parts 5, x
    * and 7 give {5, 0, 7}. Empty input gives an empty array.
    */
   public static int[] parseIntArray(String value) {
      if (TextUtils.isEmpty(value)) {
         return new int[0];
      }
      String[] parts = value.split(EncodedStrings.decode(new byte[]{}, 9));
      int[] numbers = new int[parts.length];
      for (int i = 0; i < parts.length; i++) {
         try {
            numbers[i] = Integer.parseInt(parts[i]);
         } catch (Exception e) {
         }
      }
      return numbers;
   }

   /**
    * Same caching as getIntB, for the max-count preference.
    */
   public static int getMaxCount() {
      if (cachedMaxCount > 0) {
         return cachedMaxCount;
      } else {
         cachedMaxCount = AdConfigStore.getInstance().getIntPref(StringDecoder.decode(new byte[]{}, 201), 0);
         return cachedMaxCount;
      }
   }

   /**
    * Same contract as checkAppName for the domain, recording the reason in errorReason.
    */
   private static String checkDomain(String domain) {
      if (TextUtils.isEmpty(domain)) {
         errorReason = EncodedStrings.decode(new byte[]{}, 144);
         return StringDecoder.decode(new byte[]{}, 233);
      } else if (!domain.contains(StringDecoder.decode(new byte[]{}, 106))) {
         errorReason = domain;
         return StringDecoder.decode(new byte[]{}, 219);
      } else {
         errorReason = null;
         return domain;
      }
   }

   /**
    * Formats the first-install time and now with a decoded pattern in Locale.ROOT and compares the
    * strings; true when today's string sorts after the install one. The result follows time order
    * only if the pattern's fields run from largest to smallest with fixed widths. Any failure
    * gives true.
    */
   public static boolean isInstalledBeforeToday() {
      int compareTo;
      try {
         PackageInfo packageInfo = AppContext.getContext().getPackageManager()
               .getPackageInfo(AppContext.getContext().getPackageName(), 0);
         SimpleDateFormat format = new SimpleDateFormat(EncodedStrings.decode(new byte[]{}, 24), Locale.ROOT);
         String installTime = format.format(Long.valueOf(packageInfo.firstInstallTime));
         compareTo = format.format(Long.valueOf(System.currentTimeMillis())).compareTo(installTime);
      } catch (Throwable e) {
         return true;
      }
      return compareTo > 0;
   }

   /**
    * Interaction type 9; a null ad never counts.
    */
   public static boolean isSpecialInteraction(AdInfo4 adInfo) {
      return adInfo != null && getInteractionType(adInfo) == 9;
   }

   /**
    * Reads a double under a decoded key, 0.0 when the JSON or key is missing.
    */
   private static double readScore(JSONObject json) {
      if (json != null) {
         return json.optDouble(StringDecoder.decode(new byte[]{}, 228), 0.0D);
      } else {
         return 0.0D;
      }
   }

   /**
    * Looks for the package's directory under two decoded folders, trying the second only when the
    * first is missing.
    */
   public static boolean hasPackageFiles(String pkg) {
      boolean exists = buildPackageFile(StringDecoder.decode(new byte[]{}, 48), pkg).exists();
      return !exists ? buildPackageFile(EncodedStrings.decode(new byte[]{}, 165), pkg).exists() : exists;
   }

   /**
    * For each index from count - 1 down to 0, reads an int from the first line of a file whose
    * path is a decoded prefix, the index and a decoded suffix. Returns the largest value, starting
    * from 0, so all values of 0 or less, or a count of 0 or less, give 0. A missing or non-numeric
    * file is logged, its readers are closed, and the loop continues.
    */
   public static int readMaxValue(int count) {
      FileReader reader = null;
      BufferedReader bufferedReader = null;
      int max = 0;

      for (int i = count - 1; i >= 0; --i) {
         try {
            String prefix = StringDecoder.decode(new byte[]{}, 154);
            StringBuilder builder = new StringBuilder(prefix).append(i);
            byte[] bs = new byte[25];
            bs[0] = -83;
            bs[1] = -50;
            bs[2] = -68;
            bs[3] = -60;
            bs[4] = -86;
            bs[5] = -26;
            bs[6] = -111;
            bs[7] = 75;
            bs[8] = 68;
            bs[9] = 75;
            bs[10] = 9;
            bs[11] = -27;
            bs[12] = -60;
            bs[13] = -32;
            bs[14] = -28;
            bs[15] = 28;
            bs[16] = -61;
            bs[17] = 54;
            bs[18] = -11;
            bs[19] = -24;
            bs[20] = 127;
            bs[21] = 15;
            bs[22] = -113;
            bs[23] = 41;
            bs[24] = 120;
            String path = builder.append(StringDecoder.decode(bs, 193)).toString();
            reader = new FileReader(path);
            bufferedReader = new BufferedReader(reader);
            int value = Integer.parseInt(bufferedReader.readLine());
            if (value > max) {
               max = value;
            }
         } catch (Throwable e) {
            try {
               Logger2.warn(EncodedStrings.decode(new byte[]{}, 112), e.getMessage());
            } finally {
               try {
                  if (bufferedReader != null) {
                     bufferedReader.close();
                  }
                  if (reader != null) {
                     reader.close();
                  }
               } catch (Exception closeError) {
               }
            }
            continue;
         }

         // Readers of successful reads are closed here; the catch closes those of failed ones.
         try {
            bufferedReader.close();
            reader.close();
         } catch (Exception e) {
         }
      }

      return max;
   }

   /**
    * Maps a page type to its activity: 2 is the native page, 3 the video web page, 4 the scrolling
    * video web page, and any other value the plain web page. getWebPageType inverts this mapping.
    */
   public static Class getWebPageActivityClass(int type) {
      switch (type) {
      case 2:
         return TTNativePageActivity.class;
      case 3:
         return TTVideoWebPageActivity.class;
      case 4:
         return TTVideoScrollWebPageActivity.class;
      default:
         return TTWebPageActivity.class;
      }
   }

   /**
    * 65536 is PackageManager.MATCH_DEFAULT_ONLY, so only activities accepting the default category
    * count. A non-empty result means the intent resolves; errors give false.
    */
   private static boolean queryIntent(Context context, Intent intent) {
      try {
         List<ResolveInfo> list = context.getPackageManager().queryIntentActivities(intent, 65536);
         if (list != null && list.size() > 0) {
            return true;
         }
      } catch (Throwable e) {
      }
      return false;
   }

   /**
    * Root from a decoded environment variable, or a decoded default when it is unset, followed by
    * a decoded prefix, dir, a decoded separator and the package name.
    */
   private static File buildPackageFile(String dir, String pkg) {
      String env = System.getenv(StringDecoder.decode(new byte[]{}, 165));
      String root = env == null ? StringDecoder.decode(new byte[]{}, 2) : env;
      return new File(root,
            new StringBuilder(StringDecoder.decode(new byte[]{}, 61)).append(dir)
                  .append(EncodedStrings.decode(new byte[]{}, 80)).append(pkg).toString());
   }

   /**
    * Reads the same kind of files as readMaxValue but keeps the smallest value, with 0 doubling as
    * nothing read yet. Values 5, 3 and 7 give 3. A 0 is replaced by the next value, so 0 followed
    * by 4 gives 4, in read order from count - 1 down.
    */
   public static int readMinValue(int count) {
      FileReader reader = null;
      BufferedReader bufferedReader = null;
      int min = 0;

      for (int i = count - 1; i >= 0; --i) {
         try {
            reader = new FileReader(new StringBuilder(StringDecoder.decode(new byte[]{}, 111)).append(i)
                  .append(EncodedStrings.decode(new byte[]{}, 254)).toString());
            bufferedReader = new BufferedReader(reader);
            int value = Integer.parseInt(bufferedReader.readLine());
            if (value < min || min == 0) {
               min = value;
            }
         } catch (Throwable e) {
            try {
               Logger2.warn(StringDecoder.decode(new byte[]{}, 124), e.getMessage());
            } finally {
               try {
                  if (bufferedReader != null) {
                     bufferedReader.close();
                  }
                  if (reader != null) {
                     reader.close();
                  }
               } catch (Exception closeError) {
               }
            }
            continue;
         }

         try {
            bufferedReader.close();
            reader.close();
         } catch (Exception e) {
         }
      }

      return min;
   }

   /**
    * Maps eight decoded names to type codes. Matched slot 1 gives 6, 2 gives 2, 3 gives 3, 4 and 5
    * both give 4, 6 gives 5 and 7 gives 7. Slot 0, like any unknown name, gives 1. A null name
    * throws on hashCode.
    */
   public static int mapTypeName(String name) {
      int index;
      // compiled string switch: match on the hash first, then on the string itself
      switch (name.hashCode()) {
      case -1695837674:
         index = name.equals(EncodedStrings.decode(new byte[]{}, 217)) ? 2 : -1;
         break;
      case -1364000502:
         index = name.equals(StringDecoder.decode(new byte[]{}, 222)) ? 7 : -1;
         break;
      case -764631662:
         index = name.equals(EncodedStrings.decode(new byte[]{}, 165)) ? 6 : -1;
         break;
      case -712491894:
         index = name.equals(EncodedStrings.decode(new byte[]{}, 216)) ? 0 : -1;
         break;
      case 174971131:
         index = name.equals(StringDecoder.decode(new byte[]{}, 65)) ? 4 : -1;
         break;
      case 564365438:
         index = name.equals(EncodedStrings.decode(new byte[]{}, 237)) ? 5 : -1;
         break;
      case 1844104722:
         index = name.equals(EncodedStrings.decode(new byte[]{}, 147)) ? 3 : -1;
         break;
      case 1912999166:
         index = name.equals(StringDecoder.decode(new byte[]{}, 193)) ? 1 : -1;
         break;
      default:
         index = -1;
         break;
      }
      switch (index) {
      case 1:
         return 6;
      case 2:
         return 2;
      case 3:
         return 3;
      case 4:
      case 5:
         return 4;
      case 6:
         return 5;
      case 7:
         return 7;
      default:
         return 1;
      }
   }

   /**
    * Requires package visibility before querying, then delegates to queryIntentCached with the
    * caller's cache choice; a null context or intent gives false.
    */
   public static boolean canOpenIntentCached(Context context, Intent intent, boolean useCache) {
      if (intent != null && context != null) {
         if (!hasPackageVisibility(context)) {
            return false;
         }
         return queryIntentCached(context, intent, useCache);
      }
      return false;
   }

   /**
    * Decoded name for an interaction type. Types 3 and 4 share a name, and 5 or any unlisted type
    * takes the default.
    */
   public static String getTypeName(int type) {
      switch (type) {
      case 1:
         return EncodedStrings.decode(new byte[]{}, 1);
      case 2:
         return StringDecoder.decode(new byte[]{}, 201);
      case 3:
      case 4:
         return StringDecoder.decode(new byte[]{}, 20);
      case 6:
         return StringDecoder.decode(new byte[]{}, 32);
      case 7:
         return StringDecoder.decode(new byte[]{}, 227);
      case 8:
         return EncodedStrings.decode(new byte[]{}, 128);
      case 9:
         return StringDecoder.decode(new byte[]{}, 64);
      default:
         return StringDecoder.decode(new byte[]{}, 190);
      }
   }

   /**
    * Like canOpenIntentCached, but it never reads the cache; the fresh answer is still written to
    * it.
    */
   public static boolean canOpenIntent(Context context, Intent intent) {
      if (intent != null && context != null) {
         if (!hasPackageVisibility(context)) {
            return false;
         }
         return queryIntentCached(context, intent, false);
      }
      return false;
   }

   /**
    * When the settings enable it and the manager is not restricted, lists the distinct package
    * names, in query order, of activities matching an intent with a decoded action. MATCH_ALL
    * exists from API 23, so older versions get an empty list, as does a disabled setting.
    */
   public static List<String> getOpenUrlHandlers() {
      List<String> handlers = new ArrayList<>();
      if (AppContext.getSettings().isOpenUrlQueryEnabled() && !AdSdkManager.getInstance().isRestricted()) {
         Intent intent = new Intent(EncodedStrings.decode(new byte[]{}, 251));
         PackageManager packageManager = AppContext.getContext().getPackageManager();
         if (Build.VERSION.SDK_INT >= 23) {
            for (ResolveInfo resolveInfo : packageManager.queryIntentActivities(intent, PackageManager.MATCH_ALL)) {
               ActivityInfo activityInfo = resolveInfo.activityInfo;
               if (activityInfo != null) {
                  String pkg = activityInfo.packageName;
                  if (!TextUtils.isEmpty(pkg) && !handlers.contains(pkg)) {
                     handlers.add(pkg);
                  }
               }
            }
         }
      }

      return handlers;
   }

   /**
    * Target SDK from ApplicationInfo, logged; -1 if reading it fails.
    */
   public static long getTargetSdkVersion(Context context) {
      int version = -1;
      try {
         version = context.getApplicationInfo().targetSdkVersion;
         Logger2.debug(StringDecoder.decode(new byte[]{}, 96), StringDecoder.decode(new byte[]{}, 94), Integer.valueOf(version));
      } catch (Throwable e) {
      }

      return version;
   }

   /**
    * getTypeName for the ad's interaction type; null for a null ad or on error.
    */
   public static String getInteractionTypeName(AdInfo4 adInfo) {
      if (adInfo == null) {
         return null;
      } else {
         try {
            return getTypeName(getInteractionType(adInfo));
         } catch (Throwable e) {
            return null;
         }
      }
   }

   /**
    * ApplicationInfo.minSdkVersion exists from API 24, so older devices get -1, as does a failure.
    */
   public static long getMinSdkVersion(Context context) {
      int version = -1;
      try {
         if (Build.VERSION.SDK_INT >= 24) {
            version = context.getApplicationInfo().minSdkVersion;
            Logger2.debug(StringDecoder.decode(new byte[]{}, 55), EncodedStrings.decode(new byte[]{}, 175), Integer.valueOf(version));
         }
      } catch (Throwable e) {
      }

      return version;
   }

   /**
    * Reads an int under a decoded key, 0 when the JSON or key is missing.
    */
   private static int readCount(JSONObject json) {
      if (json != null) {
         return json.optInt(EncodedStrings.decode(new byte[]{}, 230), 0);
      } else {
         return 0;
      }
   }

   /**
    * Event map with the request id and duration. Only an unfinished event adds extraTime and a
    * reason, and an empty reason becomes a decoded default. adInfo must not be null.
    */
   public static Map<String, Object> buildEventParams(boolean finished, AdInfo4 adInfo, long duration, long extraTime,
         String reason) {
      Map<String, Object> params = new HashMap<>();
      params.put(EncodedStrings.decode(new byte[]{}, 68), adInfo.getRequestId());
      params.put(EncodedStrings.decode(new byte[]{}, 212), duration);
      if (!finished) {
         params.put(EncodedStrings.decode(new byte[]{}, 87), extraTime);
         params.put(StringDecoder.decode(new byte[]{}, 22),
               TextUtils.isEmpty(reason) ? EncodedStrings.decode(new byte[]{}, 174) : reason);
      }
      return params;
   }

   /**
    * Package queries count as restricted only when the app targets API 30 or higher, the device
    * runs API 30 or higher, and a decoded permission is not granted (0 is PERMISSION_GRANTED). A
    * null context falls back to the application context; with neither, it logs and returns false.
    * The result is logged on each call.
    */
   public static boolean hasPackageVisibility(Context context) {
      if (context == null) {
         context = AppContext.getContext();
      }

      if (context == null) {
         Logger2.logError(EncodedStrings.decode(new byte[]{}, 104));
         return false;
      } else {
         boolean restricted;
         if (context.getApplicationInfo().targetSdkVersion >= 30 && Build.VERSION.SDK_INT >= 30
               && context.checkSelfPermission(StringDecoder.decode(new byte[]{}, 204)) != 0) {
            restricted = true;
         } else {
            restricted = false;
         }

         Logger2.info(StringDecoder.decode(new byte[]{}, 174),
               new StringBuilder(StringDecoder.decode(new byte[]{}, 206)).append(!restricted).toString());
         return !restricted;
      }
   }

   /**
    * A settings mode other than -1 decides alone: 1 gives 1, and any other value gives 0.
    */
   public static int getLandingMode(AdInfo4 adInfo) {
      int mode = AppContext.getSettings().getLandingMode();
      if (mode != -1) {
         return mode == 1 ? 1 : 0;
      }
      // mode -1: take the mode from the ad's own settings
      try {
         DownloadSettings downloadSettings = ExpressAdConfig.getDownloadSettings(adInfo);
         LandingSettings landingSettings = ExpressAdConfig.getLandingSettings(adInfo);
         // Download settings take precedence: when present, their mode decides even when it is
         // empty (giving 0), and landing settings are not consulted. A non-numeric mode throws
         // NumberFormatException, which is logged and gives 0.
         if (downloadSettings != null) {
            String value = downloadSettings.getMode();
            if (TextUtils.isEmpty(value)) {
               return 0;
            }
            return Integer.valueOf(value);
         }
         if (landingSettings != null) {
            String value = landingSettings.getMode();
            if (TextUtils.isEmpty(value)) {
               return 0;
            }
            return Integer.valueOf(value);
         }
      } catch (Exception e) {
         Logger2.warn(StringDecoder.decode(new byte[]{}, 30), e.getMessage());
         return 0;
      }
      return 0;
   }

   /**
    * Whole days between the instants, counted inclusively: start 0 and end 90,000,000 ms give
    * 90,000,000 / 86,400,000 = 1, plus 1, so 2. Equal instants give 1, and the order of the
    * arguments does not matter.
    */
   public static String getDaySpan(long start, long end) {
      return String.valueOf((int) (Math.abs(end - start) / 86400000L) + 1);
   }

   /**
    * Slot type parsed as an int; a null slot or non-numeric text gives 0.
    */
   public static int parseSlotType(AdSlot2 slot) {
      int type = 0;
      if (slot == null) {
         return 0;
      }
      try {
         type = Integer.parseInt(slot.getSlotType());
      } catch (Exception e) {
      }
      return type;
   }

   /**
    * Only ads whose media info reports duration 1 get a parameter; other ads, and empty URLs, come
    * back unchanged.
    */
   public static String appendMediaParam(AdInfo4 adInfo, String url) {
      if (adInfo == null) {
         return url;
      } else {
         MediaInfo mediaInfo = adInfo.getMediaInfo();
         if (mediaInfo == null) {
            return url;
         } else if (mediaInfo.getDuration() != 1) {
            return url;
         } else if (TextUtils.isEmpty(url)) {
            return url;
         } else {
            StringBuilder builder = new StringBuilder(url);
            // The separator depends on whether the URL already contains a decoded character, and a
            // decoded key follows. Its value is 2 when ExternalSdkLoader is unavailable, else the
            // media level.
            if (url.indexOf(StringDecoder.decode(new byte[]{}, 230)) != -1) {
               builder.append(StringDecoder.decode(new byte[]{}, 22));
            } else {
               builder.append(StringDecoder.decode(new byte[]{}, 110));
            }

            builder.append(EncodedStrings.decode(new byte[]{}, 97));
            if (!ExternalSdkLoader.getInstance().isAvailable()) {
               return builder.append(2).toString();
            }
            return builder.append(mediaInfo.getLevel()).toString();
         }
      }
   }

   /**
    * Decoded name for slot types 1 to 7; null for anything else.
    */
   public static String getSlotTypeName(int type) {
      switch (type) {
      case 1:
         return EncodedStrings.decode(new byte[]{}, 164);
      case 2:
         return StringDecoder.decode(new byte[]{}, 17);
      case 3:
         return StringDecoder.decode(new byte[]{}, 85);
      case 4:
         return StringDecoder.decode(new byte[]{}, 26);
      case 5:
         return EncodedStrings.decode(new byte[]{}, 121);
      case 6:
         return EncodedStrings.decode(new byte[]{}, 185);
      case 7:
         return StringDecoder.decode(new byte[]{}, 104);
      default:
         return null;
      }
   }

   /**
    * Reads a long under a decoded key, 0 when the JSON or key is missing.
    */
   private static long readTimestamp(JSONObject json) {
      return json != null ? json.optLong(EncodedStrings.decode(new byte[]{}, 133), 0L) : 0L;
   }

   /**
    * The caller's default applies both when the JSON is missing and when the field is.
    */
   public static String getExtraString(AdInfo4 adInfo, String defaultValue) {
      JSONObject json = adInfo.getCachedJson();
      if (json != null) {
         return json.optString(EncodedStrings.decode(new byte[]{}, 248), defaultValue);
      }
      return defaultValue;
   }

   /**
    * The slot's extra JSON carries an int type and a payload. Type 3 decodes the payload with
    * StringCodec; type 4 decrypts it with ArmorCipher, and a null result becomes empty text. The
    * result is parsed, and each object in a decoded array contributes one string field. The first
    * is appended bare and each later one after a decoded separator. Other types, empty or bad
    * JSON, or a non-object entry give null; a missing array gives empty text.
    */
   public static String decodeSlotExtra(AdSlot2 slot) {
      String data = slot.getExtraData();
      try {
         JSONObject json = new JSONObject(data);
         int type = json.optInt(StringDecoder.decode(new byte[]{}, 106));
         String payload = json.optString(EncodedStrings.decode(new byte[]{}, 208));
         String decoded;
         if (type == 3) {
            decoded = StringCodec.decode(payload);
         } else if (type == 4) {
            decoded = ArmorCipher.getInstance().decrypt(payload);
            if (decoded == null) {
               decoded = "";
            }
         } else {
            decoded = null;
         }
         JSONArray array = new JSONObject(decoded).optJSONArray(EncodedStrings.decode(new byte[]{}, 58));
         StringBuilder builder = new StringBuilder();
         if (array != null) {
            for (int i = 0; i < array.length(); i++) {
               String value = ((JSONObject) array.get(i)).optString(StringDecoder.decode(new byte[]{}, 196));
               if (i != 0) {
                  builder.append(new StringBuilder(StringDecoder.decode(new byte[]{}, 85)).append(value).toString());
               } else {
                  builder.append(value);
               }
            }
         }
         return builder.toString();
      } catch (Exception e) {
         return null;
      }
   }

   /**
    * Adds FLAG_ACTIVITY_NEW_TASK (268435456). An intent whose data scheme the settings mark
    * special gets 805339136 (0x30008000) instead: NEW_TASK plus SINGLE_TOP (0x20000000) and
    * CLEAR_TASK (0x8000). A null intent is left alone.
    */
   public static void addLaunchFlags(Intent intent) {
      if (intent == null) {
         return;
      }
      Uri uri = intent.getData();
      if (uri == null) {
         intent.addFlags(268435456);
         return;
      }
      if (AppContext.getSettings().isSpecialScheme(uri.getScheme())) {
         intent.addFlags(805339136);
         return;
      }
      intent.addFlags(268435456);
   }

   /**
    * Playback map with the duration, plus the request id when non-empty and the primary video
    * model's duration and size when a model exists; a null ad skips both. putVideoSize then adds
    * the player's frame size.
    */
   public static Map<String, Object> buildPlayParams(long duration, AdInfo4 adInfo, VideoPlayer player) {
      Map<String, Object> params = new HashMap<>();
      params.put(StringDecoder.decode(new byte[]{}, 215), duration);
      if (adInfo != null) {
         if (!TextUtils.isEmpty(adInfo.getRequestId())) {
            params.put(StringDecoder.decode(new byte[]{}, 204), adInfo.getRequestId());
         }

         VideoModel videoModel = VideoInfoHolder.getPrimaryVideoModel(adInfo);
         if (videoModel != null) {
            params.put(EncodedStrings.decode(new byte[]{}, 247), videoModel.getVideoDuration());
            params.put(StringDecoder.decode(new byte[]{}, 34), videoModel.getSize());
         }
      }

      putVideoSize(params, player);
      return params;
   }

   /**
    * Like buildEventParams, plus the primary video's size and duration and a third value: the
    * cached size on API 23 and up, else the full size.
    */
   public static Map<String, Object> buildVideoEventParams(boolean finished, AdInfo4 adInfo, long duration, long extraTime,
         String reason) {
      Map<String, Object> params = new HashMap<>();
      params.put(StringDecoder.decode(new byte[]{}, 44), adInfo.getRequestId());
      params.put(EncodedStrings.decode(new byte[]{}, 59), duration);
      VideoModel videoModel = VideoInfoHolder.getPrimaryVideoModel(adInfo);
      if (videoModel != null) {
         params.put(EncodedStrings.decode(new byte[]{}, 13), videoModel.getSize());
         params.put(StringDecoder.decode(new byte[]{}, 247), videoModel.getVideoDuration());
         params.put(StringDecoder.decode(new byte[]{}, 103),
               Build.VERSION.SDK_INT >= 23 ? (long) videoModel.getCachedSize() : videoModel.getSize());
      }
      if (!finished) {
         params.put(StringDecoder.decode(new byte[]{}, 237), extraTime);
         params.put(EncodedStrings.decode(new byte[]{}, 180),
               TextUtils.isEmpty(reason) ? EncodedStrings.decode(new byte[]{}, 188) : reason);
      }
      return params;
   }

   /**
    * Request id, duration and video model fields, then the player's size; adInfo must not be null.
    */
   public static Map<String, Object> buildVideoParams(AdInfo4 adInfo, long duration, VideoPlayer player) {
      Map<String, Object> params = new HashMap<>();
      params.put(StringDecoder.decode(new byte[]{}, 91), adInfo.getRequestId());
      params.put(StringDecoder.decode(new byte[]{}, 2), duration);
      VideoModel videoModel = VideoInfoHolder.getPrimaryVideoModel(adInfo);
      if (videoModel != null) {
         params.put(StringDecoder.decode(new byte[]{}, 133), videoModel.getSize());
         params.put(StringDecoder.decode(new byte[]{}, 199), videoModel.getVideoDuration());
      }

      putVideoSize(params, player);
      return params;
   }

   /**
    * Adds the player's width and height, formatted with a decoded pattern in the default locale,
    * unless the map already holds the checked key or there is no player. A player that throws
    * leaves the map unchanged.
    */
   private static void putVideoSize(Map<String, Object> params, VideoPlayer player) {
      if (!params.containsKey(StringDecoder.decode(new byte[]{}, 223)) && player != null) {
         try {
            int width = player.getVideoWidth();
            int height = player.getVideoHeight();
            params.put(StringDecoder.decode(new byte[]{}, 194),
                  String.format(Locale.getDefault(), StringDecoder.decode(new byte[]{}, 54),
                        Integer.valueOf(width), Integer.valueOf(height)));
         } catch (Throwable e) {
         }
      }
   }

   /**
    * API 24 and up reads the first configuration locale; older versions read the default locale. A
    * failure is logged and gives empty text.
    */
   public static String getLanguage(Context context) {
      String language;
      try {
         language = (Build.VERSION.SDK_INT >= 24 ? context.getResources().getConfiguration().getLocales().get(0)
               : Locale.getDefault()).getLanguage();
      } catch (Exception e) {
         Logger2.warn(StringDecoder.decode(new byte[]{}, 74), e.toString());
         language = "";
      }
      return language;
   }

   /**
    * Opens the ad's link and returns true when one is opened. The ad must ask for it, or be
    * forced: its config item has duration 2, is disabled, and a decoded AdSettings flag is on. The
    * ad's link URL comes first; an empty one falls back to the config URL when the item's type is
    * 1. Skip, a null ad, no URL, or any error gives false.
    */
   public static boolean tryOpenLink(boolean skip, AdInfo4 adInfo, String tag) {
      if (skip) {
         return false;
      }
      if (adInfo == null) {
         return false;
      }
      try {
         AdConfigItem configItem = adInfo.getConfigItem();
         boolean openLinkEnabled = AdSettings.getInstance().getBoolean(StringDecoder.decode(new byte[]{}, 23), false);
         boolean forceOpen = configItem != null && configItem.getDuration() == 2 && !configItem.isEnabled() && openLinkEnabled;
         if (!adInfo.shouldOpenLink() && !forceOpen) {
            return false;
         }
         String url = adInfo.getLinkUrl();
         if (TextUtils.isEmpty(url) && configItem != null && configItem.getType() == 1
               && !TextUtils.isEmpty(configItem.getUrl())) {
            url = configItem.getUrl();
         }
         if (!TextUtils.isEmpty(url)) {
            AdLogHelper.openUrl(url, adInfo, tag);
            return true;
         }
      } catch (Throwable e) {
      }
      return false;
   }

   /**
    * With withDeviceParams true, device parameters are appended and the ad parameters are left
    * out.
    */
   public static String buildApiUrlWithParams(String path, boolean withDeviceParams) {
      return buildUrl(path, withDeviceParams, 0);
   }

   /**
    * The host is the settings channel for type 0 and checkAppName's result for type 1. Two test
    * overrides each swap in the test host and a decoded path for one decoded path. The first
    * applies when DebugTracer and the test host are on; the second applies when a test config
    * exists and the package matches a decoded name, and it wins when both apply.
    */
   private static String buildUrl(String path, boolean withDeviceParams, int type) {
      String host = type == 0 ? AppContext.getSettings().getChannel() : checkAppName(AppContext.getSettings().getAppName());
      if (DebugTracer.isEnabled() && AdSdkManager.getInstance().isTestHostEnabled()
            && TextUtils.equals(path, EncodedStrings.decode(new byte[]{}, 151))) {
         host = AdSdkManager.getInstance().getTestHost();
         path = StringDecoder.decode(new byte[]{}, 8);
      }
      if (AdSdkManager.getInstance().getTestConfig() != null
            && getPackageName().equals(EncodedStrings.decode(new byte[]{}, 17))
            && TextUtils.equals(path, StringDecoder.decode(new byte[]{}, 207))) {
         host = AdSdkManager.getInstance().getTestHost();
         path = EncodedStrings.decode(new byte[]{}, 195);
      }

      // Host and path fill a decoded template. When UrlHelper.isUnionEnabled, ad parameters are
      // appended unless device parameters were requested, and a cached marker file's content, if
      // present, replaces a marker in the URL.
      String url = String.format(EncodedStrings.decode(new byte[]{}, 228), host, path);
      if (UrlHelper.isUnionEnabled()) {
         if (!withDeviceParams) {
            url = UrlHelper.appendAdParams(url);
         }

         String marker = UrlHelper.readCachedFile(EncodedStrings.decode(new byte[]{}, 183));
         if (marker != null) {
            url = UrlHelper.replaceMarker(url, marker);
         }
      }

      return withDeviceParams ? appendDeviceParams(url) : url;
   }

   /**
    * Both the gap must be under one day and the local day numbers must match. At UTC+2, 22:30 and
    * 01:30 the next morning are 3 hours apart but fall on different local days, so the result is
    * false.
    */
   public static boolean isSameDay(long first, long second) {
      long diff = second - first;
      return diff < 86400000L && diff > -86400000L && toLocalDay(first) == toLocalDay(second);
   }

   /**
    * Shifts UTC millis by the zone offset at that instant and divides by a day. At UTC+8,
    * 57,600,000 ms (16:00 UTC) plus 28,800,000 gives 86,400,000, which is day 1. Each instant uses
    * its own offset, so times across a daylight-saving change are shifted differently.
    */
   public static long toLocalDay(long time) {
      return (time + TimeZone.getDefault().getOffset(time)) / 86400000L;
   }

   /**
    * Copies seven values from source under decoded keys into a new bundle under other decoded
    * keys. The second flag is always copied, the first only for type 0. Missing source keys read
    * as 0, null, 0.0 or false.
    */
   public static Bundle buildVideoBundle(int type, Bundle source) {
      int firstInt = source.getInt(EncodedStrings.decode(new byte[]{}, 249));
      String firstString = source.getString(StringDecoder.decode(new byte[]{}, 2));
      int secondInt = source.getInt(StringDecoder.decode(new byte[]{}, 90));
      String secondString = source.getString(StringDecoder.decode(new byte[]{}, 15));
      float value = source.getFloat(StringDecoder.decode(new byte[]{}, 170));
      boolean firstFlag = source.getBoolean(StringDecoder.decode(new byte[]{}, 209));
      boolean secondFlag = source.getBoolean(StringDecoder.decode(new byte[]{}, 218));
      Bundle bundle = new Bundle();
      bundle.putInt(StringDecoder.decode(new byte[]{}, 142), secondInt);
      bundle.putString(StringDecoder.decode(new byte[]{}, 68), secondString);
      bundle.putString(StringDecoder.decode(new byte[]{}, 142), firstString);
      bundle.putInt(EncodedStrings.decode(new byte[]{}, 67), firstInt);
      bundle.putFloat(EncodedStrings.decode(new byte[]{}, 136), value);
      bundle.putBoolean(EncodedStrings.decode(new byte[]{}, 255), secondFlag);
      if (type == 0) {
         bundle.putBoolean(StringDecoder.decode(new byte[]{}, 49), firstFlag);
      }

      return bundle;
   }

   /**
    * Puts a decoded separator after every value but the last: {1, 2, 3} gives 1, sep, 2, sep, 3.
    * Null or empty input gives empty text.
    */
   public static String joinInts(int[] values) {
      if (values == null) {
         return "";
      }
      StringBuilder builder = new StringBuilder();
      for (int i = 0; i < values.length; i++) {
         if (i < values.length - 1) {
            builder.append(values[i] + StringDecoder.decode(new byte[]{}, 40));
         } else {
            builder.append(values[i]);
         }
      }
      return builder.toString();
   }

   /**
    * Without transfer by key, the ad's whole JSON goes into the intent as text. With it, only a
    * key made of the hash code followed by the unique id is put (12345 and abc give 12345abc).
    * AdServiceLocator holds the ad when the network is available; otherwise its encoded JSON goes
    * to a KeyValueStore.
    */
   public static void putAdExtra(Intent intent, AdInfo4 adInfo) {
      if (adInfo == null)
         return;
      if (!AppContext.getSettings().isTransferByKey()) {
         intent.putExtra(EncodedStrings.decode(new byte[]{}, 228), adInfo.toJson().toString());
         return;
      }
      // pass a key instead of the whole ad, the ad itself goes to the memory or disk cache
      String key = adInfo.hashCode() + adInfo.getUniqueId();
      intent.putExtra(EncodedStrings.decode(new byte[]{}, 247), key);
      if (NetworkUtils.isNetworkAvailable(AppContext.getContext())) {
         AdServiceLocator.put(key, adInfo, AdInfo4.class);
         return;
      }
      CacheFactory.getStore(EncodedStrings.decode(new byte[]{}, 118))
            .putString(key, StringCodec.encode(adInfo.toJson().toString()));
   }

   /**
    * Inverse of getWebPageActivityClass; unknown classes and null map to 0, like the plain web
    * page.
    */
   public static int getWebPageType(Class activityClass) {
      if (TTWebPageActivity.class.equals(activityClass)) {
         return 0;
      } else if (TTNativePageActivity.class.equals(activityClass)) {
         return 2;
      } else if (TTVideoWebPageActivity.class.equals(activityClass)) {
         return 3;
      } else {
         return TTVideoScrollWebPageActivity.class.equals(activityClass) ? 4 : 0;
      }
   }

   /**
    * Same transfer scheme as putAdExtra, but writing into a map; a null ad or map leaves
    * everything untouched.
    */
   public static void putAdInfo(Map<String, Object> map, AdInfo4 adInfo) {
      if (adInfo != null && map != null) {
         if (!AppContext.getSettings().isTransferByKey()) {
            map.put(EncodedStrings.decode(new byte[]{}, 233), adInfo.toJson().toString());
            return;
         }
         String key = adInfo.hashCode() + adInfo.getUniqueId();
         map.put(StringDecoder.decode(new byte[]{}, 194), key);
         if (NetworkUtils.isNetworkAvailable(AppContext.getContext())) {
            AdServiceLocator.put(key, adInfo, AdInfo4.class);
            return;
         }
         CacheFactory.getStore(EncodedStrings.decode(new byte[]{}, 55))
               .putString(key, StringCodec.encode(adInfo.toJson().toString()));
      }
   }

   // read data from cache and parse
   public static AdInfo4 getAdFromIntent(Intent intent) {
      // Tries three sources in order: ad JSON in an extra, parsed with AdParser; then an extra key
      // looked up in AdServiceLocator; then that key's encoded text in a KeyValueStore. A bad JSON
      // extra is logged, and the key lookups still run.
      if (intent == null)
         return null;
      try {
         String json = intent.getStringExtra(EncodedStrings.decode(new byte[]{}, 124));
         if (!TextUtils.isEmpty(json)) {
            AdInfo4 adInfo = AdParser.parse(new JSONObject(json));
            if (adInfo != null)
               return adInfo;
         }
      } catch (Exception e) {
         Logger2.error(StringDecoder.decode(new byte[]{}, 244), EncodedStrings.decode(new byte[]{}, 78), e);
      }

      String key = intent.getStringExtra(StringDecoder.decode(new byte[]{}, 77));
      AdInfo4 cached = AdServiceLocator.get(key, AdInfo4.class);
      if (cached != null)
         return cached;

      // The store entry is removed in finally whether parsing succeeds, fails or finds nothing, so
      // each stored ad can be read back only once.
      KeyValueStore keyValueStore = CacheFactory.getStore(EncodedStrings.decode(new byte[]{}, 51));
      String adData = StringCodec.decode(keyValueStore.getString(key, ""));
      try {
         if (TextUtils.isEmpty(adData)) {
            Logger2.warn(StringDecoder.decode(new byte[]{}, 137),
                  new StringBuilder(EncodedStrings.decode(new byte[]{}, 153)).append(key).toString());
            return null;
         }
         return AdParser.parse(new JSONObject(adData));
      } catch (Exception e) {
         Logger2.printStackTrace(e);
         Logger2.error(StringDecoder.decode(new byte[]{}, 147), EncodedStrings.decode(new byte[]{}, 55), e);
         return null;
      } finally {
         keyValueStore.remove(key);
      }
   }

   /**
    * An empty URL or a null state allows; state 1 blocks every URL. URLs starting with either of
    * the first two decoded prefixes are allowed at once, as are those starting with neither of the
    * next two. Only URLs with one of the last two prefixes have their host checked, and the
    * trusted hosts are loaded on first need.
    */
   public static boolean isUrlAllowed(String url, AtomicInteger state) {
      if (TextUtils.isEmpty(url))
         return true;
      if (state == null) {
         return true;
      }
      if (state.get() == 1) {
         return false;
      }
      if (!url.startsWith(EncodedStrings.decode(new byte[]{}, 46))
            && !url.startsWith(StringDecoder.decode(new byte[]{}, 70))) {
         if (!url.startsWith(EncodedStrings.decode(new byte[]{}, 172))
               && !url.startsWith(StringDecoder.decode(new byte[]{}, 99))) {
            return true;
         }
         Set<String> trustedHosts = WebUrlInterceptor.trustedHosts;
         if (trustedHosts.isEmpty()) {
            loadTrustedHosts();
         }

         String host = Uri.parse(url).getHost();
         if (TextUtils.isEmpty(host)) {
            return true;
         }
         if (trustedHosts.isEmpty()) {
            return true;
         }
         // Exact hosts and subdomains match. With trusted b.example, both a.b.example and
         // b.example pass, but ab.example does not, because of the leading dot. A URL with no
         // host, or an empty trusted set after loading, is allowed.
         for (String trustedHost : trustedHosts) {
            if (!TextUtils.isEmpty(trustedHost) && (host.equals(trustedHost) || host.endsWith("." + trustedHost))) {
               return true;
            }
         }
         return false;
      }
      return true;
   }

   /**
    * Slot mapping: 1 to 2, 2 to 4, 3, 4, 7 and 8 to 5, and everything else to 3.
    */
   public static int mapSlotType(int type) {
      switch (type) {
      case 1:
         return 2;
      case 2:
         return 4;
      case 3:
      case 4:
      case 7:
      case 8:
         return 5;
      default:
         return 3;
      }
   }

   /** The seconds a rewarded video is watched for its reward: the video's length (the model's, else the ad's). */
   public static int getRewardDuration(AdInfo4 adInfo) {
      // Rounds to the nearest second: 15.6 gives 16 and 15.4 gives 15.
      int length = (int) Math.round(VideoInfoHolder.getVideoLength(adInfo));
      // If the model gives no positive length, the duration inside the ad JSON's video object is
      // used, 0 when missing; negative results clamp to 0.
      if (length <= 0 && adInfo != null) {
         JSONObject video = adInfo.toJson().optJSONObject("video");
         length = video != null ? video.optInt("duration", 0) : 0;
      }
      return Math.max(length, 0);
   }

   /** The seconds before a rewarded video may be skipped: not before its reward. */
   public static int getSkipDuration(AdInfo4 adInfo) {
      return getRewardDuration(adInfo);
   }

   /** A playable's countdown: the seconds of its reward. */
   public static int getCountdownTotal(AdInfo4 adInfo) {
      return getRewardDuration(adInfo);
   }

   /** The point of a playable's countdown from which it may be skipped: its half. */
   public static int getCountdownHalf(AdInfo4 adInfo) {
      // Integer division rounds down: 15 s gives 7, and 1 s gives 0.
      return getRewardDuration(adInfo) / 2;
   }

   /** The ad is a full-screen video ad (not a rewarded one). */
   public static boolean isFullScreenAd(AdInfo4 adInfo) {
       // Compares the ad type with SystemUtils.TYPE_FULL_SCREEN; a null ad gives false.
       return adInfo != null && adInfo.getAdType() == SystemUtils.TYPE_FULL_SCREEN;
   }
}
