/*
 * Returns a new CityServiceImpl on every create call; the Context argument goes unused by it.
 */
package app.router.provider;

import android.content.Context;

import app.city.service.CityServiceImpl;
import app.router.core.RouteFactory;

public class ProviderFactory24 implements RouteFactory {
    @Override
    public Object create(Context context) {
        return new CityServiceImpl();
    }
}
