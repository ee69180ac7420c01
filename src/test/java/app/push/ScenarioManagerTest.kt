package app.push

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import app.core.startup.FeatureFlag
import app.push.scenario.ScenarioManager
import com.app.init.process.ProcessInitializer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Push scenarios, started by the app's process start module: installed at start, set up in the foreground. */
@RunWith(RobolectricTestRunner::class)
class ScenarioManagerTest {
    @Test
    fun startModuleInstallsThenInitsTheScenariosOnce() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        val module = ProcessInitializer()
        module.init(app, app, true)
        module.onForegroundChanged(app, true)
        module.onForegroundChanged(app, true)
        assertTrue(ScenarioManager.isInitialized())
        val flag = ScenarioManager.getModules() as FeatureFlag
        assertTrue(flag.isEnabled)
        assertEquals("", flag.value) // no push service here: no registration id
    }
}
