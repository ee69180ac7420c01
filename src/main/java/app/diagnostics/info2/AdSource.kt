/*
 * Builds a diagnostics list of lazily loaded text rows. Each row reads one piece of runtime state,
 * such as app and device details, memory, config bundle fields, SDK session, route, service
 * status, cache ages and timer records, and turns it into a string. loadItems creates one instance
 * of each nested LazyListItem subclass and passes them to insertItem in display order. Many rows
 * call blockingGet on RxJava Singles from CacheStore or SdkManager inside their suspend loadText,
 * so the calling thread waits for those reads. Several rows open a detail fragment on the hosting
 * AppCompatActivity when clicked.
 */
package app.diagnostics.info2

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import app.ads.config.AdSourceConfig
import app.ads.config.ItemGroup
import app.ads.sdk.ui.view.SessionConfig
import app.cache.util.SdkManager
import app.cache.dao.CacheStore
import app.common.prefs.PrefKeys
import app.config.model.ConfigBundle
import app.strings2.StringConstants
import app.diagnostics.databinding.RecyclerBinding
import app.diagnostics.route.RouteMonitor
import app.fetch.async.SessionTimer
import app.guard.PolicyGuard
import app.lease.LeaseManager
import app.router.fragment.findAppCompatActivity
import app.router.core.RouterCore as ARouterHolder
import app.service.registry.ServiceRegistry
import app.service.bridge.ServiceBridge
import app.service.status.StatusService
import app.files.MetaDataReader
import app.util5.LogFacade
import com.OooO.ooo.o.Oooo
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.kotlin.subscribeBy
import kotlinx.coroutines.launch
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Date
import kotlin.math.abs

/**
 * The list is the 23 rows produced by loadItems. The layout comes from createBinding, which is the
 * only place binding is assigned.
 */
class AdSource : RecyclerListFragment() {
    /**
     * Reading recyclerView, or running onActivityCreated, before createBinding has assigned this
     * field throws UninitializedPropertyAccessException.
     */
    private lateinit var binding: RecyclerBinding
    /**
     * ViewModelProvider(this) scopes the view model to this fragment's ViewModelStore. The lambda
     * runs on first access, which is in onActivityCreated.
     */
    private val viewModelLazy = lazy { ViewModelProvider(this)[SessionViewModel::class.java] }

    /**
     * Delegates to viewModelLazy, so both names resolve to the same single instance.
     */
    private val viewModel by viewModelLazy

    /**
     * Re-reads binding on every access rather than caching the view, so it always reflects the
     * latest inflated layout.
     */
    override val recyclerView: RecyclerView
        get() = binding.recyclerView

    /**
     * The order of the insertItem calls below is the order the rows are supplied. Adding, removing
     * or reordering a call changes the screen.
     */
    override suspend fun loadItems(): ArrayList<ListItem> {
        // The initial capacity of 16 is below the 23 rows added. ArrayList grows once (16 + 16/2 =
        // 24), which affects only allocation, not content.
        val result = ArrayList<ListItem>(16)
        result.insertItem(AppNameItem())
        result.insertItem(PackageItem())
        result.insertItem(DeviceIdItem())
        result.insertItem(LocaleItem())
        result.insertItem(AppVersionItem())
        result.insertItem(NetworkItem())
        result.insertItem(ClockItem())
        result.insertItem(ProcessItem())
        result.insertItem(MemoryItem())
        result.insertItem(StorageItem())
        result.insertItem(ExperimentItem())
        result.insertItem(SyncStatusItem())
        result.insertItem(ActiveListItem())
        result.insertItem(SessionItem())
        result.insertItem(RouteItem())
        result.insertItem(ResultCodeItem())
        result.insertItem(HeaderItem())
        result.insertItem(ServiceItem())
        result.insertItem(BuildTimeItem())
        result.insertItem(ProfileItem())
        result.insertItem(CacheAgeItem())
        result.insertItem(VersionItem())
        result.insertItem(DelayedItem())
        return result
    }

