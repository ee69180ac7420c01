/*
 * Declares a callback that takes a LifecycleOwner and the Lifecycle.Event reported for it.
 */
package app.lifecycle

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner

interface StateObserver {
  fun onStateChanged(
    source: LifecycleOwner,
    event: Lifecycle.Event
  )
}
