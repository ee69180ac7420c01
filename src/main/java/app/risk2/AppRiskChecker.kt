package app.risk2

import android.content.Context

/** Whether the app runs in a risky environment, where modules marked [SharedMarker] are skipped. */
object AppRiskChecker {

    /** A copy of the app running under another package name than the one it was built for is risky. */
    @JvmStatic
    fun isRiskyApp(context: Context, packageName: String): Boolean = context.packageName != packageName
}
