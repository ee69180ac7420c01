/*
 * Supplies a promotion provider to RegistryPendingAction by overriding its two hooks: a name
 * string decoded at call time and a drawable resource ID for the promotion image.
 */
package com.lordalia;

import com.ljs.qsztq.R;

import app.promo.banner.RegistryPendingAction;
import app.text.crypto.codec.strings.StringDecoder;

/**
 * 推广Provider实现
 * 提供Provider名称与推广图片资源
 */
public final class
ProviderInfo extends RegistryPendingAction {
    /**
     * 获取Provider名称
     *
     * @return 推广Provider名称
     */
    @Override
    public String
    getProviderName() {
        return StringDecoder.decode(new byte[]{}, 176);
    }

    /**
     * 获取推广图片资源ID
     *
     * @return 返回推广图片资源ID
     */
    @Override
    public int
    getImageResId() {
        // The ID is a compile-time constant from the app's generated R class, so the image does
        // not change at run time.
        return R.drawable.hg1;
    }
}
