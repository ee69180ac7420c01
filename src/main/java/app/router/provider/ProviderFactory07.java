/*
 * Returns a new RouteConfig on every create call; the Context argument goes unused.
 */
package app.router.provider;

import android.content.Context;

import app.location.ui.RouteConfig;
import app.router.core.RouteFactory;

public class ProviderFactory07 implements RouteFactory {
    @Override
    public Object create(Context context) {
        return new RouteConfig();
    }
}
