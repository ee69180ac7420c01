package com.kwad.components.ad.reward.listener;

/** A play-end listener of the default priority, ordered by priority. */
public abstract class BasePlayEndPageListener implements PlayEndPageListener {
    @Override
    public int getPriority() {
        return 0;
    }

    @Override
    public final int compareTo(Object o) {
        return getPriority() - ((PlayEndPageListener) o).getPriority();
    }
}
