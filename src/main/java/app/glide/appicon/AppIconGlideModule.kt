package app.glide.appicon

import android.content.Context
import android.os.Build
import app.apk.source.ApkEntryLoader
import app.apk.source.ApkKey
import app.apk.source.AppIconModelLoader
import app.apk.source.ZipLocation
import ooO0OOO0.ooOO00o.OooOOoo.oOoOo000_2
import ooO0OOO0.ooOO00o.OooOOoo.o0Oo00oo.oOOo00o0.oOo00O0o_2
import ooO0OOO0.ooOO00o.OooOOoo.oOOo00o0.OooOOoo.o00Oo0oo_2
import android.graphics.drawable.Drawable
import java.io.InputStream

public class AppIconGlideModule : ooO0OOO0.ooOO00o.OooOOoo.o0oo000O.OooOOoo() {

    public override fun OooOOoo(context: Context, builder: ooO0OOO0.ooOO00o.OooOOoo.o0OOO0_2) {
        delegate?.OooOOoo(context, builder)
    }

    public override fun oO00Oo0(
        context: Context,
        glide: ooO0OOO0.ooOO00o.OooOOoo.ooO0OOO0_2,
        registry: oOoOo000_2,
    ) {
        val appContext = context.applicationContext
        registry.ooO0OOO0(ZipLocation::class.java, InputStream::class.java, ApkEntryLoader.Factory())
        registry.ooO0OOO0(ApkKey::class.java, Drawable::class.java, AppIconModelLoader.AppIconLoaderFactory(appContext))

        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.M) {
            val okHttpClient = OrderSDK.client()
            registry.ooo00O0(oOo00O0o_2::class.java, InputStream::class.java, o00Oo0oo_2.OooOOoo(okHttpClient))
        }

        delegate?.oO00Oo0(context, glide, registry)
    }

    public companion object {

        @JvmStatic
        public var delegate: ooO0OOO0.ooOO00o.OooOOoo.o0oo000O.OooOOoo? = null
    }

}
