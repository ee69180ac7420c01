package app.router.provider;

import android.content.Context;

import app.binding5.ConfigProvider;
import app.router.core.RouteFactory;

public class ProviderFactory20 implements RouteFactory {
    @Override
    public Object create(Context context) {
        return new ConfigProvider();
    }
}
