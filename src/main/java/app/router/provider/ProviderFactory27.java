/*
 * Returns a new CachedService on every create call; the Context argument goes unused by it.
 */
package app.router.provider;

import android.content.Context;

import app.router.core.RouteFactory;
import app.service.cached.CachedService;

public class ProviderFactory27 implements RouteFactory {
    @Override
    public Object create(Context context) {
        return new CachedService();
    }
}
