/*
 * Walks up a Context's wrapper chain to find the Activity it belongs to. findLifecycleOwner builds
 * on findActivity and keeps the result only if it is a FragmentActivity. Both return null for
 * Application or Service contexts, and for any context that is neither an Activity nor a wrapper.
 */
package app.context.lookup

import android.app.Activity
import android.app.Application
import android.app.Service
import android.content.Context
import android.content.ContextWrapper
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LifecycleOwner

/**
 * 上下文查找工具
 * 从 Context 向上查找 Activity 或 LifecycleOwner
 */
object ActivityFinder {

    /**
     * 从 Context 查找 Activity
     */
    fun findActivity(context: Context): Activity? {
        var current: Context? = context
        while (current != null) {
            when (current) {
                is Activity -> return current
                is ContextWrapper -> {
                    // Application 和 Service 不是 Activity
                    if (current is Application || current is Service) {
                        break
                    }
                    current = current.baseContext
                }
                else -> break
            }
        }
        return null
    }

    /**
     * 从 Context 查找 LifecycleOwner (FragmentActivity)
     */
    fun findLifecycleOwner(context: Context): LifecycleOwner? {
        val activity = findActivity(context)
        // A plain Activity that is not a FragmentActivity yields null here.
        return activity as? FragmentActivity
    }
}
