package app.init

import android.app.Application
import android.content.Context
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import app.bootstrap.Bootstrap
import app.chooser.NavigationRequest
import app.databinding.secondary.FragmentNavigator
import app.text.crypto.TextDecoder
import kotlin.jvm.internal.Ref

/** The app's fragment helpers, called as FragmentUtils.x from Kotlin and Java. */
object FragmentUtils {

@JvmStatic
fun copyResult(ref: Ref.ObjectRef<Fragment?>, request: NavigationRequest) {
    ref.element = request.fragment
}

@JvmStatic
fun getApplication(): Application {
    return AppContext.application
}

// Shows the fragment already in the container, or the given one when the container is empty.
@JvmStatic
fun showFragment(manager: FragmentManager, containerId: Int, fragment: Fragment?) {
    var f = manager.findFragmentById(containerId)
    if (f == null) f = fragment
    if (f != null) FragmentNavigator.showFragment(manager, f, containerId)
}

@JvmStatic
fun createFragment(context: Context, key: String): Fragment? {
    var result: Fragment? = null
    try {
        val ref = Ref.ObjectRef<Fragment?>()
        Bootstrap.lookup(key).start(context
            ) { request ->
                copyResult(ref, request!!)
            }
        result = ref.element
    } catch (e: Exception) {
        LogUtils.w(TextDecoder.decode(byteArrayOf(), 209) + e.message)
    }
    return result
}
}
