/*
 * 促销横幅的一个待处理项，提供解码得到的提供方名称和 j49 图片资源给基类。
 */
package com.app.ui;

import com.codec.text.decode.ByteStringDecoder;
import com.ljs.qsztq.R;

import app.promo.banner.RegistryPendingAction;

public final class J49PendingAction extends RegistryPendingAction {

    @Override
    public String getProviderName() {
        return ByteStringDecoder.decode(new byte[] {}, 230);
    }

    @Override
    public int getImageResId() {
        return R.drawable.j49;
    }
}
