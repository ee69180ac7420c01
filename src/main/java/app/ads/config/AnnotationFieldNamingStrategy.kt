/*
 * Gson naming strategy that takes a field's JSON name from an @Alias value resolved through
 * ChainedResolver, otherwise using the field's own name.
 */
package app.ads.config

import app.config.model.ChainedResolver
import com.google.gson.FieldNamingStrategy
import java.lang.reflect.Field

class AnnotationFieldNamingStrategy : FieldNamingStrategy {
    override fun translateName(field: Field): String {
        for (annotation in field.declaredAnnotations.toList()) {
            if (annotation is Alias) {
                // A null result keeps scanning, and if nothing resolves the plain field name is
                // used.
                ChainedResolver.instance.resolve(annotation.value)?.let {
                    return it
                }
            }
        }
        return field.name
    }
}
