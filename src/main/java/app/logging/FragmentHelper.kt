package app.logging

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import app.common.text.codec.impl.StringCipher
import app.router.core.RouterCore
import app.util5.LogFacade
import com.stringcodec.core.decode.StringDecoder

/**
 * Fragment导航工具类
 * <p>
 * 提供Fragment的显示、替换、移除操作
 * 支持通过路由路径打开Fragment
 * 支持自定义过渡动画
 */
object FragmentHelper {
    @JvmField
    val TAG = StringDecoder.decode(byteArrayOf(), 113)

    /**
     * 移除Fragment
     * <p>
     * 从FragmentManager中移除指定的Fragment
     *
     * @param fragmentManager Fragment管理器
     * @param fragment 要移除的Fragment
     */
    fun removeFragment(fragmentManager: FragmentManager, fragment: Fragment) {
        LogFacade.noticeMessage(StringCipher.decode(byteArrayOf(), 137), StringDecoder.decode(byteArrayOf(), 14) + fragment)
        val fragmentTransaction = fragmentManager.beginTransaction()
        if (fragment.isAdded) {
            fragmentTransaction.remove(fragment)
            fragmentTransaction.commitAllowingStateLoss()
        }
    }

    /**
     * 显示Fragment
     * <p>
     * 支持替换或显示Fragment
     * 可指定目标容器ID、标签和过渡动画
     *
     * @param fragmentManager Fragment管理器
     * @param fragment 要显示的Fragment
     * @param targetFrameId 目标容器ID
     * @param tag Fragment标签
     * @param animIn 进入动画
     * @param animOut 退出动画
     */
    fun showFragment(
        fragmentManager: FragmentManager,
        fragment: Fragment,
        targetFrameId: Int,
        tag: String = "",
        animIn: Int = 0,
        animOut: Int = 0
    ) {
        LogFacade.noticeMessage(StringCipher.decode(byteArrayOf(), 81), StringCipher.decode(byteArrayOf(), 232) + fragment + StringDecoder.decode(byteArrayOf(), 164) + targetFrameId)
        val fragmentTransaction = fragmentManager.beginTransaction()
        // 动画只作用于其后添加的操作，需先于show/replace设置
        if (animIn != 0 && animOut != 0) {
            fragmentTransaction.setCustomAnimations(animIn, animOut)
        }
        if (fragment.isAdded) {
            fragmentTransaction.show(fragment)
        } else if (tag.isEmpty()) {
            fragmentTransaction.replace(targetFrameId, fragment)
        } else {
            fragmentTransaction.replace(targetFrameId, fragment, tag)
        }

        fragmentTransaction.commitAllowingStateLoss()
    }

    /**
     * 替换Fragment
     * <p>
     * 使用replace方式显示Fragment
     *
     * @param fragmentManager Fragment管理器
     * @param fragment 要显示的Fragment
     * @param targetFrameId 目标容器ID
     * @param tag Fragment标签
     */
    fun replaceFragment(
        fragmentManager: FragmentManager,
        fragment: Fragment,
        targetFrameId: Int,
        tag: String = ""
    ) {
        LogFacade.noticeMessage(StringCipher.decode(byteArrayOf(), 28), StringDecoder.decode(byteArrayOf(), 179) + fragment + StringDecoder.decode(byteArrayOf(), 36) + targetFrameId)
        showFragment(fragmentManager, fragment, targetFrameId, tag, 0, 0)
    }

    /**
     * 通过路由路径打开Fragment
     * <p>
     * 导航到指定路径获取Fragment
     * 然后替换到目标容器
     *
     * @param fragmentManager Fragment管理器
     * @param routerPath 路由路径
     * @param targetFrameId 目标容器ID
     */
    fun openRoute(fragmentManager: FragmentManager, routerPath: String, targetFrameId: Int) {
        val fragmentRule = RouterCore.getInstance()
        val desPackage = fragmentRule.build(routerPath).navigation()

        if (desPackage is Fragment) {
            replaceFragment(fragmentManager, desPackage, targetFrameId)
        }
    }
}
