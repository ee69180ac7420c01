package app.router.provider;

import android.content.Context;

import app.router.core.RouteFactory;
import app.ui.binder.BinderImpl;

public class ProviderFactory02 implements RouteFactory {
    @Override
    public Object create(Context context) {
        return new BinderImpl();
    }
}
