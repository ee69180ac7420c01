package app.wallpaper.receiver

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import app.binding4.WallpaperKeeper
import app.di.android.AppComponent
import app.events2.AppContext
import app.lib.base.wall.api.IWallModuleInitializer
import app.router.core.RouterCore
import com.google.gson.Gson
import com.obfuscator.strings.runtime.StringUnpacker
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The wallpaper module, started by its route: the wallpaper state keeper gets the application and the module's
 * receiver is registered for the wallpaper change it answers. (What the receiver then does asks WallpaperManager,
 * which does not load under Robolectric at SDK 35: its shadow names a class of a later SDK.)
 */
@RunWith(RobolectricTestRunner::class)
class WallModuleTest {
    @Test
    fun wallModuleStartsByItsRoute() {
        val app: Application = ApplicationProvider.getApplicationContext()
        AppContext.setActivityTracker(object : AppComponent {
            override fun getApplication(): Application = app
            override fun getGson(): Gson = Gson()
        })
        RouterCore.init(app)
        (RouterCore.getInstance().build("/openlib/wall/d").navigation() as IWallModuleInitializer).initWallModule()
        assertTrue(WallpaperKeeper.isInitialized())
        val action = StringUnpacker.decode(byteArrayOf(), 213)
        assertTrue(shadowOf(AppContext.getApplication()).registeredReceivers
            .any { it.broadcastReceiver is WallpaperReceiver && it.intentFilter.hasAction(action) })
    }
}
