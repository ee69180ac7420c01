/*
 * Returns a new SwipeListFragment on every create call; the Context argument goes unused by it.
 */
package app.router.provider;

import android.content.Context;

import app.feedback.ui.SwipeListFragment;
import app.router.core.RouteFactory;

public class ProviderFactory04 implements RouteFactory {
    @Override
    public Object create(Context context) {
        return new SwipeListFragment();
    }
}
