package app.permission

import app.cache.util.SdkManager
import app.config.model.SettingsStore
import app.text.crypto.StringDecoder

object AppStateChecker {
    fun isEnabled(): Boolean = SdkManager.isForeground()

    fun isDefaultSetting(): Boolean {
        return SettingsStore.getString(
            com.strings.runtime.codec.StringDecoder.decode(byteArrayOf(), 139)
        ) == StringDecoder.decode(byteArrayOf(), 247)
    }

    fun isSessionMissing(): Boolean {
        val config = SettingsStore.getCurrentConfig()
        return config == null || !config.hasContent()
    }

    fun isEnabledOrMissing(): Boolean = isEnabled() || isSessionMissing()

    fun isEmptyValue(): Boolean {
        val value = SettingsStore.getString(
            com.strings.runtime.codec.StringDecoder.decode(byteArrayOf(), 250)
        )
        return value.isEmpty() || value == com.strings.runtime.codec.StringDecoder.decode(
            byteArrayOf(), 33
        )
    }
}
