/*
 * Returns a new WeekListFragment on every create call; the Context argument goes unused by it.
 */
package app.router.provider;

import android.content.Context;

import app.binding.mapper.WeekListFragment;
import app.router.core.RouteFactory;

public class ProviderFactory06 implements RouteFactory {
    @Override
    public Object create(Context context) {
        return new WeekListFragment();
    }
}
