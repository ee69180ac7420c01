/*
 * Returns a new SecondaryTabService on every create call; the Context argument goes unused by it.
 */
package app.router.provider;

import android.content.Context;

import app.binding.SecondaryTabService;
import app.router.core.RouteFactory;

public class ProviderFactory10 implements RouteFactory {
    @Override
    public Object create(Context context) {
        return new SecondaryTabService();
    }
}
