package app.pay.order;

import android.content.Context;
import android.telephony.TelephonyManager;

/** The mobile operator of the SIM, as the pay host counts it: 1 China Mobile, 2 China Unicom, 3 China Telecom, 0 none or other. */
public final class PayUtils {
    private PayUtils() {
    }

    public static int getSimOperatorType(Context context) {
        TelephonyManager manager = context == null ? null : (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        String operator = manager == null ? null : manager.getSimOperator();
        if (operator == null) {
            return 0;
        }
        switch (operator) {
            case "46000": case "46002": case "46004": case "46007": case "46008":
                return 1;
            case "46001": case "46006": case "46009":
                return 2;
            case "46003": case "46005": case "46011":
                return 3;
            default:
                return 0;
        }
    }
}
