package app.util.coroutine

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

/** The app-wide scope for work that outlives any screen: background threads, one failure does not stop the rest. */
private val appScope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

/** Starts [block] in the app-wide background scope. */
fun launchCoroutine(block: suspend CoroutineScope.() -> Unit): Job = appScope.launch(block = block)
