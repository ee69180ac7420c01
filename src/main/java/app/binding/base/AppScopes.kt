package app.binding.base

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob

/**
 * Application-wide coroutine scopes backed by SupervisorJob
 */
val ioScope: CoroutineScope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
val defaultScope: CoroutineScope = CoroutineScope(SupervisorJob() + Dispatchers.Default)
val mainScope: CoroutineScope = CoroutineScope(SupervisorJob() + Dispatchers.Main)
