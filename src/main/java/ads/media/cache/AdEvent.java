package ads.media.cache;

import app.filter.ResultCode;

/**
 * What happens to an ad placement and its session, as the ad layer's state machines and reports name it.
 */
public enum AdEvent {
    REQUEST, START, LOADED, LOAD_SUCCESS, READY, PREPARED, FAILED, LOAD_FAIL, TIMEOUT, EXPIRED,
    SHOW, SHOWN, EXPOSE, CLICK, REWARD, SKIP, COMPLETE, CLOSE, CLOSED, CONSUMED, CANCELLED, DISCARDED, RESET,
    idle, job, started, loaded, filtered, paused, resume, resumed, stopped, detached, error, released,
    destroy, destroyed;

    /** What a page that asked for the ad is told of this event: its result code, or null when it is told nothing. */
    public ResultCode resultCode() {
        switch (this) {
            case LOADED:
            case LOAD_SUCCESS:
            case READY:
                return ResultCode.LOADED;
            case SHOW:
            case SHOWN:
            case EXPOSE:
                return ResultCode.SHOWN;
            case CLOSE:
            case CLOSED:
                return ResultCode.CLOSED;
            case COMPLETE:
                return ResultCode.COMPLETED;
            case CANCELLED:
                return ResultCode.CANCEL;
            case FAILED:
            case LOAD_FAIL:
            case TIMEOUT:
            case EXPIRED:
            case error:
                return ResultCode.ERROR;
            default:
                return null;
        }
    }
}
