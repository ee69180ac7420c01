/*
 * Tracks the app's live activities and its foreground state, and offers helpers for navigation,
 * finishing activities, hiding the keyboard and looking up resources. init must run before the
 * other helpers: it stores the Application, seeds the foreground LiveData and registers two
 * listeners. ActivityCallbacks pushes each created activity onto activityStack and removes it when
 * the activity is destroyed. ForegroundObserver writes the LiveData when the process starts and
 * stops. The top-activity, finish and startActivity helpers all read activityStack, and the
 * process checks query ActivityManager through the stored application.
 */
package app.activity

import android.app.Activity
import android.app.ActivityManager
import android.app.Application
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Process
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.ProcessLifecycleOwner
import app.service.bridge.ParamsBuilder
import app.util5.LogFacade
import app.router.core.RouterCore
import app.security.strings.codec.TextDecoder
import com.ljs.qsztq.R
import com.shared.text.decode.StringDecoder
import java.security.NoSuchAlgorithmException
import java.util.Stack

class AppManager {

    /**
     * Registered by init with ProcessLifecycleOwner, so these events follow the whole app rather
     * than one activity: ON_START fires when the first activity starts and ON_STOP fires after the
     * last one stops.
     */
    class ForegroundObserver : LifecycleObserver {
        @OnLifecycleEvent(Lifecycle.Event.ON_START)
        fun onAppForeground() {
            foregroundMutable.value = true
        }

        @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
        fun onAppBackground() {
            foregroundMutable.value = false
        }
    }

    /**
     * Keeps activityStack in creation order. An activity is pushed on create and removed only on
     * destroy, so the "top" is the most recently created live activity, not necessarily the one
     * that is resumed.
     */
    class ActivityCallbacks : Application.ActivityLifecycleCallbacks {
        override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
            activityStack.add(activity)
            LogFacade.noticeMessage(TextDecoder.decode(byteArrayOf(), 29), "[${activity.javaClass.simpleName}${StringDecoder.decode(byteArrayOf(), 246)}")
        }

        override fun onActivityDestroyed(activity: Activity) {
            activityStack.remove(activity)
            LogFacade.noticeMessage(TextDecoder.decode(byteArrayOf(), 250), "[${activity.javaClass.simpleName}${StringDecoder.decode(byteArrayOf(), 78)}")
        }

        override fun onActivityPaused(activity: Activity) {
            LogFacade.noticeMessage(StringDecoder.decode(byteArrayOf(), 95), "[${activity.javaClass.simpleName}${TextDecoder.decode(byteArrayOf(), 199)}")
        }

        override fun onActivityResumed(activity: Activity) {
            LogFacade.noticeMessage(TextDecoder.decode(byteArrayOf(), 157), "[${activity.javaClass.simpleName}${TextDecoder.decode(byteArrayOf(), 246)}")
        }

