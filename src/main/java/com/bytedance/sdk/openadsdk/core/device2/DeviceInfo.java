/*
 * Collects device and network attributes and keeps most of them in static volatile fields, each
 * with its own time window, so repeated calls can skip system queries. These attributes cover IP
 * addresses, network type and signal, screen state, brightness, accessibility, volume, battery,
 * device class and hardware figures. IP lookup runs through loadIpAddresses, which tries an
 * in-memory copy for up to 30 minutes, then JSON stored by AdConfigStore, then a network-interface
 * scan. The scan reads addresses by reflection and falls back to InetAddress.getHostAddress.
 * Broadcast receivers and a NetworkMonitor listener push changes into the same static state; a
 * network change sets flags that make the next network-type read and IP load query again.
 * buildDeviceInfoJson and putNetworkInfo assemble JSON payloads from these values and other
 * providers.
 */
package com.bytedance.sdk.openadsdk.core.device2;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.media.AudioManager;
import android.net.wifi.WifiInfo;
import android.os.BatteryManager;
import android.os.Build;
import android.os.PowerManager;
import android.os.SystemClock;
import android.provider.Settings;
import android.system.OsConstants;
import android.telephony.CellInfo;
import android.telephony.CellInfoCdma;
import android.telephony.CellInfoGsm;
import android.telephony.CellInfoLte;
import android.telephony.CellInfoNr;
import android.telephony.CellInfoTdscdma;
import android.telephony.CellInfoWcdma;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.view.accessibility.AccessibilityManager;

import com.OooO.ooo.o.Oooo;
import com.bytedance.sdk.component.panglearmor.sensor.RecordStore;
import com.bytedance.sdk.component.threadpool.NamedRunnable;
import com.bytedance.sdk.component.utils.StringCodec;
import com.bytedance.sdk.component.utils.DeviceUtils;
import com.bytedance.sdk.component.utils.Logger2;
import com.bytedance.sdk.component.utils.NetworkMonitor;
import com.bytedance.sdk.component.utils.StorageUtils;
import com.bytedance.sdk.component.utils.ThreadManager;
import com.bytedance.sdk.openadsdk.battery.monitor.BatteryMonitor;
import com.bytedance.sdk.openadsdk.core.AdSdkManager;
import com.bytedance.sdk.openadsdk.core.AdUtils;
import com.bytedance.sdk.openadsdk.core.AppContext;
import com.bytedance.sdk.openadsdk.core.env.DeviceEnv;
import com.bytedance.sdk.openadsdk.core.executor.ExecutorConfig;
import com.bytedance.sdk.openadsdk.core.task.TaskRunner;
import com.bytedance.sdk.openadsdk.core.stats.session.data.SessionInfo;
import com.bytedance.sdk.openadsdk.core.config.AdConfigStore;
import com.bytedance.sdk.openadsdk.core.useragent.UserAgentProvider;
import com.bytedance.sdk.openadsdk.extra.ExtraParams;
import com.bytedance.sdk.openadsdk.plugin.bridge.model.AdInfo2;
import com.bytedance.sdk.openadsdk.playback.TaskExecutor;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.net.Inet4Address;
import java.net.Inet6Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.Arrays;
import java.util.Collections;
import java.util.Enumeration;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

