package app.fetch.async

/** The app's session clock (app.util2.SessionTimer, kept since the install) read as one record for the diagnostics hub. */
object SessionTimer {
    fun loadRecord(): Record? {
        val timer = app.util2.SessionTimer.sharedInstance() ?: return null
        return Record(timer.daysSinceInstall(), timer.secondsSinceLastActive(), timer.isNewDay())
    }

    class Record(val daysSinceInstall: Int, val secondsSinceLastActive: Int, val newDay: Boolean) {
        fun summary(): String = "$daysSinceInstall,$secondsSinceLastActive,$newDay"
    }
}
