/*
 * Answers questions about the device's current connection: whether one is up, whether it runs over
 * mobile or Wi-Fi, which cellular generation it uses, the saved SSID of the joined Wi-Fi network,
 * and dotted IPv4 text. The connection checks get a ConnectivityManager through
 * getConnectivityManager and branch on SDK level, using NetworkCapabilities transports from API 29
 * on and the deprecated NetworkInfo before that. getNetworkType chains isNetworkAvailable, then
 * isWifiConnected, then the telephony network type. isNetworkAvailable, isMobileConnected,
 * isWifiConnected and hasNetworkCapability catch exceptions and report false instead of throwing.
 */
package app.files

import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.net.NetworkInfo
import android.net.wifi.WifiConfiguration
import android.net.wifi.WifiInfo
import android.net.wifi.WifiManager
import android.os.Build
import android.telephony.TelephonyManager

import androidx.core.content.ContextCompat

import app.text.crypto.codec.impl.StringDecoder

import com.shared.strings.codec.TextDecoder

object NetworkUtils {
    /**
     * Return codes of getNetworkType: TYPE_NONE means no usable connection, and TYPE_UNKNOWN means
     * a cellular type the mapping does not list.
     */
    const val TYPE_UNKNOWN = 7
    const val TYPE_WIFI = 6
    const val TYPE_5G = 5
    const val TYPE_4G = 4
    const val TYPE_3G = 3
    const val TYPE_2G = 2
    const val TYPE_NONE = 1

    @JvmStatic
    fun isConnected(context: Context): Boolean {
        // Uses the deprecated activeNetworkInfo on every SDK level; a missing service or no active
        // network gives false.
        return ContextCompat.getSystemService(context, ConnectivityManager::class.java)?.activeNetworkInfo?.isConnected ?: false
    }

    fun getConnectivityManager(context: Context): ConnectivityManager {
        // The service is cast with an unchecked as, so a null or different object throws here; the
        // connection checks below catch that, but getActiveNetworkInfo does not.
        return context.getSystemService(TextDecoder.decode(byteArrayOf(), 215)) as ConnectivityManager
    }

    fun isNetworkAvailable(context: Context): Boolean {
        return try {
            val cm = NetworkUtils.getConnectivityManager(context)
            if (Build.VERSION.SDK_INT >= 29) {
                val capabilities = cm.getNetworkCapabilities(cm.activeNetwork)
                // Transports 0, 1 and 3 are NetworkCapabilities cellular, Wi-Fi and ethernet, so a
                // network carried only over another transport, such as Bluetooth (2), counts as
                // unavailable; before API 29 only the connected state matters.
                capabilities != null && (capabilities.hasTransport(0) || capabilities.hasTransport(1) || capabilities.hasTransport(3))
            } else cm.activeNetworkInfo?.isConnected == true
        }
        catch (e: Exception) { e.printStackTrace()
            false
        }
    }

    fun isMobileConnected(context: Context): Boolean {
        return try {
            val cm = NetworkUtils.getConnectivityManager(context)
            if (Build.VERSION.SDK_INT >= 29) {
                // Transport 0 is cellular; comparing with true turns a null capabilities object
                // into false.
                cm.getNetworkCapabilities(cm.activeNetwork)?.hasTransport(0) == true
            } else {
                val info = cm.activeNetworkInfo
                // Type 0 is ConnectivityManager.TYPE_MOBILE, the pre-29 counterpart of the
                // cellular transport check.
                info != null && info.isConnected && info.type == 0
            }
        }
        catch (e: Exception) { e.printStackTrace()
            false
        }
    }

    fun isWifiConnected(context: Context): Boolean {
        return try {
            val cm = NetworkUtils.getConnectivityManager(context)
            if (Build.VERSION.SDK_INT >= 29) {
                cm.getNetworkCapabilities(cm.activeNetwork)?.hasTransport(1) == true
            } else {
                val info = cm.activeNetworkInfo
                // Type 1 is ConnectivityManager.TYPE_WIFI, the pre-29 counterpart of transport 1.
                info != null && info.isConnected && info.type == 1
            }
        }
        catch (e: Exception) { e.printStackTrace()
            false
        }
    }

