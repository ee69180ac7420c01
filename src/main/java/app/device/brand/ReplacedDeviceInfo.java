/*
 * Builds the model from a property, with a fallback triggered by a sentinel value, and then strips
 * a decoded substring from it. Builds the brand by joining a decoded label, a separator and a
 * property value, choosing between two such combinations by whether one property equals a
 * sentinel.
 */
package app.device.brand;

import android.text.TextUtils;

import app.util2.DeviceHelper;
import app.text.crypto.StringDecoder;
import com.common.text.codec.TextDecoder;

public class ReplacedDeviceInfo extends DeviceInfo {

    @Override
    public String getModel() {
        String phoneModelProp = StringDecoder.decode(new byte[]{}, 184);
        String model = DeviceHelper.getSystemProperty(TextDecoder.decode(new byte[]{}, 73));

        if (TextUtils.equals(TextDecoder.decode(new byte[]{}, 65), model)) {
            model = DeviceHelper.getSystemProperty(phoneModelProp);
        }

        // The strip runs after the fallback, so it applies whichever property supplied the model.
        model = model.replace(StringDecoder.decode(new byte[]{}, 55), "");
        return model;
    }

    @Override
    public String getBrand() {
        String phoneOprty = TextDecoder.decode(new byte[]{}, 225);
        String battery = TextDecoder.decode(new byte[]{}, 1);
        String name = StringDecoder.decode(new byte[]{}, 243);
        String odmName = DeviceHelper.getSystemProperty(TextDecoder.decode(new byte[]{}, 16));

        String brand;
        // When the property matches the sentinel, a different label and a different property are
        // joined instead of the sentinel itself. Otherwise the value that was read is appended
        // directly.
        if (TextUtils.equals(TextDecoder.decode(new byte[]{}, 139), odmName)) {
            brand = new StringBuilder().append(battery).append(StringDecoder.decode(new byte[]{}, 153))
                    .append(DeviceHelper.getSystemProperty(name)).toString();

        } else {
            brand = new StringBuilder().append(phoneOprty).append(StringDecoder.decode(new byte[]{}, 41))
                    .append(odmName).toString();
        }
        return brand;
    }
}
