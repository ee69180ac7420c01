// Stand-in for the HeyTap (OPPO) push SDK's service object, which no public registry serves: it asks
// for nothing, as there is no vendor push service here.
package com.heytap.mcssdk;

public final class PushService {
    private static final PushService INSTANCE = new PushService();

    private PushService() {
    }

    public static PushService getInstance() {
        return INSTANCE;
    }

    public void requestNotificationPermission() {
    }
}
