package app.widget.registry

import android.appwidget.AppWidgetManager
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import app.text.crypto.StringDecoder
import app.util5.LogFacade
import app.widget.pin.PinWidgetManager
import app.widget.base.BaseWidgetProvider
import app.promo.banner.RegistryPendingAction
import com.desktop.board.provider.BoardWidget
import com.desktop.card.small.SmallCardWidget
import com.desktop.card.wide.WideCardWidget
import com.desktop.strip.provider.StripWidget
import com.homescreen.entry.provider.EntryWidget
import com.homescreen.panel.provider.PanelWidget
import com.homescreen.tile.provider.TileWidget
import com.welrovan.dock.provider.DockWidget
import com.quickpanel.toggle.provider.ToggleWidget
import com.shortcuts.action.provider.ActionWidget
import com.textcodec.runtime.core.StringCodec
import com.widgetkit.compact.provider.CompactWidget
import com.widgetkit.large.provider.LargeWidget

object WidgetRegistry {
    private val TAG = StringDecoder.decode(byteArrayOf(), 47)

    private val builtInProviders: Array<RegistryPendingAction> =
        arrayOf(
            CompactWidget(),
            PanelWidget(),
            DockWidget(),
            TileWidget(),
            BoardWidget(),
            ActionWidget(),
            ToggleWidget(),
            SmallCardWidget(),
            LargeWidget(),
            WideCardWidget(),
            StripWidget(),
            EntryWidget(),
        )

    // Registered providers followed by the built-in ones, built on first lookup.
    private var allProviders: List<BaseWidgetProvider>? = null
    private val registeredProviders = mutableListOf<BaseWidgetProvider>()

    fun register(provider: BaseWidgetProvider): WidgetRegistry {
        registeredProviders.firstOrNull {
            it.getProviderName() == provider.getProviderName()
        }.also { matched ->
            if (matched != null) return this
        }
        registeredProviders.add(provider)
        return this
    }

    fun dispatch(
        context: Context,
        intent: Intent?,
    ) {
        runCatching {
            // First registered widget type that has no placed instance yet.
            val resolved =
                registeredProviders
                    .firstOrNull { provider ->
                        AppWidgetManager
                            .getInstance(context)
                            .getAppWidgetIds(
                                ComponentName(context, provider.javaClass),
                            ).isEmpty()
                    }
            if (resolved != null) {
                PinWidgetManager.getInstance().requestPinWidget(context, resolved, intent)
                return@runCatching
            }

            LogFacade.debugMessage(
                StringCodec.decode(byteArrayOf(), 128),
                StringCodec.decode(byteArrayOf(), 255),
            )
        }
    }

    fun launchById(
        providerKey: String,
        context: Context,
        intent: Intent?,
    ): Boolean {
        if (allProviders == null) {
            allProviders = registeredProviders + builtInProviders
        }
        val provider = allProviders?.firstOrNull { it.getProviderName() == providerKey }
        if (provider == null) {
            LogFacade.noticeMessage(
                StringDecoder.decode(byteArrayOf(), 225),
                StringDecoder.decode(byteArrayOf(), 220) + providerKey + "]",
            )
            return false
        }
        return PinWidgetManager.getInstance().requestPinWidget(context, provider, intent)
    }

    fun hasWidgets(
        context: Context,
        providerKey: String,
    ): Boolean {
        if (allProviders == null) {
            allProviders = registeredProviders + builtInProviders
        }
        val provider = allProviders?.firstOrNull { it.getProviderName() == providerKey }
        if (provider == null) {
            LogFacade.noticeMessage(
                StringCodec.decode(byteArrayOf(), 125),
                StringDecoder.decode(byteArrayOf(), 127) + providerKey + "]",
            )
            return true
        }
        val ids =
            AppWidgetManager
                .getInstance(context)
                .getAppWidgetIds(ComponentName(context, provider.javaClass))
        return ids.isNotEmpty()
    }
}
