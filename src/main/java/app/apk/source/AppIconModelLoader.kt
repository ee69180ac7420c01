package app.apk.source

import android.content.Context
import android.content.res.Resources
import android.graphics.drawable.Drawable
import com.OooO.ooo.o.Oooo
import ooO0OOO0.ooOO00o.OooOOoo.o0Oo00oo.ooO0o0o0_2
import ooO0OOO0.ooOO00o.OooOOoo.o0Oo00oo.oOOo00o0.o0Oo00oo
import ooO0OOO0.ooOO00o.OooOOoo.o0Oo00oo.oOOo00o0.o0ooo0O0_2
import ooO0OOO0.ooOO00o.OooOOoo.o0Oo00oo.oOOo00o0.ooOoooO0_2
import ooO0OOO0.ooOO00o.OooOOoo.o0Oo00oo.ooOoooO0.ooO0OOO0_2
import ooO0OOO0.ooOO00o.OooOOoo.o0oooOO.ooOO00o_2

internal class AppIconModelLoader(context:Context)
    : o0ooo0O0_2<ApkKey, Drawable>
{
    private val appContext = context.applicationContext

    override fun OooOOoo(model: ApkKey)
        = true

    override fun oO00Oo0(model: ApkKey, width:Int, height:Int, options: ooO0o0o0_2)
        : o0ooo0O0_2.OooOOoo<Drawable>?
    {
        when
        {
            model.applicationInfo != null
                -> return o0ooo0O0_2.OooOOoo(
                    ooOO00o_2(model),
                    AppIconFetcher.ApplicationInfoIconFetcher(appContext, model)
                )

            model.label.isNotEmpty()
                -> return o0ooo0O0_2.OooOOoo(
                    ooOO00o_2(model),
                    AppIconFetcher.ArchiveIconFetcher(appContext, model)
                )

            else -> return o0ooo0O0_2.OooOOoo(
                ooOO00o_2(model),
                AppIconFetcher.InstalledAppIconFetcher(appContext, model)
            )
        }
    }

    class AppIconLoaderFactory(private val appContext:Context)
        : ooOoooO0_2<ApkKey, Drawable>
    {
        override fun OooOOoo()
        {
        }

        override fun o00Oo0oo(multiFactory: o0Oo00oo)
            = AppIconModelLoader(appContext)
    }

    sealed class AppIconFetcher(val context:Context, val model:ApkKey)
        : ooO0OOO0_2<Drawable>
    {
        override fun OooOOoo()
            = Drawable::class.java

        override fun getDataSource()
            = ooO0OOO0.ooOO00o.OooOOoo.o0Oo00oo.OooOOoo.oO00Oo0

        override fun oO00Oo0()
        {}

        override fun cancel()
        {}

        override fun ooO0OOO0(priority: ooO0OOO0.ooOO00o.OooOOoo.ooO0o0o0_2, callback: ooO0OOO0_2.OooOOoo<in Drawable>)
        {
            val name = model.path
            if (name.isNullOrEmpty())
            {
                callback.o00Oo0oo(Resources.NotFoundException(Oooo.OooOOoo(byteArrayOf(), 8)))
                return
            }

            val packman = context.packageManager

            val info = try
            {
                packman.getApplicationInfo(name, 0)
            }
            catch (e: Exception)
            {
                callback.o00Oo0oo(e)
                return
            }

            val icon = try
            {
                packman.getApplicationIcon(info)
            }
            catch (e: Exception)
            {
                callback.o00Oo0oo(e)
                return
            }

            callback.o0OOO0(icon)
        }

        class InstalledAppIconFetcher(context:Context, model:ApkKey)
            : AppIconFetcher(context, model)

        class ApplicationInfoIconFetcher(context:Context, model:ApkKey)
            : AppIconFetcher(context, model)
        {
            override fun ooO0OOO0(priority: ooO0OOO0.ooOO00o.OooOOoo.ooO0o0o0_2, callback: ooO0OOO0_2.OooOOoo<in Drawable>)
            {
                val packman = context.packageManager

                val icon = model.applicationInfo
                    ?.let { info ->
                        try
                        {
                            packman.getApplicationIcon(info)
                        }
                        catch (e: Exception)
                        {
                            callback.o00Oo0oo(e)
                            return
                        }
                    }

                if (icon != null)
                    callback.o0OOO0(icon)
                else
                    callback.o00Oo0oo(RuntimeException(Oooo.OooOOoo(byteArrayOf(), 239)))
            }
        }

        class ArchiveIconFetcher(context:Context, model:ApkKey)
            : AppIconFetcher(context, model)
        {
            override fun ooO0OOO0(priority: ooO0OOO0.ooOO00o.OooOOoo.ooO0o0o0_2,
                                  callback: ooO0OOO0_2.OooOOoo<in Drawable>)
            {
                val archive = model.label
                val packman = context.packageManager

                val pkgInfo = try
                {
                    packman.getPackageArchiveInfo(archive, 0)
                }
                catch (e: Exception)
                {
                    callback.o00Oo0oo(e)
                    return
                }

                val info = pkgInfo?.applicationInfo
                if (info == null)
                {
                    val msg = ooO0OOO0.o00O0oo0.oO00Oo0.OooOOoo.OooOOoo.OooOOoo.OooOOoo(byteArrayOf(), 88) + archive
                    callback.o00Oo0oo(RuntimeException(msg))
                    return
                }

                info.sourceDir = archive
                info.publicSourceDir = archive

                val icon = try
                {
                    packman.getApplicationIcon(info)
                }
                catch (e: Exception)
                {
                    callback.o00Oo0oo(e)
                    return
                }

                callback.o0OOO0(icon)
            }
        }
    }
}
