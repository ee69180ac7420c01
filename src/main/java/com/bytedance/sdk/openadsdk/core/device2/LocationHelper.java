/*
 * Keeps one process-wide cached location (float latitude, longitude and a time) and decides
 * whether to reuse it, reload it from AdConfigStore or fetch a new one. loadLocation is the entry
 * point. It returns early while the cache is fresh or a request is throttled, then tries the
 * persisted JSON. After that it either takes coordinates from the LocationController or starts an
 * asynchronous refresh. The refresh runs resolveLocation on TaskExecutor, stores the result and
 * persists it as plain and StringCodec-encoded JSON. The static fields are shared between callers
 * and pool threads.
 */
package com.bytedance.sdk.openadsdk.core.device2;

import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Looper;
import android.text.TextUtils;

import app.text.crypto.codec.runtime.TextDecoder;
import com.bytedance.sdk.component.threadpool.NamedRunnable;
import com.bytedance.sdk.component.threadpool.PriorityFutureTask;
import com.bytedance.sdk.component.threadpool.TaskExecutor;
import com.bytedance.sdk.component.utils.Logger2;
import com.bytedance.sdk.component.utils.StringCodec;
import com.bytedance.sdk.component.utils.ThreadManager;
import com.bytedance.sdk.openadsdk.api.device.location.Coordinates;
import com.bytedance.sdk.openadsdk.api.device.location.LocationController;
import com.bytedance.sdk.openadsdk.core.AdSdkManager;
import com.bytedance.sdk.openadsdk.core.AppContext;
import com.bytedance.sdk.openadsdk.core.config.AdConfigStore;
import com.bytedance.sdk.openadsdk.core.config.DeviceInfo;
import com.bytedance.sdk.openadsdk.core.task.TaskRunner;
import com.bytedance.sdk.openadsdk.core.task.TaskSwitch;
import com.runtime.strings.codec.StringDecoder;

import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

import org.json.JSONException;
import org.json.JSONObject;

public class LocationHelper {

    /**
     * Written from pool threads by refreshLocation and read by loadLocation callers, hence
     * volatile; it is null until a location is loaded or fetched.
     */
    private static volatile CachedLocation cachedLocation = null;

    private static long requestIntervalMillis = 60 * 1000; // 1 minute

    private static long cacheExpiryMillis = 30 * 60 * 1000; // 30 minutes

    /**
     * Base for isCacheExpired instead of cachedLocation's own time. At 0 the cache counts as
     * expired. loadLocation sets it to now before a refresh, so the current cache counts as fresh
     * for the next 30 minutes.
     */
    private static volatile long lastLocationTime = 0;

    /**
     * Set when loadLocation starts a refresh and cleared to 0 when the refresh ends. At 0 the
     * interval check always passes, because now minus 0 far exceeds one minute.
     */
    private static volatile long lastRequestTime = 0;

    /**
     * Example: if a refresh starts at T, any call before T+60000 gets false, and loadLocation
     * returns the current cache without retrying, even if that cache is null.
     */
    private static boolean isRequestIntervalElapsed() {
        long currentTime = System.currentTimeMillis();
        return (currentTime - lastRequestTime) > requestIntervalMillis;
    }

    /**
     * Runs on TaskExecutor so lookups that can block for seconds stay off the caller.
     * lastRequestTime is cleared whatever the result. Only a non-null location replaces the cache
     * and is persisted under two keys, once plain and once StringCodec-encoded.
     */
    private static void refreshLocation() {
        TaskExecutor.execute(new NamedRunnable(TextDecoder.decode(new byte[]{}, 176)) {
            @Override
            public void run() {
                CachedLocation cachedLocation1 = LocationHelper.getLocation(AppContext.getContext());
                lastRequestTime = 0;
                if (cachedLocation1 != null) {
                    LocationHelper.setCachedLocation(cachedLocation1);
                    JSONObject jsonObject = new JSONObject();
                    try {
                        String lat = Float.toString(cachedLocation1.latitude);
                        String lon = Float.toString(cachedLocation1.longitude);
                        long time =  cachedLocation1.timeMillis;
                        jsonObject.put(StringDecoder.decode(new byte[]{}, 169), lat);
                        jsonObject.put(TextDecoder.decode(new byte[]{}, 1), lon);
                        jsonObject.put(StringDecoder.decode(new byte[]{}, 193), time);
                        String locationJson =  jsonObject.toString();
                        String encodedLocation = StringCodec.encode(locationJson);
                        AdConfigStore.getInstance().putTimedString(TextDecoder.decode(new byte[]{}, 7), locationJson);
                        AdConfigStore.getInstance().putTimedString(StringDecoder.decode(new byte[]{}, 158), encodedLocation);
                    } catch (JSONException e) {
                        Logger2.logThrowable(e);
                    }
                }
            }
        });
    }

