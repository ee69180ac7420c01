/*
 * Runnable posted by AgentManager.login(int). It looks up the agent when it runs and starts its
 * login with a LoginCallback.
 */
package app.platform;

public class LoginTask implements Runnable {
    public final int agentType;

    public LoginTask(AgentManager agentManager, int agentType) {
        this.agentType = agentType;
    }

    @Override
    public void run() {
        SocialPlatform agent = AgentManager.getInstance().getAgent(agentType);
        if (agent != null) {
            agent.login(new LoginCallback(this));
        }
    }
}