import ooO0OOO0.o00O0oo0.oO00Oo0.OooOOoo.OooOOoo.OooOOoo;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DeviceInfo {

  /**
   * Last known device id; getDeviceId serves it for 30 minutes after deviceIdTime, and setDeviceId
   * also writes an encoded copy to AdConfigStore.
   */
  private static volatile String deviceId;
  private static volatile long deviceIdTime;

  /**
   * -1 means not read yet; getNetworkType queries again when it is -1 or when networkChanged is
   * set.
   */
  private static volatile int networkType = -1;
  /**
   * Timestamps for wifiSignal and mobileSignal; getNetworkSignal serves each cached string for 60
   * seconds after its own timestamp.
   */
  private static volatile long wifiSignalTime;
  private static volatile long mobileSignalTime;
  /**
   * -2 means never computed, -1 means the system setting could not be read, otherwise a value from
   * 0.0 to 1.0 rounded to tenths; reused for 30 seconds after brightnessTime.
   */
  private static volatile float brightness = -2;
  private static volatile long brightnessTime;
  /**
   * -1 unknown, 1 enabled, 0 disabled; reused for 60 seconds after accessibilityTime.
   */
  private static volatile int accessibilityEnabled = -1;
  private static volatile long accessibilityTime;
  /**
   * -1 means no version held in memory, so getConfigVersion falls back to AdConfigStore.
   */
  private static volatile long configVersion = -1;
  /**
   * Starts at class-load time; ScreenReceiver moves it to the current time when it receives one of
   * its filtered actions.
   */
  private static volatile long startTime = System.currentTimeMillis();
  /**
   * Last known addresses, written by scanIpAddresses and loadIpAddresses; getCurrentIpAddresses
   * returns them at once when both are non-empty and async mode is on.
   */
  private static volatile String ipv4Address;
  private static volatile String ipv6Address;
  /**
   * Result of the last loadIpAddresses call; it counts as fresh only while lastIpRefreshTime is
   * within IP_CACHE_WINDOW_MS (30 × 60 × 1000 = 1,800,000 ms), ipRefresh is clear and cachedIpv4
   * is non-empty.
   */
  private static volatile String cachedIpv4;
  private static volatile String cachedIpv6;
  private static volatile long lastIpRefreshTime;
  private static final long IP_CACHE_WINDOW_MS = 30 * 60 * 1000L;
  private static volatile String wifiSignal = null;
  private static volatile String mobileSignal = null;
  /**
   * -1 unknown; getDeviceType stores 3 for a television UI mode, 2 for a large or larger screen
   * layout and 1 otherwise.
   */
  private static volatile int deviceType = -1;
  private static volatile BatteryReceiver batteryReceiver;
  /**
   * Set only after registerReceiver succeeds, so a failed attempt can be retried by a later call.
   */
  private static volatile boolean batteryReceiverRegistered;
  private static String reservedString;

  /**
   * Set by NetworkChangeListener; it makes isIpCacheFresh report stale, and loadIpAddresses clears
   * it with getAndSet(false) when it forces a rescan.
   */
  private static AtomicBoolean ipRefresh = new AtomicBoolean(false);
  /**
   * Set by NetworkChangeListener and consumed by getNetworkType, so only the first read after a
   * change queries DeviceUtils again.
   */
  private static AtomicBoolean networkChanged = new AtomicBoolean(false);
  /**
   * Last network state the listener saw; a callback that repeats the same state is ignored. -1
   * before the first callback or refreshDeviceStatus.
   */
  private static AtomicInteger networkStateRef = new AtomicInteger(-1);

  /**
   * Assumed on until a ScreenReceiver broadcast or a PowerManager poll says otherwise.
   */
  private static volatile boolean screenOn = true;
  /**
   * SystemClock.elapsedRealtime of the last PowerManager poll; it limits polling to once per 10
   * seconds while the screen is believed off.
   */
  private static long lastScreenCheckTime = 0;
  private static volatile ScreenReceiver screenReceiver;
  private static volatile boolean screenReceiverRegistered;
  /**
   * -1 until first read; after that getSystemVolume returns this value and only setSystemVolume
   * changes it.
   */
  private static volatile int systemVolume = -1;

  /**
   * Returns true unless the JS setting is on and the ad config, parsed as a JSON array, holds an
   * element whose looked-up field equals a looked-up value. In that case the first such element's
   * boolean flag decides, defaulting to true. Null elements and elements with a null looked-up
   * field are skipped. A config that does not parse as an array lands in the catch and yields
   * true.
   */
  public static boolean isEnabledByConfig() {
    if (AppContext.getSettings().isJsEnabled()) {
      String mDeviceInstalledApp =
          AdSdkManager.getInstance().getAdConfigJson().toString();
      try {
        JSONArray mAppList = new JSONArray(mDeviceInstalledApp);
        int len = mAppList.length();
        for (int i = 0; i < len; i++) {
          JSONObject element = mAppList.optJSONObject(i);
          if (element == null || element.isNull(
              OooOOoo.OooOOoo(new byte[]{}, 209))) {
            continue;
          }
          if (OooOOoo.OooOOoo(new byte[]{}, 229)
              .equals(element.optString(
                  OooOOoo.OooOOoo(new byte[]{}, 29)))) {
            return element.optBoolean(
                Oooo.OooOOoo(new byte[]{}, 37),
                true);
          }
        }
      } catch (JSONException e) {
        // ignore
      }
    }
    return true;
  }

  /**
   * All three conditions must hold. Example: flag clear, last refresh 10 minutes ago and
   * cachedIpv4 non-empty gives true. An empty cachedIpv4 counts as stale even inside the window,
   * so a device with only an IPv6 result reloads on each call.
   */
  private static boolean isIpCacheFresh() {
    return !ipRefresh.get()
        && !isTimeExpired(lastIpRefreshTime, IP_CACHE_WINDOW_MS)
        && !TextUtils.isEmpty(cachedIpv4);
  }

  /**
   * Lists IPv6 addresses of interfaces whose names match one of two looked-up names, each as a
   * JSON object holding a type label and the address. The scope suffix is removed and the text
   * uppercased, e.g. "fe80::a1b%2" becomes "FE80::A1B". An empty array comes back when there are
   * no interfaces or the config disables collection. Exceptions are logged and whatever was
   * gathered so far is returned.
   */
  public static JSONArray buildIpJsonArray() {
    JSONArray mRes = new JSONArray();
    try {
      Enumeration<NetworkInterface> mInterfaces =
          NetworkInterface.getNetworkInterfaces();
      if (mInterfaces == null) {
        return new JSONArray();
      }

      if (!isEnabledByConfig()) {
        return new JSONArray();
      }
      for (NetworkInterface mItem : Collections.list(mInterfaces)) {
        String mName = mItem.getName();
        if (OooOOoo.OooOOoo(new byte[]{}, 217)
            .equals(
                mName)
            || Oooo.OooOOoo(new byte[]{}, 96)
            .equals(
                mName)) {
          for (InetAddress mAddress : Collections.list(mItem.getInetAddresses())) {
            String mIp = mAddress.getHostAddress();
            // A colon in the text form is what selects IPv6 addresses; IPv4 text never contains
            // one.
            if (!TextUtils.isEmpty(mIp) && mIp.indexOf(':') >= 0) {
              int suffixIndex = mIp.indexOf('%');
              // The first interface name gets one label; other addresses get the second label only
              // if the interface matches another name or the part before a looked-up separator
              // matches a looked-up prefix, ignoring case.
              if (OooOOoo.OooOOoo(new byte[]{}, 90)
                  .equals(
                      mName)) {
                JSONObject jsonObject = new JSONObject();
                jsonObject.put(
                    Oooo.OooOOoo(new byte[]{}, 250),
                    Oooo.OooOOoo(new byte[]{}, 153));
                jsonObject.put(OooOOoo.OooOOoo(new byte[]{}, 224),
                    (suffixIndex >= 0 ? mIp.substring(0, suffixIndex) : mIp)
                        .toUpperCase());
                mRes.put(jsonObject);
              } else if (Oooo.OooOOoo(new byte[]{}, 243)
                  .equals(
                      mName)
                  || OooOOoo.OooOOoo(new byte[]{}, 225)
                  .equalsIgnoreCase(
                      mIp.split(Oooo.OooOOoo(new byte[]{}, 181))[0])) {
                JSONObject jsonObject = new JSONObject();
                jsonObject.put(OooOOoo.OooOOoo(new byte[]{}, 66),
                    Oooo.OooOOoo(new byte[]{}, 202));
                jsonObject.put(OooOOoo.OooOOoo(new byte[]{}, 108),
                    (suffixIndex >= 0 ? mIp.substring(0, suffixIndex) : mIp)
                        .toUpperCase());
                mRes.put(jsonObject);
              }
            }
          }
        }
      }
    } catch (Exception e) {
      Logger2.logError(e);
    }
    return mRes;
  }

  /**
   * On API 21 and up this returns a full BCP 47 tag such as "en-US"; older releases give only the
   * language, e.g. "en".
   */
  public static String getLocaleLanguage() {
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
      String localTag = Locale.getDefault().toLanguageTag();
      if (!TextUtils.isEmpty(localTag)) {
        return localTag;
      }
      return "";
    } else {
      return Locale.getDefault().getLanguage();
    }
  }

  /**
   * A cached 1 or 0 is reused for 60 seconds. A missing AccessibilityManager returns -1 without
   * caching, so the next call tries again.
   */
  public static int getAccessibilityState() {
    if (accessibilityEnabled != -1
        && !isTimeExpired(accessibilityTime, 60 * 1000L)) {
      // use cache if not expired
      return accessibilityEnabled;
    }
    AccessibilityManager accessibilityManager =
        (AccessibilityManager) AppContext.getContext()
            .getSystemService(Oooo.OooOOoo(new byte[]{}, 67));
    if (accessibilityManager == null) {
      return -1;
    }
    accessibilityEnabled =
        accessibilityManager.isEnabled() ? 1
            : 0;
    accessibilityTime = System.currentTimeMillis();
    return accessibilityEnabled;
  }

  /**
   * Returns {ipv4, ipv6}, or two empty strings when the config disables collection. With async
   * mode on and both last-known addresses present, the caller gets those values at once while a
   * TaskRunner at priority 5 rescans in the background. The rescan updates ipv4Address and
   * ipv6Address for the next call. Otherwise the scan runs on the calling thread.
   */
  public static String[] getCurrentIpAddresses() {
    if (!isEnabledByConfig()) {
      return new String[]{"", ""};
    }
    if (ExecutorConfig.isAsyncEnabled() && !TextUtils.isEmpty(ipv4Address)
        && !TextUtils.isEmpty(ipv6Address)) {
      // Return the cached addresses and refresh them in the background
      (new TaskRunner(Oooo.OooOOoo(new byte[]{}, 94))).setPriority(5).run(
          new Runnable() {
            @Override
            public void run() {
              getIpAddresses();
            }
          });
      return new String[]{ipv4Address, ipv6Address};
    } else {
      return scanIpAddresses();
    }
  }

  /**
   * Walks every interface address and returns {ipv4, ipv6}, with an empty string for any family
   * not found. It returns as soon as both slots are filled. Any Throwable ends the scan and
   * returns whatever was found so far.
   */
  private static String[] scanIpAddresses() {
    String[] ret = new String[]{"", ""};
    try {
      Enumeration<NetworkInterface> mInterface =
          NetworkInterface.getNetworkInterfaces();
      if (mInterface == null) {
        return ret;
      }
      boolean ipv4done = false;
      boolean ipv6done = false;

      for (NetworkInterface networkInterface : Collections.list(mInterface)) {
        List<InetAddress> mAddress = getInetAddresses(networkInterface);
        for (InetAddress inetAddress : mAddress) {
          boolean isIPv4 = inetAddress instanceof Inet4Address;
          // The done flags are set only on the getHostAddress path below; once a family is found
          // there, its later addresses are skipped.
          if ((isIPv4 && ipv4done) || (!isIPv4 && ipv6done)) {
            continue;
          }
          // A true result means reflection handled the address, even if it filled nothing
          // (loopback or non-global), so the fallback is not tried. Values found this way go only
          // into ret; AdConfigStore and the static fields are written only on the fallback path.
          if (extractIpViaReflection(isIPv4, inetAddress, ret)) {
            // Address handled via reflection; loop to next address
            if (TextUtils.isEmpty(ret[0]) || TextUtils.isEmpty(ret[1])) {
              continue;
            }
            return ret;
          }
          // If reflection fails, fallback to normal method
          String mIp = inetAddress.getHostAddress();
          // Addresses whose text starts with a looked-up prefix are skipped.
          if (TextUtils.isEmpty(mIp)
              || mIp.startsWith(OooOOoo.OooOOoo(new byte[]{}, 72))) {
            continue;
          }
          if (isIPv4) {
            // The stored copy is encoded with StringCodec; loadIpAddresses later decodes it from
            // the JSON that AdConfigStore returns.
            String saveIpv4 = StringCodec.encode(mIp);
            AdConfigStore.getInstance().saveIpv4(saveIpv4);
            ret[0] = mIp;
            // cache
            ipv4Address = mIp;
            cachedIpv4 = mIp;
            if (ipv6done) {
              return ret;
            }
            ipv4done = true;
            continue;
          }

          // IPv6
          int suffixIndex = mIp.indexOf('%');
          if (suffixIndex >= 0) {
            mIp = mIp.substring(0, suffixIndex);
          }

          if (isGlobalIpv6(mIp)) {
            String saveIpv6 = StringCodec.encode(mIp);
            AdConfigStore.getInstance().saveIpv6(saveIpv6);
            ret[1] = mIp;
            // cache
            ipv6Address = mIp;
            cachedIpv6 = mIp;
            if (ipv4done) {
              return ret;
            }
            ipv6done = true;
          }
        }
      }
    } catch (Throwable e) {
      //
    }
    return ret;
  }

  /**
   * Scans synchronously without the config check or the cached shortcut; the background task in
   * getCurrentIpAddresses calls it.
   */
  public static String[] getIpAddresses() {
    return scanIpAddresses();
  }

  /**
   * Fetches the current addresses and clears the stored IPv4 value if none were found
   */
  private static String[] getIpAddressesOrClear() {
    String[] addrs = getCurrentIpAddresses();

    // Only when both families come back empty is the stored IPv4 value blanked; the stored IPv6
    // value is left as it is.
    if (TextUtils.isEmpty(addrs[0]) && TextUtils.isEmpty(addrs[1])) {
      AdConfigStore.getInstance().saveIpv4("");
    }
    return addrs;
  }

  /**
   * The first successful read caches the music-stream volume. A missing AudioManager or an
   * exception returns 0 without caching, so a later call reads again.
   */
  public static int getSystemVolume() {
    if (systemVolume >= 0) {
      return systemVolume;
    }
    try {
      AudioManager audioManager =
          (AudioManager) AppContext.getContext().getSystemService(
              OooOOoo.OooOOoo(new byte[]{}, 73));
      if (audioManager == null) {
        return 0;
      }
      systemVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
    } catch (Exception ignored) {
      return 0;
    }
    return systemVolume;
  }

  /**
   * Overwrites the cached volume that getSystemVolume returns; BatteryReceiver calls it with a
   * fresh reading.
   */
  public static int setSystemVolume(int systemVolume) {
    DeviceInfo.systemVolume = systemVolume;
    return systemVolume;
  }

  /**
   * Reads an integer system setting, with -1 when it is missing, scales it from 0–255 to 0–1 and
   * rounds to one decimal. Example: 128 / 255 = 0.502, times 10 = 5.02, rounded to 5, giving 0.5.
   * Any result, including -1, is cached for 30 seconds.
   */
  public static float getBrightness() {
    if (brightness != -2 && !isTimeExpired(brightnessTime, 30 * 1000)) {
      return brightness;
    }
    int mBackLight = -1;
    try {
      Context context = AppContext.getContext();
      if (context != null) {
        mBackLight = Settings.System.getInt(context.getContentResolver(),
            Oooo.OooOOoo(new byte[]{}, 161), -1);
      }
    } catch (Throwable e) {
      Logger2.logWarn(
          OooOOoo.OooOOoo(new byte[]{}, 150),
          e.getMessage());
    }
    if (mBackLight < 0) {
      brightness = -1;
    } else {
      brightness = Math.round(mBackLight / 255f * 10) / 10f;
    }
    brightnessTime = System.currentTimeMillis();
    return brightness;
  }

  /**
   * Each hardware figure is written both to AdConfigStore under its own key and to the matching
   * static field in HardwareInfo. The static field lets readers in this process skip preferences.
   * cpuInfo is stored only when non-null. Nothing happens when there is no application context.
   */
  public static void saveHardwareInfo() {
    Context context = AppContext.getContext();
    if (context != null) {
      int cpuCount = HardwareInfo.getCpuCount();
      AdConfigStore.getInstance().putIntPref(Oooo.OooOOoo(new byte[]{}, 86), cpuCount);
      HardwareInfo.cpuCount = cpuCount;
      int cpuMaxFreq = HardwareInfo.getCpuMaxFreq(HardwareInfo.getCpuCount());
      AdConfigStore.getInstance().putIntPref(Oooo.OooOOoo(new byte[]{}, 198), cpuMaxFreq);
      HardwareInfo.cpuMaxFreq = cpuMaxFreq;
      int cpuMinFreq = HardwareInfo.getCpuMinFreq(HardwareInfo.getCpuCount());
      AdConfigStore.getInstance().putIntPref(OooOOoo.OooOOoo(new byte[]{}, 39), cpuMinFreq);
      HardwareInfo.cpuMinFreq = cpuMinFreq;
      String cpuInfo = HardwareInfo.readCpuInfo(context,
          OooOOoo.OooOOoo(new byte[]{}, 220));
      if (cpuInfo != null) {
        AdConfigStore.getInstance().putStringPref(OooOOoo.OooOOoo(new byte[]{}, 56), cpuInfo);
        HardwareInfo.cpuInfo = cpuInfo;
      }
      long totalMemory = HardwareInfo.getTotalMemory();
      AdConfigStore.getInstance().putLongPref(OooOOoo.OooOOoo(new byte[]{}, 164), totalMemory);
      HardwareInfo.totalMemory = totalMemory;
      long storageSize = StorageUtils.getInternalStorageSize();
      AdConfigStore.getInstance().putLongPref(Oooo.OooOOoo(new byte[]{}, 168), storageSize);
      HardwareInfo.storageSize = storageSize;
      long sdcardSize = HardwareInfo.getSdcardSize();
      AdConfigStore.getInstance().putLongPref(Oooo.OooOOoo(new byte[]{}, 131), sdcardSize);
      HardwareInfo.sdcardSize = sdcardSize;
      int rooted = HardwareInfo.isRooted() ? 1 : 0;
      AdConfigStore.getInstance().putIntPref(Oooo.OooOOoo(new byte[]{}, 82), rooted);
      HardwareInfo.rooted = rooted;
    }
  }

  /**
   * Any exception stops filling and returns the partial object. The user agent is added only when
   * AdConfigStore does not report requestType as supported. ExtraParams.put adds fields that
   * depend on requestType.
   */
  public static JSONObject buildDeviceInfoJson(int requestType) {
    JSONObject object = new JSONObject();
    try {
      object.put(Oooo.OooOOoo(new byte[]{}, 1), AdSdkManager.getInstance().getAppId());
      object.put(Oooo.OooOOoo(new byte[]{}, 136), AdSdkManager.getInstance().getAppName());
      putHardwareInfo(object);
      ExtraParams.put(object, requestType);
      object.put(OooOOoo.OooOOoo(new byte[]{}, 38), AdSdkManager.getInstance().getChannel());
      if (!AdConfigStore.getInstance().isSupportedType(requestType)) {
        object.put(Oooo.OooOOoo(new byte[]{}, 167), UserAgentProvider.getUserAgent());
      }
      object.put(OooOOoo.OooOOoo(new byte[]{}, 92), DeviceEnv.getEnvInfo());
      object.put(OooOOoo.OooOOoo(new byte[]{}, 159),
          SessionInfo.getInstance().getSessionData());
      object.put(OooOOoo.OooOOoo(new byte[]{}, 34),
          DeviceEnv.getContextInfo(AppContext.getContext()));
    } catch (Exception ignored) {
    }
    return object;
  }

  /**
   * Catches its own exceptions, so a hardware lookup failure leaves these fields out but does not
   * stop buildDeviceInfoJson from adding the rest.
   */
  private static void putHardwareInfo(JSONObject object) {
    try {
      object.put(Oooo.OooOOoo(new byte[]{}, 112), HardwareInfo.getCpuAbi());
      object.put(OooOOoo.OooOOoo(new byte[]{}, 203), HardwareInfo.getBoardName());
      object.put(OooOOoo.OooOOoo(new byte[]{}, 96), HardwareInfo.getHardwareName());
    } catch (Exception ignored) {
    }
  }

  /**
   * On a new network state it records the state, then marks IP addresses and network type for
   * re-query. While the SDK is not ready it also forwards the state to RecordStore. A repeated
   * state returns early, so the flags are not set twice.
   */
  public static class NetworkChangeListener implements NetworkMonitor.Listener {

    @Override
    public void onChanged(Context context, Intent intent, boolean isConnected,
                                 int networkState) {
      if (DeviceInfo.getNetworkStateRef().get() == networkState) {
        return;
      }
      DeviceInfo.getNetworkStateRef().set(networkState);
      DeviceInfo.getIpRefreshFlag().set(true);
      DeviceInfo.getNetworkChangedFlag().set(true);
      if (!AdSdkManager.getInstance().isReady()) {
        RecordStore.getInstance().recordNetworkState(networkState);
      }
    }
  }

  /**
   * Handles battery and volume broadcasts off the broadcast thread by posting each intent to
   * ThreadManager's handler; a null intent is dropped.
   */
  public static class BatteryReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(final Context context, final Intent intent) {
      if (intent == null) {
        return;
      }
      ThreadManager.getHandler().post(new Runnable() {
        @Override
        public void run() {
          handleIntent(intent);
        }
      });
    }

    /**
     * For one action, the plugged state sets batteryStatus: 2 when unplugged, 1 for USB, 0 for any
     * other plug type, and -1 when the type extra is missing. Level is 100 × the first int extra ÷
     * the second, e.g. 45 and 100 give 45.0. While the SDK is not ready, BatteryMonitor is told
     * about charging changes.
     */
    private void handleIntent(final Intent intent) {


      if (Oooo.OooOOoo(new byte[]{}, 20).equals(
          intent.getAction())) {
        boolean isPlugged = intent.getBooleanExtra(
            Oooo.OooOOoo(new byte[]{}, 149),
            false);
        if (isPlugged) {
          int pluggedType = intent.getIntExtra(
              OooOOoo.OooOOoo(new byte[]{}, 50), -1);
          if (pluggedType == -1) {
            BatteryState.batteryStatus = pluggedType;
          } else if (pluggedType == BatteryManager.BATTERY_PLUGGED_USB) {
            BatteryState.batteryStatus = 1;
          } else {
            BatteryState.batteryStatus = 0;
          }
        } else {
          BatteryState.batteryStatus = 2;
        }
        BatteryState.batteryLevel = (100
            * intent.getIntExtra(
            OooOOoo.OooOOoo(new byte[]{}, 44), -1)) / ((float) intent.getIntExtra(
            Oooo.OooOOoo(new byte[]{}, 30), -1));
        if (!AdSdkManager.getInstance().isReady()) {
          BatteryMonitor.onChargingChanged(isPlugged);
        }
      }
      int volume = -1;
      try {
        volume = intent.getIntExtra(
            Oooo.OooOOoo(new byte[]{}, 164), -1);
      } catch (Exception ignored) {
      }

      // For a second action whose extra equals 3, the music-stream volume is read again on the
      // handler and stored through setSystemVolume.
      if (Oooo.OooOOoo(new byte[]{}, 190).equals(intent.getAction())
          && volume == 3) {
        ThreadManager.getHandler().post(
            new NamedRunnable(
                OooOOoo.OooOOoo(new byte[]{}, 128)) {
              @Override
              public void run() {
                try {
                  AudioManager audioManager =
                      (AudioManager) AppContext.getContext().getSystemService(
                          Oooo.OooOOoo(new byte[]{}, 76));
                  if (audioManager == null) {
                    return;
                  }
                  setSystemVolume(
                      audioManager.getStreamVolume(AudioManager.STREAM_MUSIC));
                } catch (Exception ignored) {
                }
              }
            });
      }
    }

  }

  /**
   * Holds the battery values that BatteryReceiver writes. Each getter first calls BatteryMonitor's
   * refresh method, then returns whatever the field holds at that moment.
   */
  public static class BatteryState {

    public static float batteryLevel;
    public static int batteryStatus = -1;

    public static float getBatteryLevel(Context context) {
      BatteryMonitor.refreshBatteryLevel(context);
      return batteryLevel;
    }

    public static int getBatteryStatus(Context context) {
      BatteryMonitor.refreshBatteryStatus(context);
      return batteryStatus;
    }
  }

  /**
   * Posts each broadcast to ThreadManager's handler. One action marks the screen on; another marks
   * it off and, while the SDK is not ready, records the action through TaskExecutor; a third
   * resets startTime.
   */
  public static class ScreenReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(final Context context, final Intent intent) {
      ThreadManager.getHandler().post(new Runnable() {
        @Override
        public void run() {
          handleIntent(intent);
        }
      });
    }

    private void handleIntent(Intent intent) {
      if (Oooo.OooOOoo(new byte[]{}, 240).equals(
          intent.getAction())) {
        setScreenOn(true);
        Logger2.logDebug(
            Oooo.OooOOoo(new byte[]{}, 58),
            Oooo.OooOOoo(new byte[]{}, 83));
      } else if (Oooo.OooOOoo(new byte[]{}, 138).equals(
          intent.getAction())) {
        setScreenOn(false);
        Logger2.logDebug(
            OooOOoo.OooOOoo(new byte[]{}, 239),
            OooOOoo.OooOOoo(new byte[]{}, 67));
        if (!AdSdkManager.getInstance().isReady()) {
          TaskExecutor.execute(
              new NamedRunnable(
                  OooOOoo.OooOOoo(new byte[]{}, 117)) {
                @Override
                public void run() {
                  RecordStore.getInstance().recordAction(
                      intent.getAction());
                }
              });
        }
      } else if (OooOOoo.OooOOoo(new byte[]{}, 23).equals(
          intent.getAction())) {
        setStartTime(System.currentTimeMillis());
      }
    }
  }

  /**
   * Updates the flag that isScreenOn returns and polls only while it is false; returns the
   * argument.
   */
  public static boolean setScreenOn(boolean screenOn) {
    DeviceInfo.screenOn = screenOn;
    return screenOn;
  }

  /** 1 while the screen is on, else 0. */
  public static int getScreenState(Context context, boolean refresh) {
    // Delegates to isScreenOn, which may poll PowerManager when the screen is believed off.
    return isScreenOn() ? 1 : 0;
  }

  /**
   * While the screen is believed on, this returns true without a system call and relies on
   * ScreenReceiver for the off transition. While it is believed off, it polls PowerManager at most
   * once per 10 seconds, using isInteractive on API 20 and up. A poll that throws is logged and
   * leaves the flag as it was.
   */
  public static boolean isScreenOn() {
    if (!screenOn
        && SystemClock.elapsedRealtime() - lastScreenCheckTime >= 10000) {
      lastScreenCheckTime = SystemClock.elapsedRealtime();
      try {
        PowerManager pm =
            (PowerManager) AppContext.getContext().getSystemService(
                OooOOoo.OooOOoo(new byte[]{}, 71));
        if (pm != null) {
          if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT_WATCH) {
            screenOn = pm.isInteractive();
          } else {
            screenOn = pm.isScreenOn();
          }
        }
      } catch (Throwable e) {
        Logger2.logError(e);
      }
    }
    return screenOn;
  }

  public static long setStartTime(long startTime) {
    DeviceInfo.startTime = startTime;
    return startTime;
  }

  /**
   * When networkType is -1 the || short-circuits and networkChanged is not consumed, so the next
   * call queries again as well. Otherwise getAndSet(false) makes only the first read after a
   * change query DeviceUtils.
   */
  public static int getNetworkType() {
    if (networkType == -1 || networkChanged.getAndSet(false)) {
      networkType = DeviceUtils.getNetworkType(AppContext.getContext());
    }
    return networkType;
  }

  public static long getStartTime() {
    return startTime;
  }

  /**
   * Registers on the application context, so the receiver is not tied to the lifetime of the
   * passed context. The flag blocks a second registration.
   */
  public static void registerBatteryReceiver(final Context context) {
    if (!batteryReceiverRegistered) {
      try {
        batteryReceiver = new BatteryReceiver();
        final IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(
            Oooo.OooOOoo(new byte[]{}, 43));
        intentFilter.addAction(
            Oooo.OooOOoo(new byte[]{}, 4));
        context.getApplicationContext()
            .registerReceiver(batteryReceiver, intentFilter);
        batteryReceiverRegistered = true;
      } catch (Throwable ignored) {
      }
    }
  }

  /**
   * Unregisters from the application context only if an earlier registration succeeded; errors are
   * logged.
   */
  public static void unregisterBatteryReceiver() {
    try {
      if (!batteryReceiverRegistered) {
        return;
      }
      if (batteryReceiver != null) {
        AppContext.getContext().getApplicationContext()
            .unregisterReceiver(batteryReceiver);
      }
    } catch (Throwable e) {
      Logger2.logError(e);
    }
  }

  /**
   * Seeds screenOn from PowerManager before registering, so isScreenOn is correct before the first
   * broadcast arrives. Each of the two steps has its own try, so a PowerManager failure does not
   * stop the registration.
   */
  public static void registerScreenReceiver(Context context) {
    if (!screenReceiverRegistered) {
      try {
        PowerManager powerManager =
            (PowerManager) context.getSystemService(
                OooOOoo.OooOOoo(new byte[]{}, 104));
        if (powerManager != null) {
          screenOn = powerManager.isScreenOn();
        }
      } catch (Throwable e) {
        Logger2.logError(e);
      }

      try {
        screenReceiver = new ScreenReceiver();
        final IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(
            OooOOoo.OooOOoo(new byte[]{}, 133));
        intentFilter.addAction(
            OooOOoo.OooOOoo(new byte[]{}, 88));
        intentFilter.addAction(
            OooOOoo.OooOOoo(new byte[]{}, 133));
        context.getApplicationContext()
            .registerReceiver(screenReceiver, intentFilter);
        screenReceiverRegistered = true;
      } catch (Throwable e) {
        Logger2.logError(e);
      }
    }
  }

  public static void unregisterScreenReceiver() {
    try {
      if (!screenReceiverRegistered) {
        return;
      }
      if (screenReceiver != null) {
        AppContext.getContext().getApplicationContext()
            .unregisterReceiver(screenReceiver);
      }
    } catch (Throwable e) {
      Logger2.logError(e);
    }
  }

  /**
   * These accessors expose the shared atomics that NetworkChangeListener reads and updates.
   */
  public static AtomicBoolean getIpRefreshFlag() {
    return ipRefresh;
  }

  public static AtomicBoolean getNetworkChangedFlag() {
    return networkChanged;
  }

  public static AtomicInteger getNetworkStateRef() {
    return networkStateRef;
  }

  /**
   * Empty ids are ignored. The id is stored encoded in the timed store and also in memory with a
   * timestamp, so getDeviceId serves it for the next 30 minutes.
   */
  public static void setDeviceId(String deviceId) {
    if (TextUtils.isEmpty(deviceId)) {
      return;
    }
    String encodedId = StringCodec.encode(deviceId);
    AdConfigStore.getInstance().putTimedString(
        OooOOoo.OooOOoo(new byte[]{}, 88), encodedId);
    DeviceInfo.deviceId = deviceId;
    deviceIdTime = System.currentTimeMillis();
  }

  /**
   * Each call registers a new NetworkChangeListener instance with NetworkMonitor.
   */
  public static void registerNetworkListener(Context context) {
    NetworkMonitor.register(
        new NetworkChangeListener(), context);
  }

  /**
   * -1 and an unchanged version are ignored, so AdConfigStore is written only when the value
   * actually changes.
   */
  public static void setConfigVersion(final long configVersion) {
    if (configVersion == -1) {
      return;
    }
    if (DeviceInfo.configVersion == configVersion) {
      return;
    }
    DeviceInfo.configVersion = configVersion;
    AdConfigStore.getInstance()
        .putLongPref(OooOOoo.OooOOoo(new byte[]{}, 46), configVersion);
  }

  /**
   * Falls back to the stored long, with -1 as the default, while no version is held in memory.
   */
  public static long getConfigVersion() {
    if (configVersion != -1) {
      return configVersion;
    }
    return AdConfigStore.getInstance()
        .getLongPref(OooOOoo.OooOOoo(new byte[]{}, 214), -1);
  }

  /**
   * Warms every cache in one pass. networkStateRef is set first so the listener's duplicate check
   * compares against the current state. loadIpAddresses runs before getDeviceId(null) so the IPv4
   * fallback for the device id finds a fresh cache.
   */
  public static void refreshDeviceStatus() {
    networkStateRef.set(DeviceUtils.getNetworkType(AppContext.getContext()));
    getNetworkType();
    getBrightness();
    getAccessibilityState();
    getNetworkSignal(0);
    getNetworkSignal(1);
    loadIpAddresses(false);
    getDeviceId((String) null);
  }

  /**
   * Serves cachedIpv4 while it is fresh; otherwise loadIpAddresses decides between stored, cached
   * and scanned values.
   */
  public static String getIpv4Address() {
    if (isIpCacheFresh()) {
      return cachedIpv4;
    }
    return loadIpAddresses(false)[0];
  }

  /**
   * Freshness is judged by the IPv4 cache, so an empty cachedIpv4 forces a reload even when only
   * the IPv6 value is wanted.
   */
  public static String getIpv6Address() {
    if (!isIpCacheFresh()) {
      return loadIpAddresses(false)[1];
    }
    return cachedIpv6;

  }

  /**
   * Compares the UI-mode type bits with UI_MODE_TYPE_TELEVISION; any exception counts as not a
   * television.
   */
  public static boolean isTelevision(Context context) {
    boolean bTv;
    try {
      bTv =
          (context.getResources().getConfiguration().uiMode
              & Configuration.UI_MODE_TYPE_MASK)
              == Configuration.UI_MODE_TYPE_TELEVISION;
    } catch (Throwable e) {
      bTv = false;
    }
    return bTv;
  }

  /**
   * True for a large or extra-large screen layout size class; any exception gives false.
   */
  public static boolean isTablet(Context context) {
    boolean bIsTab;
    try {
      bIsTab =
          (context.getResources().getConfiguration().screenLayout
              & Configuration.SCREENLAYOUT_SIZE_MASK)
              >= Configuration.SCREENLAYOUT_SIZE_LARGE;
    } catch (Throwable e) {
      bIsTab = false;
    }
    return bIsTab;
  }

  /**
   * The in-memory value wins whenever it is set, even with useCache false. With useCache, a value
   * stored in the last 30 days (2,592,000,000 ms) is parsed; a parse failure leaves -1 and falls
   * through to detection. A detected type is written back only when useCache is true.
   */
  public static int getDeviceType(Context context, boolean useCache) {
    if (deviceType != -1) {
      return deviceType;
    }
    if (useCache) {
      long ttl = 30L * 24 * 60 * 60 * 1000;
      String cache =
          AdConfigStore.getInstance().getTimedString(
              Oooo.OooOOoo(new byte[]{}, 160),
              ttl);
      try {
        if (!TextUtils.isEmpty(cache)) {
          deviceType = Integer.parseInt(cache);
        }
      } catch (Exception ignored) {
      }
      if (deviceType != -1) {
        return deviceType;
      }
    }
    if (isTelevision(context)) {
      deviceType = 3;
    } else {
      if (isTablet(context)) {
        deviceType = 2;
      } else {
        deviceType = 1;
      }
    }
    if (useCache) {
      AdConfigStore.getInstance().putTimedString(
          Oooo.OooOOoo(new byte[]{}, 196),
          String.valueOf(deviceType));
    }
    return deviceType;
  }

  /**
   * True means the address was handled and the plain getHostAddress path should be skipped; false
   * means reflection failed. A slot that is already filled returns true at once. Below API 24 the
   * work goes to extractIpViaLookup. Otherwise the private holder field of the address is read
   * directly.
   */
  private static boolean extractIpViaReflection(boolean isIPv4, InetAddress inetAddress,
                                                String[] ret) {
    try {
      if ((isIPv4 && !TextUtils.isEmpty(ret[0])) || (!isIPv4 && !TextUtils.isEmpty(ret[1]))) {
        // already have result, skip reflection
        return true;
      }

      if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
        return extractIpViaLookup(isIPv4, inetAddress, ret);
      }

      // Read the internal data field of the address
      Field dataField;
      if (isIPv4) {
        dataField =
            InetAddress.class.getDeclaredField(
                OooOOoo.OooOOoo(new byte[]{}, 162));
      } else {
        dataField =
            Inet6Address.class.getDeclaredField(
                Oooo.OooOOoo(new byte[]{}, 227));
      }
      dataField.setAccessible(true);

      Object dataObj = dataField.get(inetAddress);

      Class<?> dataCls = dataObj.getClass();
      if (isIPv4) {
        // Get the int value
        Field valueField =
            dataCls.getDeclaredField(
                Oooo.OooOOoo(new byte[]{}, 175));
        valueField.setAccessible(true);
        Object mIntValue = valueField.get(dataObj);
        int mIntData = 0;
        if (mIntValue instanceof Integer) {
          mIntData = (Integer) mIntValue;
        }

        // Unpacks the int big-endian. Example: 0xC0A80105 gives bytes 192, 168, 1, 5 in that
        // order. An address whose first byte is 127, the loopback range, leaves the slot empty.
        byte[] ip = new byte[] {
            (byte) (mIntData >> 24),
            (byte) (mIntData >> 16),
            (byte) (mIntData >> 8),
            (byte) mIntData
        };
        String resLan = formatIpv4(ip);
        if (ip[0] != 127) {
          ret[0] = resLan;
        }
      } else {
        // Get the byte[] value
        Field valueField =
            dataCls.getDeclaredField(
                Oooo.OooOOoo(new byte[]{}, 252));
        valueField.setAccessible(true);
        Object mAddressValue = valueField.get(dataObj);

        // A non-global IPv6 address still returns true, so the fallback path is not tried for it.
        if (mAddressValue instanceof byte[]) {
          byte[] addrBytes = (byte[]) mAddressValue;
          String ipv6 = formatIpv6(addrBytes);
          if (!isGlobalIpv6(ipv6)) {
            return true;
          }
          ret[1] = ipv6;
        }
      }
      return true;
    } catch (Throwable e) {
      return false;
    }
  }

  /**
   * For releases before API 24, reads a static instance from a class loaded by looked-up name and
   * invokes its (InetAddress, int) method with NI_NUMERICHOST to get the numeric text. A null
   * result returns false so the caller uses the fallback. Text with a looked-up prefix is treated
   * as handled but left out. IPv6 text loses its scope id and must pass isGlobalIpv6.
   */
  private static boolean extractIpViaLookup(boolean isIPv4, InetAddress inetAddress,
                                            String[] ret) {
    try {
      if ((isIPv4 && !TextUtils.isEmpty(ret[0])) || (!isIPv4 && !TextUtils.isEmpty(ret[1]))) {
        return true;
      }

      Class<?> helperCls =
          Class.forName(
              OooOOoo.OooOOoo(new byte[]{}, 40));
      Field instanceField =
          helperCls.getDeclaredField(
              Oooo.OooOOoo(new byte[]{}, 169));
      instanceField.setAccessible(true);
      Object instance = instanceField.get(helperCls);
      Method lookupMethod =
          instance
              .getClass()
              .getMethod(
                  OooOOoo.OooOOoo(new byte[]{}, 32),
                  InetAddress.class, int.class);
      lookupMethod.setAccessible(true);
      Object ipResObj =
          lookupMethod.invoke(instance, inetAddress, OsConstants.NI_NUMERICHOST);
      if (ipResObj == null) {
        return false;
      }

      String ipValidLocal = (String) ipResObj;
      if (ipValidLocal.startsWith(
          OooOOoo.OooOOoo(new byte[]{}, 177))) {
        return true;
      }
      if (isIPv4) {
        ret[0] = ipValidLocal;
        return true;
      }
      int suffixIndex = ipValidLocal.indexOf('%');
      String ipv6only =
          (suffixIndex >= 0) ? ipValidLocal.substring(0, suffixIndex) : ipValidLocal;
      if (isGlobalIpv6(ipv6only)) {
        ret[1] = ipv6only;
      }
      return true;
    } catch (Throwable e) {
      return false;
    }
  }

  /**
   * Reads the interface's internal address collection through FieldReflector: a List before API
   * 24, an array from API 24 on. When the field is missing or of another type, or reflection
   * throws, it falls back to enumerating getInetAddresses. The array result is an Arrays.asList
   * view.
   */
  @SuppressWarnings("unchecked")
  private static List<InetAddress> getInetAddresses(NetworkInterface networkInterface) {
    if (networkInterface == null) {
      return Collections.emptyList();
    }

    try {
      // Before Android 7.0
      if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
        Object addresses = FieldReflector.getFieldValue(
            networkInterface,
            OooOOoo.OooOOoo(new byte[]{}, 155),
            Oooo.OooOOoo(new byte[]{}, 158), null);
        if (addresses instanceof List<?>) {
          return (List<InetAddress>) addresses;
        }
        return Collections.list(networkInterface.getInetAddresses());
      }

      Object addressesArr = FieldReflector.getFieldValue(
          networkInterface,
          OooOOoo.OooOOoo(new byte[]{}, 62),
          OooOOoo.OooOOoo(new byte[]{}, 232), null);
      if (addressesArr instanceof InetAddress[]) {
        return Arrays.asList((InetAddress[]) addressesArr);
      }
    } catch (Throwable e) {
      return Collections.list(networkInterface.getInetAddresses());
    }
    return Collections.list(networkInterface.getInetAddresses());
  }

  /**
   * Accepts text whose first character is 2, 3 or 5 and whose second is a hex digit in either
   * case. Examples: "2001:db8::1" passes, "fe80::1" fails, and a single "2" fails the length
   * check.
   */
  private static boolean isGlobalIpv6(String ip) {
    if (TextUtils.isEmpty(ip)) {
      return false;
    }
    char c0 = ip.charAt(0);
    if (c0 != '2' && c0 != '3' && c0 != '5') {
      return false;
    }
    if (ip.length() < 2) {
      return false;
    }
    char c1 = ip.charAt(1);
    if (c1 >= '0' && c1 <= '9') {
      return true;
    }
    if (c1 >= 'a' && c1 <= 'f') {
      return true;
    }
    return c1 >= 'A' && c1 <= 'F';
  }

  /**
   * Tries the fresh in-memory result first, then values stored by AdConfigStore, then a scan.
   * Stored JSON holds each encoded address with a last-active time, and any stored value is copied
   * to ipv4Address and ipv6Address. With loadIpFromCache, stored values are returned as they are,
   * and a missing family is null rather than empty. Every path past the cache check records its
   * result in cachedIpv4, cachedIpv6 and lastIpRefreshTime.
   */
  public static String[] loadIpAddresses(boolean loadIpFromCache) {
    if (isIpCacheFresh()) {
      return new String[] {cachedIpv4, cachedIpv6};
    }

    String[] ids = new String[] {"", ""};
    String mRawCache = AdConfigStore.getInstance().getIpv4Json();

    String cacheIpv4 = null;
    long cacheIpv4LastActiveTime = 0;
    String cacheIpv6 = null;
    long cacheIpv6LastActiveTime = 0;

    // One try covers both parses: if the IPv4 JSON fails, the IPv6 JSON is never read; if only the
    // IPv6 JSON fails, the IPv4 value already parsed is kept.
    try {
      if (mRawCache != null) {
        JSONObject res = new JSONObject(mRawCache);
        cacheIpv4 =
            StringCodec.decode(
                res.getString(OooOOoo.OooOOoo(new byte[]{}, 191)));
        cacheIpv4LastActiveTime =
            res.getLong(
                Oooo.OooOOoo(new byte[]{}, 25));
      }
      String rawCacheIpv6 = AdConfigStore.getInstance().getIpv6Json();
      if (rawCacheIpv6 != null) {
        JSONObject res = new JSONObject(rawCacheIpv6);
        cacheIpv6 =
            StringCodec.decode(
                res.getString(Oooo.OooOOoo(new byte[]{}, 164)));
        cacheIpv6LastActiveTime =
            res.getLong(
                OooOOoo.OooOOoo(new byte[]{}, 73));
      }
    } catch (JSONException ignored) {
    }

    boolean ipv4Valid = cacheIpv4 != null;
    boolean ipv6Valid = cacheIpv6 != null;
    if (ipv4Valid || ipv6Valid) {
      ids[0] = cacheIpv4;
      ipv4Address = cacheIpv4;
      ids[1] = cacheIpv6;
      ipv6Address = cacheIpv6;
      if (loadIpFromCache) { // only return cache
        return ids;
      }
    }

    // A network change forces a scan and consumes the flag. If the scan finds nothing, stored
    // values are used again, with null mapped to empty.
    if (ipRefresh.getAndSet(false)) {
      ids = getIpAddressesOrClear();
      if (TextUtils.isEmpty(ids[0]) && TextUtils.isEmpty(ids[1])) {
        // fall back to the stored values
        ids[0] = cacheIpv4 == null ? "" : cacheIpv4;
        ids[1] = cacheIpv6 == null ? "" : cacheIpv6;
      }

    } else {
      // Without a network change, stored entries stay usable for one hour (3,600,000 ms). Example:
      // IPv4 active 20 minutes ago is returned without a scan; active 90 minutes ago with no IPv6
      // stored triggers a scan.
      if (ipv4Valid && System.currentTimeMillis() - cacheIpv4LastActiveTime > 60 * 60 * 1000) {
        cacheIpv4 = null;
      }
      if (ipv6Valid && System.currentTimeMillis() - cacheIpv6LastActiveTime > 60 * 60 * 1000) {
        cacheIpv6 = null;
      }

      if (TextUtils.isEmpty(cacheIpv4) && TextUtils.isEmpty(cacheIpv6)) {
        ids = getIpAddressesOrClear();
      } else {
        ids[0] = cacheIpv4;
        ids[1] = cacheIpv6;
      }
    }

    cachedIpv4 = ids[0];
    cachedIpv6 = ids[1];
    lastIpRefreshTime = System.currentTimeMillis();
    return ids;
  }

  /**
   * Resolves the id from memory within 30 minutes, then from the timed store within the same
   * window (decoded), then from originId, or the current IPv4 address when originId is null. The
   * timestamp is reset in every branch, so a fallback id is also reused for 30 minutes.
   */
  public static String getDeviceId(String originId) {
    if (TextUtils.isEmpty(deviceId) || isTimeExpired(deviceIdTime, 30 * 60 * 1000L)) {
      String cache =
          AdConfigStore.getInstance().getTimedString(
              Oooo.OooOOoo(new byte[]{}, 246),
              30 * 60 * 1000L);
      if (TextUtils.isEmpty(cache)) {
        deviceId = originId == null ? getIpv4Address() : originId;
      } else {
        deviceId = StringCodec.decode(cache);
      }
      deviceIdTime = System.currentTimeMillis();
    }
    return deviceId;
  }

  private static String formatIpv4(byte[] data) {
    // Masking with 0xFF turns signed bytes into 0–255, e.g. byte -64 becomes 192. The four numbers
    // are joined by looked-up separators.
    return (data[0] & 0xFF)
        + Oooo.OooOOoo(new byte[]{}, 1)
        + (data[1] & 0xFF)
        + Oooo.OooOOoo(new byte[]{}, 135)
        + (data[2] & 0xFF)
        + OooOOoo.OooOOoo(new byte[]{}, 106)
        + (data[3] & 0xFF);
  }

  /**
   * Builds eight groups from byte pairs in hex without leading zeros or zero-run compression, so a
   * zero group prints as "0". Example: bytes 20 01 0d b8 start with the groups "2001" and "db8".
   * Needs at least 16 bytes.
   */
  private static String formatIpv6(byte[] ipv6Bytes) {
    StringBuilder sb = new StringBuilder(39);
    for (int i = 0; i < 8; i++) {
      int hi = ipv6Bytes[i * 2];
      int lo = ipv6Bytes[i * 2 + 1];
      int val = ((hi << 8) & 0xFF00) | (lo & 0xFF);
      sb.append(Integer.toHexString(val));
      if (i < 7) {
        sb.append(Oooo.OooOOoo(new byte[]{}, 210));
      }
    }

    return sb.toString();

  }



  /**
   * When DeviceUtils reports type 4, only taskType 0 with Wi-Fi info enabled reads the RSSI; every
   * other case returns a fixed looked-up string. Otherwise a cell reading needs phone-state and
   * cell-info permission flags, taskType 1 and telephony hardware. The first CellInfo's dBm is
   * then read by subtype, with newer subtypes gated by API level. Each failure, whether null,
   * unknown subtype or exception, returns its own looked-up string.
   */
  private static String queryNetworkSignal(int taskType) {
    int netType = DeviceUtils.getNetworkType(AppContext.getContext());
    AdInfo2 adInfo = AdSdkManager.getInstance().getAdInfo();
    if (netType == 4) {
      try {
        if (taskType == 0 && adInfo.isWifiInfoEnabled()) {
          WifiInfo mInfo = AdUtils.getWifiInfo();
          if (mInfo == null) {
            return OooOOoo.OooOOoo(new byte[]{}, 224);
          }
          int rssi = mInfo.getRssi();
          return rssi
              + Oooo.OooOOoo(new byte[]{}, 123);
        } else {
          return OooOOoo.OooOOoo(new byte[]{}, 142);
        }
      } catch (Throwable e) {
        return OooOOoo.OooOOoo(new byte[]{}, 238);
      }

    }
    if (adInfo.isPhoneStateEnabled() && adInfo.isCellInfoEnabled()) {
      int dbm = Integer.MIN_VALUE;
      try {
        if (taskType != 1) {
          return Oooo.OooOOoo(new byte[]{}, 218);
        }
        if (!AdUtils.hasTelephony()) {
          return Oooo.OooOOoo(new byte[]{}, 218);
        }
        TelephonyManager mTm = AdUtils.getTelephonyManager();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
          if (mTm == null) {
            return OooOOoo.OooOOoo(new byte[]{}, 34);
          }
          List<CellInfo> mResult = mTm.getAllCellInfo();
          if (mResult == null) {
            return OooOOoo.OooOOoo(new byte[]{}, 61);
          }
          CellInfo mCell = mResult.get(0);
          if (mCell instanceof CellInfoGsm) {
            dbm = ((CellInfoGsm) mCell).getCellSignalStrength().getDbm();
          } else if (mCell instanceof CellInfoCdma) {
            dbm = ((CellInfoCdma) mCell).getCellSignalStrength().getDbm();
          } else if (mCell instanceof CellInfoLte) {
            dbm = ((CellInfoLte) mCell).getCellSignalStrength().getDbm();
          } else if (Build.VERSION.SDK_INT
              >= Build.VERSION_CODES.JELLY_BEAN_MR2
              && mCell instanceof CellInfoWcdma) {
            dbm = ((CellInfoWcdma) mCell).getCellSignalStrength().getDbm();
          } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q
              && mCell instanceof CellInfoNr) {
            dbm = ((CellInfoNr) mCell).getCellSignalStrength().getDbm();
          } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q
              && mCell instanceof CellInfoTdscdma) {
            dbm = ((CellInfoTdscdma) mCell).getCellSignalStrength().getDbm();
          } else {
            return OooOOoo.OooOOoo(new byte[]{}, 207);
          }
          // Integer.MIN_VALUE is the local "no reading" value; if it is still there, the later
          // fallback string is returned.
          if (Integer.MIN_VALUE != dbm) {
            return dbm
                + OooOOoo.OooOOoo(new byte[]{}, 236);
          }
        } else {
          return Oooo.OooOOoo(new byte[]{}, 88);
        }
      } catch (Throwable e) {
        return OooOOoo.OooOOoo(new byte[]{}, 212);
      }
      return Oooo.OooOOoo(new byte[]{}, 88);
    }
    return OooOOoo.OooOOoo(new byte[]{}, 153);
  }

  /**
   * Caches Wi-Fi (taskType 0) and cellular (taskType 1) strings separately for 60 seconds each; an
   * empty cached string is not served. Other taskType values query every time and are never
   * cached.
   */
  public static String getNetworkSignal(int taskType) {
    if (taskType == 0 && !TextUtils.isEmpty(wifiSignal)
        && !isTimeExpired(wifiSignalTime, 60 * 1000L)) {
      return wifiSignal;
    } else if (taskType == 1 && !TextUtils.isEmpty(mobileSignal)
        && !isTimeExpired(mobileSignalTime, 60 * 1000L)) {
      return mobileSignal;
    }

    String signal = queryNetworkSignal(taskType);
    if (taskType == 0) {
      wifiSignal = signal;
      wifiSignalTime = System.currentTimeMillis();
    } else if (taskType == 1) {
      mobileSignal = signal;
      mobileSignalTime = System.currentTimeMillis();
    }
    return signal;
  }

  /**
   * putOpt skips null values, so an EnvironmentInfo getter that returns null adds no key. The
   * readiness field is 1 when EnvironmentInfo reports the context ready and 2 otherwise. The brand
   * is added whether or not EnvironmentInfo is supported.
   */
  public static void putNetworkInfo(JSONObject obj) throws JSONException {
    if (EnvironmentInfo.isSupported()) {
      obj.putOpt(
          Oooo.OooOOoo(new byte[]{}, 0),
          OooOOoo.OooOOoo(new byte[]{}, 179));
      obj.putOpt(
          OooOOoo.OooOOoo(new byte[]{}, 254),
          EnvironmentInfo.getOsVersion());
      obj.putOpt(
          Oooo.OooOOoo(new byte[]{}, 34),
          EnvironmentInfo.getRomVersion());
      obj.putOpt(
          OooOOoo.OooOOoo(new byte[]{}, 160),
          EnvironmentInfo.getVendorTag());
      obj.putOpt(
          OooOOoo.OooOOoo(new byte[]{}, 61),
          EnvironmentInfo.getProcessUid());
      obj.putOpt(
          OooOOoo.OooOOoo(new byte[]{}, 124),
          (EnvironmentInfo.isContextReady(AppContext.getContext()) ? 1 : 2));
    } else {
      obj.putOpt(OooOOoo.OooOOoo(new byte[]{}, 191),
          OooOOoo.OooOOoo(new byte[]{}, 102));
    }
    obj.putOpt(
        OooOOoo.OooOOoo(new byte[]{}, 183), android.os.Build.BRAND);
  }

  /**
   * Strictly greater than the window. A timestamp of 0, the default for never-set fields, is far
   * in the past, so unset caches always count as expired.
   */
  private static boolean isTimeExpired(long runningTime, long expiredTime) {
    return System.currentTimeMillis() - runningTime > expiredTime;
  }

}
