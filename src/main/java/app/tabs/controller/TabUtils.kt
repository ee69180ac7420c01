/*
 * Turns tab settings and TabItem lists into TabLayout tabs, fragments and local broadcasts.
 * createTabList reads four tab slots from the current SettingsStore config, and getTabByType
 * searches that list by type string. getTabAt matches a TabItem type to its index in dtoList and
 * uses that index as the TabLayout position, so dtoList must be in the same order as the tabs.
 * updateTabBadge and setTabEnabled build on getTabAt and pass values only to a custom view that
 * implements SettingsListener. loadFragments fills in missing fragments, and filterLoaded
 * afterwards keeps only visible items that got one, so loadFragments should run first.
 */
package app.tabs.controller

import android.content.Context
import android.content.Intent
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import app.events2.SaveStateActivity
import app.cache.util.SdkManager
import app.config.model.SettingsStore
import app.ads.config.AdConfig2
import app.fragment.routing.FragmentLoader
import app.fragment.routing.RouteFragmentLoader
import app.util2.AppLog2
import app.nav.item.TabItem
import app.ui.databinding.listener.SettingsListener
import app.text.crypto.codec.strings.TextDecoder
import com.google.android.material.tabs.TabLayout
import com.textcodec.runtime.core.StringDecoder
import io.reactivex.rxjava3.core.Observable

object TabUtils {

    /**
     * Decoded once, when the object is first accessed.
     */
    @JvmField
    val logTag: String = StringDecoder.decode(byteArrayOf(), 182)

    // --------------------------------------------------
    // 2️⃣ Filtrar SOLO los fragments realmente cargados
    // --------------------------------------------------
    fun filterLoaded(input: List<TabItem>): List<TabItem> {
        // toMutableList works on a new list, so the caller's list is left unchanged; removing
        // through the iterator avoids a ConcurrentModificationException during the loop.
        val out = input.toMutableList()

        val it = out.iterator()
        while (it.hasNext()) {
            val t = it.next()
            // Either condition drops the item, so a visible tab whose fragment failed to load is
            // removed as well; the items that stay keep their input order.
            if (
                !t.isVisible ||
                t.fragment == null
            ) {
                it.remove()
            }
        }


        return out
    }

    // --------------------------------------------------
    // 3️⃣ Crear la lista desde SettingsStore (solo metadata)
    // --------------------------------------------------
    fun createTabList(): List<AdConfig2.AdTab?> {

        // The result always has four entries in slot order, and a null entry marks a missing
        // config or slot, so index 0 is tab1 and index 3 is tab4; the config is read again for
        // each slot.
        val result: MutableList<AdConfig2.AdTab?> = ArrayList()

        result.add(SettingsStore.getCurrentConfig()?.selectableMap?.tab1)
        result.add(SettingsStore.getCurrentConfig()?.selectableMap?.tab2)
        result.add(SettingsStore.getCurrentConfig()?.selectableMap?.tab3)
        result.add(SettingsStore.getCurrentConfig()?.selectableMap?.tab4)
        return result
    }

    // --------------------------------------------------
// 4️⃣ Obtener TabLayout.Tab por tabIndex (DTO.type)
// --------------------------------------------------
    fun getTabAt(
        tabLayout: TabLayout,
        dtoList: List<TabItem>,
        typeIndex: Int
    ): TabLayout.Tab? {
        // With duplicate types the first match wins, and its list index is taken as the TabLayout
        // position.
        val tabIndex = indexOfType(dtoList, typeIndex)

        // indexOfType returns -1 when no item matches; that case is logged and ends here, before
        // TabLayout.getTabAt, which also returns null for an out-of-range position.
        if (tabIndex < 0) {
            AppLog2.logError(
                StringDecoder.decode(byteArrayOf(), 32),
                TextDecoder.decode(byteArrayOf(), 165) + typeIndex
            )
            return null
        }

        return tabLayout.getTabAt(tabIndex)
    }


    // --------------------------------------------------
    // 5️⃣ Carga de fragments
    // --------------------------------------------------
    fun loadFragment(
        activity: FragmentActivity,
        dto: AdConfig2.AdTab,
        showDialog: Boolean = true
    ): Observable<Fragment> {

        // Unknown or unsupported cases come back as an error Observable instead of throwing, so
        // the caller sees the failure in onError when it subscribes.
        return when (dto.type) {

            StringDecoder.decode(byteArrayOf(), 5) -> {
                // The route loader is built only while SdkManager.isForeground() is false;
                // showDialog is passed through and the last argument is fixed at false.
                if (SdkManager.isForeground()) {
                    Observable.error(
                        IllegalStateException(
                            StringDecoder.decode(byteArrayOf(), 246)
                        )
                    )
                } else {
                    RouteFragmentLoader(dto, activity, showDialog, false).observeFragments()
                }
            }

            StringDecoder.decode(byteArrayOf(), 172) -> {
                // This type needs the host activity to be a SaveStateActivity; any other activity
                // gets an error.
                if (activity is SaveStateActivity) {
                    FragmentLoader(activity, dto).observeFragments()
                } else {
                    Observable.error(
                        IllegalStateException(
                            TextDecoder.decode(byteArrayOf(), 18)
                        )
                    )
                }
            }

            else -> Observable.error(
                IllegalStateException(
                    StringDecoder.decode(byteArrayOf(), 112)
                )
            )
        }
    }

