package app.flow.check

import androidx.lifecycle.asFlow
import app.cache.util.SdkManager
import app.permission.StartupGate
import com.util.text.crypto.StringDecoder
import kotlinx.coroutines.flow.first

internal class FlowCheckTask : CheckTaskBase() {
    override val timeoutMillis: Long get() = StartupGate.instance.delayMillis

    override val name: String get() = StringDecoder.decrypt(byteArrayOf(), 178)

    override suspend fun runCheck(): Result<Boolean> {
        SdkManager.getInitLiveData().asFlow().first()
        return Result.success(true)
    }
}
