package app.diagnostics.info2

import app.util2.SessionTimer

/** Whether the day's prompt is due: the app was last active on another day than this launch's. */
object DateHelper {
    fun shouldShowPrompt(): Boolean = SessionTimer.sharedInstance().isNewDay()
}
