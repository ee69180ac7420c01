/*
 * Lets a StateObserver be registered with a Lifecycle by wrapping it in LifecycleObserverAdapter.
 */
package app.lifecycle

import androidx.lifecycle.Lifecycle

inline fun Lifecycle.addStateObserver(observer: StateObserver) {
  addObserver(LifecycleObserverAdapter(observer))
}
