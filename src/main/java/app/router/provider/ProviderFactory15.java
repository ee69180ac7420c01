/*
 * Returns a new WeatherBaikeTabService on every create call; the Context argument goes unused by
 * it.
 */
package app.router.provider;

import android.content.Context;

import app.router.core.RouteFactory;
import weather.tab.fragment.WeatherBaikeTabService;

public class ProviderFactory15 implements RouteFactory {
    @Override
    public Object create(Context context) {
        return new WeatherBaikeTabService();
    }
}
