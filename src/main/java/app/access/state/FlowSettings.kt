package app.access.state

import kotlinx.coroutines.flow.Flow

data class FlowSettings(
    val key: String,
    val timeoutMillis: Long,
    val enabled: Boolean,
    val flow: Flow<*>,
    val retry: Boolean = false,
)
