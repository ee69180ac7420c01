/*
 * Runnable posted by AgentManager.updateUserInfo(int, int). It looks up the agent when it runs,
 * and nothing happens when there is none.
 */
package app.platform;

public class UpdateUserInfoTask implements Runnable {
    public final int agentType;
    public final int updateType;

    public UpdateUserInfoTask(AgentManager agentManager, int agentType, int updateType) {
        this.agentType = agentType;
        this.updateType = updateType;
    }

    @Override
    public void run() {
        SocialPlatform agent = AgentManager.getInstance().getAgent(agentType);
        if (agent != null) {
            // When updateType is 0, it calls requestUserInfo. Any other value, for example 2, is
            // passed to updateUserInfo with the other callback.
            if (updateType == 0) {
                agent.requestUserInfo(new UpdateUserInfoCallback(this));
            } else {
                agent.updateUserInfo(new UpdateUserInfoAltCallback(this), updateType);
            }
        }
    }
}
