/*
 * Provides local file helpers for existence checks, sizes, copying, hashing, deletion, path
 * building under external storage and size text. The String-path overloads turn a path into a File
 * through toFile and then call the File overloads, so a null or empty path goes down the same null
 * branch. Deletion runs through deleteFiltered, which tests a directory's direct children with a
 * FileFilter and passes accepted subdirectories to deleteRecursively. The path getters chain:
 * externalStoragePath feeds appRootDir, which feeds getDirPath and getFilePath, and each returns
 * an empty string when the one before it is empty.
 */
package app.files

import android.content.Context
import android.net.Uri
import android.os.Build
import android.os.Environment
import app.util5.LogFacade
import java.io.File
import java.io.FileFilter
import java.io.FileInputStream
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.IOException
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import java.util.Locale

object FileUtils {
    @JvmField
    val TAG: String = com.text.codec.core.TextDecoder.decode(byteArrayOf(-17, -102, -118, -82, -126, -63, -76, -97, -11, -123, -56, -86, -78, -40, -122, -119, -124, -19, -4, -85, -60, -43, -110, -55, -102), 247)

    /**
     * Accepts regular files only, so clearDirectory leaves subdirectories and everything inside
     * them in place.
     */
    class FileOnlyFilter : FileFilter {
        override fun accept(file: File): Boolean {
            return file.isFile
        }
    }


    /**
     * An empty or null path gives false. When no File exists at the path, the string is probed as
     * a content URI through uriExists. toFile is called twice, and the first call only guards
     * against null.
     */
    fun exists(context: Context, path: String): Boolean {
        return if (toFile(path) != null) {
            toFile(path)!!.exists() || uriExists(context, path)
        } else false
    }


    fun exists(context: Context, dirPath: File): Boolean {
        // Returns early when the File exists; otherwise the string overload checks the same File
        // again and then runs the URI probe.
        return if (dirPath.exists()) true else exists(context, dirPath.absolutePath)
    }


    /**
     * Null gives false and a missing path counts as success. A plain file is refused, so plain
     * files must go through deleteFile, which delete(File) does. Children are removed depth-first
     * and the method stops at the first failure, leaving entries already deleted gone. The
     * directory itself is deleted last because File.delete fails on a non-empty directory.
     */
    private fun deleteRecursively(file: File?): Boolean {
        if (file == null) return false

        if (!file.exists()) {
            return true
        }

        if (!file.isDirectory) {
            return false
        }

        // listFiles returns null on an I/O error; the loop is then skipped and the final delete
        // alone decides the result.
        val files = file.listFiles()

        if (files != null && files.isNotEmpty()) {
            for (subFile in files) {
                // Entries that are neither file nor directory are skipped here; if any remain, the
                // final file.delete() fails and the method returns false.
                if (subFile.isFile) {
                    if (!subFile.delete()) {
                        return false
                    }
                } else if (subFile.isDirectory) {
                    if (!deleteRecursively(subFile)) {
                        return false
                    }
                }
            }
        }

        return file.delete()
    }



    /**
     * Accepts every entry, so clearFiles removes all children, including whole subdirectories, but
     * keeps the directory itself.
     */
    class AcceptAllFilter : FileFilter {
        override fun accept(file: File?): Boolean {
            return true
        }
    }
    fun isExistingFile(file: File?): Boolean {
        return file != null && file.exists() && file.isFile
    }

    /**
     * Adds up the lengths of regular files at every depth; directory entries add only what they
     * contain. For example, a 100-byte file plus a subdirectory holding a 50-byte file gives 150.
     * A missing path, a non-directory or an unlistable directory gives 0.
     */
    private fun getDirectorySize(fileDir: File): Long {
        var size: Long = 0
        if (!isExistingDirectory(fileDir)) {
            return 0
        }
        val allFiles = fileDir.listFiles()
        if (allFiles != null && allFiles.isNotEmpty()) {
            for (aFile in allFiles) {
                size += if (aFile.isDirectory) {
                    getDirectorySize(aFile)
                } else {
                    aFile.length()
                }
            }
            return size
        }
        return size
    }