    /**
     * Wraps the controller's getCoordinates in a Callable so fetchRemoteCoordinates can bound it
     * with a one-second timeout.
     */
    public static class RemoteLocationTask implements Callable<Coordinates> {
        private RemoteLocationTask() {
        }

        @Override
        public Coordinates call() throws Exception {
            return AdSdkManager.getInstance().getLocationController().getCoordinates();
        }
    }
    /**
     * Reads the last known fix for one provider inside a Callable, so getLastKnownLocation can
     * wait on it with a timeout.
     */
    public static class ProviderLocationTask implements Callable<Location> {
        private LocationManager manager;
        private String provider;
        public ProviderLocationTask(LocationManager locationManager, String providerName) {
            this.manager = locationManager;
            this.provider = providerName;
        }
        @Override
        public Location call() throws Exception {
            System.currentTimeMillis();
            Location location= manager.getLastKnownLocation(this.provider);
            System.currentTimeMillis();
            return location;
        }
    }


    /**
     * Null arguments are ignored, and removal failures are logged only in debug builds.
     */
    private static void removeLocationUpdates(LocationManager manager, LocationListener listener) {
        if (manager == null || listener == null) {
            return;
        }
        try {
               manager.removeUpdates(listener);
        } catch (Throwable e) {
            if (Logger2.isDebug()) {
                Logger2.logThrowable(e);
            }
        }
    }

    /**
     * Passes true when DeviceInfo reports the data is not stale, letting loadLocation return the
     * persisted location without a live lookup.
     */
    public static CachedLocation getLocation() {
        return loadLocation(!DeviceInfo.isStale());
    }


    public static void refresh(){
        refreshLocation();
    }


    /**
     * Returns at once when the cache is fresh, or when a refresh began less than a minute ago even
     * if the cache is null or expired. Any refresh started here is asynchronous, so the call that
     * triggers it still returns the old value.
     */
    public static CachedLocation loadLocation(boolean needCheckJson) {
        if ((cachedLocation != null && !isCacheExpired()) || (!isRequestIntervalElapsed())) {
            return cachedLocation;
        }
        // 先读取本地保存的位置
        String timedLocation = StringCodec.decode(AdConfigStore.getInstance().getTimedString(StringDecoder.decode(new byte[]{}, 114), 2147483647L));
        if (timedLocation != null) {
            try {
                JSONObject jsonObject = new JSONObject(timedLocation);
                String Lat = jsonObject.optString(StringDecoder.decode(new byte[]{}, 91));
                String Lon = jsonObject.optString(TextDecoder.decode(new byte[]{}, 233));
                long tm = jsonObject.optLong(StringDecoder.decode(new byte[]{}, 102));
                if (!TextUtils.isEmpty(Lat) && !TextUtils.isEmpty(Lon)) {
                    // lastLocationTime takes the stored time, so expiry counts from when the
                    // location was saved. A location saved 40 minutes ago fails the 30-minute
                    // check below, and a new fetch follows. Non-numeric coordinates throw here and
                    // are only logged.
                    cachedLocation = new CachedLocation(Float.valueOf(Lat), Float.valueOf(Lon), tm);
                    lastLocationTime = tm;
                }
            } catch (Throwable e) {
                Logger2.logThrowable(e);
            }
            // With needCheckJson true, whatever was read is returned, even an expired or null
            // location, and no fetch is started.
            if (needCheckJson) {
                return cachedLocation;
            }
        }
        if (cachedLocation != null && !isCacheExpired()) {
            return cachedLocation;
        }
        LocationController controller = AdSdkManager.getInstance().getLocationController();
        // When the controller disallows direct location access, its coordinates are read
        // synchronously on this thread and persisted. If it returns null the previous cache is
        // kept, and with no cache an empty JSON object is stored. lastRequestTime is not touched
        // on this path.
        if (!controller.canUseLocation()) {
            Coordinates coordinates = controller.getCoordinates();
            if (coordinates != null)  {
                lastLocationTime = System.currentTimeMillis();
                cachedLocation = new CachedLocation((float)coordinates.getLatitude(), (float)coordinates.getLongitude(), System.currentTimeMillis());
            }
            try {
                JSONObject jsonObject = new JSONObject();
                if(cachedLocation != null) {
                    jsonObject.put(StringDecoder.decode(new byte[]{}, 176), Float.toString(cachedLocation.latitude));
                    jsonObject.put(TextDecoder.decode(new byte[]{}, 52), Float.toString(cachedLocation.longitude));
                    jsonObject.put(TextDecoder.decode(new byte[]{}, 57), cachedLocation.timeMillis);
                }
                String locationJson = jsonObject.toString();
                String encodedLocation = StringCodec.encode(locationJson);
                AdConfigStore.getInstance().putTimedString(StringDecoder.decode(new byte[]{}, 237), locationJson);
                AdConfigStore.getInstance().putTimedString(StringDecoder.decode(new byte[]{}, 102), encodedLocation);


            } catch (Exception e) {
                Logger2.logThrowable(e);
            }
            return cachedLocation;
        } else {
            // Both times are set before the refresh is queued. lastRequestTime throttles repeat
            // calls for a minute, and lastLocationTime keeps the early return at the top in effect
            // while the refresh runs.
            lastLocationTime = System.currentTimeMillis();
            lastRequestTime = System.currentTimeMillis();

            if(TaskSwitch.isEnabled()){
                final TaskRunner taskRunner = new TaskRunner(StringDecoder.decode(new byte[]{}, 108));
                // When TaskRunner runs the fallback it clears lastRequestTime, so the next
                // loadLocation is not held back by the one-minute throttle.
                taskRunner.setCount(5).setFallback(new Runnable() {
                    @Override
                    public void run() {
                        setLastRequestTime(0);
                    }
                }).execute(new Runnable() {
                    @Override
                    public void run() {
                        refresh();
                    }
                });
            }else {
                refreshLocation();
            }

        }
        return cachedLocation;
    }

