package app.filter

/** What became of a page, sheet, link or ad that was asked to open, load or show. */
enum class ResultCode {
    LOADED,
    SHOWN,
    OPENED,
    CLOSED,
    HOST_CLOSE,
    DISMISSED,
    SKIP_FIRST_RESUME,
    COMPLETED,
    SUCCESS,
    CANCEL,
    DENIED,
    REJECTED,
    DISABLED,
    FAILED,
    ERROR,
    DESTROY,
}
