package ads.media.cache;

/**
 * What happens to an ad placement and its session, as the ad layer's state machines and reports name it.
 */
public enum AdEvent {
    REQUEST, START, LOADED, LOAD_SUCCESS, READY, PREPARED, FAILED, LOAD_FAIL, TIMEOUT, EXPIRED,
    SHOW, SHOWN, EXPOSE, CLICK, REWARD, SKIP, COMPLETE, CLOSE, CLOSED, CONSUMED, CANCELLED, DISCARDED, RESET,
    idle, job, started, loaded, filtered, paused, resume, resumed, stopped, detached, error, released,
    destroy, destroyed
}
