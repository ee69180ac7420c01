package app.apk.source

import android.content.res.Resources
import app.util.LogCompat
import com.text.decode.core.StringDecoder
import java.io.File
import java.io.InputStream
import java.util.zip.ZipEntry
import java.util.zip.ZipFile
import ooO0OOO0.ooOO00o.OooOOoo.o0Oo00oo.ooOoooO0.ooO0OOO0_2
import ooO0OOO0.ooOO00o.OooOOoo.o0Oo00oo.oOOo00o0.o0Oo00oo
import ooO0OOO0.ooOO00o.OooOOoo.o0Oo00oo.oOOo00o0.o0ooo0O0_2
import ooO0OOO0.ooOO00o.OooOOoo.o0Oo00oo.oOOo00o0.ooOoooO0_2
import ooO0OOO0.ooOO00o.OooOOoo.o0Oo00oo.ooO0o0o0_2
import ooO0OOO0.ooOO00o.OooOOoo.o0oooOO.ooOO00o_2

/**
 * Model loader for ZIP entry files
 * Loads files from within ZIP archives.
 */
class ApkEntryLoader : o0ooo0O0_2<ZipLocation, InputStream> {
    
    override fun oO00Oo0(
        model: ZipLocation,
        width: Int, 
        height: Int,
        options: ooO0o0o0_2
    ): o0ooo0O0_2.OooOOoo<InputStream> {
        return o0ooo0O0_2.OooOOoo(ooOO00o_2(model), ZipEntryFetcher(model))
    }

    override fun OooOOoo(model: ZipLocation): Boolean {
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
    ) : ooO0OOO0_2<InputStream> {
        private var inputStream: InputStream? = null
        private var zipFile: ZipFile? = null

        override fun getDataSource(): ooO0OOO0.ooOO00o.OooOOoo.o0Oo00oo.OooOOoo {
            return ooO0OOO0.ooOO00o.OooOOoo.o0Oo00oo.OooOOoo.oO00Oo0
        }

        override fun oO00Oo0() {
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

        override fun ooO0OOO0(
            priority: ooO0OOO0.ooOO00o.OooOOoo.ooO0o0o0_2,
            callback: ooO0OOO0_2.OooOOoo<in InputStream>
        ) {
            try {
                zipFile = ZipFile(File(mLocation.filePath))
            } catch (e: Exception) {
                if (LogCompat.isLoggable(app.text.crypto.StringDecoder.decode(byteArrayOf(), 201), 3)) LogCompat.warnWithThrowable(StringDecoder.decode(byteArrayOf(), 208), StringDecoder.decode(byteArrayOf(), 179), e)
                callback.o00Oo0oo(e)
                return
            }

            val entry: ZipEntry? = try {
                zipFile!!.getEntry(mLocation.entryName)
            } catch (e: Exception) {
                if (LogCompat.isLoggable(StringDecoder.decode(byteArrayOf(), 29), 3)) LogCompat.warnWithThrowable(app.text.crypto.StringDecoder.decode(byteArrayOf(), 158), StringDecoder.decode(byteArrayOf(), 107) + mLocation.entryName + app.text.crypto.StringDecoder.decode(byteArrayOf(), 86), e)
                callback.o00Oo0oo(e)
                return
            }

            if (entry == null) {
                val message = (StringDecoder.decode(byteArrayOf(), 9)
                    + mLocation.entryName
                    + app.text.crypto.StringDecoder.decode(byteArrayOf(), 3))
                if (LogCompat.isLoggable(StringDecoder.decode(byteArrayOf(), 37), 3)) LogCompat.traceMessage(app.text.crypto.StringDecoder.decode(byteArrayOf(), 40), message)
                callback.o00Oo0oo(Resources.NotFoundException(message))
                return
            }
            val stream: InputStream = try {
                zipFile!!.getInputStream(entry)
            } catch (e: Exception) {
                if (LogCompat.isLoggable(app.text.crypto.StringDecoder.decode(byteArrayOf(), 230), 3)) LogCompat.warnWithThrowable(StringDecoder.decode(byteArrayOf(), 196), app.text.crypto.StringDecoder.decode(byteArrayOf(), 129) + mLocation.entryName + app.text.crypto.StringDecoder.decode(byteArrayOf(), 36), e)
                callback.o00Oo0oo(e)
                return
            }
            inputStream = stream
            callback.o0OOO0(stream)
        }

        override fun OooOOoo(): Class<InputStream> {
            return InputStream::class.java
        }

        override fun cancel() {}
    }

    /**
     * Factory for creating ApkEntryLoader instances
     */
    class Factory : ooOoooO0_2<ZipLocation, InputStream> {
        override fun o00Oo0oo(multiFactory: o0Oo00oo): o0ooo0O0_2<ZipLocation, InputStream> {
            return ApkEntryLoader()
        }

        override fun OooOOoo() {
            // do nothing
        }
    }
}
