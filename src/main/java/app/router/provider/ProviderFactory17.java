/*
 * Returns a new DataProvider on every create call; the Context argument goes unused.
 */
package app.router.provider;

import android.content.Context;

import app.binding7.DataProvider;
import app.router.core.RouteFactory;

public class ProviderFactory17 implements RouteFactory {
    @Override
    public Object create(Context context) {
        return new DataProvider();
    }
}
