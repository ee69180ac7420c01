/*
 * Reports the result of a LoginTask login by turning it into a map and sending it, with the task's
 * agentType, to SocialSdkBridge.reportLoginResult.
 */
package app.platform;

import com.obrotix.SocialSdkBridge;

import java.util.HashMap;

public class LoginCallback implements ReportCallback {
    public final LoginTask owner;

    public LoginCallback(LoginTask loginTask) {
        this.owner = loginTask;
    }

    @Override
    public void onReport(ReportData data) {
        HashMap<String, String> payload = new HashMap<String, String>();
        data.fillMap(payload);
        SocialSdkBridge.reportLoginResult(owner.agentType, payload);
    }
}
