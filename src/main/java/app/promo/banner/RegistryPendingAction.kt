package app.promo.banner

import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import app.activity.AppManager
import app.banner.timer.DeviceStateChecker
import app.text.crypto.StringDecoder
import app.util5.LogFacade
import app.widget.pin.PinWidgetManager
import app.widget.api.ClickableWidgetProvider
import com.textcodec.runtime.core.StringCodec

abstract class RegistryPendingAction : ClickableWidgetProvider() {
    override fun createClickIntent(context: Context): PendingIntent? {
        val targetCls =
            DeviceStateChecker.resolveHomeActivityClass(AppManager.launchActivityName())
        if (targetCls == null) {
            LogFacade.debugMessage(
                getWidgetKey(),
                StringDecoder.decode(byteArrayOf(), 197),
            )
            return null
        }
        val intent =
            Intent(context, targetCls).apply {
                putExtra(
                    StringDecoder.decode(byteArrayOf(), 172),
                    "",
                )
                putExtra(
                    StringCodec.decode(byteArrayOf(), 232),
                    StringCodec.decode(byteArrayOf(), 170),
                )
                putExtra(
                    StringDecoder.decode(byteArrayOf(), 170),
                    StringCodec.decode(byteArrayOf(), 206),
                )
                putExtra(
                    StringDecoder.decode(byteArrayOf(), 81),
                    getProviderName(),
                )
                setPackage(context.packageName)
                flags =
                    Intent.FLAG_ACTIVITY_NEW_TASK or
                    Intent.FLAG_ACTIVITY_CLEAR_TASK
            }
        return PendingIntent.getActivity(
            context,
            PinWidgetManager.getInstance().nextRequestCode(),
            intent,
            PendingIntent.FLAG_UPDATE_CURRENT or
                PendingIntent.FLAG_IMMUTABLE,
        )
    }
}
