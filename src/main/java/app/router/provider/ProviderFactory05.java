/*
 * Returns a new PrimaryTabService on every create call; the Context argument goes unused by it.
 */
package app.router.provider;

import android.content.Context;

import app.binding.PrimaryTabService;
import app.router.core.RouteFactory;

public class ProviderFactory05 implements RouteFactory {
    @Override
    public Object create(Context context) {
        return new PrimaryTabService();
    }
}
