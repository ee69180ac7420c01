package com.kwad.components.ad.reward.task;

import com.kwad.components.ad.reward.task.status.TaskStatusManager;
import com.kwad.components.ad.reward.task2.RewardTaskGroup;

/** Makes the reward page's task groups. */
public final class TaskFactory {
    private TaskFactory() {
    }

    public static TaskStatusManager createTaskStatusManager() {
        return new TaskStatusManager();
    }

    public static RewardTaskGroup createRewardTaskGroup() {
        return new RewardTaskGroup();
    }
}
