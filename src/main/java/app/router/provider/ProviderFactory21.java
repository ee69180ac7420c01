/*
 * Returns a new WebFragment on every create call; the Context argument goes unused.
 */
package app.router.provider;

import android.content.Context;

import app.router.core.RouteFactory;
import app.web.viewmodel.WebFragment;

public class ProviderFactory21 implements RouteFactory {
    @Override
    public Object create(Context context) {
        return new WebFragment();
    }
}
