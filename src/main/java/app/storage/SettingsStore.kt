package app.storage

import app.text.crypto.StringDecoder
import com.tencent.mmkv.MMKV
import com.text.codec.util.TextDecoder

class SettingsStore private constructor() {
    companion object {
        val instance: SettingsStore by lazy { SettingsStore() }
    }

    private val mmkv: MMKV = MMKV.defaultMMKV()

    fun getLastUpdateTime(): Long = mmkv.decodeLong(StringDecoder.decode(byteArrayOf(), 139), 0L)

    fun isRated(): Boolean = mmkv.decodeBool(TextDecoder.decode(byteArrayOf(), 62), false)

    fun setLastPromptTime(value: Long) {
        mmkv.encode(TextDecoder.decode(byteArrayOf(), 105), value)
    }

    fun getLastPromptTime(): Long = mmkv.decodeLong(TextDecoder.decode(byteArrayOf(), 105), 0L)

    fun isNightMode(): Boolean = mmkv.decodeBool(TextDecoder.decode(byteArrayOf(), 92), false)

    fun setNightMode(value: Boolean) {
        mmkv.encode(TextDecoder.decode(byteArrayOf(), 92), value)
    }

    fun setExpireTime(value: Long) {
        mmkv.encode(TextDecoder.decode(byteArrayOf(), 128), value)
    }

    fun setRetryCount(value: Long) {
        mmkv.encode(StringDecoder.decode(byteArrayOf(), 33), value)
    }

    fun setDownloadLimit(value: Long) {
        mmkv.encode(TextDecoder.decode(byteArrayOf(), 200), value)
    }

    fun isVip(): Boolean = mmkv.decodeBool(StringDecoder.decode(byteArrayOf(), 180), false)

    fun setVip(value: Boolean) {
        mmkv.encode(StringDecoder.decode(byteArrayOf(), 180), value)
    }

    fun isNotifyEnabled(): Boolean = mmkv.decodeBool(TextDecoder.decode(byteArrayOf(), 140), false)

    fun setNotifyEnabled(value: Boolean) {
        mmkv.encode(TextDecoder.decode(byteArrayOf(), 140), value)
    }

    fun getSessionTimeout(): Long = mmkv.decodeLong(TextDecoder.decode(byteArrayOf(), 52), 0L)

    fun setSessionTimeout(value: Long) {
        mmkv.encode(TextDecoder.decode(byteArrayOf(), 52), value)
    }

    fun setPrivacyAgreed(value: Boolean) {
        mmkv.encode(StringDecoder.decode(byteArrayOf(), 227), value)
    }

    fun getLaunchCount(): Long = mmkv.decodeLong(StringDecoder.decode(byteArrayOf(), 221), 0L)

    fun setCacheSize(value: Long) {
        mmkv.encode(StringDecoder.decode(byteArrayOf(), 15), value)
    }

    fun setAutoPlay(value: Boolean) {
        mmkv.encode(TextDecoder.decode(byteArrayOf(), 59), value)
    }

    fun isNotified(): Boolean = mmkv.decodeBool(StringDecoder.decode(byteArrayOf(), 70), false)

    fun setNotified(value: Boolean) {
        mmkv.encode(StringDecoder.decode(byteArrayOf(), 70), value)
    }

    fun getFirstOpenTime(): Long = mmkv.decodeLong(StringDecoder.decode(byteArrayOf(), 160), 0L)

    fun getPendingCount(): Long = mmkv.decodeLong(StringDecoder.decode(byteArrayOf(), 116), 0L)

    fun setGuideShown(value: Boolean) {
        mmkv.encode(TextDecoder.decode(byteArrayOf(), 254), value)
    }

    fun getInstallTime(): Long = mmkv.decodeLong(StringDecoder.decode(byteArrayOf(), 164), 0L)

    fun setInstallTime(value: Long) {
        mmkv.encode(StringDecoder.decode(byteArrayOf(), 164), value)
    }

    fun setShareTime(value: Long) {
        mmkv.encode(StringDecoder.decode(byteArrayOf(), 65), value)
    }
}
