/*
 * Returns a new ContextServiceImpl on every create call; the Context argument goes unused by it.
 */
package app.router.provider;

import android.content.Context;

import app.location.ui.ContextServiceImpl;
import app.router.core.RouteFactory;

public class ProviderFactory16 implements RouteFactory {
    @Override
    public Object create(Context context) {
        return new ContextServiceImpl();
    }
}
