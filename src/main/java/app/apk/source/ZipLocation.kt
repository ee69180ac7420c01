package app.apk.source

import kotlin.jvm.JvmStatic

/**
 * Location of an entry inside a zip file
 * @see .filePath
 *
 * @see .entryName
 */
class ZipLocation private constructor(
    /**
     * Get file path that contain the entry.
     *
     * @return zip file path
     */
    val filePath: String,
    /**
     * Get entry name to load.
     *
     * @return zip entry name
     */
    val entryName: String
) {
    companion object {
        /**
         * 初始化 ZipLocation。
         *
         * @param filePath entry 所在文件路径。
         * @param entryName entry 名称。
         * @return ZipLocation。
         */
        @JvmStatic
        fun of(filePath: String, entryName: String): ZipLocation {
            return ZipLocation(filePath, entryName)
        }
    }

    override fun equals(other: Any?): Boolean {
        if (other !is ZipLocation) {
            return false
        }
        return this.filePath == other.filePath &&
                this.entryName == other.entryName
    }

    override fun hashCode(): Int {
        return 31 * this.filePath.hashCode() + this.entryName.hashCode()
    }

    override fun toString(): String {
        return (app.text.crypto.StringDecoder.decode(byteArrayOf(), 232)
            + this.filePath
            + app.text.crypto.StringDecoder.decode(byteArrayOf(), 16)
            + this.entryName)
    }
}