    @Suppress("DEPRECATION")
    fun getNetworkType(context: Context): Int {
        var netType: Int = TYPE_UNKNOWN
        if (!isNetworkAvailable(context)) {
            netType = NetworkUtils.TYPE_NONE
        } else {
            // Wi-Fi is tested before telephony, so a device on both Wi-Fi and mobile data reports
            // TYPE_WIFI.
            val isWiFiConnected = isWifiConnected(context)
            if (isWiFiConnected) {
                netType = NetworkUtils.TYPE_WIFI
            } else {
                // Reached only when a connection exists but is not Wi-Fi, for example cellular or
                // ethernet; nothing in this branch catches exceptions, so a failed cast or lookup
                // propagates to the caller.
                val telephonyManager: TelephonyManager = context.getSystemService(StringDecoder.decode(byteArrayOf(), 185)) as TelephonyManager
                val networkType: Int = telephonyManager.networkType
                // Example: NETWORK_TYPE_HSPAP gives TYPE_3G and NETWORK_TYPE_LTE gives TYPE_4G,
                // while any radio type not listed here, including an unknown one, falls through to
                // TYPE_UNKNOWN.
                netType = when(networkType) {
                    android.telephony.TelephonyManager.NETWORK_TYPE_GPRS -> TYPE_2G
                    android.telephony.TelephonyManager.NETWORK_TYPE_EDGE -> TYPE_2G
                    android.telephony.TelephonyManager.NETWORK_TYPE_CDMA -> TYPE_2G
                    android.telephony.TelephonyManager.NETWORK_TYPE_1xRTT -> TYPE_2G
                    android.telephony.TelephonyManager.NETWORK_TYPE_IDEN -> TYPE_2G
                    android.telephony.TelephonyManager.NETWORK_TYPE_UMTS -> TYPE_3G
                    android.telephony.TelephonyManager.NETWORK_TYPE_EVDO_0 -> TYPE_3G
                    android.telephony.TelephonyManager.NETWORK_TYPE_EVDO_A -> TYPE_3G
                    android.telephony.TelephonyManager.NETWORK_TYPE_HSDPA -> TYPE_3G
                    android.telephony.TelephonyManager.NETWORK_TYPE_HSUPA -> TYPE_3G
                    android.telephony.TelephonyManager.NETWORK_TYPE_HSPA -> TYPE_3G
                    android.telephony.TelephonyManager.NETWORK_TYPE_EVDO_B -> TYPE_3G
                    android.telephony.TelephonyManager.NETWORK_TYPE_EHRPD -> TYPE_3G
                    android.telephony.TelephonyManager.NETWORK_TYPE_HSPAP -> TYPE_3G
                    android.telephony.TelephonyManager.NETWORK_TYPE_LTE -> TYPE_4G
                    android.telephony.TelephonyManager.NETWORK_TYPE_NR -> TYPE_5G
                    else -> TYPE_UNKNOWN
                }
            }
        }
        return netType
    }

    fun getActiveNetworkInfo(context: Context): NetworkInfo? {
        // There is no try block here, so a failed service cast reaches the caller; a null result
        // means there is no active network.
        return NetworkUtils.getConnectivityManager(context).activeNetworkInfo
    }

    fun hasNetworkCapability(context: Context): Boolean {
        return try {
            val mCon: ConnectivityManager = context.getSystemService(TextDecoder.decode(byteArrayOf(), 183)) as ConnectivityManager
            // Below API 23 no Network is fetched, so the method returns false on those devices.
            val mNet: Network? = if (Build.VERSION.SDK_INT >= 23) mCon.activeNetwork else null
            if (mNet == null) return false
            val mNetCap: NetworkCapabilities? = mCon.getNetworkCapabilities(mNet)
            // A null capabilities object becomes the text "null" through Kotlin's nullable
            // toString instead of throwing.
            val netCapStr: String = mNetCap.toString()
            val netCapSplit: List<String> = netCapStr.split(*arrayOf<String>())
            // The lowercased first piece is searched only when the split yields two or more
            // pieces; otherwise the result is false.
            if (netCapSplit.size > 1) {
                val firstPart: String = netCapSplit[0]
                val lowerFirstPart: String = firstPart.lowercase()
                return lowerFirstPart.contains(StringDecoder.decode(byteArrayOf(), 1))
            }
            false
        } catch (e: Exception) {
            e.printStackTrace()
            false
        }
    }

    /**
     * Returns the SSID of the saved network matching the current Wi-Fi connection,
     * or "" if there is none.
     */
    fun getWifiSsid(context: Context): String {
        // Returns early, without touching WifiManager, when isWifiConnected reports that Wi-Fi is
        // not the active transport.
        if(!isWifiConnected(context)) return ""
        val wifiManager: WifiManager? = context.applicationContext.getSystemService(TextDecoder.decode(byteArrayOf(), 85)) as WifiManager?

        if (wifiManager != null) {
            try {
                val connectionInfo: WifiInfo? = wifiManager.connectionInfo
                if (connectionInfo != null) {
                    val configuration: MutableList<WifiConfiguration>?
                            = wifiManager.configuredNetworks
                    if (configuration != null) {
                        val size: Int = configuration.size
                        // The SSID is taken from the saved configuration whose networkId equals
                        // the live connection's, so a null saved list or a network missing from it
                        // yields "".
                        for (i in 0 until size) {
                            val wifiConfiguration = configuration[i]
                            if (wifiConfiguration != null && wifiConfiguration.networkId == connectionInfo.networkId) {
                                val SSID: String? = wifiConfiguration.SSID
                                if (SSID != null) {
                                    // The first matching entry is returned after every occurrence
                                    // of the decoded text is removed from its stored SSID.
                                    return SSID.replace(StringDecoder.decode(byteArrayOf(), 4), "")
                                }
                            }
                        }
                    }
                }
            }
            catch (ioE: Throwable) { }
        }
        // Also reached when any Throwable raised during the lookup is swallowed.
        return ""
    }

    /**
     * Formats an IPv4 address held in a little-endian int as dotted text.
     */
    fun formatIpAddress(ipAddress: Int): String {
        return "" + (ipAddress and 0xff) + "." + (ipAddress shr 8 and 0xff) + "." +
                (ipAddress shr 16 and 0xff) + "." + (ipAddress shr 24 and 0xff)
    }

}
