/*
 * Handles the result of a typed login from LoginWithTypeTask. It fills a map and reports it with
 * the task's agentType through SocialSdkBridge.reportLoginResult.
 */
package app.platform;

import com.obrotix.SocialSdkBridge;

import java.util.HashMap;

public class LoginWithTypeCallback implements ReportCallback {
    public final LoginWithTypeTask owner;

    public LoginWithTypeCallback(LoginWithTypeTask loginWithTypeTask) {
        this.owner = loginWithTypeTask;
    }

    @Override
    public void onReport(ReportData data) {
        HashMap<String, String> payload = new HashMap<String, String>();
        data.fillMap(payload);
        SocialSdkBridge.reportLoginResult(owner.agentType, payload);
    }
}
