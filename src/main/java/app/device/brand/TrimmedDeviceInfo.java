/*
 * Reads the model with the same sentinel-triggered property fallback as PropertyDeviceInfo, then
 * drops its first character. The brand is a fixed decoded constant.
 */
package app.device.brand;

import android.text.TextUtils;

import app.util2.DeviceHelper;
import app.text.crypto.StringDecoder;
import com.common.text.codec.TextDecoder;

public class TrimmedDeviceInfo extends DeviceInfo {

    @Override
    public String getModel() {
        String phoneModelProp = StringDecoder.decode(new byte[]{}, 62);
        String model = DeviceHelper.getSystemProperty(TextDecoder.decode(new byte[]{}, 93));

        if (TextUtils.equals(StringDecoder.decode(new byte[]{}, 14), model)) {
            model = DeviceHelper.getSystemProperty(phoneModelProp);
        }

        // Only the first character is removed, so "abc" becomes "bc".
        model = model.substring(1);
        return model;
    }

    @Override
    public String getBrand() {
        return TextDecoder.decode(new byte[]{}, 8);
    }
}
