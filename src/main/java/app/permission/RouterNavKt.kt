/*
 * Wraps RouterCore navigation. Each helper builds a route for a path, attaches the given value as
 * one string extra and navigates with the context. The short helpers fix a decoded path and
 * delegate to one of the two navigateTo overloads, which differ only in taking a configure block.
 */
package app.permission

import android.content.Context
import app.router.core.RouterCore
import app.text.crypto.StringDecoder
import com.alibaba.android.arouter.facade.Postcard
import com.text.codec.runtime.TextDecoder

/**
 * Decodes its path through TextDecoder, while the configured navigate overload uses StringDecoder
 * with a different argument, so the two navigate forms may reach different routes.
 */
fun navigate(context: Context, value: String) {
    navigateTo(context, TextDecoder.decode(ByteArray(0), 88), value)
}

fun navigateTo(
    context: Context,
    path: String,
    value: String,
    configure: Postcard.() -> Unit
) {
    RouterCore.getInstance()
        .build(path)
        .withString(TextDecoder.decode(ByteArray(0), 183), value)
        .apply(configure)
        .navigation(context)
}

fun navigate(
    context: Context,
    value: String,
    configure: Postcard.() -> Unit
) {
    navigateTo(context, StringDecoder.decode(ByteArray(0), 111), value, configure)
}

fun navigateTo(context: Context, path: String, value: String) {
    RouterCore.getInstance()
        .build(path)
        .withString(TextDecoder.decode(ByteArray(0), 23), value)
        .navigation(context)
}

fun openConfigured(
    context: Context,
    value: String,
    configure: Postcard.() -> Unit
) {
    navigateTo(context, TextDecoder.decode(ByteArray(0), 23), value, configure)
}

fun launchConfigured(
    context: Context,
    value: String,
    configure: Postcard.() -> Unit
) {
    navigateTo(context, TextDecoder.decode(ByteArray(0), 126), value, configure)
}

/**
 * Like navigate, open and launch each fix their own decoded path and take no configure block.
 */
fun open(context: Context, value: String) {
    navigateTo(context, StringDecoder.decode(ByteArray(0), 58), value)
}

fun launch(context: Context, value: String) {
    navigateTo(context, StringDecoder.decode(ByteArray(0), 27), value)
}
