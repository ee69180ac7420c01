package com.kwad.components.core.playcard;

/**
 * The play card's state on the reward page: the width its template asked for (-1: no card), whether its
 * task waits for the page to come back, the task's status (1 app downloading, 2 installed, 3 installed
 * while the card was away) and its result (1: done).
 */
public final class PlayCardState {
    private static final PlayCardState INSTANCE = new PlayCardState();
    private int pageWidth = -1;
    private boolean playCardPending;
    private int playCardStatus;
    private int playCardResult;

    public static PlayCardState getInstance() {
        return INSTANCE;
    }

    public synchronized void setPageWidth(int pageWidth) {
        this.pageWidth = pageWidth;
    }

    /** A card is shown: its template asked for a width. */
    public synchronized boolean isPlayCardEnabled() {
        return pageWidth != -1;
    }

    public synchronized boolean isPlayCardPending() {
        return playCardPending;
    }

    public synchronized void setPlayCardPending(boolean playCardPending) {
        this.playCardPending = playCardPending;
    }

    public synchronized int getPlayCardStatus() {
        return playCardStatus;
    }

    public synchronized void setPlayCardStatus(int playCardStatus) {
        this.playCardStatus = playCardStatus;
    }

    public synchronized int getPlayCardResult() {
        return playCardResult;
    }

    public synchronized boolean isPlayCardCompleted() {
        return playCardResult == 1;
    }

    public synchronized void clear() {
        pageWidth = -1;
        playCardPending = false;
        playCardStatus = 0;
        playCardResult = 0;
    }
}
