/*
 * Defers a PlayerHolder.loadPage call until the given Lifecycle first resumes: start wraps the
 * callback and registers a DefaultLifecycleObserver that runs the load once.
 */
package app.video.model

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner

class LifecycleDelegate {

    private var observer: LifecycleObserver? = null

    /**
     * This flag is set on the first onResume and never cleared, so the action runs at most once
     * per delegate instance.
     */
    private var resumed = false

    fun start(
        lifecycle: Lifecycle,
        url: String,
        coverUrl: String,
        holder: ActivityHolder?,
        cacheStrategy: Int,
        callback: ExtraMarker
    ) {
        val wrapper = CallbackWrapper(callback)

        observeResume(lifecycle) {
            PlayerHolder.loadPage(url , coverUrl , holder ,  cacheStrategy ,  wrapper)
        }
    }

    private fun observeResume(lifecycle: Lifecycle, action: () -> Unit) {
        // Detaches any observer registered on this lifecycle by an earlier start before it is
        // replaced.
        removeObserver(lifecycle)
        observer = object : DefaultLifecycleObserver {
            override fun onResume(owner: LifecycleOwner) {
                super.onResume(owner)

                if (!resumed) {
                    resumed = true
                    action()
                }
            }
        }.also { lifecycle.addObserver(it) }
    }

    private fun removeObserver(lifecycle: Lifecycle) {
        observer?.let { lifecycle.removeObserver(it) }
    }

    /**
     * Delegates every ExtraMarker member to the wrapped callback.
     */
    private class CallbackWrapper(
        private val callback: ExtraMarker
    ) : ExtraMarker by callback
}
