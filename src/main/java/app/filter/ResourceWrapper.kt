/*
 * Pairs an integer code with a ResourceInfo and carries a mutable state and callback alongside
 * them.
 */
package app.filter

import app.livedata.BooleanCallback
import com.OooO.ooo.o.Oooo

data class ResourceWrapper(
    val code: Int,
    val ref: ResourceInfo,
) {
    var state = 0
    var flag: BooleanCallback<Boolean>? = null

    /**
     * Only code and ref count here, so changing state or flag never alters equality or the hash.
     */
    override fun equals(other: Any?): Boolean {
        if(this === other)return true
        return if(other is ResourceWrapper){
            code == other.code && ref == other.ref
        }else false
    }

    override fun hashCode(): Int {
        // Code 2 with a ref hashing to 96354 gives 31*2+96354 = 96416.
        var result = code
        result = 31 * result + ref.hashCode()
        return result
    }

    override fun toString(): String {
        return Oooo.OooOOoo(byteArrayOf(), 211) + code +
                Oooo.OooOOoo(byteArrayOf(), 231) + ref +
                ooO0OOO0.o00O0oo0.oO00Oo0.OooOOoo.OooOOoo.OooOOoo.OooOOoo(byteArrayOf(), 250)
    }
}
