package app.device.checks

import android.content.Context

/** Notch probe for devices that declare the notch as a system feature of the package manager. */
class FeatureChecker : BaseNotch() {

  override fun check(context: Context): Boolean =
    context.packageManager.hasSystemFeature("com.oppo.feature.screen.heteromorphism")
}
