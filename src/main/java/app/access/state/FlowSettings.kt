package app.access.state

import kotlinx.coroutines.flow.Flow

internal data class FlowSettings(
    val key: String,
    val timeoutMillis: Long,
    val enabled: Boolean,
    val flow: Flow<*>,
    val retry: Boolean = false,
)
