/*
 * Holds the app's AppComponent in a process-wide singleton and reaches the Application and its
 * resources through it; setActivityTracker must run first, because reading the lateinit field
 * before that throws UninitializedPropertyAccessException.
 */
package app.events2

import android.app.Application
import app.di.android.AppComponent

/**
 * 持有应用组件，提供全局Application及资源访问
 */
object AppContext {

    private lateinit var activityTracker: AppComponent

    fun getActivityTracker(): AppComponent = activityTracker

    fun setActivityTracker(activityTracker: AppComponent) {
        // Double-checked under the object's lock so only the first component passed is kept and
        // later calls are ignored.
        if (!this::activityTracker.isInitialized) {
            synchronized(this) {
                if (!this::activityTracker.isInitialized) {
                    this.activityTracker = activityTracker
                }
            }
        }
    }

    fun getApplication(): Application {
        return getActivityTracker().application
    }

    fun getString(resId: Int): String {
        return getApplication().getString(resId)
    }

    /**
     * 获取字符串资源
     */
    fun getText(resId: Int): CharSequence {
        return getApplication().getText(resId)
    }
}
