/*
 * Runnable posted by AgentManager.login(int, int). When it runs, it passes loginType to the
 * agent's login and reports the result through LoginWithTypeCallback.
 */
package app.platform;

public class LoginWithTypeTask implements Runnable {
    public final int agentType;
    public final int loginType;

    public LoginWithTypeTask(AgentManager agentManager, int agentType, int loginType) {
        this.agentType = agentType;
        this.loginType = loginType;
    }

    @Override
    public void run() {
        SocialPlatform agent = AgentManager.getInstance().getAgent(agentType);
        if (agent != null) {
            agent.login(loginType, new LoginWithTypeCallback(this));
        }
    }
}
