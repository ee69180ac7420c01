/*
 * Returns the model and the brand directly from DeviceHelper under two decoded keys, with no
 * fallback and no post-processing.
 */
package app.device.brand;

import com.common.text.codec.TextDecoder;

import app.util2.DeviceHelper;

public class SimpleDeviceInfo extends DeviceInfo {

    @Override
    public String getModel() {
        return DeviceHelper.getSystemProperty(TextDecoder.decode(new byte[]{}, 247));
    }

    @Override
    public String getBrand() {
        return DeviceHelper.getSystemProperty(TextDecoder.decode(new byte[]{}, 209));
    }
}
