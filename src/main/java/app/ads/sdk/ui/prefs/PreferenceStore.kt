/*
 * Exposes the key-value operations as static functions, so callers need no store instance. Each
 * function calls DelegatingPreferenceStore.getInstance() on every call and passes its arguments
 * through unchanged, so all callers share the one lazily created store. Typed getters take a
 * default whose use follows the underlying store's rules, while getSerializable and getParcelable
 * take a Class that fixes the result type. The code imposes no order between calls beyond what the
 * store itself requires.
 */
package app.ads.sdk.ui.prefs

import android.os.Parcelable
import java.io.Serializable

/**
 * 通过 DelegatingPreferenceStore 单例读写键值对的静态入口。
 */
object PreferenceStore {

  /**
   * 设置键值对
   *
   */
  @JvmStatic
  fun putSerializable(key: String, value: Serializable) = DelegatingPreferenceStore.getInstance().putSerializable(key, value)

  @JvmStatic
  fun putBoolean(key: String, value: Boolean) = DelegatingPreferenceStore.getInstance().putBoolean(key, value)

  @JvmStatic
  fun putDouble(key: String, value: Double) = DelegatingPreferenceStore.getInstance().putDouble(key, value)

  @JvmStatic
  fun putFloat(key: String, value: Float) = DelegatingPreferenceStore.getInstance().putFloat(key, value)

  /**
   * A value written here is read back with the matching typed getter, for example putInt("k", 5)
   * then getInt("k", 0) returns 5; whether other getters can read the same key depends on the
   * delegate.
   */
  @JvmStatic
  fun putInt(key: String, value: Int) = DelegatingPreferenceStore.getInstance().putInt(key, value)

  @JvmStatic
  fun putLong(key: String, value: Long) = DelegatingPreferenceStore.getInstance().putLong(key, value)

  /**
   * Read back with getParcelable using the same key and the Class of the expected type.
   */
  @JvmStatic
  fun putParcelable(key: String, value: Parcelable) = DelegatingPreferenceStore.getInstance().putParcelable(key, value)

  @JvmStatic
  fun putString(key: String, value: String) = DelegatingPreferenceStore.getInstance().putString(key, value)

  /**
   * The array goes to the store as given; getBytes takes no default, so what a missing key returns
   * comes from the delegate.
   */
  @JvmStatic
  fun putBytes(key: String, value: ByteArray) = DelegatingPreferenceStore.getInstance().putBytes(key, value)

  /**
   *1.检索键值对
   * @param type 限制类型
   */
  @JvmStatic
  fun <T : Serializable> getSerializable(key: String, type: Class<T>) = DelegatingPreferenceStore.getInstance().getSerializable(key, type)

  /**
   *2.检索键值对
   * @param type 限制类型
   */
  @JvmStatic
  fun <T : Parcelable> getParcelable(key: String, type: Class<T>) = DelegatingPreferenceStore.getInstance().getParcelable(key, type)

  /**
   *1.检索键值对（指定默认值）
   */
  @JvmStatic
  fun getBoolean(key: String, default: Boolean) = DelegatingPreferenceStore.getInstance().getBoolean(key, default)

  /**
   *2.检索键值对（指定默认值）
   */
  @JvmStatic
  fun getDouble(key: String, default: Double) = DelegatingPreferenceStore.getInstance().getDouble(key, default)

  /**
   *3.检索键值对（指定默认值）
   */
  @JvmStatic
  fun getFloat(key: String, default: Float) = DelegatingPreferenceStore.getInstance().getFloat(key, default)

  /**
   * 4.检索键值对（指定默认值）
   */
  @JvmStatic
  fun getInt(key: String, default: Int) = DelegatingPreferenceStore.getInstance().getInt(key, default)

  /**
   * 5.检索键值对（指定默认值）
   */
  @JvmStatic
  fun getLong(key: String, default: Long) = DelegatingPreferenceStore.getInstance().getLong(key, default)

  /**
   * 6.检索键值对（指定默认值）
   */
  @JvmStatic
  fun getString(key: String, default: String) = DelegatingPreferenceStore.getInstance().getString(key, default)

  /**
   * 7.检索键值对
   */
  @JvmStatic
  fun getBytes(key: String) = DelegatingPreferenceStore.getInstance().getBytes(key)

  /**
   * 删除指定键的值
   */
  @JvmStatic
  fun remove(key: String) = DelegatingPreferenceStore.getInstance().remove(key)

  /**
   * 清除所有值
   */
  @JvmStatic
  fun clear() = DelegatingPreferenceStore.getInstance().clear()
}
