/*
 * Runs a live wallpaper whose engine paints images from the shared WallpaperCache singleton onto
 * its surface and reports preview and visibility state to WallpaperKeeper. Creating the surface in
 * preview mode draws the cached bitmap once and attaches the engine to the cache. Touches go to
 * WidgetDragController with a redraw callback. Each visibility change may redraw and then switches
 * the service held in RouteStore on or off.
 */
package com.prisanex.service

import android.service.wallpaper.WallpaperService
import android.view.MotionEvent
import android.view.SurfaceHolder
import app.util5.LogFacade
import app.util5.LogFacade.TagLogger
import app.deeplink.RouteStore
import app.cache.util.EventTracker
import app.binding4.WallpaperKeeper
import app.widget.drag.WallpaperCache
import app.widget.drag.WidgetDragController
import app.wpp.service.WppServiceImpl
import app.text.codec.strings.TextDecoder
import com.textkit.codec.core.StringDecoder

class LiveWallpaperService : WallpaperService() {

    /**
     * Builds a new TagLogger on every call, so each callback fetches its own logger instead of
     * keeping one in a field.
     */
    private fun createLogger(): TagLogger =
        LogFacade.getLogger(TextDecoder.decode(byteArrayOf(), 152))

    override fun onCreateEngine(): Engine = WallpaperEngine()

    inner class WallpaperEngine : Engine() {

        override fun onSurfaceCreated(holder: SurfaceHolder?) {
            super.onSurfaceCreated(holder)

            // The preview flag is stored before any drawing, so later keeper checks see this
            // engine's mode.
            WallpaperKeeper.setWallpaperState(isPreview)
            val logger = createLogger()
            logger.traceMessage(TextDecoder.decode(byteArrayOf(), 145) + isPreview + "]")

            if (isPreview) {
                EventTracker.trackEvent(StringDecoder.decode(byteArrayOf(), 40), mapOf(StringDecoder.decode(byteArrayOf(), 187) to StringDecoder.decode(byteArrayOf(), 10)))
                // lockCanvas can return null when the surface is not ready, and then neither
                // drawing nor attaching happens.
                val canvas = holder?.lockCanvas() ?: return
                WallpaperCache.getInstance().drawCachedBitmap(canvas, true)
                WallpaperCache.getInstance().onEngineAttached(this)
                // Every successful lockCanvas must be paired with this call, or the surface stays
                // locked and nothing is shown.
                holder.unlockCanvasAndPost(canvas)
            }
        }

        override fun onSurfaceDestroyed(holder: SurfaceHolder) {
            super.onSurfaceDestroyed(holder)
            val logger = createLogger()
            logger.traceMessage(StringDecoder.decode(byteArrayOf(), 224))
            WallpaperKeeper.reportWallpaperState(this@LiveWallpaperService)

            WallpaperCache.getInstance().updateVisibility(isPreview)
        }

        override fun onTouchEvent(event: MotionEvent?) {
            super.onTouchEvent(event)
            event ?: return

            // The block is the redraw callback, and return@onTouchEvent leaves only that block
            // when no canvas is available.
            WidgetDragController.onTouchEvent(event, this@LiveWallpaperService) {
                val canvas = surfaceHolder?.lockCanvas() ?: return@onTouchEvent
                // Layers are drawn in a fixed order (wallpaper, current wallpaper, frame), and
                // later ones paint over earlier ones.
                WallpaperCache.getInstance().drawWallpaper(canvas)
                WallpaperCache.getInstance().drawCurrentWallpaper(canvas)
                WallpaperCache.getInstance().drawFrame(canvas)
                surfaceHolder?.unlockCanvasAndPost(canvas)
            }
        }

        override fun onVisibilityChanged(visible: Boolean) {
            super.onVisibilityChanged(visible)
            WallpaperKeeper.updateFlagState(visible, isPreview)
            // Both the engine's own visibility and the keeper's check must hold, so a visible
            // preview of an inactive wallpaper gives false.
            val active = isVisible && WallpaperKeeper.isWallpaperActive(this@LiveWallpaperService)
            val logger = createLogger()
            logger.traceMessage(StringDecoder.decode(byteArrayOf(), 134) + active + "]")

            if (active) {
                // A null canvas returns from the whole method, which also skips the
                // setEnabledState update below.
                val canvas = surfaceHolder?.lockCanvas() ?: return
                WallpaperCache.getInstance().drawWallpaper(canvas)
                WallpaperCache.getInstance().drawCurrentWallpaper(canvas)
                WallpaperCache.getInstance().drawFrame(canvas)
                surfaceHolder?.unlockCanvasAndPost(canvas)
            }

            // A missing route gives null and changes nothing, but an entry of another type makes
            // the cast throw ClassCastException.
            val monitor = RouteStore.getRoute(StringDecoder.decode(byteArrayOf(), 69)) as WppServiceImpl?
            monitor?.setEnabledState(active)
        }
    }
}
