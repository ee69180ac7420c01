/*
 * Returns a new LiveDataStore on every create call; the Context argument goes unused by it.
 */
package app.router.provider;

import android.content.Context;

import app.binder.screen.service.LiveDataStore;
import app.router.core.RouteFactory;

public class ProviderFactory19 implements RouteFactory {
    @Override
    public Object create(Context context) {
        return new LiveDataStore();
    }
}
