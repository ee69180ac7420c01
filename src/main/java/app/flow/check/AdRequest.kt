package app.flow.check

import androidx.lifecycle.asFlow
import app.bootstrap2.AppInitializer
import kotlinx.coroutines.flow.first

/** Waits until the launch settings that the ad gates read (their waits and delays) are ready. */
internal class AdRequest : CheckTaskBase() {

    override val timeoutMillis: Long
        get() = 5_000L

    override suspend fun runCheck(): Result<Boolean> {
        AppInitializer.instance.readyState.asFlow().first { it }
        return Result.success(true)
    }
}
