/*
 * Returns a new ServiceProvider2 on every create call; the Context argument goes unused by it.
 */
package app.router.provider;

import android.content.Context;

import app.binding6.ServiceProvider2;
import app.router.core.RouteFactory;

public class ProviderFactory09 implements RouteFactory {
    @Override
    public Object create(Context context) {
        return new ServiceProvider2();
    }
}
