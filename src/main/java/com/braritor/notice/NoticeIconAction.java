/*
 * Subclasses RegistryPendingAction, returning a provider name decoded by TextDecoder and a fixed
 * drawable as its image.
 */
package com.braritor.notice;

import com.ljs.qsztq.R;
import com.resource.text.codec.TextDecoder;

import app.promo.banner.RegistryPendingAction;

public final class NoticeIconAction extends RegistryPendingAction {
    @Override
    public String getProviderName() {
        return TextDecoder.decode(new byte[]{}, 182);
    }

    @Override
    public int getImageResId() {
        return R.drawable.xa5;
    }
}
