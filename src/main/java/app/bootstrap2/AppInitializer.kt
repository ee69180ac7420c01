package app.bootstrap2

import android.app.Application
import android.content.Context
import android.content.SharedPreferences
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

/**
 * The second start chain: the app's launch settings (waits, delays), kept in their own preferences file.
 * [readyState] turns true once the main process has run [initForProcess].
 */
class AppInitializer private constructor() {

    private var prefs: SharedPreferences? = null
    private val ready = MutableLiveData(false)

    val readyState: LiveData<Boolean>
        get() = ready

    fun attachContext(application: Application, context: Context) {
        prefs = application.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)
    }

    fun initForProcess(application: Application) {
        if (prefs == null) attachContext(application, application)
        ready.postValue(true)
    }

    /** The setting stored under [key], or "" when there is none. */
    fun wrapString(key: String): String = prefs?.getString(key, null) ?: ""

    companion object {
        const val PREFS_NAME = "launch_settings"

        @JvmStatic
        val instance: AppInitializer by lazy { AppInitializer() }

        @JvmStatic
        fun getInstanceLazy(): AppInitializer = instance
    }
}
