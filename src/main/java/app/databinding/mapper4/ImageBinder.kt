/*
 * Binds a weatherIcon name to an ImageView by resolving it to a drawable ID and logging the name.
 */
@file:JvmName("ImageBinder")

package app.databinding.mapper4

import android.widget.ImageView
import androidx.databinding.BindingAdapter
import app.icon.lookup.IconResolver
import app.init.LogUtils
import app.text.crypto.StringDecoder

@BindingAdapter(value = ["weatherIcon"])
fun bindWeatherIcon(view: ImageView, icon: String?) {
    // A null icon skips the whole block, so the view keeps whatever image it already shows.
    icon?.let {
        // 图片名转换 ID
        val id = IconResolver.resolve(icon)
        LogUtils.e(StringDecoder.decode(byteArrayOf(),54)+ icon)

        view.setImageResource(id)
    }
}