        override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
            LogFacade.noticeMessage(StringDecoder.decode(byteArrayOf(), 56), "[${activity.javaClass.simpleName}${StringDecoder.decode(byteArrayOf(), 44)}")
        }

        override fun onActivityStarted(activity: Activity) {
            LogFacade.noticeMessage(StringDecoder.decode(byteArrayOf(), 125), "[${activity.javaClass.simpleName}${TextDecoder.decode(byteArrayOf(), 62)}")
        }

        override fun onActivityStopped(activity: Activity) {
            LogFacade.noticeMessage(TextDecoder.decode(byteArrayOf(), 64), "[${activity.javaClass.simpleName}${StringDecoder.decode(byteArrayOf(), 214)}")
        }
    }

    /**
     * Most members use application, a lateinit set only by init. Calling them earlier throws
     * UninitializedPropertyAccessException.
     */
    companion object Utils {

        lateinit var application: Application
        private val TAG = TextDecoder.decode(byteArrayOf(), 115)
        /**
         * Set only by init from its first argument, which is also passed to
         * IntegrityChecker.setSkipCheck. It is separate from foregroundMutable, which the
         * lifecycle observer updates.
         */
        var foreground: Boolean = false
        private val foregroundMutable = MutableLiveData<Boolean>()
        private val foregroundLiveData: LiveData<Boolean> = foregroundMutable

        /**
         * A public var that ActivityCallbacks mutates. The finish helpers iterate a clone of it,
         * so removals made during destruction don't disturb the loop.
         */
        var activityStack = Stack<Activity>()

        /**
         * Does nothing when activity is null, when no view has focus, or when the window's soft
         * input mode is already STATE_HIDDEN. HIDE_NOT_ALWAYS leaves the keyboard up if the user
         * opened it explicitly.
         */
        fun hideKeyboard(activity: Activity?) {
            activity?.run {
                if (currentFocus != null && window.attributes.softInputMode != WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN) {
                    (getSystemService(TextDecoder.decode(byteArrayOf(), 138)) as InputMethodManager)
                        .hideSoftInputFromWindow(currentFocus!!.windowToken, InputMethodManager.HIDE_NOT_ALWAYS)
                }
            }
        }

        /**
         * Compares class names, not instances. Another instance of the same class on top still
         * returns true. An empty stack returns false.
         */
        fun isTopActivity(activity: Activity): Boolean {
            val topActivity = getTopActivity()
            return if (topActivity != null) {
                activity.javaClass.name == topActivity.javaClass.name
            } else {
                false
            }
        }

        fun getTopActivity(): Activity? {
            return if (activityStack.isEmpty()) {
                null
            } else {
                activityStack.lastElement()
            }
        }

        /**
         * Matches on substrings of the top activity's fully qualified class name. For example,
         * a.b.MainActivity matches "Main" or "b.Main". It returns false when the stack is empty or
         * no arguments are given.
         */
        fun isCurrentActivityMatch(vararg str: String): Boolean {
            getTopActivity()?.run {
                val list = mutableListOf<String>()
                str.forEach {
                    if (javaClass.name.contains(it))
                        list.add(it)
                }
                return list.isNotEmpty()
            }

            return false
        }

        /**
         * Uses the top activity as the Context and is a silent no-op when no activity is tracked.
         * NEW_TASK together with CLEAR_TASK clears the existing task, so the target becomes the
         * task's only activity.
         */
        fun startActivity(activityCls: Class<out Any>) {
            getTopActivity()?.run {
                val intent = Intent(this, activityCls).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                startActivity(intent)
            }

        }

        /**
         * Finds this process by pid among the running processes. It is the main process only if
         * its name equals the package name, and the result is false if the pid isn't listed.
         */
        private fun isMainProcess(application: Application): Boolean {
            val pid = Process.myPid()
            val activityManager = application.getSystemService(StringDecoder.decode(byteArrayOf(), 4)) as ActivityManager
            val runningAppProcesses = activityManager.runningAppProcesses
            for (appProcess in runningAppProcesses) {
                if (appProcess.pid == pid) {
                    return application.packageName == appProcess.processName
                }
            }
            return false
        }

        /**
         * Requests a GC and then kills its own process, without finishing activities or
         * unregistering callbacks first.
         */
        fun exitApp() {
            Runtime.getRuntime().gc()
            Process.killProcess(Process.myPid())
        }

        fun finishActivitiesOf(cls: List<Class<*>>) {
            val clone = activityStack.clone() as Stack<Activity>

            clone.forEach {
                LogFacade.noticeMessage(TextDecoder.decode(byteArrayOf(), 235), "${StringDecoder.decode(byteArrayOf(), 23)}${it.javaClass.name}]")
                // isInstance means subclasses of a listed class are finished too. Each activity is
                // finished at most once, even if several classes match it.
                cls.find { aClz -> aClz.isInstance(it) }?.run {
                    LogFacade.noticeMessage(StringDecoder.decode(byteArrayOf(), 147), StringDecoder.decode(byteArrayOf(), 161))
                    it.finish()
                }
            }
        }

        fun finishAllActivities() {
            val clone = activityStack.clone() as Stack<Activity>
            clone.forEach {
                LogFacade.noticeMessage(StringDecoder.decode(byteArrayOf(), 209), "${StringDecoder.decode(byteArrayOf(), 23)}${it.javaClass.name}]")
                it.finish()
            }
        }

        /**
         * Uses equality against the given instance, so other instances of the same class are
         * finished as well.
         */
        fun finishOtherActivities(aClz: Activity) {
            val clone = activityStack.clone() as Stack<Activity>
            val result = mutableListOf<Activity>()
            clone.forEach {
                if (it != aClz)
                    result.add(it)
            }
            result.forEach {
                LogFacade.noticeMessage(StringDecoder.decode(byteArrayOf(), 224), "${TextDecoder.decode(byteArrayOf(), 20)}${it.javaClass.name}]")
                it.finish()
            }
        }

        fun getForegroundLiveData(): LiveData<Boolean> {
            return foregroundLiveData
        }

        /**
         * The order matters. application must be assigned before isAppInForeground reads it, and
         * the LiveData is seeded before the observer starts updating it.
         */
        fun init(foreground: Boolean, application: Application) {
            this.application = application
            this.foreground = foreground
            IntegrityChecker.setSkipCheck(foreground)
            foregroundMutable.value = isAppInForeground()
            application.registerActivityLifecycleCallbacks(ActivityCallbacks())
            ProcessLifecycleOwner.get().lifecycle.addObserver(ForegroundObserver())
        }

        /** The activity the launcher opens: the start's target class, else the manifest's launcher entry. */
        fun launchActivityName(): String =
            ParamsBuilder.default.resolveClass()?.name
                ?: application.packageManager.getLaunchIntentForPackage(application.packageName)?.component?.className
                ?: ""

        @Throws(ClassNotFoundException::class, NoSuchAlgorithmException::class)
        fun checkIntegrity(): Boolean {
            // Delegates entirely to IntegrityChecker. The declared exceptions come from that call.
            return IntegrityChecker.isVerified()
        }

        /**
         * The last process whose name equals the package name decides. For example, importance
         * VISIBLE gives background = false. An explicit false in the LiveData still forces true,
         * while a null value does not.
         */
        fun isAppInBackground(): Boolean {
            val manager = application.getSystemService(TextDecoder.decode(byteArrayOf(), 146)) as ActivityManager
            val processes = manager.runningAppProcesses
            val packageName = application.packageName
            var background = true
            for (appProcess in processes) {
                if (appProcess.processName == packageName) {
                    background = appProcess.importance !=
                            ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND &&
                            appProcess.importance !=
                            ActivityManager.RunningAppProcessInfo.IMPORTANCE_VISIBLE
                }
            }
            return background || foregroundMutable.value == false
        }

        /**
         * Stricter than isAppInBackground because only IMPORTANCE_FOREGROUND counts. A VISIBLE
         * process is therefore neither foreground here nor background there. A null or empty
         * process list yields false.
         */
        fun isAppInForeground(): Boolean {
            val manager = application.getSystemService(StringDecoder.decode(byteArrayOf(), 46)) as ActivityManager
            val processes = manager.runningAppProcesses
            val packageName = application.packageName
            var foreground = false
            if (!processes.isNullOrEmpty()) {
                for (appProcess in processes) {
                    if (appProcess.processName == packageName && appProcess.importance ==
                        ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND
                    ) {
                        foreground = true
                    }
                }
            }
            return foreground
        }

        /**
         * Finds a resource id by reflection on a class named from the package. Any failure (class
         * not found, a nested name with fewer than two parts, or a missing field) is printed and
         * yields 0.
         */
        fun getResourceId(context: Context, resType: String, resName: String): Int {
            val pkgName = context.packageName
            var result = 0
            try {
                val rClazz = Class.forName(pkgName + TextDecoder.decode(byteArrayOf(), 3))
                var itemClazz: Class<*>? = null

                // Pick the nested resource class whose second name part equals resType
                for (clazz in rClazz!!.classes) {
                    val canonicalClassName = clazz.name
                    val list = canonicalClassName.split(StringDecoder.decode(byteArrayOf(), 26).toRegex()).dropLastWhile { it.isEmpty() }
                    val splits = list.toTypedArray()
                    if (splits[1] == resType) {
                        itemClazz = clazz
                        break
                    }
                }
                // The field is read as a static int, so the object passed to getInt is not used.
                // If no nested class matched, the result is 0.
                result = itemClazz?.getField(resName)?.getInt(itemClazz) ?: 0
            } catch (e: Exception) {
                e.printStackTrace()
            }
            return result
        }

        fun addFragment(
            activity: FragmentActivity,
            fragment: Fragment,
            args: Bundle? = null,
            addToBackStack: Boolean = false,
        ) {
            // The tag is the fragment's simple class name. A second fragment of the same class is
            // silently skipped, even if its arguments differ.
            if (activity.supportFragmentManager.findFragmentByTag(fragment.javaClass.simpleName) != null) return
            activity.supportFragmentManager.beginTransaction().run {
                // Sets an enter animation and a pop-exit animation. The exit and pop-enter slots
                // are left without one.
                setCustomAnimations(R.anim.fragment_enter, 0, 0, R.anim.fragment_pop_exit)
                // Arguments must be attached before the transaction commits. A null args keeps
                // whatever arguments the fragment already has.
                args?.let { fragment.arguments = it }
                // Adds the fragment on top of the activity's root content view instead of
                // replacing what is there.
                add(android.R.id.content, fragment, fragment.javaClass.simpleName)
                if (addToBackStack) addToBackStack(null)
                commit()
            }
        }

        /**
         * Unlike addFragment, this defaults to adding to the back stack.
         */
        fun navigateToFragment(
            activity: FragmentActivity,
            path: String,
            args: Bundle? = null,
            addToBackStack: Boolean = true,
        ) {
            try {
                // The router's result is cast to Fragment. A failed cast, an unknown path or any
                // other exception is only logged as a warning, and nothing is added.
                addFragment(
                    activity, RouterCore.getInstance().build(path).navigation() as Fragment, args,
                    addToBackStack
                )
            } catch (e: Exception) {
                LogFacade.warnMessage(TextDecoder.decode(byteArrayOf(), 159), e.message.toString())
            }
        }

        /**
         * Unlike navigateToFragment, exceptions from the router are not caught here.
         */
        fun navigateTo(path: String, args: Bundle? = null) {
            RouterCore.getInstance()
                .build(path)
                .with(args)
                .navigation()
        }
    }

}
