package app.databinding4

import android.app.Activity
import android.app.Application
import android.os.Bundle
import app.text.crypto.StringDecoder

/**
 * Activity生命周期回调管理器
 * 用于统一管理多个Activity生命周期回调
 */
class ActivityCallbacks : Application.ActivityLifecycleCallbacks {
    
    private val callbacks: MutableList<Application.ActivityLifecycleCallbacks> = ArrayList()
    
    companion object {
        private val instanceHolder = lazy { ActivityCallbacks() }
        
        val instance: ActivityCallbacks
            get() = instanceHolder.value
            
        @JvmField
        val TAG = StringDecoder.decode(byteArrayOf(), 236)
    }
    
    /**
     * 移除生命周期回调
     */
    fun removeCallback(callback: Application.ActivityLifecycleCallbacks) {
        callbacks.remove(callback)
    }
    
    /**
     * 添加生命周期回调
     */
    fun addCallback(callback: Application.ActivityLifecycleCallbacks) {
        callbacks.add(callback)
    }
    
    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        callbacks.forEach { it.onActivityCreated(activity, savedInstanceState) }
    }
    
    override fun onActivityStarted(activity: Activity) {
        callbacks.forEach { it.onActivityStarted(activity) }
    }
    
    override fun onActivityResumed(activity: Activity) {
        callbacks.forEach { it.onActivityResumed(activity) }
    }
    
    override fun onActivityPaused(activity: Activity) {
        callbacks.forEach { it.onActivityPaused(activity) }
    }
    
    override fun onActivityStopped(activity: Activity) {
        callbacks.forEach { it.onActivityStopped(activity) }
    }
    
    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
        callbacks.forEach { it.onActivitySaveInstanceState(activity, outState) }
    }
    
    override fun onActivityDestroyed(activity: Activity) {
        callbacks.forEach { it.onActivityDestroyed(activity) }
    }
}
