/*
 * Wraps FragmentManager transactions for removing, showing or replacing a fragment in a container.
 * Each method begins its own transaction and commits it with commitAllowingStateLoss. replace
 * routes through showOrReplace with no animations, so a fragment that is already added is shown
 * rather than replaced.
 */
package app.crypto.codec

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import app.text.crypto.StringDecoder

/** 封装“移除/显示/替换” Fragment 的操作 */
object FragmentNavigator {
    @JvmField
    val tag = com.strings.codec.core.StringDecoder.decode(byteArrayOf(), 176)

    /**
     * Removes the fragment only if it is currently added; otherwise the call does nothing except
     * log.
     */
    fun remove(fm: FragmentManager, fr: Fragment) {
        StringStore.instance.debug(StringDecoder.decode(byteArrayOf(), 51),
            StringDecoder.decode(byteArrayOf(), 132) + fr)
        // The transaction is begun unconditionally, but it is committed only inside the isAdded
        // branch, so an unadded fragment leaves it uncommitted.
        val tx = fm.beginTransaction()
        if (fr.isAdded) {
            tx.remove(fr)
            tx.commitAllowingStateLoss()
        }
    }

    /**
     * An already added fragment is shown in place; any other fragment replaces the container's
     * content, with the tag attached only when one is given.
     */
    fun showOrReplace(
        fm: FragmentManager,
        fr: Fragment,
        containerId: Int,
        tag: String = "",
        enterAnim: Int = 0,
        exitAnim: Int = 0
    ) {
        StringStore.instance.debug(StringDecoder.decode(byteArrayOf(), 4),
            com.strings.codec.core.StringDecoder.decode(byteArrayOf(), 242) + fr +
                com.strings.codec.core.StringDecoder.decode(byteArrayOf(), 97) + containerId)
        val tx = fm.beginTransaction()
        // Animations are applied only when both are given
        if (enterAnim != 0 && exitAnim != 0) {
            tx.setCustomAnimations(enterAnim, exitAnim)
        }
        // The isAdded check takes priority, so containerId and tag are ignored for a fragment that
        // is already attached.
        if (fr.isAdded) {
            tx.show(fr)
        } else if (tag.isEmpty()) {
            tx.replace(containerId, fr)
        } else {
            tx.replace(containerId, fr, tag)
        }
        // Committing with state loss allowed lets this run after the host has saved its state.
        tx.commitAllowingStateLoss()
    }

    fun replace(fm: FragmentManager, fr: Fragment, containerId: Int, tag: String = "") {
        StringStore.instance.debug(com.strings.codec.core.StringDecoder.decode(byteArrayOf(), 98),
            StringDecoder.decode(byteArrayOf(), 104) + fr +
                com.strings.codec.core.StringDecoder.decode(byteArrayOf(), 17) + containerId)
        // Passing 0 for both animations skips setCustomAnimations.
        showOrReplace(fm, fr, containerId, tag, 0, 0)
    }
}
