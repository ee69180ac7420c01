/*
 * Reports whether a location provider is enabled: it looks up a system service under a decoded
 * name, casts it to LocationManager and asks about a provider named by a decoded string.
 */
package app.location;

import android.location.LocationManager;

import com.support.text.codec.StringDecoder;

import app.core.text.TextDecoder;
import app.init.FragmentUtils;

public final class LocationUtils {

    public static final boolean isLocationEnabled() {
        Object systemService = FragmentUtils.getApplication().getSystemService(TextDecoder.decode(new byte[]{}, 117));
        if (systemService == null) {
            throw new NullPointerException(StringDecoder.decode(new byte[]{}, 24));
        }
        return ((LocationManager) systemService).isProviderEnabled(StringDecoder.decode(new byte[]{}, 59));
    }
}
