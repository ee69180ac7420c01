package com.kwad.components.ad.reward.task;

/**
 * A reward task the viewer completes (open, play, stay): its state and its texts.
 */
public interface Task {
    boolean isCompleted();

    String getTitle();

    String getSubtitle();
}
