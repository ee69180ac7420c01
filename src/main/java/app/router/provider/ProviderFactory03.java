/*
 * Returns a new WeatherFragmentProvider on every create call; the Context argument goes unused by
 * it.
 */
package app.router.provider;

import android.content.Context;

import app.binding5.WeatherFragmentProvider;
import app.router.core.RouteFactory;

public class ProviderFactory03 implements RouteFactory {
    @Override
    public Object create(Context context) {
        return new WeatherFragmentProvider();
    }
}
