/*
 * A route-registered subclass of the imported ContainerActivity. Its restoreState override sets a
 * dark fullscreen window through WindowStyler and does not call the parent implementation.
 */
package com.renririo

import android.os.Bundle
import app.logging.WindowStyler
import com.alibaba.android.arouter.facade.annotation.Route
import com.app.container.ContainerActivity

@Route(path = "/open/activity/container_full")
class ContainerFullActivity : ContainerActivity() {
    override fun restoreState(bundle: Bundle?) {
        WindowStyler.setFullscreenDark(window)
    }
}
