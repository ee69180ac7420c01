/*
 * Puts a fragment into a container in one transaction: an already added fragment is shown,
 * otherwise the container's content is replaced, with an optional tag and animations.
 */
package app.databinding.secondary

import androidx.annotation.AnimRes
import androidx.annotation.IdRes
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager

object FragmentNavigator {

    fun showFragment(manager: FragmentManager, fragment: Fragment, @IdRes containerId: Int, tag: String = "") {
        commitFragment(manager, fragment, containerId, tag, enterAnim = 0, exitAnim = 0)
    }

    fun commitFragment(manager: FragmentManager, fragment: Fragment, @IdRes containerId: Int, tag: String, @AnimRes enterAnim: Int, @AnimRes exitAnim: Int) {
        val fragmentTransaction = manager.beginTransaction()

        // Both animations must be nonzero; a single zero disables both.
        if (enterAnim != 0 && exitAnim != 0) {
            fragmentTransaction.setCustomAnimations(enterAnim, exitAnim)
        }

        when {
            // An added fragment is only shown; containerId and tag are ignored.
            fragment.isAdded -> fragmentTransaction.show(fragment)
            tag.isEmpty() -> fragmentTransaction.replace(containerId, fragment)
            else -> fragmentTransaction.replace(containerId, fragment, tag)
        }

        // Allows committing after state is saved, at the cost of the change possibly being lost.
        fragmentTransaction.commitAllowingStateLoss()
    }
}
