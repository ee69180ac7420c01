/*
 * Declares the account and config source as suspend calls that wrap their data in Response2:
 * delay, permission and track-event configs, the config bundle and the item list. The loadStored*
 * calls and loadDelayConfig may return null. The check* calls and hasStoredTrackEvent take a
 * response and answer a Boolean. lastUpdated is the one call that does not suspend.
 */
package app.account.sync

import api.model.Response2
import app.config.model.ConfigBundle
import app.config.model.DelayConfig
import app.config.model.PermissionConfig
import app.config.model.TrackEvent
import app.core.sdk.account.data.response.ItemModel

/**
 * The account/config source behind [AccountRepository]: fetches from the signed API, keeps the
 * answers in the kv cache, and falls back to the bundled copies.
 */
interface AccountApi {
    suspend fun fetchResponse(args: List<Any>): Response2<Any>
    suspend fun checkSourceNotEmpty(response: Response2<PermissionConfig>): Boolean
    /**
     * Nullable, unlike fetchDelayConfig and defaultDelayConfig, so a caller needs a path for a
     * missing value.
     */
    suspend fun loadDelayConfig(): Response2<DelayConfig>?
    suspend fun fetchDelayConfig(): Response2<DelayConfig>
    suspend fun loadCachedConfig(): Response2<ConfigBundle>
    suspend fun loadCachedPermissions(): Response2<TrackEvent>
    suspend fun fetchConfigBundle(): Response2<ConfigBundle>
    suspend fun hasStoredTrackEvent(response: Response2<TrackEvent>): Boolean
    suspend fun loadPermissionConfigWithFallback(): Response2<PermissionConfig>
    suspend fun loadStoredConfig(): Response2<ConfigBundle>?
    suspend fun fetchItemList(): Response2<List<ItemModel>>
    suspend fun checkNotEmpty(response: Response2<DelayConfig>): Boolean
    /**
     * Nullable, while loadPermissionConfigWithFallback always declares a response.
     */
    suspend fun loadStoredPermissionConfig(): Response2<PermissionConfig>?
    suspend fun defaultDelayConfig(): Response2<DelayConfig>
    suspend fun checkValueNotEmpty(response: Response2<ConfigBundle>): Boolean
    fun lastUpdated(): Long
    suspend fun loadStoredResult(): Response2<TrackEvent>?
    suspend fun reportEvent(): Response2<TrackEvent>
}
