/*
 * Key that identifies an APK by exactly one of three fields, a path, an ApplicationInfo or a
 * label. Each factory method sets only its own field and leaves the others at null or empty.
 * equals and hashCode compare all three fields, so keys built from different kinds of input
 * normally do not match. The fields are @Transient, which excludes them from Java serialization.
 */
package app.apk.source

import android.content.pm.ApplicationInfo
import com.text.decode.core.StringDecoder
import kotlin.jvm.JvmStatic

/**
 * Key identifying an APK by its path, application info or label.
 */
class ApkKey private constructor() {
    @Transient
    var applicationInfo: ApplicationInfo? = null
    @Transient
    var path: String = ""
    @Transient
    var label: String = ""

    companion object {
        /**
         * Helper method to build an `ApkKey` from given [.path].
         */
        @JvmStatic
        fun ofPath(path: String): ApkKey {
            // The private constructor forces callers through these factories, so only the path
            // field differs from its default.
            val key = ApkKey()
            key.path = path
            return key
        }

        /**
         * Helper method to build an `ApkKey` from given [.applicationInfo].
         */
        @JvmStatic
        fun of(info: ApplicationInfo): ApkKey {
            val key = ApkKey()
            key.applicationInfo = info
            return key
        }

        /**
         * Helper method to build an `ApkKey` from given [.label].
         */
        @JvmStatic
        fun ofLabel(label: String): ApkKey {
            val key = ApkKey()
            key.label = label
            return key
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || javaClass != other.javaClass) return false
        val apkKey = other as ApkKey
        if (path != apkKey.path) return false
        // ApplicationInfo is compared with that class's own equals, so whether two keys match
        // depends on how ApplicationInfo defines equality.
        if (applicationInfo != apkKey.applicationInfo) return false
        if (label != apkKey.label) return false
        return true
    }

    override fun hashCode(): Int {
        // The fields are combined in the same order equals checks them, using the usual 31
        // multiplier; a null ApplicationInfo contributes 0.
        var result = path.hashCode()
        result = 31 * result + (applicationInfo?.hashCode() ?: 0)
        result = 31 * result + label.hashCode()
        return result
    }

    /**
     * The safe call means a key without ApplicationInfo prints its package name as "null".
     */
    override fun toString(): String {
        return (StringDecoder.decode(byteArrayOf(), 207)
            + path
            + app.text.crypto.StringDecoder.decode(byteArrayOf(), 178)
            + applicationInfo?.packageName
            + StringDecoder.decode(byteArrayOf(), 34)
            + label
            + app.text.crypto.StringDecoder.decode(byteArrayOf(), 237))
    }
}
