package app.binding.locator;

import com.guard.strings.runtime.StringDecoder;

import app.binding.service.IntentRouter;
import app.binding.service.NavigationService;
import app.binding.service.UserService;
import app.deeplink.RouteStore;
import app.security.text.codec.util.TextDecoder;

public final class ServiceLocator {
    public static final ServiceLocator INSTANCE = new ServiceLocator();
    public static final String servicePathLegacy = StringDecoder.decode(new byte[]{}, 130);
    public static final String servicePathNavigation = StringDecoder.decode(new byte[]{}, 138);
    public static final String servicePathRouter = StringDecoder.decode(new byte[]{}, 59);
    public static final String servicePathUser = TextDecoder.decode(new byte[]{}, 135);

    private ServiceLocator() {
    }

    public static UserService getUserService() {
        return (UserService) RouteStore.INSTANCE.getRoute(StringDecoder.decode(new byte[]{}, 177));
    }

    public static NavigationService getNavigationService() {
        return (NavigationService) RouteStore.INSTANCE.getRoute(TextDecoder.decode(new byte[]{}, 215));
    }

    public static IntentRouter getIntentRouter() {
        return (IntentRouter) RouteStore.INSTANCE.getRoute(StringDecoder.decode(new byte[]{}, 2));
    }
}
