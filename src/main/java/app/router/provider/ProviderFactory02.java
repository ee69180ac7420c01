/*
 * Returns a new MainPageFragment on every create call; the Context argument goes unused by it.
 */
package app.router.provider;

import android.content.Context;

import app.router.core.RouteFactory;
import app.ui.page.MainPageFragment;

public class ProviderFactory02 implements RouteFactory {
    @Override
    public Object create(Context context) {
        return new MainPageFragment();
    }
}
