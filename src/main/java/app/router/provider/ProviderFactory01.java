/*
 * Returns a new OverviewFragment on every create call; the Context argument goes unused by it.
 */
package app.router.provider;

import android.content.Context;

import app.binding6.OverviewFragment;
import app.router.core.RouteFactory;

public class ProviderFactory01 implements RouteFactory {
    @Override
    public Object create(Context context) {
        return new OverviewFragment();
    }
}
