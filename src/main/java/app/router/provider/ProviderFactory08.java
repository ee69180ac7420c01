/*
 * Returns a new DetailFragment on every create call; the Context argument goes unused.
 */
package app.router.provider;

import android.content.Context;

import app.binding5.DetailFragment;
import app.router.core.RouteFactory;

public class ProviderFactory08 implements RouteFactory {
    @Override
    public Object create(Context context) {
        return new DetailFragment();
    }
}
