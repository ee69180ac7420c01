package app.refresh

/** The SDK's store of refresh state; the SDK manager holds it lazily. */
object RefreshManager