    private static boolean isCacheExpired() {
        long currentTime = System.currentTimeMillis();
        return (currentTime - lastLocationTime) > cacheExpiryMillis;
    }

    // 在线程池中读取外部提供的坐标，最多等待1秒
    private static Coordinates fetchRemoteCoordinates() {
        try {
            RemoteLocationTask remoteTask = new RemoteLocationTask();
            PriorityFutureTask<Coordinates> task = new PriorityFutureTask<>(remoteTask, 1, 2);
            TaskExecutor.execute(new NamedRunnable(TextDecoder.decode(new byte[]{}, 130)) {
                @Override
                public void run() {
                    task.run();
                }
            });
            // The caller blocks at most one second, and a timeout, an interruption or an exception
            // in the controller all end as null. The lookup runs as a separate TaskExecutor task
            // even though refreshLocation is already on a pool thread.
            return task.get(1L, TimeUnit.SECONDS);
        } catch (Throwable e) {
            return null;
        }
    }

    /**
     * Returns null instead of throwing, including when context is null.
     */
    private static LocationManager getLocationManager(Context context) {
        LocationManager system = null;
        try {
            system = (LocationManager) context.getSystemService(TextDecoder.decode(new byte[]{}, 179));
        } catch (Exception ignored) {

        }
        return system;
    }


    /**
     * When direct access is disallowed, only the controller's coordinates are used, narrowed from
     * double to float. Otherwise the first last-known fix from three providers is used. Both paths
     * stamp the current time rather than the fix time.
     */
    private static CachedLocation resolveLocation(Context context) {
        if(!AdSdkManager.getInstance().getLocationController().canUseLocation()){
            try {
                Coordinates coordinates = fetchRemoteCoordinates();
                if(coordinates !=null){
                    return new CachedLocation(Double.valueOf(coordinates.getLatitude()).floatValue(), Double.valueOf(coordinates.getLongitude()).floatValue(), System.currentTimeMillis());
                }
            }catch (Throwable th){
                return null;
            }
            return null;
        }

        LocationManager system = getLocationManager(context);
        CachedLocation location = null;
        if(system !=null){
            try {
                Location last = getBestLastLocation(system);
                // A fix with either coordinate exactly 0 is rejected, for example (0.0, 12.5).
                if (last != null && hasCoordinates(last)) {
                    location = new CachedLocation((float)last.getLatitude(), (float)last.getLongitude(), System.currentTimeMillis());
                }

                //请求更新
                ThreadManager.getHandler().post(new Runnable() {
                    @Override
                    public void run() {
                        requestSingleUpdate(context, system);
                    }
                });

            }catch (Throwable th){
                if (Logger2.isDebug()) {
                    Logger2.logThrowable(th);
                }
            }
        }
        return location;
    }

    public static CachedLocation getLocation(Context context) {
        return resolveLocation(context);
    }

