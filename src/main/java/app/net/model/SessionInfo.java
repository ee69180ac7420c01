package app.net.model;

/** An order the server reports for this device, which {@link app.pay.order.PayManager#placeOrder} takes up. */
public class SessionInfo {
    private String deviceId = "";
    private String title = "";
    private int amount;
    private int payType;

    public String getDeviceId() {
        return deviceId;
    }

    public String getTitle() {
        return title;
    }

    public int getAmount() {
        return amount;
    }

    public int getPayType() {
        return payType;
    }
}
