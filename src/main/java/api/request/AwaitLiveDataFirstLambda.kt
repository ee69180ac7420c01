/*
 * Suspends until the given LiveData holds a permission-config response, then returns that first
 * value.
 */
package api.request

import androidx.lifecycle.LiveData
import androidx.lifecycle.asFlow
import api.model.Response2
import app.config.model.PermissionConfig
import kotlinx.coroutines.flow.first

class AwaitLiveDataFirstLambda(private val data: LiveData<Response2<PermissionConfig>>) {
    suspend operator fun invoke(): Response2<PermissionConfig> {
        // Collection stops after one item, and a value that is already set is returned at once.
        return data.asFlow().first()
    }
}
