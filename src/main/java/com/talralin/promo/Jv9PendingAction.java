/*
 * 与同类横幅项相同，返回解码得到的提供方名称和 jv9 图片资源。
 */
package com.talralin.promo;

import com.ljs.qsztq.R;

import app.text.crypto.codec.strings.StringDecoder;
import app.promo.banner.RegistryPendingAction;

public final class Jv9PendingAction extends RegistryPendingAction {

    @Override
    public String getProviderName() {
        return StringDecoder.decode(new byte[] {}, 241);
    }

    @Override
    public int getImageResId() {
        return R.drawable.jv9;
    }
}
