/*
 * Returns a new ContainerFragment on every create call; the Context argument goes unused by it.
 */
package app.router.provider;

import android.content.Context;

import app.databinding.main.ContainerFragment;
import app.router.core.RouteFactory;

public class ProviderFactory22 implements RouteFactory {
    @Override
    public Object create(Context context) {
        return new ContainerFragment();
    }
}
