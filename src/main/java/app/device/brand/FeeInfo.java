/*
 * Builds the model by stripping one property value, plus a decoded separator, from another
 * property value. Builds the brand by classifying the model's leading number.
 */
package app.device.brand;

import app.util2.DeviceHelper;
import app.text.crypto.StringDecoder;
import com.common.text.codec.TextDecoder;

public class FeeInfo extends DeviceInfo {

    @Override
    public String getModel() {
        String phoneModelProp = DeviceHelper.getSystemProperty(StringDecoder.decode(new byte[]{}, 52));
        String model = DeviceHelper.getSystemProperty(TextDecoder.decode(new byte[]{}, 146));
        // Every occurrence of the first value followed by the separator is deleted, not only a
        // leading one.
        model = model.replace(phoneModelProp + TextDecoder.decode(new byte[]{}, 85), "");
        return model;
    }

    @Override
    public String getBrand() {
        int model;
        try {
            // A failed parse returns the decoded fallback, and so does an empty first token.
            // Otherwise a number above 5 picks the first constant: "7" gives the first, "5" the
            // second.
            model = Integer.parseInt(getModel().split(TextDecoder.decode(new byte[]{}, 57))[0]);
        } catch (Exception e) {
            e.printStackTrace();
            return StringDecoder.decode(new byte[]{}, 167);
        }
        if (model > 5) {
            return TextDecoder.decode(new byte[]{}, 157);
        } else {
            return StringDecoder.decode(new byte[]{}, 144);
        }
    }
}
