package app.context

import android.content.Context
import app.events2.AppContext

/** The context that the SDK's reflective look-ups run against. */
object ConfigSource {
    fun getContext(): Context = AppContext.getApplication()
}
