/*
 * Wraps a Context so callers can configure a route's Postcard in a lambda and navigate with the
 * shared RouterCore.
 */
package app.router.fragment

import android.content.Context
import android.content.ContextWrapper
import app.router.core.RouterCore
import com.alibaba.android.arouter.facade.Postcard

/**
 * RouterContext - 路由上下文
 *
 * 封装 Context 和 RouterCore 引用，简化路由调用
 *
 * 使用示例：
 * ```kotlin
 * context.routerContext().navigate("/product/detail") {
 *     withString("productId", "123")
 * }
 * ```
 */
class RouterContext(context: Context) : ContextWrapper(context) {
    val router: RouterCore = RouterCore.getInstance()

    fun navigate(path: String, block: Postcard.() -> Unit): Any? {
        // The block runs before navigation, which receives the wrapped base context; its result is
        // returned unchanged.
        return router.build(path).apply(block).navigation(baseContext)
    }
}
