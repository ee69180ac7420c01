/*
 * Identifies a resource by name, type and path, and compares and hashes instances on all three
 * strings.
 */
package app.filter

import com.OooO.ooo.o.Oooo

/**
 * @param name      资源名称
 * @param type      资源类型
 * @param path      资源路径
 */
data class ResourceInfo (
    val name: String,
    val type: String,
    val path: String
){
    override fun equals(other: Any?): Boolean {
        if(this === other)return true
        return if(other is ResourceInfo){
            name == other.name && type == other.type && path == other.path
        }else false
    }

    /**
     * Combines the three hashes in field order: name "a" (97), type "b" (98) and path "c" (99)
     * give (97*31+98)*31+99 = 96354, so instances that are equal under equals also hash alike.
     */
    override fun hashCode(): Int {
        var result = name.hashCode()
        result = 31 * result + type.hashCode()
        result = 31 * result + path.hashCode()
        return result
    }

    override fun toString(): String {
        return Oooo.OooOOoo(byteArrayOf(), 202) + name +
                Oooo.OooOOoo(byteArrayOf(), 209) + type +
                Oooo.OooOOoo(byteArrayOf(), 89) + path +
                Oooo.OooOOoo(byteArrayOf(), 3)
    }
}
