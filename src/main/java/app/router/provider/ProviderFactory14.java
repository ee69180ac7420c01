/*
 * Returns a new ServiceImpl2 on every create call; the Context argument goes unused.
 */
package app.router.provider;

import android.content.Context;

import app.feedback.ui.ServiceImpl2;
import app.router.core.RouteFactory;

public class ProviderFactory14 implements RouteFactory {
    @Override
    public Object create(Context context) {
        return new ServiceImpl2();
    }
}
