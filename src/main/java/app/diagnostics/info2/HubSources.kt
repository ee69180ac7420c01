package app.diagnostics.info2

import android.app.ActivityManager
import android.content.Context
import android.net.ConnectivityManager
import android.os.Environment
import android.os.StatFs
import app.ads.config.AdCodeConfig
import app.ads.config.AdConfig
import app.ads.config.AdConfig2
import app.ads.config.ItemGroup
import app.ads.config.MessageConfig
import app.cache.util.SdkManager
import app.config.model.ConfigBundle
import app.context.ConfigSource
import app.info.AppInfo
import java.util.Locale

// What the hub reads under its own names: the parts of the account config, and the device's state.

fun ConfigBundle.policySet(): AdConfig2? = selectableMap
fun AdConfig2.primary() = tab1
fun AdConfig2.secondary() = tab2
fun AdConfig2.backup() = tab3
fun AdConfig2.fallback() = tab4

fun ConfigBundle.providerInfo(): AdCodeConfig? = novConfig
fun AdCodeConfig.description(): String = toString()

fun ConfigBundle.sourceInfo(): AdConfig? = msgConfig

fun ConfigBundle.activeList(): List<MessageConfig>? = winMessages

/** The config's item groups (the one [ConfigBundle.getItemGroup] for now), on while one has entries. */
class ItemGroups(private val groups: List<ItemGroup>) {
    fun isEnabled(): Boolean = groups.any { it.hasEntries() }

    fun groups(): List<ItemGroup> = groups
}

fun ConfigBundle.itemData(): ItemGroups? = itemGroup?.let { ItemGroups(listOf(it)) }
fun ItemGroup.key(): String = label ?: ""
fun ItemGroup.type(): String = entries?.firstOrNull()?.model ?: ""

fun AppInfo.language(): String = Locale.getDefault().language

private fun context(): Context = ConfigSource.getContext()

fun SdkManager.networkInfo(): String {
    val manager = context().getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
    val info = manager.activeNetworkInfo ?: return "-"
    return info.typeName + "/" + info.isConnected
}

private fun memoryInfo(): ActivityManager.MemoryInfo {
    val info = ActivityManager.MemoryInfo()
    (context().getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager).getMemoryInfo(info)
    return info
}

/** In MB. */
fun SdkManager.totalMemory(): Long = memoryInfo().totalMem shr 20

/** In MB. */
fun SdkManager.freeMemory(): Long = memoryInfo().availMem shr 20

/** Free and total MB of the data partition. */
fun SdkManager.storageInfo(): String {
    val stat = StatFs(Environment.getDataDirectory().path)
    return "${stat.availableBytes shr 20}/${stat.totalBytes shr 20}"
}

/** The tracker's mode and whether it is ready. */
fun SdkManager.routeInfo(): String = getTracker().let { "${it.getMode()}/${it.isReady()}" }