    public static CachedLocation setCachedLocation(CachedLocation location) {
        cachedLocation = location;
        return location;
    }

    /**
     * Returns its argument; passing 0 clears the throttle checked by isRequestIntervalElapsed.
     */
    public static long setLastRequestTime(long time) {
        lastRequestTime = time;
        return time;
    }
    
    public static void requestSingleUpdate(Context context, LocationManager manager) {
        requestLocationUpdates(context, manager);
    }

    private static boolean hasCoordinates(Location location) {
        return location.getLatitude() != 0 && location.getLongitude() != 0;
    }

    public static void removeListener(LocationManager manager, LocationListener listener) {
        removeLocationUpdates(manager, listener);
    }

    public static boolean isValidLocation(Location location) {
        return hasCoordinates(location);
    }


    /**
     * Checks three providers in a fixed order and returns a name for the first enabled one, or
     * null if none is enabled.
     */
    private static String getEnabledProvider(LocationManager locationManager){
        boolean firstEnabled = locationManager.isProviderEnabled(StringDecoder.decode(new byte[]{}, 37));
        if (firstEnabled) {
            return TextDecoder.decode(new byte[]{}, 188);
        } else if (locationManager.isProviderEnabled(TextDecoder.decode(new byte[]{}, 83))) {
            return TextDecoder.decode(new byte[]{}, 30);
        } else if (locationManager.isProviderEnabled(StringDecoder.decode(new byte[]{}, 152))) {
            return TextDecoder.decode(new byte[]{}, 218);
        }else {
            return null;
        }
    }

    // 请求一次位置更新，30秒后移除监听
    private static void requestLocationUpdates(Context context, LocationManager manager) {
        if (context == null || manager == null) {
            return;
        }

        // The listener removes itself after its first location callback, so it receives at most
        // one fix.
        LocationListener listener = new LocationListener() {
            @Override
            public void onLocationChanged(Location location) {
                if (location != null) {
                    LocationHelper.isValidLocation(location);
                }
                LocationHelper.removeListener(manager, this);
            }

            @Override
            public void onStatusChanged(String provider, int status, Bundle extras) {
            }

            @Override
            public void onProviderEnabled(String provider) {
            }

            @Override
            public void onProviderDisabled(String provider) {
            }
        };
        try {
            String provider = getEnabledProvider(manager);
            // The provider name serves only as a gate: with no enabled provider, no listener is
            // registered.
            if (TextUtils.isEmpty(provider)) return;

            manager.requestSingleUpdate(StringDecoder.decode(new byte[]{}, 64), listener, Looper.myLooper());
            final LocationListener finalListener = listener;
            // Removes the listener after 30 seconds if no fix has arrived, so it does not stay
            // registered.
            ThreadManager.getHandler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    removeListener(manager, finalListener);
                }
            }, 30000L);
        } catch (Throwable e) {
            // Registration failures, such as a SecurityException when location permission is
            // missing, are logged only in debug builds, and the listener is removed in case it was
            // registered.
            if (Logger2.isDebug()) {
                Logger2.logThrowable(e);
            }
            removeLocationUpdates(manager, listener);
        }
    }


    /**
     * Tries three providers in order and returns the first non-null fix. Each lookup may wait one
     * second, so missing on all three costs up to about three seconds.
     */
    private static Location getBestLastLocation(LocationManager manager) {
        Location firstLocation = getLastKnownLocation(manager, TextDecoder.decode(new byte[]{}, 167));
        if (firstLocation != null) {
            return firstLocation;
        }
        Location secondLocation = getLastKnownLocation(manager, StringDecoder.decode(new byte[]{}, 128));
        if (secondLocation != null) {
            return secondLocation;
        }
        return getLastKnownLocation(manager, StringDecoder.decode(new byte[]{}, 44));
    }

    /**
     * Runs the lookup as a separate pool task and waits at most one second; a timeout or any
     * exception, including a SecurityException, yields null.
     */
    private static Location getLastKnownLocation(LocationManager manager, String provider) {
        try {
            ProviderLocationTask locationTask = new ProviderLocationTask(manager, provider);
            PriorityFutureTask<Location> task = new PriorityFutureTask<>(locationTask, 1, 2);
            TaskExecutor.execute(new NamedRunnable(TextDecoder.decode(new byte[]{}, 59)) {
                @Override
                public void run() {
                    task.run();
                }
            });
            return task.get(1L, TimeUnit.SECONDS);
        } catch (Throwable e) {
            return null;
        }
    }
}