    fun getTabByType(type: String): AdConfig2.AdTab? {
        // Rebuilds the list from the current config on every call, so the result reflects the
        // latest settings; it is null when no slot matches.
        val list = TabUtils.createTabList()
        return TabUtils.findTabByType(list, type)
    }


    // --------------------------------------------------
// Utils internas
// --------------------------------------------------
    private fun indexOfType(list: List<TabItem>, type: Int): Int {
        // Linear scan that returns the first matching position, or -1 if the list is empty or
        // nothing matches.
        for (i in list.indices) {
            if (list[i].type == type) return i
        }
        return -1
    }


    private fun findByType(list: List<TabItem>, type: Int): TabItem? {
        for (tab in list) {
            if (tab.type == type) return tab
        }
        return null
    }

    fun broadcastTabSelected(ctx: Context, position: Int, selected: Boolean) {
        AppLog2.logError(
            TextDecoder.decode(byteArrayOf(), 190),
            StringDecoder.decode(byteArrayOf(), 165) + position + StringDecoder.decode(byteArrayOf(), 252) + selected
        )
        // The action and both extras are sent through LocalBroadcastManager, so only receivers
        // registered with it in this process get them.
        val i = Intent(TextDecoder.decode(byteArrayOf(), 33))
        i.putExtra(StringDecoder.decode(byteArrayOf(), 116), position)
        i.putExtra(StringDecoder.decode(byteArrayOf(), 21), selected)
        LocalBroadcastManager.getInstance(ctx).sendBroadcast(i)
    }

    fun updateTabBadge(
        tabLayout: TabLayout,
        dtoList: List<TabItem>,
        typeIndex: Int,
        value: Int
    ) {
        // A type with no tab is logged and ignored. If the tab's custom view does not implement
        // SettingsListener, the value is dropped without any log.
        val tab = getTabAt(tabLayout, dtoList, typeIndex)

        if (tab == null) {
            AppLog2.logError(
                StringDecoder.decode(byteArrayOf(), 66),
                StringDecoder.decode(byteArrayOf(), 121) + typeIndex
            )
            return
        }

        val view = tab.customView

        if (view is SettingsListener) {
            view.onIndexChanged(value)
        }
    }

    fun broadcastTabChanged(ctx: Context, prev: Int, now: Int) {
        AppLog2.logError(
            StringDecoder.decode(byteArrayOf(), 162),
            StringDecoder.decode(byteArrayOf(), 214) + prev + StringDecoder.decode(byteArrayOf(), 55) + now
        )
        // The previous and current positions go into two separate extras.
        val i = Intent(TextDecoder.decode(byteArrayOf(), 85))
        i.putExtra(TextDecoder.decode(byteArrayOf(), 50), prev)
        i.putExtra(StringDecoder.decode(byteArrayOf(), 106), now)
        LocalBroadcastManager.getInstance(ctx).sendBroadcast(i)
    }

    fun findTabByType(
        list: List<AdConfig2.AdTab?>,
        type: String
    ): AdConfig2.AdTab? {
        // Null slots never match, because it?.type is null and type is non-null.
        return list.firstOrNull { it?.type == type }
    }

    fun setTabEnabled(
        tabLayout: TabLayout,
        dtoList: List<TabItem>,
        typeIndex: Int,
        enabled: Boolean
    ) {
        // Same lookup and silent fallback as in updateTabBadge, passing the enabled flag instead
        // of a count.
        val tab = TabUtils.getTabAt(
            tabLayout,
            dtoList,
            typeIndex
        )

        if (tab == null) {
            AppLog2.logError(
                StringDecoder.decode(byteArrayOf(), 243),
                TextDecoder.decode(byteArrayOf(), 65) + typeIndex
            )
            return
        }

        val view = tab.customView

        if (view is SettingsListener) {
            view.onEnabledChanged(enabled)
        }
    }

    fun loadFragments(list: List<TabItem>) {
        AppLog2.logError(
            TextDecoder.decode(byteArrayOf(), 116),
            StringDecoder.decode(byteArrayOf(), 67)
        )
        // Items that already have a fragment are skipped, so calling this again only fills in the
        // gaps.
        for (dto in list) {

            if (!dto.isVisible) {
                AppLog2.logError(
                    TextDecoder.decode(byteArrayOf(), 202),
                    TextDecoder.decode(byteArrayOf(), 169) + dto.label + TextDecoder.decode(byteArrayOf(), 31)
                )
                continue
            }

            // 🔒 Evitar recarga si ya está cargado
            if (dto.fragment != null) continue

            var fragment: Fragment? = null
            try {
                // createFragment is tried first; only when it returns null does this fall back to
                // observeFragments, and blockingFirst then blocks the calling thread until the
                // first fragment is emitted.
                fragment =
                    dto.createFragment()
                    ?: dto.observeFragments()
                        ?.blockingFirst()
            } catch (ex: Throwable) {
                // Any failure, including NoSuchElementException from an observable that completes
                // empty, leaves fragment null; filterLoaded then drops the item, and the next call
                // tries to load it again.
                ex.printStackTrace()
            }
            dto.fragment = fragment
        }
        AppLog2.logError(
            StringDecoder.decode(byteArrayOf(), 37),
            StringDecoder.decode(byteArrayOf(), 217)
        )
    }
}
