package app.imageloader

import android.app.Application
import android.content.ComponentName
import android.graphics.Bitmap
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import app.ads.sdk.ui.image.LazyImageLoader
import app.glide.appicon.RequestManager
import app.glide.appicon.ScopeFacade
import app.imageloader.glide.LoggingStartupInitializer
import app.livedata.Resource
import app.livedata.ResultCallback
import com.ljs.qsztq.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.io.File

/** The image loader: the start module puts Glide behind the app's lazy loader, and loads go through the app's Glide module. */
@RunWith(RobolectricTestRunner::class)
class GlideImageLoaderTest {
    private fun load(app: Application, model: Any): Resource<Bitmap> {
        var result: Resource<Bitmap>? = null
        LazyImageLoader.getInstance().loadBitmap(app, model, 16, 16, ResultCallback { result = it })
        val end = System.currentTimeMillis() + 10_000
        while (result == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        return result!!
    }

    @Test
    fun startModuleLoadsBitmapsThroughGlideAndReportsFailures() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        // the kv store's Room database may be built late by an earlier test's worker: its service binding fails here, not with a null callback on this looper
        shadowOf(app).declareComponentUnbindable(ComponentName(app, "androidx.room.MultiInstanceInvalidationService"))
        LoggingStartupInitializer().init(app, app, true)
        assertTrue(ScopeFacade.getForContext(app) is RequestManager)

        val loaded = load(app, R.mipmap.ega)
        assertEquals(Resource.Status.SUCCESS, loaded.status)
        assertNotNull(loaded.data)

        val failed = load(app, File(app.cacheDir, "missing.png"))
        assertEquals(Resource.Status.ERROR, failed.status)
        assertEquals("Oooo#190", failed.message)
    }
}
