/*
 * Returns a new BaikeFragment on every create call; the Context argument goes unused.
 */
package app.router.provider;

import android.content.Context;

import app.baike.ui.BaikeFragment;
import app.router.core.RouteFactory;

public class ProviderFactory11 implements RouteFactory {
    @Override
    public Object create(Context context) {
        return new BaikeFragment();
    }
}
