package app.logging.bus;

/**
 * The host's hook that {@link app.pay.order.PayManager#init} tells, once its pay channels are loaded,
 * whether any of them has one of the advanced pay types.
 */
public final class AdConfig {
    public interface Callback {
        void onAdvancedPayChecked(boolean hasAdvancedPayType);
    }

    public static Callback callback;

    private AdConfig() {
    }
}
