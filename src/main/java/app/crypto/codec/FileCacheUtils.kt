/*
 * Deletes, measures and checks files and directories, accepting either File objects or path
 * strings. Each String overload turns the path into a File through toFile, so a null or empty path
 * reaches the File overload's null branch. Clearing runs through clearFiltered, which applies a
 * FileFilter to a directory's direct children and passes accepted subdirectories to
 * deleteRecursively. Size queries recurse the same way through getDirectorySize. Existence checks
 * fall back to opening the path through the content resolver when no file exists there.
 */
package app.crypto.codec

import android.content.Context
import android.net.Uri
import android.os.Build
import android.os.Environment
import app.strings.ByteStringDecoder
import com.common.text.StringDecoder
import java.io.File
import java.io.FileFilter
import java.io.FileNotFoundException
import java.io.IOException

object FileCacheUtils {

    /**
     * Lets clearDirectory remove every direct child, files and subdirectories alike.
     */
    private class AcceptAllFilter : FileFilter {
        override fun accept(file: File): Boolean {
            return true
        }
    }

    /**
     * Lets clearFiles remove only plain files, leaving subdirectories and their contents in place.
     */
    private class FileOnlyFilter : FileFilter {
        override fun accept(file: File): Boolean {
            return file.isFile
        }
    }

    // On Android 10+ the value may be a content URI, probed through the content resolver.
    private fun isUriAccessible(context: Context, uriValue: String): Boolean {
        // Below Android 10 the probe is skipped and the result is false. Only
        // FileNotFoundException is caught, so other exceptions from parsing or opening reach the
        // caller.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            try {
                val uri = Uri.parse(uriValue)
                // A null descriptor counts as inaccessible. An opened descriptor is closed at
                // once, since only the fact that it opened matters.
                val assetFileDescriptor = context.contentResolver.openAssetFileDescriptor(uri, StringDecoder.decode(byteArrayOf(), 79))
                    ?: return false
                try {
                    assetFileDescriptor.close()
                } catch (ignored: IOException) {
                }
                return true
            } catch (ignored: FileNotFoundException) {
                return false
            }
        }
        return false
    }

    /**
     * Deletes a tree depth first, because File.delete fails on a non-empty directory. A missing
     * path returns true and a plain file returns false. The first failed delete stops the walk and
     * leaves the remaining entries in place.
     */
    private fun deleteRecursively(file: File?): Boolean {
        if (file == null) return false
        if (!file.exists()) return true
        if (!file.isDirectory) return false
        val children = file.listFiles()
        if (!children.isNullOrEmpty()) {
            for (child in children) {
                // Entries that are neither file nor directory are skipped, so the final delete of
                // the parent fails while any of them remain.
                if (child.isFile) {
                    if (!child.delete()) {
                        return false
                    }
                } else if (child.isDirectory) {
                    if (!deleteRecursively(child)) {
                        return false
                    }
                }
            }
        }
        return file.delete()
    }

    private fun getFileSize(file: File?): Long {
        return if (file == null || !isFile(file)) {
            0L
        } else file.length()
    }

    private fun deleteFile(file: File?): Boolean {
        // Null gives false. A missing path gives true because nothing is left to delete. An
        // existing directory gives false because only plain files are deleted here.
        return file != null && (!file.exists() || file.isFile && file.delete())
    }

    /**
     * Sums file lengths over the whole tree, and directory entries add nothing themselves. For
     * example, a 10-byte file plus a subdirectory holding a 5-byte file reports 15.
     */
    private fun getDirectorySize(directory: File): Long {
        if (!isDirectory(directory)) {
            return 0L
        }
        var total = 0L
        val children = directory.listFiles()
        if (!children.isNullOrEmpty()) {
            for (child in children) {
                total += if (child.isDirectory) {
                    getDirectorySize(child)
                } else {
                    child.length()
                }
            }
        }
        return total
    }

    fun toFile(value: String?): File? {
        return if (value.isNullOrEmpty()) {
            null
        } else File(value)
    }

    fun clearDirectory(directory: File?): Boolean {
        return clearFiltered(directory, AcceptAllFilter())
    }

    fun clearDirectory(value: String?): Boolean {
        return clearDirectory(toFile(value))
    }

    fun clearFiles(directory: File?): Boolean {
        return clearFiltered(directory, FileOnlyFilter())
    }

    fun clearFiles(value: String?): Boolean {
        return clearFiles(toFile(value))
    }

    /**
     * Anything that is not a directory, including a missing path, goes to deleteFile, which
     * reports a missing path as success.
     */
    fun delete(file: File?): Boolean {
        if (file == null) return false
        return if (file.isDirectory) deleteRecursively(file) else deleteFile(file)
    }

    fun delete(value: String?): Boolean {
        return delete(toFile(value))
    }

    fun getTempDir(context: Context): File {
        return File(getCacheDirectory(context), StringDecoder.decode(byteArrayOf(), 244))
    }

    fun getCacheDirectory(context: Context): File {
        // Prefers the app's external cache and falls back to the internal cache when
        // getExternalCacheDir returns null.
        val externalCacheDir = context.getExternalCacheDir()
        return externalCacheDir ?: context.cacheDir
    }

    fun isAvailable(context: Context, path: String): Boolean {
        val file = toFile(path)
        return if (file != null) {
            // A path with no file behind it is retried as a URI, so content URIs can count as
            // available on Android 10 and later.
            if (file.exists()) true else isUriAccessible(context, path)
        } else false
    }

    fun isDirectory(file: File?): Boolean {
        return file != null && file.exists() && file.isDirectory
    }

    fun isDirectory(value: String?): Boolean {
        return isDirectory(toFile(value))
    }

    fun isFile(file: File?): Boolean {
        return file != null && file.exists() && file.isFile
    }

    fun isFile(value: String?): Boolean {
        return isFile(toFile(value))
    }

    fun getExternalStoragePath(): String {
        return if (Environment.getExternalStorageState() == ByteStringDecoder.decode(byteArrayOf(), 194)) {
            Environment.getExternalStorageDirectory().absolutePath
        } else ""
    }

    fun getSize(file: File?): Long {
        // A null or missing file gives 0, because getFileSize checks that the file exists.
        return file?.let { if (it.isDirectory) getDirectorySize(it) else getFileSize(it) } ?: 0L
    }

    fun getSize(value: String?): Long {
        return getSize(toFile(value))
    }

    fun clearFiltered(value: String?, filter: FileFilter?): Boolean {
        return clearFiltered(toFile(value), filter)
    }

    /**
     * Only direct children are tested against the filter, and an accepted subdirectory is removed
     * with all its contents. The directory itself is kept. A missing directory, or one whose
     * listFiles gives null or an empty array, counts as cleared and returns true. A null argument
     * or a plain file returns false.
     */
    fun clearFiltered(directory: File?, filter: FileFilter?): Boolean {
        if (directory == null || filter == null) return false
        if (!directory.exists()) return true
        if (!directory.isDirectory) return false
        val children = directory.listFiles()
        if (children.isNullOrEmpty()) return true
        for (child in children) {
            if (!filter.accept(child)) continue
            if (child.isFile) {
                if (!child.delete()) {
                    return false
                }
            } else if (child.isDirectory) {
                if (!deleteRecursively(child)) {
                    return false
                }
            }
        }
        return true
    }

    fun existsInStorage(context: Context, file: File): Boolean {
        // If the file is missing, isAvailable repeats the existence test on the absolute path
        // before probing it as a URI.
        return if (file.exists()) true else isAvailable(context, file.absolutePath)
    }
}
