/*
 * Loads app icons for Glide by turning an ApkKey into a Drawable. buildLoadData picks one of three
 * fetchers from which ApkKey fields are filled: applicationInfo is checked first, then a non-empty
 * label (read as an APK file path), and otherwise path (read as an installed package name). Every
 * fetcher works synchronously inside loadData and calls either onDataReady or onLoadFailed once
 * before it returns. So cancel and cleanup have nothing to stop or free. The cache key wraps the
 * ApkKey itself, so the equality of ApkKey decides which icons Glide treats as the same.
 */
package app.apk.source

import android.content.Context
import android.content.res.Resources
import android.graphics.drawable.Drawable
import com.OooO.ooo.o.Oooo
import com.bumptech.glide.load.Options
import com.bumptech.glide.load.model.MultiModelLoaderFactory
import com.bumptech.glide.load.model.ModelLoader
import com.bumptech.glide.load.model.ModelLoaderFactory
import com.bumptech.glide.load.data.DataFetcher
import com.bumptech.glide.signature.ObjectKey

internal class AppIconModelLoader(context:Context)
    : ModelLoader<ApkKey, Drawable>
{
    /**
     * Only the application context is kept, so a loader held by Glide does not keep an Activity
     * alive.
     */
    private val appContext = context.applicationContext

    /**
     * Every ApkKey is accepted, and the choice of source is left to buildLoadData.
     */
    override fun handles(model: ApkKey)
        = true

    override fun buildLoadData(model: ApkKey, width:Int, height:Int, options: Options)
        : ModelLoader.LoadData<Drawable>?
    {
        // The branch order matters: a key with both applicationInfo and a label still uses the
        // applicationInfo path.
        when
        {
            model.applicationInfo != null
                -> return ModelLoader.LoadData(
                    ObjectKey(model),
                    AppIconFetcher.ApplicationInfoIconFetcher(appContext, model)
                )

            model.label.isNotEmpty()
                -> return ModelLoader.LoadData(
                    ObjectKey(model),
                    AppIconFetcher.ArchiveIconFetcher(appContext, model)
                )

            else -> return ModelLoader.LoadData(
                ObjectKey(model),
                AppIconFetcher.InstalledAppIconFetcher(appContext, model)
            )
        }
    }

    /**
     * Each build call creates a new loader, and no shared resources are held, so teardown has
     * nothing to release.
     */
    class AppIconLoaderFactory(private val appContext:Context)
        : ModelLoaderFactory<ApkKey, Drawable>
    {
        override fun teardown()
        {
        }

        override fun build(multiFactory: MultiModelLoaderFactory)
            = AppIconModelLoader(appContext)
    }

    sealed class AppIconFetcher(val context:Context, val model:ApkKey)
        : DataFetcher<Drawable>
    {
        override fun getDataClass()
            = Drawable::class.java

        override fun getDataSource()
            = com.bumptech.glide.load.DataSource.LOCAL

        /**
         * There is nothing to release, because loadData keeps no stream or handle after it
         * returns.
         */
        override fun cleanup()
        {}

        override fun cancel()
        {}

        /**
         * This default is what InstalledAppIconFetcher uses: path is the package name to look up
         * among installed apps.
         */
        override fun loadData(priority: com.bumptech.glide.Priority, callback: DataFetcher.DataCallback<in Drawable>)
        {
            val name = model.path
            // A null or empty name fails at once, without querying PackageManager.
            if (name.isNullOrEmpty())
            {
                callback.onLoadFailed(Resources.NotFoundException(Oooo.OooOOoo(byteArrayOf(), 8)))
                return
            }

            val packman = context.packageManager

            val info = try
            {
                // This throws if no installed package has this name, and the catch turns that into
                // a load failure.
                packman.getApplicationInfo(name, 0)
            }
            catch (e: Exception)
            {
                callback.onLoadFailed(e)
                return
            }

            val icon = try
            {
                packman.getApplicationIcon(info)
            }
            catch (e: Exception)
            {
                callback.onLoadFailed(e)
                return
            }

            callback.onDataReady(icon)
        }

        class InstalledAppIconFetcher(context:Context, model:ApkKey)
            : AppIconFetcher(context, model)

        class ApplicationInfoIconFetcher(context:Context, model:ApkKey)
            : AppIconFetcher(context, model)
        {
            override fun loadData(priority: com.bumptech.glide.Priority, callback: DataFetcher.DataCallback<in Drawable>)
            {
                val packman = context.packageManager

                // model.applicationInfo is read again here, and if it is null, icon stays null and
                // the failure branch below runs.
                val icon = model.applicationInfo
                    ?.let { info ->
                        try
                        {
                            packman.getApplicationIcon(info)
                        }
                        catch (e: Exception)
                        {
                            callback.onLoadFailed(e)
                            // This return leaves loadData itself, not just the let block, so
                            // onDataReady is never called after this failure.
                            return
                        }
                    }

                if (icon != null)
                    callback.onDataReady(icon)
                else
                    callback.onLoadFailed(RuntimeException(Oooo.OooOOoo(byteArrayOf(), 239)))
            }
        }

        class ArchiveIconFetcher(context:Context, model:ApkKey)
            : AppIconFetcher(context, model)
        {
            override fun loadData(priority: com.bumptech.glide.Priority,
                                  callback: DataFetcher.DataCallback<in Drawable>)
            {
                val archive = model.label
                val packman = context.packageManager

                val pkgInfo = try
                {
                    // This returns null when the file cannot be parsed as a package, and that case
                    // is handled below.
                    packman.getPackageArchiveInfo(archive, 0)
                }
                catch (e: Exception)
                {
                    callback.onLoadFailed(e)
                    return
                }

                val info = pkgInfo?.applicationInfo
                if (info == null)
                {
                    val msg = ooO0OOO0.o00O0oo0.oO00Oo0.OooOOoo.OooOOoo.OooOOoo.OooOOoo(byteArrayOf(), 88) + archive
                    callback.onLoadFailed(RuntimeException(msg))
                    return
                }

                // ApplicationInfo from an archive has no source paths set, and pointing them at
                // the file lets getApplicationIcon read the icon from the uninstalled APK's
                // resources.
                info.sourceDir = archive
                info.publicSourceDir = archive

                val icon = try
                {
                    packman.getApplicationIcon(info)
                }
                catch (e: Exception)
                {
                    callback.onLoadFailed(e)
                    return
                }

                callback.onDataReady(icon)
            }
        }
    }
}
