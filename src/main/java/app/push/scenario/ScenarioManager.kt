/*
 * Sets up the JPush scenarios SDK as a startup initializer. install() turns data collection off,
 * and init() then registers an HttpManager callback, starts scenarios and turns collection back
 * on. An AtomicBoolean lets init run its setup once. getModules() reports the registration ID only
 * after that.
 */
package app.push.scenario

import android.content.Context
import app.core.startup.AppContextHolder
import app.core.startup.FeatureFlag
import app.core.startup.Initializer
import app.core.startup.Logger2
import app.strings.codec.internal.impl.StringCipher
import cn.jiguang.api.utils.JCollectionAuth
import cn.jpush.android.api.JPushInterface
import cn.jpush.android.scenarios.api.JScenarios
import com.guard.text.util.StringDecoder
import java.util.concurrent.atomic.AtomicBoolean

object ScenarioManager : Initializer {

	val tag = StringDecoder.decode(byteArrayOf(), 61)

	@JvmStatic
	val moduleName = StringCipher.decode(byteArrayOf(), 190)

	override fun getModules(): Any {
			// Before init the flag is disabled with an empty value, so no registration ID lookup
			// happens.
			if(!isInitialized()) return FeatureFlag(tag = moduleName, enabled = false, value = "")
			return FeatureFlag(
				tag = moduleName,
				enabled = isInitialized(),
				value = JPushInterface.getRegistrationID(AppContextHolder.getContext())
			)
		}

	override fun isInitialized(): Boolean = initialized.get()

	private val initialized = AtomicBoolean()

	override fun install(context: Context) {
		// Data collection stays off until init() grants it
		JCollectionAuth.setAuth(context, false)

		Logger2.debug(tag, StringCipher.decode(byteArrayOf(), 137))
	}

	override fun init(context: Context) {
		// This check only skips work early; the compareAndSet below stops two concurrent callers
		// from both running setup.
		if(isInitialized()) return
		// Only the first caller runs the setup
		if(!initialized.compareAndSet(false, true)) return

		JPushInterface.setDebugMode(AppContextHolder.isInitialized())
		JScenarios.setCallBack(context, HttpManager())
		JScenarios.init(context)
		// Collection is granted only after JScenarios.init, reversing the false set in install().
		JCollectionAuth.setAuth(context, true)

		Logger2.debug(tag, StringCipher.decode(byteArrayOf(), 201))

		val registrationID = JPushInterface.getRegistrationID(context)
		Logger2.debug(tag, StringDecoder.decode(byteArrayOf(), 130) + registrationID)
	}

	@JvmStatic
	fun warmUp() {}
}
