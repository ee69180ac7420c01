package app.router.fragment

import android.content.Context
import android.os.Bundle
import androidx.fragment.app.Fragment
import app.cache.memory2.MemoryCache
import app.protect.text.codec.runtime.TextDecoder
import app.router.core.RouterCore
import com.alibaba.android.arouter.facade.Postcard
import com.secure.text.codec.StringDecoder

// ========== 便捷扩展函数 ==========

/**
 * 获取 RouterCore 单例
 */
fun routerCore(): RouterCore {
    return RouterCore.getInstance()
}

/**
 * 从 Fragment 获取 RouterContext
 *
 * 使用 Fragment 的 Activity context 来初始化 RouterContext
 */
fun Fragment.routerContext(): RouterContext {
    return RouterContext(requireActivity())
}

/**
 * 从 Context 获取 RouterContext
 */
fun Context.routerContext(): RouterContext {
    return RouterContext(this)
}

// ========== MemoryCache 扩展 ==========

/**
 * MemoryCache 扩展：获取缓存值，命中时重新存入
 */
fun <T> MemoryCache.getOrCache(key: Any): T {
    val cache = MemoryCache.getInstance()
    val value = cache.get(key)
    if (value != null) {
        cache.put(key, value)
    }
    @Suppress("UNCHECKED_CAST")
    return value as T
}

/**
 * MemoryCache 扩展：安全获取类型化数据
 */
inline fun <reified T> MemoryCache.getCached(key: Any): T? {
    return MemoryCache.getInstance().get(key) as? T
}

/**
 * 以 MemoryCache 单例执行代码块
 */
fun withMemoryCache(block: (MemoryCache) -> Unit) {
    block(MemoryCache.getInstance())
}

// ========== Postcard 扩展 ==========

/**
 * Postcard 扩展：快速设置额外数据
 */
fun Postcard.withExtras(block: Bundle.() -> Unit): Postcard {
    extras.apply(block)
    return this
}

/**
 * 快速路由导航（带 Fragment 缓存）
 *
 * 将 Fragment 实例存入缓存，然后通过路由跳转。
 *
 * @param path 跳转的路由路径
 * @param fragmentProvider 提供要缓存的 Fragment 实例
 */
@Deprecated("使用[ArouterContext]来跳")
fun RouterCore.navigateWithFragment(
    path: String,
    fragmentProvider: () -> Fragment
) {
    val fragment = fragmentProvider()
    MemoryCache.getInstance().put(TextDecoder.decode(byteArrayOf(), 85), fragment)
    RouterCore.getInstance().build(path).navigation()
}

/**
 * 快速路由导航（带 Fragment 缓存 - ARouter 路由方式）
 *
 * @param containerPath 跳转的路由路径
 * @param fragmentPath ARouter 路径（用于获取 Fragment 实例）
 */
@Deprecated("使用[ArouterContext]来跳")
fun RouterCore.navigateWithFragmentByPath(
    containerPath: String,
    fragmentPath: String
) {
    // 通过 ARouter 获取 Fragment 实例后缓存，不是 Fragment 时不跳转
    val fragment = RouterCore.getInstance().build(fragmentPath).navigation() as? androidx.fragment.app.Fragment ?: return
    MemoryCache.getInstance().put(StringDecoder.decode(byteArrayOf(), 211), fragment)
    RouterCore.getInstance().build(containerPath).navigation()
}

/**
 * 通过 ARouter 路径获取 Fragment 实例并缓存，然后用 RouterContext 跳转
 *
 * @param containerPath 跳转的路由路径
 * @param fragmentPath ARouter 路径（用于获取 Fragment 实例）
 */
fun RouterContext.openWithFragmentByPath(
    containerPath: String,
    fragmentPath: String
) {
    val fragment = RouterCore.getInstance().build(fragmentPath).navigation() as? Fragment ?: return
    MemoryCache.getInstance().put(StringDecoder.decode(byteArrayOf(), 108), fragment)
    router.build(containerPath).navigation(baseContext)
}

/**
 * 缓存 Fragment 实例，然后用 RouterContext 跳转
 *
 * @param path 跳转的路由路径
 * @param fragmentProvider 提供要缓存的 Fragment 实例
 */
fun RouterContext.openWithFragment(
    path: String,
    fragmentProvider: () -> Fragment
) {
    val fragment = fragmentProvider()
    MemoryCache.getInstance().put(StringDecoder.decode(byteArrayOf(), 109), fragment)
    router.build(path).navigation(baseContext)
}

/**
 * 通过路由获取 Fragment 实例，获取前可配置 Postcard
 */
inline fun <reified T : Fragment> RouterCore.navigateForResult(
    path: String,
    block: Postcard.() -> Unit
): T? {
    val postcard = RouterCore.getInstance().build(path)
    block.invoke(postcard)
    return postcard.navigation() as? T
}

/**
 * 通过路由获取 Fragment 实例
 */
inline fun <reified T : Fragment> RouterCore.getFragment(path: String): T? {
    return RouterCore.getInstance().build(path).navigation() as? T
}
