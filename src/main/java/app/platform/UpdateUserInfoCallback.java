/*
 * Used for an UpdateUserInfoTask whose updateType is 0. It turns the result into a map and reports
 * it with agentType through SocialSdkBridge.reportUpdateResult.
 */
package app.platform;

import com.obrotix.SocialSdkBridge;

import java.util.HashMap;

public class UpdateUserInfoCallback implements ReportCallback {
    public final UpdateUserInfoTask owner;

    public UpdateUserInfoCallback(UpdateUserInfoTask updateUserInfoTask) {
        this.owner = updateUserInfoTask;
    }

    @Override
    public void onReport(ReportData data) {
        HashMap<String, String> payload = new HashMap<String, String>();
        data.fillMap(payload);
        SocialSdkBridge.reportUpdateResult(owner.agentType, payload);
    }
}
