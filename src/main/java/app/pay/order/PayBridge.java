package app.pay.order;

import java.util.HashMap;
import java.util.Map;

/**
 * Hands an order that the user chose a channel for (see {@code PayChannelProvider}) to {@link PayManager}
 * and keeps the order's details for the analytics report that follows.
 */
public final class PayBridge {
    private static final PayBridge INSTANCE = new PayBridge();
    private HashMap<String, String> orderTempInfo = new HashMap<>();

    private PayBridge() {
    }

    public static PayBridge getInstance() {
        return INSTANCE;
    }

    public HashMap<String, String> getOrderTempInfo() {
        return orderTempInfo;
    }

    public void orderPay(Map<String, Object> params) {
        HashMap<String, String> info = new HashMap<>();
        for (Map.Entry<String, Object> entry : params.entrySet()) {
            info.put(entry.getKey(), String.valueOf(entry.getValue()));
        }
        orderTempInfo = info;
        PayManager.getInstance7().startPay(new PayOptions(info));
    }
}
