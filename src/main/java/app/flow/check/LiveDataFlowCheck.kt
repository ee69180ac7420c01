/*
 * Suspends until the profile LiveData holds a value, read once through asFlow().first(), which
 * then stops collecting, and reports success; its timeout is StartupGate's delayMillis, read on
 * each access.
 */
package app.flow.check

import androidx.lifecycle.asFlow
import app.account.sync.AccountRepository
import app.permission.StartupGate
import app.util.text.obfuscation.StringObfuscator
import kotlinx.coroutines.flow.first

class LiveDataFlowCheck : CheckTaskBase() {
    override suspend fun runCheck(): Result<Boolean> {
        AccountRepository.getInstance()
            .profileData
            .asFlow()
            .first()
        return Result.success(true) // 成功
    }

    override val name: String
        get() = StringObfuscator.decode(byteArrayOf(), 242)

    override val timeoutMillis: Long
        get() = StartupGate.getInstance().delayMillis
}
