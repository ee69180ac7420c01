package app.system.platform.build

import android.os.Build

/** The device's system build, as the info providers report it. */
class SystemInfo private constructor() {

    fun getBuildInfo(): String = "${Build.DISPLAY} ${Build.VERSION.RELEASE} ${Build.VERSION.SDK_INT}"

    companion object {
        private val shared by lazy { SystemInfo() }

        @JvmStatic
        fun getInstance(): SystemInfo = shared
    }
}