    fun getSize(file: File?): Long {
        if (file == null) return 0
        // A missing path is not a directory, so it goes to getFileSize, which returns 0 for it.
        return if (file.isDirectory) getDirectorySize(file) else getFileSize(file)
    }

    /**
     * Returns false before opening anything when the source is missing, not a regular file or
     * unreadable. FileOutputStream creates the destination or truncates it. Any exception is
     * logged and reported as false.
     */
    fun copyFile(srcPath: String, dstPath: String): Boolean {
        try {
            var file = File(srcPath)
            if (!file.exists()) return false
            if (!file.isFile) return false
            if (!file.canRead()) return false
            val inputStream = FileInputStream(srcPath)
            val fileOutputStream = FileOutputStream(dstPath)
            val byteArray = ByteArray(1024)
            var c: Int
            // also stores the read count in c before it is compared with -1 (end of stream), so a
            // final partial chunk writes only its c bytes.
            while (inputStream.read(byteArray).also { c = it } != -1) {
                fileOutputStream.write(byteArray, 0, c)
            }
            inputStream.close()
            fileOutputStream.flush()
            fileOutputStream.close()
        } catch (e: Exception) {
            LogFacade.traceMessage(com.text.codec.core.TextDecoder.decode(byteArrayOf(87, 88, 103, 75, 89, 77, 118, 66, 92, 86, 84, 80, 106, 71, 102, 66), 48), app.text.crypto.StringDecoder.decode(byteArrayOf(-65, -45, -51, -19, -30, -16, -1, -29, -18, -61, -62, -60), 12) + e.message)
            return false
        }
        return true
    }

    /**
     * Uses the same rules as deleteRecursively: a missing path counts as success, and a directory
     * is refused.
     */
    private fun deleteFile(path: File?): Boolean {
        if (path == null) return false
        if (!path.exists()) return true
        if (!path.isFile) return false
        return path.delete()
    }



    /**
     * Recomputed on every read. Returns the external storage directory's absolute path only when
     * the storage state equals the decoded constant; otherwise it returns an empty string, which
     * the getters that follow treat as unavailable.
     */
    val externalStoragePath: String
        get() {
            var cPath = ""
            val state = Environment.getExternalStorageState()
            if (state == app.text.crypto.StringDecoder.decode(byteArrayOf(), 38)) {
                cPath = Environment.getExternalStorageDirectory().absolutePath
            }
            return cPath
        }
    /**
     * Appends two decoded path segments to the external storage path; empty when that path is
     * empty.
     */
    val appRootDir: String
        get() {
            var dir = ""
            val expath = externalStoragePath
            if (expath.isNotEmpty()) {
                dir = expath + File.separatorChar + app.text.crypto.StringDecoder.decode(byteArrayOf(0x77, -14, 0x49, -79, 0x35, -5, -78, 113, 0x4a, -73, 0x74, 0x19, 0x4e, -54, -90, 0), 29) + File.separatorChar + app.text.crypto.StringDecoder.decode(byteArrayOf(-97, -9, 0x73, 0x63, -9, 0x58, 0x76, -32, 0x19, 0x5e, 0x63, 0x75, 53, -21, 0, 0x77), 189)
            }
            return dir
        }

    /**
     * The layout is root, then chatId as given with no checks, then a decoded final segment; empty
     * when appRootDir is empty.
     */
    fun getDirPath(chatId: String): String {
        var dir = ""
        val rDir = appRootDir
        if (rDir.isNotEmpty()) {
            dir = rDir + File.separatorChar + chatId + File.separatorChar + app.text.crypto.StringDecoder.decode(byteArrayOf(0x6a, -15, -95, -12, -69, 17, -20, -18, -127, 24, -111, 53, -17, 62, 120, 27), 87)
        }
        return dir
    }

