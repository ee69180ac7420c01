/*
 * Reads Android system property values through a static String-keyed method that it finds on Build
 * by reflection and caches on first use. getSystemProperty drives that lookup and turns every
 * failure or null result into an empty string. resolveDeviceChannel picks a key from the
 * PlatformCheck results and reads it through getSystemProperty.
 */
package app.resources;

import static app.common.security.text.codec.TextDecoder.decode;

import android.os.Build;
import android.text.TextUtils;

import app.platform.device.rom.PlatformCheck;

import com.runtime.strings.codec.StringDecoder;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * 系统属性读取器
 */
public class SystemPropertyReader {

    /**
     * Each constant is computed once, when the class is initialized, from its own decode call.
     */
    public static final String PROP_KEY_A = StringDecoder.decode(new byte[]{}, 49);
    public static final String PROP_KEY_B = decode(new byte[]{}, 82);
    public static final String PROP_KEY_C = decode(new byte[]{}, 99);
    public static final String PROP_KEY_D = decode(new byte[]{}, 86);

    /**
     * Stays null until a lookup succeeds and is set only inside the synchronized block.
     */
    private Method cachedLookupMethod;

    // 通过反射取得 Build 中的方法并缓存
    private void initLookupMethod() {
        // The outer check skips locking once the method is cached, and the inner one stops a
        // second waiting thread from repeating the lookup. If the method is not found, the field
        // stays null, so each later call tries again.
        if (this.cachedLookupMethod == null) {
            synchronized (this) {
                if (this.cachedLookupMethod != null) {
                    return;
                }
                Method method = null;
                try {
                    method = Build.class
                            .getDeclaredMethod(decode(new byte[]{}, 207), String.class);
                } catch (NoSuchMethodException e) {
                    e.printStackTrace();
                }
                if (method != null) {
                    method.setAccessible(true);
                    this.cachedLookupMethod = method;
                }
            }
        }
    }

    /**
     * 获取系统属性
     */
    public String getSystemProperty(String propKey) {
        initLookupMethod();
        // Stays empty when no method was found or invoke throws, and a null return is also mapped
        // to empty, so a returned value is never null.
        String value = "";
        if (cachedLookupMethod != null) {
            try {
                value = (String) cachedLookupMethod.invoke(null, propKey);
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            } catch (InvocationTargetException e) {
                e.printStackTrace();
            }
            if (value == null) {
                value = "";
            }
        }
        return value;
    }

    /**
     * 按设备平台读取对应的系统属性，为空或为无效值时返回空串
     */
    public String resolveDeviceChannel() {
        // 后面匹配的平台优先
        String channelId = "";
        // If no check passes, channelId keeps its initial value and is still passed to
        // getSystemProperty.
        if (PlatformCheck.isLowestPriorityPlatform()) {
            channelId = StringDecoder.decode(new byte[]{}, 196);
        }
        if (PlatformCheck.isLowPriorityPlatform()) {
            channelId = StringDecoder.decode(new byte[]{}, 227);
        }
        if (PlatformCheck.isHighPriorityPlatform()) {
            channelId = StringDecoder.decode(new byte[]{}, 16);
        }
        if (PlatformCheck.isHighestPriorityPlatform()) {
            channelId = decode(new byte[]{}, 250);
        }
        String propertyValue = getSystemProperty(channelId);
        // An empty read and one specific decoded sentinel value both count as no result.
        if (TextUtils.isEmpty(propertyValue) || StringDecoder.decode(new byte[]{}, 230).equals(propertyValue)) {
            return "";
        }
        return propertyValue;
    }
}
