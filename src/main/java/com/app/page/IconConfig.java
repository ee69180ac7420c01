/*
 * Supplies a fixed provider name and drawable resource to the inherited RegistryPendingAction
 * behaviour by overriding its two accessors.
 */
package com.app.page;

import app.promo.banner.RegistryPendingAction;

import com.util.text.codec.StringDecoder;
import com.ljs.qsztq.R;

public final class IconConfig extends RegistryPendingAction {
    @Override
    public String getProviderName() {
        return StringDecoder.decode(new byte[]{}, 41);
    }

    @Override
    public int getImageResId() {
        return R.drawable.ru_;
    }
}
