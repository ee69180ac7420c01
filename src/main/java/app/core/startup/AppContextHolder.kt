package app.core.startup

import android.annotation.SuppressLint
import android.content.Context
import kotlinx.coroutines.flow.MutableStateFlow

@SuppressLint("StaticFieldLeak")
object AppContextHolder {
    private var appContext: Context? = null

    private val initialized: MutableStateFlow<Boolean> = MutableStateFlow(false)

    fun getContext(): Context = appContext!!

    fun getInitialized(): MutableStateFlow<Boolean> {
        return initialized
    }

    fun setInitialized(value: Boolean) {
        initialized.value = value
    }

    fun isInitialized(): Boolean {
        return initialized.value
    }

    fun attachContext(context: Context) {
        if (appContext != null) return
        appContext = context
    }

}
