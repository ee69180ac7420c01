package com.kwad.components.ad.reward.task;

import java.util.List;

/** A reward task made of other tasks: complete when its own rule says so, with the count still open. */
public abstract class TaskGroup extends ObservableTask {
    public abstract List<Task> getTasks();

    public abstract int getIncompleteCount();
}
