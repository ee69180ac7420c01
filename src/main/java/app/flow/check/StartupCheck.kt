/*
 * Runs three setup calls in a fixed order and then always reports success; the timeout is read
 * from LaunchGate on each access.
 */
package app.flow.check

import app.permission.LaunchGate
import app.permission.PermissionHelper
import app.guard.PolicyGuard
import app.cache.util.SdkManager
import com.encoded.strings.codec.StringDecoder

/**
 * 启动检查：依次执行初始化调用后总返回 true。
 */
class StartupCheck : CheckTaskBase() {

    override val name: String
        get() = StringDecoder.decode(byteArrayOf(), 247)

    override val timeoutMillis: Long
        get() = LaunchGate.instance.delayMillis

    /**
     * An exception from any call propagates out instead of becoming a failure Result.
     */
    override suspend fun runCheck(): Result<Boolean> {
        PermissionHelper.applyTimeoutConfig()
        SdkManager.runPendingStart()
        PolicyGuard.prepare()
        return Result.success(true)
    }
}