    /**
     * fileName is joined to the root as given, so it may contain further separators; empty when
     * the root is unavailable.
     */
    fun getFilePath(fileName: String): String {
        var fPath = ""
        val rootDir = appRootDir
        if (rootDir.isNotEmpty()) fPath = rootDir + File.separatorChar + fileName

        return fPath
    }

    fun getCachePath(fileName: String): String {
        // Does not depend on external storage and is never empty. fileName sits between fixed
        // decoded segments, so it names a directory level, in the shape A/B/fileName/C.
        return app.text.crypto.StringDecoder.decode(byteArrayOf(-110, -12, 0xd, 90, -27, -86, -20, 0, 85, -95, 112, -39, -103, -24, -42, 0), 164) + File.separatorChar + app.text.crypto.StringDecoder.decode(byteArrayOf(0x78, -91, -21, -30, -44, 101, -56, -55, 0x74, -73, -25, 82, -16, 2, -39, 31), 125) + File.separatorChar + fileName + File.separatorChar + com.text.codec.core.TextDecoder.decode(byteArrayOf(-99, -30, -9, 0x5c, -23, 0xf, 108, 95, -58, 82, 113, 68, 17, 35, -54, -95), 96)
    }

    private fun getFileSize(file: File?): Long {
        // Returns 0 for null, a missing path or a directory; otherwise the byte length.
        return if (file != null && isExistingFile(file)) {
            file.length()
        } else {
            0
        }
    }

