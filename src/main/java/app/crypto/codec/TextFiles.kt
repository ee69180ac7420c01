/*
 * Reads text from streams, app assets or file paths, and writes text to files. readAsset and
 * readFile open their own stream and pass it to readStream, which does the actual reading; each
 * caller closes the stream it opened. Read failures are caught and reported as a null result.
 * writeFile creates any missing parent folders and the file, overwrites existing content, and
 * reports the outcome as a Boolean.
 */
package app.crypto.codec

import app.text.crypto.StringDecoder
import app.util5.LogFacade
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream

object TextFiles {

    @JvmField
    val tag = StringDecoder.decode(byteArrayOf(), 125)

    /** Reads the whole stream as text; returns null on a read error. */
    fun readStream(stream: InputStream): String? {
        // Declared outside the try so the finally block can close it even when reading fails.
        var baos: ByteArrayOutputStream? = null
        try {
            // Reads in 1024-byte chunks until read returns -1 at end of stream.
            val buf = ByteArray(1024)
            baos = ByteArrayOutputStream()

            var read: Int
            while (stream.read(buf).also { read = it } != -1) {
                baos.write(buf, 0, read)
            }
            // Decodes the collected bytes with ByteArrayOutputStream.toString, which uses the
            // platform default charset; the input stream is left open for the caller to close.
            return baos.toString()
        } catch (e: Exception) {
            e.printStackTrace()
        } finally {
            try {
                baos?.close()
            } catch (_: Exception) {
            }
        }
        return null
    }

    fun readAsset(path: String): String? {
        var `is`: InputStream? = null
        try {
            // Opens the path relative to the app's assets through the shared application context.
            `is` = AppContextHolder.instance.context.assets.open(path)
            return readStream(`is`)
        } catch (e: Exception) {
            e.printStackTrace()
        } finally {
            try {
                `is`?.close()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        return null
    }

    fun readFile(filePath: String): String? {
        LogFacade.noticeMessage(com.strings.codec.core.StringDecoder.decode(byteArrayOf(), 234),
            com.strings.codec.core.StringDecoder.decode(byteArrayOf(), 61) + filePath)
        // An empty path returns null before any file access.
        if (filePath.isEmpty()) {
            LogFacade.traceMessage(com.strings.codec.core.StringDecoder.decode(byteArrayOf(), 228),
                com.strings.codec.core.StringDecoder.decode(byteArrayOf(), 87))
            return null
        }
        val file = File(filePath)
        // When FileCacheUtils.existsInStorage reports false, null is returned without opening the
        // file.
        if (!FileCacheUtils.existsInStorage(AppContextHolder.context, file)) {
            LogFacade.traceMessage(com.strings.codec.core.StringDecoder.decode(byteArrayOf(), 126),
                com.strings.codec.core.StringDecoder.decode(byteArrayOf(), 164))
            return null
        }
        var fis: FileInputStream? = null
        try {
            fis = FileInputStream(file)
            return readStream(fis)
        } catch (e: Exception) {
            e.printStackTrace()
        } finally {
            try {
                fis?.close()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        return null
    }

    /**
     * createNewFile runs outside the try block, so an IOException from creating the file reaches
     * the caller instead of producing false.
     */
    @Throws(IOException::class)
    fun writeFile(filePath: String, contents: String): Boolean {
        LogFacade.noticeMessage(com.strings.codec.core.StringDecoder.decode(byteArrayOf(), 194),
            StringDecoder.decode(byteArrayOf(), 66) + filePath)
        // An empty path returns false without touching the file system.
        if (filePath.isEmpty()) {
            LogFacade.traceMessage(com.strings.codec.core.StringDecoder.decode(byteArrayOf(), 100),
                StringDecoder.decode(byteArrayOf(), 8))
            return false
        }
        val file = File(filePath)
        // Missing parent folders are created first, so a path such as a/b/c.txt works even if a/b
        // does not exist yet.
        if (!file.exists()) {
            file.parentFile?.mkdirs()
            file.createNewFile()
        }
        var fos: FileOutputStream? = null
        try {
            // Passing false for append means any existing content is replaced.
            fos = FileOutputStream(file, false)
            // The text is encoded as UTF-8 before writing; true is returned only after the write
            // completes without an exception.
            fos.write(contents.toByteArray(Charsets.UTF_8))
            return true
        } catch (e: Exception) {
            e.printStackTrace()
        } finally {
            try {
                fos?.close()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        return false
    }
}
