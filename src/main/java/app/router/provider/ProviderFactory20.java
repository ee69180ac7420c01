/*
 * Returns a new AdConfigProvider on every create call; the Context argument goes unused by it.
 */
package app.router.provider;

import android.content.Context;

import app.ad.binding.AdConfigProvider;
import app.router.core.RouteFactory;

public class ProviderFactory20 implements RouteFactory {
    @Override
    public Object create(Context context) {
        return new AdConfigProvider();
    }
}
