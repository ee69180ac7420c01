/*
 * Reads the model from one property and falls back to a second when the first equals a decoded
 * sentinel. The brand is a fixed decoded constant.
 */
package app.device.brand;

import android.text.TextUtils;

import app.util2.DeviceHelper;
import app.text.crypto.StringDecoder;
import com.common.text.codec.TextDecoder;

public class PropertyDeviceInfo extends DeviceInfo {

    @Override
    public String getModel() {
        String phoneModelProp = TextDecoder.decode(new byte[]{}, 17);
        String model = DeviceHelper.getSystemProperty(StringDecoder.decode(new byte[]{}, 248));

        // TextUtils.equals treats a null model as unequal, so a null value is returned unchanged.
        if (TextUtils.equals(TextDecoder.decode(new byte[]{}, 11), model)) {
            model = DeviceHelper.getSystemProperty(phoneModelProp);
        }

        return model;
    }

    @Override
    public String getBrand() {
        return StringDecoder.decode(new byte[]{}, 76);
    }
}
