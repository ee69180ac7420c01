package app.pay.order;

import app.net.model.SessionInfo;

/** Turns an order that the server reports into the {@link PayOptions} that PayManager hands on. */
public final class DeviceInfoUtils {
    private DeviceInfoUtils() {
    }

    public static PayOptions convertConfig(SessionInfo info) {
        PayOptions payOptions = new PayOptions();
        payOptions.setTitle(info.getTitle());
        payOptions.setSortOrder(info.getAmount());
        payOptions.setAmount(info.getAmount());
        payOptions.setPayType(info.getPayType());
        return payOptions;
    }
}
