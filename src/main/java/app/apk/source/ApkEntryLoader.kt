/*
 * Glide model loader that turns a ZipLocation into an InputStream for one entry inside a zip
 * archive. The Factory builds the loader. buildLoadData pairs a cache key made from the location
 * with a ZipEntryFetcher. Glide then calls loadData, which opens the archive, looks up the entry
 * and passes its stream to the callback. The fetcher keeps the ZipFile and the stream as fields so
 * that cleanup, which Glide calls after use, can close both.
 */
package app.apk.source

import android.content.res.Resources
import app.util5.LogFacade as LogCompat
import com.text.decode.core.StringDecoder
import java.io.File
import java.io.InputStream
import java.util.zip.ZipEntry
import java.util.zip.ZipFile
import com.bumptech.glide.load.data.DataFetcher
import com.bumptech.glide.load.model.MultiModelLoaderFactory
import com.bumptech.glide.load.model.ModelLoader
import com.bumptech.glide.load.model.ModelLoaderFactory
import com.bumptech.glide.load.Options
import com.bumptech.glide.signature.ObjectKey

/**
 * Model loader for ZIP entry files
 * Loads files from within ZIP archives.
 */
class ApkEntryLoader : ModelLoader<ZipLocation, InputStream> {
    
    override fun buildLoadData(
        model: ZipLocation,
        width: Int, 
        height: Int,
        options: Options
    ): ModelLoader.LoadData<InputStream> {
        // ObjectKey relies on ZipLocation's equals and hashCode, so two locations with the same
        // file path and entry name share one cache key.
        return ModelLoader.LoadData(ObjectKey(model), ZipEntryFetcher(model))
    }

    /**
     * Every ZipLocation is accepted here; a missing file or entry only shows up later, as a load
     * failure in loadData.
     */
    override fun handles(model: ZipLocation): Boolean {
        return true
    }

    companion object {
        @JvmField
        val label: String = StringDecoder.decode(byteArrayOf(), 58)
    }

    /**
     * Data fetcher that opens files from within ZIP archives
     */
    class ZipEntryFetcher(
        private val mLocation: ZipLocation
    ) : DataFetcher<InputStream> {
        /**
         * Set only after every lookup step has succeeded, so it stays null when loading fails
         * early and cleanup then skips it.
         */
        private var inputStream: InputStream? = null
        /**
         * Set as soon as the archive opens; if a later step fails, the archive stays open until
         * cleanup closes it.
         */
        private var zipFile: ZipFile? = null

        override fun getDataSource(): com.bumptech.glide.load.DataSource {
            return com.bumptech.glide.load.DataSource.LOCAL
        }

        /**
         * Each close is wrapped separately, so an error while closing the stream still lets the
         * archive be closed.
         */
        override fun cleanup() {
            try {
                inputStream?.close()
            } catch (ignored: Exception) {
                // Ignore
            }
            try {
                zipFile?.close()
            } catch (ignored: Exception) {
                // Ignore
            }
        }

        /**
         * Each path ends in exactly one callback: either onLoadFailed with the cause followed by a
         * return, or onDataReady with the entry stream.
         */
        override fun loadData(
            priority: com.bumptech.glide.Priority,
            callback: DataFetcher.DataCallback<in InputStream>
        ) {
            try {
                zipFile = ZipFile(File(mLocation.filePath))
            } catch (e: Exception) {
                if (LogCompat.isLoggable(app.text.crypto.StringDecoder.decode(byteArrayOf(), 201), 3)) LogCompat.warnWithThrowable(StringDecoder.decode(byteArrayOf(), 208), StringDecoder.decode(byteArrayOf(), 179), e)
                callback.onLoadFailed(e)
                return
            }

            val entry: ZipEntry? = try {
                // getEntry returns null for a name that is not in the archive; that case is
                // handled below rather than here.
                zipFile!!.getEntry(mLocation.entryName)
            } catch (e: Exception) {
                if (LogCompat.isLoggable(StringDecoder.decode(byteArrayOf(), 29), 3)) LogCompat.warnWithThrowable(app.text.crypto.StringDecoder.decode(byteArrayOf(), 158), StringDecoder.decode(byteArrayOf(), 107) + mLocation.entryName + app.text.crypto.StringDecoder.decode(byteArrayOf(), 86), e)
                callback.onLoadFailed(e)
                return
            }

            // A missing entry is reported as Resources.NotFoundException carrying the built
            // message, not as an I/O error.
            if (entry == null) {
                val message = (StringDecoder.decode(byteArrayOf(), 9)
                    + mLocation.entryName
                    + app.text.crypto.StringDecoder.decode(byteArrayOf(), 3))
                if (LogCompat.isLoggable(StringDecoder.decode(byteArrayOf(), 37), 3)) LogCompat.traceMessage(app.text.crypto.StringDecoder.decode(byteArrayOf(), 40), message)
                callback.onLoadFailed(Resources.NotFoundException(message))
                return
            }
            val stream: InputStream = try {
                zipFile!!.getInputStream(entry)
            } catch (e: Exception) {
                if (LogCompat.isLoggable(app.text.crypto.StringDecoder.decode(byteArrayOf(), 230), 3)) LogCompat.warnWithThrowable(StringDecoder.decode(byteArrayOf(), 196), app.text.crypto.StringDecoder.decode(byteArrayOf(), 129) + mLocation.entryName + app.text.crypto.StringDecoder.decode(byteArrayOf(), 36), e)
                callback.onLoadFailed(e)
                return
            }
            // The stream is stored before it is handed over, so cleanup can close it after the
            // caller has finished reading.
            inputStream = stream
            callback.onDataReady(stream)
        }

        override fun getDataClass(): Class<InputStream> {
            return InputStream::class.java
        }

        override fun cancel() {}
    }

    /**
     * Factory for creating ApkEntryLoader instances
     */
    class Factory : ModelLoaderFactory<ZipLocation, InputStream> {
        override fun build(multiFactory: MultiModelLoaderFactory): ModelLoader<ZipLocation, InputStream> {
            return ApkEntryLoader()
        }

        override fun teardown() {
            // do nothing
        }
    }
}
