/*
 * Fallback implementation used by DeviceInfo.create for unmatched brands: the model comes from
 * DeviceHelper under a decoded key, the brand straight from Build.BRAND.
 */
package app.device.brand;

import android.os.Build;

import app.util2.DeviceHelper;
import app.text.crypto.StringDecoder;

public class BrandDeviceInfo extends DeviceInfo {

    @Override
    public String getModel() {
        String phoneModelProp = StringDecoder.decode(new byte[]{}, 29);
        String model = DeviceHelper.getSystemProperty(phoneModelProp);
        return model;
    }

    @Override
    public String getBrand() {
        return Build.BRAND;
    }
}
