/*
 * Abstract source of a device's model and brand strings, with a static factory that picks one of
 * six subclasses by comparing the lower-cased Build.BRAND against decoded constants. Callers get
 * an instance through create() and then call getModel() and getBrand(). Each subclass builds these
 * values from DeviceHelper lookups, decoded constants or Build fields.
 */
package app.device.brand;

import android.os.Build;
import android.text.TextUtils;

import app.text.crypto.StringDecoder;
import com.common.text.codec.TextDecoder;

public abstract class DeviceInfo {

    private final String logTag = getClass().getSimpleName();

    // Picks the implementation that matches the device brand.
    public static DeviceInfo create() {
        // The branches are tested in order, so the first matching constant wins. A brand that
        // matches none of them falls through to BrandDeviceInfo.
        String brand = Build.BRAND.toLowerCase();

        if (TextUtils.equals(brand, StringDecoder.decode(new byte[]{}, 98))) {
            return new FeeInfo();

        } else if (TextUtils.equals(brand, StringDecoder.decode(new byte[]{}, 179)) ||
                TextUtils.equals(brand, TextDecoder.decode(new byte[]{}, 13))) {
            return new ReplacedDeviceInfo();

        } else if (TextUtils.equals(brand, TextDecoder.decode(new byte[]{}, 196)) ||
                TextUtils.equals(brand, TextDecoder.decode(new byte[]{}, 60))) {
            return new PropertyDeviceInfo();

        } else if (TextUtils.equals(brand, TextDecoder.decode(new byte[]{}, 116)) ||
                TextUtils.equals(brand, TextDecoder.decode(new byte[]{}, 171)) ||
                TextUtils.equals(brand, TextDecoder.decode(new byte[]{}, 221))) {
            return new TrimmedDeviceInfo();

        } else if (TextUtils.equals(brand, TextDecoder.decode(new byte[]{}, 111))) {
            return new SimpleDeviceInfo();

        } else {
            return new BrandDeviceInfo();
        }
    }

    public abstract String getModel();

    public abstract String getBrand();
}
