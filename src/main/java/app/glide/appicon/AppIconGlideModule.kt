/*
 * Sets up the app's Glide component registry. It adds the ZipLocation-to-InputStream and
 * ApkKey-to-Drawable loaders, and on older Android versions routes GlideUrl loading through an
 * OkHttp client. An optional static delegate gets both Glide callbacks after this module's own
 * work, so its registry changes apply on top.
 */
package app.glide.appicon

import android.content.Context
import android.os.Build
import app.apk.source.ApkEntryLoader
import app.apk.source.ApkKey
import app.apk.source.AppIconModelLoader
import app.apk.source.ZipLocation
import com.bumptech.glide.Registry
import com.bumptech.glide.load.model.GlideUrl
import com.bumptech.glide.integration.okhttp3.OkHttpUrlLoader
import android.graphics.drawable.Drawable
import java.io.InputStream

public class AppIconGlideModule : com.bumptech.glide.module.AppGlideModule() {

    public override fun applyOptions(context: Context, builder: com.bumptech.glide.GlideBuilder) {
        delegate?.applyOptions(context, builder)
    }

    public override fun registerComponents(
        context: Context,
        glide: com.bumptech.glide.Glide,
        registry: Registry,
    ) {
        val appContext = context.applicationContext
        // append adds these loaders after any already registered for the same model and data
        // types.
        registry.append(ZipLocation::class.java, InputStream::class.java, ApkEntryLoader.Factory())
        registry.append(ApkKey::class.java, Drawable::class.java, AppIconModelLoader.AppIconLoaderFactory(appContext))

        // VERSION_CODES.M is API 23, so devices on 23 and lower get the replacement URL loader.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.M) {
            val okHttpClient = OrderSDK.client()
            registry.replace(GlideUrl::class.java, InputStream::class.java, OkHttpUrlLoader.Factory(okHttpClient))
        }

        // The delegate runs last, so it can replace or add to anything registered above.
        delegate?.registerComponents(context, glide, registry)
    }

    public companion object {

        @JvmStatic
        public var delegate: com.bumptech.glide.module.AppGlideModule? = null
    }

}
