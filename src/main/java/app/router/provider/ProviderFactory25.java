/*
 * Returns a new PlainService on every create call; the Context argument goes unused.
 */
package app.router.provider;

import android.content.Context;

import app.router.core.RouteFactory;
import app.service.plain.PlainService;

public class ProviderFactory25 implements RouteFactory {
    @Override
    public Object create(Context context) {
        return new PlainService();
    }
}
