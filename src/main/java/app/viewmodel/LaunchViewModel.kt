/*
 * Base view model whose helpers run suspend blocks in viewModelScope, so the work is cancelled
 * when the view model is cleared; failures are printed instead of being rethrown.
 */
package app.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

open class LaunchViewModel : ViewModel() {

  fun <T> launch(block: suspend () -> T): Job {
    return viewModelScope.launch {
      try {
        block()
      } catch (e: Throwable) {
        e.printStackTrace()
      }
    }
  }

  fun <T> launchWithErrorHandler(
    block: suspend () -> T,
    handler: (Throwable) -> Unit
  ): Job {
    return viewModelScope.launch {
      try {
        block()
      } catch (e: Throwable) {
        e.printStackTrace()
        // The handler runs after the trace is printed, and the block's result is discarded.
        handler(e)
      }
    }
  }

}
