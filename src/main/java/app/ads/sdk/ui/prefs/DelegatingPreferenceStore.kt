/*
 * Implements KeyValueStore by forwarding every read, write, remove and clear call unchanged to the
 * KeyValueStore returned by getDelegate() from DelegateHolder, and overrides createDelegate to
 * build a SharedPrefsStore for that role. No method adds logic of its own, so defaults, missing
 * keys and errors behave as the underlying store defines them. The companion object hands out one
 * shared instance through getInstance(), created lazily on first access.
 */
package app.ads.sdk.ui.prefs

import android.os.Parcelable
import app.ads.sdk.delegate.DelegateHolder
import app.text.crypto.codec.strings.StringDecoder
import java.io.Serializable

/**
 * 委托式首选项存储。
 *
 * 此类使用内部SharedPrefsStore实例实现KeyValueStore接口，所有存储操作都委托给该实例。
 * 通过单例模式创建唯一实例，实现线程安全的延迟初始化。
 */
class DelegatingPreferenceStore : DelegateHolder<KeyValueStore>(), KeyValueStore {

  /**
   * Like every override below, this fetches the delegate on each call instead of keeping a
   * reference, so the store is reached only through getDelegate().
   */
  override fun putString(key: String, value: String) = getDelegate().putString(key, value)

  override fun getBoolean(key: String, default: Boolean) = getDelegate().getBoolean(key, default)

  override fun getFloat(key: String, default: Float) = getDelegate().getFloat(key, default)

  override fun getInt(key: String, default: Int) = getDelegate().getInt(key, default)

  override fun getLong(key: String, default: Long) = getDelegate().getLong(key, default)

  override fun getString(key: String, default: String) = getDelegate().getString(key, default)

  /**
   * The Class argument binds the result to T; what a missing key or a value of another class
   * yields is decided by the delegate.
   */
  override fun <T : Serializable> getSerializable(key: String, type: Class<T>) =
    getDelegate().getSerializable(key, type)

  override fun putInt(key: String, value: Int) = getDelegate().putInt(key, value)

  override fun putSerializable(key: String, value: Serializable) = getDelegate().putSerializable(key, value)

  /**
   * Clears the shared delegate, so entries written through PreferenceStore are dropped as well,
   * since it uses this same instance.
   */
  override fun clear() = getDelegate().clear()

  override fun putLong(key: String, value: Long) = getDelegate().putLong(key, value)

  override fun putParcelable(key: String, value: Parcelable) = getDelegate().putParcelable(key, value)

  /**
   * 创建实际执行存储操作的内部实例
   */
  override fun createDelegate(): KeyValueStore = SharedPrefsStore()

  override fun putDouble(key: String, value: Double) = getDelegate().putDouble(key, value)

  override fun putBytes(key: String, value: ByteArray) = getDelegate().putBytes(key, value)

  override fun getBytes(key: String) = getDelegate().getBytes(key)

  override fun putBoolean(key: String, value: Boolean) = getDelegate().putBoolean(key, value)

  override fun getDouble(key: String, default: Double) = getDelegate().getDouble(key, default)

  override fun putFloat(key: String, value: Float) = getDelegate().putFloat(key, value)

  override fun <T : Parcelable> getParcelable(key: String, type: Class<T>) =
    getDelegate().getParcelable(key, type)

  override fun remove(key: String) = getDelegate().remove(key)

  companion object {
    // by lazy synchronizes its initializer by default, so concurrent first calls to getInstance()
    // still produce exactly one instance.
    private val singleton: DelegatingPreferenceStore by lazy { DelegatingPreferenceStore() }

    @JvmField
    val DECODED_TEXT: String = StringDecoder.decode(byteArrayOf(), 14)

    /**
     * 获取此类的单例实例
     *
     * @return DelegatingPreferenceStore 实例
     */
    @JvmStatic
    fun getInstance(): DelegatingPreferenceStore = singleton
  }
}
