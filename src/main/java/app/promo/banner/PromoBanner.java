/*
 * Supplies a decoded provider name and the b3q drawable through RegistryPendingAction's overridden
 * getters.
 */
package app.promo.banner;

import com.ljs.qsztq.R;

import app.text.crypto.StringDecoder;

public final class PromoBanner extends RegistryPendingAction {

    @Override
    public String getProviderName() {
        return StringDecoder.decode(new byte[]{}, 210);
    }

    @Override
    public int getImageResId() {
        return R.drawable.b3q;
    }
}
