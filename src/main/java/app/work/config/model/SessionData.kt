package app.work.config.model

/** The session part of the SDK's remote config: when it was last applied. */
class SessionData {
    var updatedAt: Long = 0L
}