    /**
     * binding must already be set by createBinding, because the view model is pushed into the
     * data-binding layout before the coroutine starts.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        binding.viewModel = viewModel
        // The observer is registered only after loadState returns. A value already held by
        // stateLiveData is then delivered on registration while the fragment is active, and every
        // later change triggers syncLoginState again.
        fragmentScope.launch {
            viewModel.loadState()
            viewModel.stateLiveData.observe(this@AdSource) {
                viewModel.syncLoginState()
            }
        }
    }

    /**
     * attachToRoot is false, so the inflated view is returned to the caller instead of being added
     * to container. The binding is kept for recyclerView and onActivityCreated.
     */
    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): ViewDataBinding {
        binding = RecyclerBinding.inflate(inflater, container, false)
        return binding
    }

    /**
     * Only delegates to the superclass. The binding field keeps its reference after the view is
     * destroyed.
     */
    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * Shows whatever SdkManager.getAppName returns, with no formatting.
     */
    class AppNameItem : LazyListItem(Oooo.OooOOoo(byteArrayOf(), 42)) {
        override suspend fun loadText(): CharSequence {
            return SdkManager.getAppName()
        }
    }

    /**
     * The package name is logged through LogFacade on every load of this row and then returned
     * unchanged.
     */
    class PackageItem : LazyListItem(Oooo.OooOOoo(byteArrayOf(), 245)) {
        override suspend fun loadText(): CharSequence {
            val pkg = SdkManager.getPackageName()
            LogFacade.noticeMessage(ooO0OOO0.o00O0oo0.oO00Oo0.OooOOoo.OooOOoo.OooOOoo.OooOOoo(byteArrayOf(), 255), Oooo.OooOOoo(byteArrayOf(), 182) + pkg)
            return pkg
        }
    }

    /**
     * The text is the channel id, a fixed string, the metadata value and a closing ")".
     */
    class DeviceIdItem : LazyListItem(ooO0OOO0.o00O0oo0.oO00Oo0.OooOOoo.OooOOoo.OooOOoo.OooOOoo(byteArrayOf(), 228)) {
        override suspend fun loadText(): CharSequence {
            // The metadata read falls back to an empty string, so a missing entry leaves nothing
            // between the fixed string and ")".
            val androidId = MetaDataReader.readMetaData(getContext(), Oooo.OooOOoo(byteArrayOf(), 156), "")
            return SdkManager.getChannelId() + Oooo.OooOOoo(byteArrayOf(), 150) + androidId + ")"
        }
    }

    /**
     * Concatenates a fixed prefix, the device language, a fixed string and the region property
     * from SdkManager.getDeviceInfo.
     */
    class LocaleItem : LazyListItem(Oooo.OooOOoo(byteArrayOf(), 224)) {
        override suspend fun loadText(): CharSequence {
            val deviceInfo = SdkManager.getDeviceInfo()
            return Oooo.OooOOoo(byteArrayOf(), 111) + deviceInfo.language() + Oooo.OooOOoo(byteArrayOf(), 224) + deviceInfo.region
        }
    }

    /**
     * Shows versionName followed by a fixed string, versionCode and ")", read from the app's own
     * PackageInfo.
     */
    class AppVersionItem : LazyListItem(Oooo.OooOOoo(byteArrayOf(), 144)) {
        override suspend fun loadText(): CharSequence {
            return try {
                // Flags 0 requests no extra PackageInfo sections. Any exception, such as the
                // package lookup failing, falls through to the fixed string in the catch branch.
                val packageInfo = getContext().packageManager.getPackageInfo(getContext().packageName, 0)
                "${packageInfo.versionName}${Oooo.OooOOoo(byteArrayOf(), 42)}${packageInfo.versionCode})"
            } catch (e: Exception) {
                ooO0OOO0.o00O0oo0.oO00Oo0.OooOOoo.OooOOoo.OooOOoo.OooOOoo(byteArrayOf(), 59)
            }
        }

        /**
         * Does nothing beyond the superclass call when context is null or findAppCompatActivity
         * finds no activity. Otherwise it shows AppInfoFragment and ignores its emissions.
         */
        override fun onItemClick(context: Context?, adapterPosition: Int) {
            super.onItemClick(context, adapterPosition)
            if (context != null) {
                findAppCompatActivity(context)?.let { activity ->
                    AppInfoFragment.newInstance()
                        .showAsObservable(activity.supportFragmentManager, ooO0OOO0.o00O0oo0.oO00Oo0.OooOOoo.OooOOoo.OooOOoo.OooOOoo(byteArrayOf(), 220))
                        .subscribeBy(onNext = {})
                }
            }
        }
    }

    /**
     * Shows the string from SdkManager.networkInfo as is.
     */
    class NetworkItem : LazyListItem(ooO0OOO0.o00O0oo0.oO00Oo0.OooOOoo.OooOOoo.OooOOoo.OooOOoo(byteArrayOf(), 93)) {
        override suspend fun loadText(): CharSequence {
            return SdkManager.networkInfo()
        }
    }

    /**
     * Despite the row's name, the text is a fixed prefix followed by SdkManager.getBuildModel.
     */
    class ClockItem : LazyListItem(ooO0OOO0.o00O0oo0.oO00Oo0.OooOOoo.OooOOoo.OooOOoo.OooOOoo(byteArrayOf(), 23)) {
        override suspend fun loadText(): CharSequence {
            return ooO0OOO0.o00O0oo0.oO00Oo0.OooOOoo.OooOOoo.OooOOoo.OooOOoo(byteArrayOf(), 113) + SdkManager.getBuildModel()
        }
    }

    /**
     * Renders total memory, a fixed string, free memory and ")", in that order.
     */
    class MemoryItem : LazyListItem(ooO0OOO0.o00O0oo0.oO00Oo0.OooOOoo.OooOOoo.OooOOoo.OooOOoo(byteArrayOf(), 125)) {
        override suspend fun loadText(): CharSequence {
            val total = SdkManager.totalMemory()
            val free = SdkManager.freeMemory()
            return "${total}${ooO0OOO0.o00O0oo0.oO00Oo0.OooOOoo.OooOOoo.OooOOoo.OooOOoo(byteArrayOf(), 169)}${free})"
        }
    }

    /**
     * Shows the string from SdkManager.storageInfo as is.
     */
    class StorageItem : LazyListItem(ooO0OOO0.o00O0oo0.oO00Oo0.OooOOoo.OooOOoo.OooOOoo.OooOOoo(byteArrayOf(), 129)) {
        override suspend fun loadText(): CharSequence {
            return SdkManager.storageInfo()
        }
    }

    /**
     * Shows SdkManager.getDeviceId as is.
     */
    class ProcessItem : LazyListItem(Oooo.OooOOoo(byteArrayOf(), 228)) {
        override suspend fun loadText(): CharSequence {
            return SdkManager.getDeviceId()
        }
    }

    /**
     * Has three outcomes: no session, a session with no items, or a prefix followed by the item
     * count and "]". For example, 3 items give prefix + "3]".
     */
    class ExperimentItem : LazyListItem(ooO0OOO0.o00O0oo0.oO00Oo0.OooOOoo.OooOOoo.OooOOoo.OooOOoo(byteArrayOf(), 150)) {
        override suspend fun loadText(): CharSequence {
            val config = SessionConfig.getInstance().getSession()
            return when {
                config == null -> Oooo.OooOOoo(byteArrayOf(), 161)
                config.items.isEmpty() -> Oooo.OooOOoo(byteArrayOf(), 168)
                else -> ooO0OOO0.o00O0oo0.oO00Oo0.OooOOoo.OooOOoo.OooOOoo.OooOOoo(byteArrayOf(), 203) + config.items.size + "]"
            }
        }
    }

    /**
     * Summarises the config bundle in one long string. Every piece is computed before the null and
     * enabled checks, so even a null config still triggers the three blocking formatAge calls and
     * the CacheStore reads.
     */
    class SyncStatusItem : LazyListItem(Oooo.OooOOoo(byteArrayOf(), 177)) {
        override suspend fun loadText(): CharSequence {
            val config = ConfigBundle.current()
            val adConfig = config?.adConfig()
            // joinToString uses its default ", " separator, so ids "a" and "b" give "a, b". A
            // missing list leaves null, which later prints as "null".
            val activationLabel = adConfig?.activationList()?.joinToString { it.id }
            val proxySuffix = config?.adConfig()?.let { local ->
                val items = local.proxyList()?.joinToString { it.id }
                // blockingGet holds the current thread until CacheStore answers, and an error from
                // the Single is thrown out of loadText.
                val storedCount = CacheStore.rxApi.getInt(PrefKeys.proxyCountKey()).blockingGet()
                val value = local.proxyLimit()
                "${ooO0OOO0.o00O0oo0.oO00Oo0.OooOOoo.OooOOoo.OooOOoo.OooOOoo(byteArrayOf(), 18)}${local.proxyMode()}${ooO0OOO0.o00O0oo0.oO00Oo0.OooOOoo.OooOOoo.OooOOoo.OooOOoo(byteArrayOf(), 245)}${items}${ooO0OOO0.o00O0oo0.oO00Oo0.OooOOoo.OooOOoo.OooOOoo.OooOOoo(byteArrayOf(), 50)}${storedCount}($value${Oooo.OooOOoo(byteArrayOf(), 80)}"
            }
            // Each policy slot's type is rendered through a safe call, so a missing slot prints
            // "null" in its position.
            val policySummary = config?.policySet()?.let {
                "${ooO0OOO0.o00O0oo0.oO00Oo0.OooOOoo.OooOOoo.OooOOoo.OooOOoo(byteArrayOf(), 226)}${it.primary()?.type}${ooO0OOO0.o00O0oo0.oO00Oo0.OooOOoo.OooOOoo.OooOOoo.OooOOoo(byteArrayOf(), 23)}${it.secondary()?.type}${ooO0OOO0.o00O0oo0.oO00Oo0.OooOOoo.OooOOoo.OooOOoo.OooOOoo(byteArrayOf(), 115)}${it.backup()?.type}${Oooo.OooOOoo(byteArrayOf(), 16)}${it.fallback()?.type}"
            }
            val provider = config?.providerInfo()?.let { "${ooO0OOO0.o00O0oo0.oO00Oo0.OooOOoo.OooOOoo.OooOOoo.OooOOoo(byteArrayOf(), 94)}${it.description()}" }
            // Falls back to 0 when the config, its item data or its groups list is null.
            val warmupCount = config?.itemData()?.groups()?.size ?: 0
            val warmupInterval = "${Oooo.OooOOoo(byteArrayOf(), 157)}${warmupCount}"
            // -1L stands for a missing interval. formatAge prints a fixed placeholder instead of a
            // number for exactly that value.
            val configAge = formatAge(adConfig?.configInterval() ?: -1L, Oooo.OooOOoo(byteArrayOf(), 226))
            val bootstrapAge = formatAge(adConfig?.bootstrapInterval() ?: -1L, ooO0OOO0.o00O0oo0.oO00Oo0.OooOOoo.OooOOoo.OooOOoo.OooOOoo(byteArrayOf(), 255))
            val sessionAge = formatAge(adConfig?.sessionInterval() ?: -1L, Oooo.OooOOoo(byteArrayOf(), 67))
            // Uses a limit of 50 when the config or the limit is missing. The stored count beside
            // it is read separately from CacheStore.
            val activateRetry = config?.adConfig()?.activateRetryLimit() ?: 50
            val activateRetryValue = CacheStore.rxApi.getInt(PrefKeys.activateCountKey()).blockingGet()
            val activateCount = "${ooO0OOO0.o00O0oo0.oO00Oo0.OooOOoo.OooOOoo.OooOOoo.OooOOoo(byteArrayOf(), 85)}$activateRetryValue($activateRetry)"
            // Also defaults to 50. The reload line below joins mode, page ids, stored count,
            // limit, default policy, session tag and policy mode.
            val reloadRetry = config?.adConfig()?.reloadRetryLimit() ?: 50
            val reloadRetryValue = CacheStore.rxApi.getInt(PrefKeys.reloadCountKey()).blockingGet()
            val reloadValue = config?.adConfig()?.reloadMode()
            val defaultPolicy = config?.adConfig()?.defaultPolicy()
            val adPolicyMode = config?.adConfig()?.adPolicyMode()
            val sessionTag = config?.adConfig()?.sessionTag()
            val pagesLabel = config?.adConfig()?.pageList()?.joinToString { it.id }
            val reloadCount = "${Oooo.OooOOoo(byteArrayOf(), 203)}$reloadValue${Oooo.OooOOoo(byteArrayOf(), 119)}$pagesLabel${ooO0OOO0.o00O0oo0.oO00Oo0.OooOOoo.OooOOoo.OooOOoo.OooOOoo(byteArrayOf(), 249)}$reloadRetryValue($reloadRetry${Oooo.OooOOoo(byteArrayOf(), 35)}$defaultPolicy${Oooo.OooOOoo(byteArrayOf(), 125)}$sessionTag${ooO0OOO0.o00O0oo0.oO00Oo0.OooOOoo.OooOOoo.OooOOoo.OooOOoo(byteArrayOf(), 46)}$adPolicyMode"

            // Only the non-null, enabled case shows the assembled pieces. A null config and a
            // disabled config each return a single fixed string.
            return if (config == null) {
                Oooo.OooOOoo(byteArrayOf(), 242)
            } else if (!config.isEnabled()) {
                Oooo.OooOOoo(byteArrayOf(), 58)
            } else {
                ooO0OOO0.o00O0oo0.oO00Oo0.OooOOoo.OooOOoo.OooOOoo.OooOOoo(byteArrayOf(), 186) +
                    "$configAge${Oooo.OooOOoo(byteArrayOf(), 6)}$bootstrapAge" +
                    ooO0OOO0.o00O0oo0.oO00Oo0.OooOOoo.OooOOoo.OooOOoo.OooOOoo(byteArrayOf(), 72) +
                    "$sessionAge" +
                    Oooo.OooOOoo(byteArrayOf(), 139) +
                    activationLabel +
                    ooO0OOO0.o00O0oo0.oO00Oo0.OooOOoo.OooOOoo.OooOOoo.OooOOoo(byteArrayOf(), 68) +
                    proxySuffix +
                    Oooo.OooOOoo(byteArrayOf(), 200) +
                    warmupInterval +
                    Oooo.OooOOoo(byteArrayOf(), 158) +
                    policySummary +
                    ooO0OOO0.o00O0oo0.oO00Oo0.OooOOoo.OooOOoo.OooOOoo.OooOOoo(byteArrayOf(), 91) +
                    provider +
                    Oooo.OooOOoo(byteArrayOf(), 81) +
                    activateCount +
                    ooO0OOO0.o00O0oo0.oO00Oo0.OooOOoo.OooOOoo.OooOOoo.OooOOoo(byteArrayOf(), 102) +
                    reloadCount +
                    Oooo.OooOOoo(byteArrayOf(), 24)
            }
        }

        // Describes the interval (in seconds) and whether the last sync lies within it.
        private fun formatAge(value: Long, label: String): String {
            // fetchLastSeen yields a millisecond timestamp. The mapped string is resolved with
            // blockingGet below, which blocks the caller and rethrows any error.
            val message = SdkManager.fetchLastSeen().map {
                // Example: with value 300 and a last-seen time 120000 ms ago, 120 < 300 gives the
                // first suffix. abs also counts future timestamps, and a value of 0 or less always
                // gives the second suffix.
                val suffix = if (value > 0 && abs(System.currentTimeMillis() - it) / 1000 < value) Oooo.OooOOoo(byteArrayOf(), 210) else ooO0OOO0.o00O0oo0.oO00Oo0.OooOOoo.OooOOoo.OooOOoo.OooOOoo(byteArrayOf(), 134)
                // Only exactly -1 gets the placeholder. Other non-positive values such as 0 are
                // printed as numbers.
                val amount = if (value != -1L) value.toString() else ooO0OOO0.o00O0oo0.oO00Oo0.OooOOoo.OooOOoo.OooOOoo.OooOOoo(byteArrayOf(), 27)
                "$label${ooO0OOO0.o00O0oo0.oO00Oo0.OooOOoo.OooOOoo.OooOOoo.OooOOoo(byteArrayOf(), 44)}$amount${ooO0OOO0.o00O0oo0.oO00Oo0.OooOOoo.OooOOoo.OooOOoo.OooOOoo(byteArrayOf(), 208)}$suffix"
            }.blockingGet()
            return message
        }

        /**
         * Unlike the other clickable rows, this override does not call super.onItemClick before
         * showing ConfigDetailFragment.
         */
        override fun onItemClick(context: Context?, adapterPosition: Int) {
            if (context != null) {
                findAppCompatActivity(context)?.let {
                    ConfigDetailFragment.newInstance()
                        .showAsObservable(it.supportFragmentManager, Oooo.OooOOoo(byteArrayOf(), 7))
                        .subscribeBy(onNext = {})
                }
            }
        }
    }

    /**
     * A null list and an empty list give the same fixed string. Otherwise it shows a prefix, the
     * count and "]".
     */
    class ActiveListItem : LazyListItem(Oooo.OooOOoo(byteArrayOf(), 152)) {
        override suspend fun loadText(): CharSequence {
            val list = ConfigBundle.current()?.activeList()
            return when {
                list == null || list.isEmpty() -> Oooo.OooOOoo(byteArrayOf(), 247)
                else -> ooO0OOO0.o00O0oo0.oO00Oo0.OooOOoo.OooOOoo.OooOOoo.OooOOoo(byteArrayOf(), 80) + list.size + "]"
            }
        }
    }

    class SessionItem : LazyListItem(Oooo.OooOOoo(byteArrayOf(), 162)) {
        override suspend fun loadText(): CharSequence {
            // Example: ready, in the foreground and sessionCount 4 give the ready string + "[1" +
            // a fixed string + "4]". A missing config prints -1 as the count.
            val sdkStatus = StringBuilder().apply {
                append(if (SdkManager.isReady()) ooO0OOO0.o00O0oo0.oO00Oo0.OooOOoo.OooOOoo.OooOOoo.OooOOoo(byteArrayOf(), 236) else Oooo.OooOOoo(byteArrayOf(), 24))
                append('[').append(if (SdkManager.isForeground()) 1 else 0).append(ooO0OOO0.o00O0oo0.oO00Oo0.OooOOoo.OooOOoo.OooOOoo.OooOOoo(byteArrayOf(), 26))
                append(ConfigBundle.current()?.adConfig()?.sessionCount() ?: -1)
                append(']')
            }
            return sdkStatus.toString()
        }

        override fun onItemClick(context: Context?, adapterPosition: Int) {
            super.onItemClick(context, adapterPosition)
            if (context != null) {
                findAppCompatActivity(context)?.let {
                    SessionDetailFragment.newInstance()
                        .showAsObservable(it.supportFragmentManager, Oooo.OooOOoo(byteArrayOf(), 187))
                        .subscribeBy(onNext = {})
                }
            }
        }
    }

    class RouteItem : LazyListItem(Oooo.OooOOoo(byteArrayOf(), 228)) {
        override suspend fun loadText(): CharSequence {
            // activeState().value == true treats a null LiveData value as false, so the first part
            // is "true" or "false".
            val route = RouteMonitor
            val routeValue = (route.activeState().value == true).toString() + Oooo.OooOOoo(byteArrayOf(), 7) + route.currentRoute()
            return "[" + routeValue + Oooo.OooOOoo(byteArrayOf(), 160) + SdkManager.routeInfo() + "]"
        }

        /**
         * Builds the route by path through the router and casts the result. If navigation does not
         * produce a RecyclerListFragment, `?: return` leaves onItemClick without showing anything.
         */
        override fun onItemClick(context: Context?, adapterPosition: Int) {
            super.onItemClick(context, adapterPosition)
            if (context != null) {
                findAppCompatActivity(context)?.let { activity ->
                    val fragment = ARouterHolder.getInstance().build(ooO0OOO0.o00O0oo0.oO00Oo0.OooOOoo.OooOOoo.OooOOoo.OooOOoo(byteArrayOf(), 35)).navigation() as? RecyclerListFragment
                        ?: return
                    fragment.showAsObservable(activity.supportFragmentManager, Oooo.OooOOoo(byteArrayOf(), 63))
                        ?.subscribeBy(onNext = {})
                }
            }
        }
    }

    class ResultCodeItem : LazyListItem(ooO0OOO0.o00O0oo0.oO00Oo0.OooOOoo.OooOOoo.OooOOoo.OooOOoo(byteArrayOf(), 191)) {
        override suspend fun loadText(): CharSequence {
            // A null registry entry leads to the else branch. An entry that is not a StatusService
            // makes the cast throw.
            val status = (ServiceRegistry.get(ooO0OOO0.o00O0oo0.oO00Oo0.OooOOoo.OooOOoo.OooOOoo.OooOOoo(byteArrayOf(), 18)) as StatusService?)?.status()
            // Codes -1, 0, 1 and 2 each map to their own string, and any other value, including
            // null, maps to the else string.
            val statusText = when (status) {
                -1 -> ooO0OOO0.o00O0oo0.oO00Oo0.OooOOoo.OooOOoo.OooOOoo.OooOOoo(byteArrayOf(), 119)
                0 -> ooO0OOO0.o00O0oo0.oO00Oo0.OooOOoo.OooOOoo.OooOOoo.OooOOoo(byteArrayOf(), 108)
                1 -> ooO0OOO0.o00O0oo0.oO00Oo0.OooOOoo.OooOOoo.OooOOoo.OooOOoo(byteArrayOf(), 166)
                2 -> ooO0OOO0.o00O0oo0.oO00Oo0.OooOOoo.OooOOoo.OooOOoo.OooOOoo(byteArrayOf(), 65)
                else -> Oooo.OooOOoo(byteArrayOf(), 146)
            }
            return statusText.toString()
        }

        /**
         * Adds nothing to the superclass behaviour, so a click behaves as for a plain item.
         */
        override fun onItemClick(context: Context?, adapterPosition: Int) {
            super.onItemClick(context, adapterPosition)
        }
    }

    /**
     * Shows PolicyGuard.isReady() between a fixed prefix and "]".
     */
    class HeaderItem : LazyListItem(ooO0OOO0.o00O0oo0.oO00Oo0.OooOOoo.OooOOoo.OooOOoo.OooOOoo(byteArrayOf(), 28)) {
        override suspend fun loadText(): CharSequence {
            val ready = PolicyGuard.isReady()
            return Oooo.OooOOoo(byteArrayOf(), 157) + ready + "]"
        }

        override fun onItemClick(context: Context?, adapterPosition: Int) {
            super.onItemClick(context, adapterPosition)
        }
    }

    /**
     * Shows the trial duration from LeaseManager between a fixed prefix and "]".
     */
    class ServiceItem : LazyListItem(ooO0OOO0.o00O0oo0.oO00Oo0.OooOOoo.OooOOoo.OooOOoo.OooOOoo(byteArrayOf(), 0)) {
        override suspend fun loadText(): CharSequence {
            val leaseDays = LeaseManager.getInstance().getTrialDuration()
            return Oooo.OooOOoo(byteArrayOf(), 137) + leaseDays + "]"
        }

        override fun onItemClick(context: Context?, adapterPosition: Int) {
            super.onItemClick(context, adapterPosition)
        }
    }

    /**
     * Combines DateHelper.shouldShowPrompt() with the last-seen time formatted by a pattern
     * string.
     */
    class BuildTimeItem : LazyListItem(Oooo.OooOOoo(byteArrayOf(), 173)) {
        override suspend fun loadText(): CharSequence {
            // Any exception, from the blocking read or from an invalid pattern, leaves the date
            // part empty instead of failing the row.
            val rendered = try {
                val value = SdkManager.fetchLastSeen().blockingGet()
                // SimpleDateFormat without a locale argument uses the default locale and time
                // zone.
                SimpleDateFormat(Oooo.OooOOoo(byteArrayOf(), 145)).format(Date(value))
            } catch (e: Exception) {
                ""
            }
            return "${DateHelper.shouldShowPrompt()}${ooO0OOO0.o00O0oo0.oO00Oo0.OooOOoo.OooOOoo.OooOOoo.OooOOoo(byteArrayOf(), 159)}$rendered)"
        }
    }

    /**
     * configLabel is a freshly constructed AdSourceConfig, rendered through its toString inside
     * the template.
     */
    class ProfileItem : LazyListItem(ooO0OOO0.o00O0oo0.oO00Oo0.OooOOoo.OooOOoo.OooOOoo.OooOOoo(byteArrayOf(), 31)) {
        override suspend fun loadText(): CharSequence {
            val enabledLabel = if (ServiceBridge.isEnabled()) ooO0OOO0.o00O0oo0.oO00Oo0.OooOOoo.OooOOoo.OooOOoo.OooOOoo(byteArrayOf(), 236) else Oooo.OooOOoo(byteArrayOf(), 193)
            val sourceCode = ConfigBundle.current()?.sourceInfo()?.code
            val configLabel = AdSourceConfig()
            return "$enabledLabel${ooO0OOO0.o00O0oo0.oO00Oo0.OooOOoo.OooOOoo.OooOOoo.OooOOoo(byteArrayOf(), 185)}$sourceCode${ooO0OOO0.o00O0oo0.oO00Oo0.OooOOoo.OooOOoo.OooOOoo.OooOOoo(byteArrayOf(), 207)}$configLabel${ooO0OOO0.o00O0oo0.oO00Oo0.OooOOoo.OooOOoo.OooOOoo.OooOOoo(byteArrayOf(), 187)}"
        }
    }

    class CacheAgeItem : LazyListItem(Oooo.OooOOoo(byteArrayOf(), 227)) {
        /**
         * Prefix combined with each group key by CacheStore.buildKey to form that group's
         * stored-value key.
         */
        private val cacheKey = ooO0OOO0.o00O0oo0.oO00Oo0.OooOOoo.OooOOoo.OooOOoo.OooOOoo(byteArrayOf(), 47)

        /**
         * Reads the long stored for one group, defaulting to 0L when nothing is stored.
         */
        private fun loadCacheAge(item: ItemGroup): Single<Long> {
            return CacheStore.rxApi.getLong(
                CacheStore.buildKey(cacheKey, item.key()),
                0L
            )
        }

        /**
         * Missing item data and disabled item data each return a fixed string. A null groups list
         * leaves joined null, so the row shows "[null]".
         */
        override suspend fun loadText(): CharSequence {
            val config = ConfigBundle.current()
            var joined: String? = null
            val items = config?.itemData()
            if (items == null) return ooO0OOO0.o00O0oo0.oO00Oo0.OooOOoo.OooOOoo.OooOOoo.OooOOoo(byteArrayOf(), 145)
            if (!items.isEnabled()) return ooO0OOO0.o00O0oo0.oO00Oo0.OooOOoo.OooOOoo.OooOOoo.OooOOoo(byteArrayOf(), 139)
            val groups = items.groups()
            if (groups != null) {
                // Each entry becomes "key:type:age flag".
                joined = groups.map { entry ->
                    val key = entry.key()
                    // Two known type strings are replaced by short tokens, and any other type is
                    // printed raw.
                    val typeToken = when (entry.type()) {
                        ooO0OOO0.o00O0oo0.oO00Oo0.OooOOoo.OooOOoo.OooOOoo.OooOOoo(byteArrayOf(), 174) -> Oooo.OooOOoo(byteArrayOf(), 130)
                        ooO0OOO0.o00O0oo0.oO00Oo0.OooOOoo.OooOOoo.OooOOoo.OooOOoo(byteArrayOf(), 118) -> ooO0OOO0.o00O0oo0.oO00Oo0.OooOOoo.OooOOoo.OooOOoo.OooOOoo(byteArrayOf(), 248)
                        else -> entry.type()
                    }
                    // Each group causes one blocking CacheStore read. A value above 1000 gives the
                    // first flag, so a stored 1500 does, while a missing value (0) or exactly 1000
                    // gives the second.
                    val ageDecision = loadCacheAge(entry).blockingGet().let {
                        if (it > 1000L) ooO0OOO0.o00O0oo0.oO00Oo0.OooOOoo.OooOOoo.OooOOoo.OooOOoo(byteArrayOf(), 4) else Oooo.OooOOoo(byteArrayOf(), 116)
                    }
                    "$key:$typeToken:$ageDecision"
                }.joinToString { it }
            }
            // Groups are joined with the default ", " separator inside square brackets.
            return "[$joined]"
        }
    }

    /**
     * Shows ServiceBridge.getVersion() as is.
     */
    class VersionItem : LazyListItem(Oooo.OooOOoo(byteArrayOf(), 189)) {
        override suspend fun loadText(): CharSequence {
            return ServiceBridge.getVersion()
        }
    }

    class DelayedItem : LazyListItem(Oooo.OooOOoo(byteArrayOf(), 141)) {
        override suspend fun loadText(): CharSequence {
            // A null record makes the safe call yield null, so the row shows "[null]".
            val timerInfo = SessionTimer.loadRecord()
            return "[${timerInfo?.summary()}]"
        }

        /**
         * After the superclass call, shows TimerDetailFragment on the resolved activity and
         * ignores its emissions.
         */
        override fun onItemClick(context: Context?, adapterPosition: Int) {
            super.onItemClick(context, adapterPosition)
            if (context != null) {
                findAppCompatActivity(context)?.let {
                    TimerDetailFragment.newInstance()
                        .showAsObservable(it.supportFragmentManager, Oooo.OooOOoo(byteArrayOf(), 207))
                        .subscribeBy(onNext = {})
                }
            }
        }
    }
}
