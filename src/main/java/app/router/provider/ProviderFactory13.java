/*
 * Returns a new WeatherHostFragment on every create call; the Context argument goes unused by it.
 */
package app.router.provider;

import android.content.Context;

import app.tab.weather.WeatherHostFragment;
import app.router.core.RouteFactory;

public class ProviderFactory13 implements RouteFactory {
    @Override
    public Object create(Context context) {
        return new WeatherHostFragment();
    }
}
