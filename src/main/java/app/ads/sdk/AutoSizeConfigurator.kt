package app.ads.sdk

import android.app.Activity
import android.content.res.Configuration
import me.jessyan.autosize.AutoSizeConfig
import me.jessyan.autosize.onAdaptListener
import me.jessyan.autosize.utils.ScreenUtils

object AutoSizeConfigurator {

    fun configure() {
        installAdaptListener()
        applyCancelAdapt()
    }

    private fun installAdaptListener() {
        AutoSizeConfig.getInstance().setOnAdaptListener(AutoSizeAdaptListener())
    }

    private fun applyCancelAdapt() {
        loadActivityClasses().forEach { it?.let { cls ->
            AutoSizeConfig.getInstance().externalAdaptManager.addCancelAdaptOfActivity(cls)
        }}
    }

    private fun loadActivityClasses(): List<Class<*>?> = getCancelClassNames().map { name ->
        try {
            Class.forName(name)
        } catch (e: Exception) {
            null
        }
    }

    private fun getCancelClassNames() : List<String> = listOf()

    class AutoSizeAdaptListener : onAdaptListener {
        override fun onAdaptBefore(target: Any?, activity: Activity) {
            AutoSizeConfig.getInstance().setScreenWidth(ScreenUtils.getScreenSize(activity)[0])
            AutoSizeConfig.getInstance().setScreenHeight(ScreenUtils.getScreenSize(activity)[1])
            // Design size follows the current orientation
            if (activity.resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
                AutoSizeConfig.getInstance().setDesignWidthInDp(640).setDesignHeightInDp(360)
            } else {
                AutoSizeConfig.getInstance().setDesignWidthInDp(360).setDesignHeightInDp(640)
            }
        }

        override fun onAdaptAfter(target: Any?, activity: Activity) {}
    }
}
