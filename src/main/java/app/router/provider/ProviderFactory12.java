/*
 * Returns a new MainFragment on every create call; the Context argument goes unused.
 */
package app.router.provider;

import android.content.Context;

import app.location.ui.MainFragment;
import app.router.core.RouteFactory;

public class ProviderFactory12 implements RouteFactory {
    @Override
    public Object create(Context context) {
        return new MainFragment();
    }
}
