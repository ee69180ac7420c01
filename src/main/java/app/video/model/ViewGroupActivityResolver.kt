/*
 * Returns the Activity that hosts a ViewGroup by checking the view's context and, if that context
 * is a wrapper, its direct base context.
 */
package app.video.model

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.view.ViewGroup

class ViewGroupActivityResolver(
    private val group: ViewGroup
) : ActivityHolder {

    override fun getActivity(): Activity? {
        return findActivity(group.context)
    }

    /**
     * 从上下文中向上查找一层以获取真实的 Activity 实例
     */
    fun findActivity(context: Context): Activity? {
        // Only one wrapper level is unwrapped, so an Activity nested more deeply gives null.
        if (context is Activity) return context
        if (context is ContextWrapper) {
            val baseContext = context.baseContext
            if (baseContext is Activity) {
                return baseContext
            }
        }
        return null
    }
}
