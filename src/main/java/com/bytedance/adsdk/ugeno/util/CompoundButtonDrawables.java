/*
 * Returns the button drawable of a CompoundButton: on API 23 and later through the public getter,
 * and below that by reading a private field through reflection. The Field and the lookup-done flag
 * are static, so the reflective lookup is tried once and every later call reuses its result.
 */
package com.bytedance.adsdk.ugeno.util;

import android.graphics.drawable.Drawable;
import android.os.Build;
import android.widget.CompoundButton;

import app.text.crypto.StringDecoder;
import com.app.strings.codec.StringCodec;
import com.bytedance.sdk.component.utils.Logger2;

import java.lang.reflect.Field;

public class CompoundButtonDrawables {

    private static Field buttonDrawableField;
    private static boolean fieldLookupDone;

    /**
     * 获取 CompoundButton 的 button drawable。
     *
     * @param button 目标 CompoundButton
     * @return 按钮图标 Drawable，无法获取时返回 null
     */
    public static Drawable getButtonDrawable(CompoundButton button) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            return button.getButtonDrawable();
        }
        // 低版本通过反射读取私有字段，只查找一次
        if (!fieldLookupDone) {
            try {
                buttonDrawableField = CompoundButton.class.getDeclaredField(StringDecoder.decode(new byte[]{}, 61));
                buttonDrawableField.setAccessible(true);
            } catch (NoSuchFieldException e) {
                Logger2.e(StringCodec.decode(new byte[]{}, 139), StringDecoder.decode(new byte[]{}, 124), e);
            }
            // Set even when the lookup failed, so a missing field leaves null cached and is never
            // searched for again.
            fieldLookupDone = true;
        }
        if (buttonDrawableField == null) {
            return null;
        }
        try {
            return (Drawable) buttonDrawableField.get(button);
        } catch (IllegalAccessException e) {
            Logger2.e(StringDecoder.decode(new byte[]{}, 194), StringDecoder.decode(new byte[]{}, 136), e);
            // Clearing the field makes every later call return null at once without another
            // reflective read.
            buttonDrawableField = null;
            return null;
        }
    }

}
