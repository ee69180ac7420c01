package app.util4

import android.app.Activity
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment

/** Reads colour resources in the theme of an activity or fragment. */
object ColorUtils {
    @JvmStatic
    fun getActivityColor(activity: Activity, @ColorRes id: Int): Int = ContextCompat.getColor(activity, id)

    @JvmStatic
    fun getFragmentColor(fragment: Fragment, @ColorRes id: Int): Int = ContextCompat.getColor(fragment.requireContext(), id)
}
