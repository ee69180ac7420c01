package app.logging

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import app.ads.sdk.ui.log.PrefixedLogger
import app.crypto.codec.AppContextHolder
import app.logging2.XlogInitializer
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.io.File

/** The xlog start module: in a debug run the app's log lines go to the day's file in the cache. */
@RunWith(RobolectricTestRunner::class)
class XlogPrinterTest {
    @Test
    fun debugRunWritesTheLogLinesToTheDaysFile() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        AppContextHolder.initialize(app)
        val module = XlogInitializer()
        module.init(app, app, false)
        val dir = File(app.externalCacheDir ?: app.cacheDir, "StringDecoder#178")
        assertTrue(!dir.exists())

        module.init(app, app, true)
        PrefixedLogger.getInstance().log(6, "Pay", "order 42 failed", null)
        module.setupDependencies(app) // closes the appender
        PrefixedLogger.getInstance().replaceValue(null) // later tests log to the default sink again

        val text = dir.listFiles()!!.single { it.name.endsWith(".xlog") }.readText()
        assertTrue(text, text.contains("E/") && text.contains("Pay") && text.contains("order 42 failed"))
    }
}
