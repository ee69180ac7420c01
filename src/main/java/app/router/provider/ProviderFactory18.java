/*
 * Returns a new MetricService on every create call; the Context argument goes unused by it.
 */
package app.router.provider;

import android.content.Context;

import app.databinding3.MetricService;
import app.router.core.RouteFactory;

public class ProviderFactory18 implements RouteFactory {
    @Override
    public Object create(Context context) {
        return new MetricService();
    }
}
