/*
 * Hands out app-wide dependencies: the initializer's application, the foreground state, a set-up
 * Gson, a request manager, a main-thread Handler and a shared HandlerThread. Getter pairs such as
 * getSession and getSessionHolder return the same stored object.
 */
package app.di.android

import android.app.Application
import android.content.Context
import android.os.Handler
import android.os.HandlerThread
import android.os.Looper
import app.events2.AppInitializer
import app.events2.ForegroundState
import app.files.CacheThreadHolder
import app.glide.appicon.RequestManager
import app.glide.appicon.ScopeFacade
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import shared.json.setup.givesGson

class AppModule(
	private val contextProvider: AppInitializer,
	private val sessionHolder: ForegroundState
) {
	fun getSessionHolder() = sessionHolder

	fun getContext(): Context = contextProvider.application

	fun getApplication(): Application = contextProvider.application

	fun getSession() = sessionHolder

	// The freshly built Gson is handed over for setup; the same instance is returned.
	fun provideGson(): Gson {
		val gson = GsonBuilder().create()
		gson.givesGson()
		return gson
	}

	fun getContextProvider() = contextProvider

	fun provideStore(application: Application): RequestManager {
		return ScopeFacade.getForContext(application)
	}

	fun getAppContextProvider() = contextProvider

	/**
	 * Each call makes a new Handler on the main Looper.
	 */
	fun provideMainHandler(): Handler = Handler(Looper.getMainLooper())

	/**
	 * Comes from the CacheThreadHolder instance; nothing here starts it.
	 */
	fun provideHandlerThread(): HandlerThread = CacheThreadHolder.instance.thread()

}
