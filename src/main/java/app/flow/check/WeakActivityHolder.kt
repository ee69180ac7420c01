package app.flow.check

import java.lang.ref.WeakReference

/**
 * WeakActivityHolder 是一个抽象类，用于在检查任务中安全地持有 Activity 的弱引用。
 *
 * @param T 要持有的实例类型。
 * @property activityRef 持有传入活动实例的弱引用。
 */
abstract class WeakActivityHolder<T>(
    activityRef: T
) : CheckTaskBase() {

    /**
     * 初始化弱引用。
     */
    private val activityRef = WeakReference(activityRef)

    fun getWeakRef(): WeakReference<T> = activityRef

    /**
     * 获取弱引用的 Activity 实例。
     *
     * @return 弱引用的 Activity 实例。
     */
    val referent: T? get() = activityRef.get()

    /**
     * 获取弱引用的 Activity 实例。
     *
     * @return 弱引用的 Activity 实例。
     */
    fun requireReferent() = activityRef.get()!!
}
