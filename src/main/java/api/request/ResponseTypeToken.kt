/*
 * Hands Gson the full generic type Response2<ConfigBundle?>? despite type erasure.
 */
package api.request

import com.google.gson.reflect.TypeToken
import app.config.model.ConfigBundle
import api.model.Response2

internal class ResponseTypeToken : TypeToken<Response2<ConfigBundle?>?>()
