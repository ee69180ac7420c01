package com.bytedance.sdk.openadsdk.api.device.location;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;

import com.bytedance.sdk.openadsdk.TTAppContextHolder;

/** Whether the SDK may read the device's location (the app holds a location permission), and the last fix. */
public class LocationController {
    public boolean canUseLocation() {
        Context context = TTAppContextHolder.getContext();
        return context != null
                && (context.checkCallingOrSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
                || context.checkCallingOrSelfPermission(Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED);
    }

    /** The newest last-known fix of the device's providers; none without the permission. */
    @SuppressWarnings("MissingPermission")
    public Coordinates getCoordinates() {
        if (!canUseLocation()) {
            return null;
        }
        LocationManager manager = (LocationManager) TTAppContextHolder.getContext().getSystemService(Context.LOCATION_SERVICE);
        Location best = null;
        if (manager != null) {
            for (String provider : manager.getProviders(true)) {
                Location l = manager.getLastKnownLocation(provider);
                if (l != null && (best == null || l.getTime() > best.getTime())) {
                    best = l;
                }
            }
        }
        return best != null ? new Coordinates(best) : null;
    }
}