    // On Android 10+ the path may be a content URI; probe it by opening a descriptor.
    private fun uriExists(context: Context, uriString: String): Boolean {
        // Below Android 10 the method returns false without probing. Otherwise it opens a
        // descriptor, closes it at once because only its existence matters, and treats
        // FileNotFoundException or a null result as absent.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            val descriptor = try {
                // The mode argument is decoded at run time.
                context.contentResolver.openAssetFileDescriptor(Uri.parse(uriString), com.text.codec.core.TextDecoder.decode(byteArrayOf(17, -58, -12), 57))
            } catch (e: FileNotFoundException) {
                return false
            }
            return if (descriptor == null) {
                false
            } else {
                try {
                    descriptor.close()
                } catch (e: IOException) {
                    // a failed close does not change the result
                }
                true
            }
        }
        return false
    }

    fun toFile(path: String?): File? {
        // No existence check is made; the File only wraps the string.
        return if (path == null || path.isEmpty()) null else File(path)
    }

    /**
     * Streams the file in 10 KiB blocks through a MessageDigest whose algorithm name is decoded at
     * run time, then writes each digest byte as two lowercase hex characters. A missing file, an
     * unknown algorithm or a read error prints the stack trace and returns an empty string, so
     * callers must treat "" as failure. A null filePath makes the File constructor throw
     * NullPointerException, which is not among the caught types.
     */
    fun computeFileHash(filePath: String?): String {
        val sb = StringBuilder()
        try {
            val fis = FileInputStream(File(filePath))
            val md = MessageDigest.getInstance(app.text.crypto.StringDecoder.decode(byteArrayOf(55, 89, 109, 43, 10), 116))
            val buffer = ByteArray(10 * 1024)
            var n: Int
            while (fis.read(buffer).also { n = it } != -1) {
                md.update(buffer, 0, n)
            }
            val bytes = md.digest()
            for (b in bytes) {
                // The mask gives the unsigned value: byte -1 becomes 255, which is "ff", and byte
                // 10 becomes "a", padded below to "0a".
                var hex = Integer.toHexString(b.toInt() and 0xff)
                if (hex.length == 1) hex = "0$hex"
                sb.append(hex)
            }
        } catch (e: FileNotFoundException) {
            e.printStackTrace()
        } catch (e: NoSuchAlgorithmException) {
            e.printStackTrace()
        } catch (e: IOException) {
            e.printStackTrace()
        }
        return sb.toString()
    }

    fun exists(path: String?): Boolean {
        // True only for regular files; unlike exists(context, ...), an existing directory gives
        // false here.
        return isExistingFile(toFile(path))
    }

    fun clearFiles(path: String?): Boolean {
        return clearFiles(toFile(path))
    }

    /**
     * A null dir or filter gives false, a missing dir gives true and a non-directory gives false.
     * The filter is applied only to direct children. An accepted subdirectory is deleted whole,
     * with no filtering inside it, and rejected children are left alone. dir itself is kept, and
     * the method stops at the first failed deletion.
     */
    fun deleteFiltered(dir: File?, filter: FileFilter?): Boolean{
        if (dir == null || filter == null) return false

        if (!dir.exists()) return true
        if (!dir.isDirectory) return false

        val files = dir.listFiles()
        if (files != null && files.isNotEmpty()) {
            for (file in files) {
                if (!filter.accept(file)) continue
                if (file.isFile) {
                    if (!file.delete()) {
                        return false
                    }
                } else if (file.isDirectory) {
                    if (!deleteRecursively(file)) {
                        return false
                    }
                }
            }
        }
        return true
    }
    fun delete(path: String?): Boolean {
        return delete(toFile(path))
    }

    fun clearFiles(dir: File?): Boolean {
        // Removes every child but keeps dir itself.
        return deleteFiltered(dir, AcceptAllFilter())
    }

    /**
     * Picks a band by comparing size with thresholds; each change of divisor happens at 1000 of
     * the previous unit rather than 1024, so 1000 bytes already formats as 1000/1024 ≈ 0.98.
     * Negative sizes fall into the first band. The bands at 1024*1024*10 and 1024*1024*100 still
     * fit in Int, but 1024^3*10 = 10,737,418,240 exceeds Int range, so the later thresholds use
     * Long literals.
     */
    fun formatFileSizeCompact(size: Long): String {
        var fileSizeString = ""
        if (size < 1000) {
            fileSizeString =
                String.format(Locale.getDefault(), com.text.codec.core.TextDecoder.decode(byteArrayOf(-53, -111, -9, -10), 96), size)
        } else if (size < 1024 * 10) {
            // For example, 5,000 bytes gives 5000/1024 ≈ 4.88, passed as a Float.
            fileSizeString = String.format(Locale.getDefault(), com.text.codec.core.TextDecoder.decode(byteArrayOf(-87, -28, -29, -11, -69, -109, -118), 36), size.toFloat() / 1024)
        } else if (size < 1024 * 100) {
            fileSizeString = String.format(Locale.getDefault(), com.text.codec.core.TextDecoder.decode(byteArrayOf(-35, -87, -83, 102, 42, 35, -74, -110, 100, -73, 54, 85), 158), size.toFloat() / 1024)
        } else if (size < 1024 * 1000) {
            // Truncates rather than rounds: 500,000 bytes gives 488.28, which is passed as 488.
            fileSizeString = String.format(Locale.getDefault(), com.text.codec.core.TextDecoder.decode(byteArrayOf(56, 100, -25, -39, -18, -77, -94), 19), (size.toFloat() / 1024).toInt())
        } else if (size < 1024 * 1024 * 10) {
            // For example, 2,000,000 bytes gives 2,000,000/1024/1024 ≈ 1.91.
            fileSizeString = String.format(Locale.getDefault(), app.text.crypto.StringDecoder.decode(byteArrayOf(0x70, -17, 40, 69, -59, 127, 85, -123, 104, -52, 1, -109, -93), 61), size.toFloat() / 1024 / 1024)
        } else if (size < 1024 * 1024 * 100) {
            fileSizeString = String.format(Locale.getDefault(), com.text.codec.core.TextDecoder.decode(byteArrayOf(106, -19, 89, 122, 67, 19, -23, -10, 115, -38, 52, 1, -114), 14), size.toFloat() / 1024 / 1024)
        } else if (size < 1024L * 1024L * 1000L) {
            fileSizeString = String.format(Locale.getDefault(), com.text.codec.core.TextDecoder.decode(byteArrayOf(-103, -12, 61, 13, 23, -34, -110, -53, -121, -77, -12, -26), 134), (size.toFloat() / 1024 / 1024).toInt())
        } else if (size < 1024L * 1024L * 1024L * 10){
            fileSizeString = String.format(Locale.getDefault(), com.text.codec.core.TextDecoder.decode(byteArrayOf(100, -92, 71, -20, -92, -65), 7), size.toFloat() / 1024 / 1024 / 1024)
        } else if (size < 1024L * 1024L * 1024L * 100) {
            fileSizeString = String.format(Locale.getDefault(), app.text.crypto.StringDecoder.decode(byteArrayOf(-83, -50, 38, 14, 37, -5, -46, -7, -89, -54, 8), 186), size.toFloat() / 1024 / 1024 / 1024)
        } else if (size < 1024L * 1024L * 1024L * 1000) {
            fileSizeString = String.format(Locale.getDefault(), app.text.crypto.StringDecoder.decode(byteArrayOf(-19, -62, 83, 31, 2, -4, -92, -63, -116, 109, -56, -94, 79), 85), (size.toFloat() / 1024 / 1024 / 1024).toInt())
        } else {
            // Reached only at 1024^3*1000 bytes or more, and divides by 1024^4.
            fileSizeString = String.format(Locale.getDefault(), com.text.codec.core.TextDecoder.decode(byteArrayOf(33, 1, -69, 31, -1, -72, -31, -91, 98, -101, -12, -67, 65, -42, 7), 175), size.toFloat() / 1024 / 1024 / 1024 / 1024)
        }

        return fileSizeString
    }

    /**
     * Returns only a unit label. Its boundaries (1000, 1024*1000, 1024^2*1000, 1024^3*1000) are
     * the same points where the format methods change divisor, so the label matches the scale of
     * their number.
     */
    fun formatSizeUnit(size: Long): String {
        var fileSizeString = ""
        if (size < 1000) {
            fileSizeString = app.text.crypto.StringDecoder.decode(byteArrayOf(-86, 2, -95, 96), 40)
        } else if (size < 1024L * 1000L) {
            fileSizeString = com.text.codec.core.TextDecoder.decode(byteArrayOf(-75, -119, 65), 71)
        } else if (size < 1024L * 1024L * 1000L) {
            fileSizeString = app.text.crypto.StringDecoder.decode(byteArrayOf(-118, 69), 153)
        } else if (size < 1024L * 1024L * 1024L * 1000L) {
            fileSizeString = app.text.crypto.StringDecoder.decode(byteArrayOf(-113, 98), 244)
        } else {
            fileSizeString = app.text.crypto.StringDecoder.decode(byteArrayOf(-86,-23), 223)
        }

        return fileSizeString
    }

    fun delete(dir: File?): Boolean {
        if ((dir == null)) return false
        // A missing path is not a directory, so it reaches deleteFile and returns true.
        return if (dir.isDirectory) deleteRecursively(dir) else deleteFile(dir)
    }

    /**
     * Uses the same thresholds, divisions and integer truncation as formatFileSizeCompact and
     * differs only in its decoded format patterns.
     */
    fun formatFileSize(size: Long): String {
        var fileSizeString = ""
        if (size < 1000) {
            fileSizeString =
                String.format(Locale.getDefault(), com.text.codec.core.TextDecoder.decode(byteArrayOf(-86, -68, -31), 13), size)
        } else if (size < 1024 * 10) {
            fileSizeString = String.format(Locale.getDefault(), app.text.crypto.StringDecoder.decode(byteArrayOf(31, -58, 71, -95, -51, -99, -105), 39), size.toFloat() / 1024)
        } else if (size < 1024 * 100) {
            fileSizeString =
                String.format(Locale.getDefault(), com.text.codec.core.TextDecoder.decode(byteArrayOf(-95, -23, 83, -41, 34, -71), 172), size.toFloat() / 1024)
        } else if (size < 1024 * 1000) {
            fileSizeString =
                String.format(Locale.getDefault(), com.text.codec.core.TextDecoder.decode(byteArrayOf(23, 24, 36, -57, 15, -62, -105), 112), (size.toFloat() / 1024).toInt())
        } else if (size < 1024 * 1024 * 10) {
            fileSizeString = String.format(Locale.getDefault(), app.text.crypto.StringDecoder.decode(byteArrayOf(-47, -17, -60, -97, -58, -7, 13), 13), size.toFloat() / 1024 / 1024)
        } else if (size < 1024 * 1024 * 100) {
            fileSizeString =
                String.format(Locale.getDefault(), com.text.codec.core.TextDecoder.decode(byteArrayOf(-2, 65, -59, 61, 37, 93, 12, 90), 60), size.toFloat() / 1024 / 1024)
        } else if (size < 1024L * 1024L * 1000L) {
            fileSizeString =
                String.format(Locale.getDefault(), com.text.codec.core.TextDecoder.decode(byteArrayOf(-21, -79, 69, -122, -85, -125, -119, -101), 192), (size.toFloat() / 1024 / 1024).toInt())
        } else if (size < 1024L * 1024L * 1024L * 10) {
            fileSizeString =
                String.format(Locale.getDefault(), app.text.crypto.StringDecoder.decode(byteArrayOf(40, -68, -51, -52, -66, -34, -16, -123, -49, 48, 99), 174), size.toFloat() / 1024 / 1024 / 1024)
        } else if (size < 1024L * 1024L * 1024L * 100) {
            fileSizeString =
                String.format(Locale.getDefault(), com.text.codec.core.TextDecoder.decode(byteArrayOf(103,-31,1,-35,-114,-12,-17,-68), 41), size.toFloat() / 1024 / 1024 / 1024)
        } else if (size < 1024L * 1024L * 1024L * 1000) {
            fileSizeString = String.format(
                Locale.getDefault(), app.text.crypto.StringDecoder.decode(
                    byteArrayOf(
                        -20,
                        -119,
                        -2,
                        -52,
                        82,
                        -31,
                        71,
                        -45
                    ), 227
                ), (size.toFloat() / 1024 / 1024 / 1024).toInt()
            )
        } else {
            fileSizeString = String.format(
                Locale.getDefault(), app.text.crypto.StringDecoder.decode(
                    byteArrayOf(
                        -76,
                        -59,
                        104,
                        120,
                        11,
                        -22,
                        -35,
                        51,
                        5,
                        15,
                        30
                    ), 47
                ), size.toFloat() / 1024 / 1024 / 1024 / 1024
            )
        }

        return fileSizeString!!
    }

    fun clearDirectory(dir: File?): Boolean {
        // Deletes only regular files directly inside dir; subdirectories and their contents
        // remain.
        return deleteFiltered(dir, FileOnlyFilter())
    }

    fun clearDirectory(path: String?): Boolean {
        return clearDirectory(toFile(path))
    }


    fun getSize(path: String?): Long {
        return getSize(toFile(path))
    }

    fun deleteFiltered(path: String?, filter: FileFilter?): Boolean {
        return deleteFiltered(toFile(path), filter)
    }

    fun isExistingDirectory(dir: File?): Boolean {
        // Used by getDirectorySize as its guard; null or missing gives false.
        return (dir != null && dir.exists()) && dir.isDirectory
    }

    fun isDirectory(dirPath: String?): Boolean {
        // False for a null or empty path as well as for a missing path or a regular file.
        return isExistingDirectory(toFile(dirPath))
    }
}
