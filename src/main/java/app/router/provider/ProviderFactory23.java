/*
 * Returns a new BaikeGridFragment on every create call; the Context argument goes unused by it.
 */
package app.router.provider;

import android.content.Context;

import app.baike.ui.BaikeGridFragment;
import app.router.core.RouteFactory;

public class ProviderFactory23 implements RouteFactory {
    @Override
    public Object create(Context context) {
        return new BaikeGridFragment();
    }
}
