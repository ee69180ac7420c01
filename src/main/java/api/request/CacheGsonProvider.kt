/*
 * Supplies a new Gson on every call, with field names resolved through
 * AnnotationFieldNamingStrategy.
 */
package api.request

import app.ads.config.AnnotationFieldNamingStrategy
import com.google.gson.Gson

object CacheGsonProvider: Function0<Gson> {
    override fun invoke(): Gson {
        return Gson().newBuilder().setFieldNamingStrategy(AnnotationFieldNamingStrategy()).create()
    }
}
