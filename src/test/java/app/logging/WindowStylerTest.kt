package app.logging

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** The status-bar padding a page gives its top bar: a bar of fixed height grows by the status bar's height. */
@RunWith(RobolectricTestRunner::class)
class WindowStylerTest {
    @Test
    fun fixedHeightBarGrowsByTheStatusBarBeforeItIsMeasured() {
        val activity = Robolectric.buildActivity(Activity::class.java).create().get()
        val bar = View(activity)
        activity.setContentView(bar, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 120))
        WindowStyler.applyStatusBarPadding(activity, bar)
        assertEquals(120 + WindowStyler.getStatusBarHeight(activity), bar.layoutParams.height)
    }
}
