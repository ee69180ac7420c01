/*
 * Shares one AppInfoHolder through getInstance, which hands out an AppInfo chosen at call time:
 * the one given to setProvider, or else a DeviceInfoProvider that is built lazily.
 */
package app.core.info.provider.base

import app.info.AppInfo
import app.identity.impl.DeviceInfoProvider
import app.text.crypto.codec.core.StringDecoder
import kotlin.jvm.JvmStatic

/**
 * AppInfoHolder class.
 *
 */
class AppInfoHolder {

  private var provider: AppInfo? = null

  private val lazyProvider = lazy { DeviceInfoProvider() }

  private val defaultProvider by lazyProvider

  fun setProvider(appInfo: AppInfo) {
    this.provider = appInfo
  }

  fun getProvider(): AppInfo {
    // The fallback is built on the first call made while no provider is set, and is then reused.
    return provider ?: defaultProvider
  }

  companion object {
    @JvmField
    val TAG =
      StringDecoder.decode(byteArrayOf(), 93)

    private val lazyInstance = lazy { AppInfoHolder() }

    private val holder by lazyInstance

    @JvmStatic fun getInstance(): AppInfoHolder {
      return holder
    }
  }
}
