/*
 * Immutable event pairing a payload with a result code and optional message.
 */
package app.card.model

import app.filter.ResultCode

data class StateEvent<T>(
    val value: T,          // value
    val kind: ResultCode,
    val message: String = "" // message
)
