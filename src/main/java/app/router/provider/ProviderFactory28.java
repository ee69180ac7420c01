/*
 * Returns a new WeatherTabHostFragment on every create call; the Context argument goes unused by
 * it.
 */
package app.router.provider;

import android.content.Context;

import app.router.core.RouteFactory;
import weather.tab.fragment.WeatherTabHostFragment;

public class ProviderFactory28 implements RouteFactory {
    @Override
    public Object create(Context context) {
        return new WeatherTabHostFragment();
    }
}
