/*
 * Answers questions about the device's current connection by asking Android system services
 * obtained through the application that AppContextHolder holds. ConnectivityManager drives the
 * availability, WiFi and mobile checks, using NetworkCapabilities on Android Q and later and
 * NetworkInfo below it. getNetworkGeneration builds on two of those checks before reading the
 * TelephonyManager network type. WifiManager supplies the SSID, and java.net.NetworkInterface is
 * scanned for LAN adapters. No state is kept between calls; getWifiInfo and the boolean checks
 * print and swallow exceptions instead of throwing.
 */
package app.crypto.codec.network

import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.NetworkInfo
import android.net.wifi.WifiInfo
import android.net.wifi.WifiManager
import android.os.Build
import android.telephony.TelephonyManager
import app.crypto.codec.AppContextHolder
import androidx.annotation.RequiresPermission
import com.text.decoder.core.StringDecoder
import java.net.NetworkInterface
import java.util.Collections

/**
 * 网络状态工具
 */
object AdConfig {

    /** 网络类型：未知 */
    const val NETWORK_UNKNOWN = 7

    /** 网络类型：无连接 */
    const val NETWORK_NONE = 1

    /** 网络类型：2G */
    const val NETWORK_2G = 2

    /** 网络类型：3G */
    const val NETWORK_3G = 3

    /** 网络类型：4G */
    const val NETWORK_4G = 4

    /** 网络类型：5G */
    const val NETWORK_5G = 5

    /** 网络类型：WiFi */
    const val NETWORK_WIFI = 6

    /**
     * 获取当前 WiFi 的 SSID（去掉首尾引号）
     * @return SSID，获取失败时返回空字符串
     */
    fun getWifiSsid(): String {
        val wifiInfo = getWifiInfo()
        // A null WifiInfo from a failed getWifiInfo, or a null ssid, ends the call with an empty
        // string.
        val rawSsid = wifiInfo?.ssid ?: return ""
        return stripQuotes(rawSsid)
    }

    @RequiresPermission("android.permission.READ_PHONE_STATE")
    fun getNetworkGeneration(): Int {
        // Order matters: with no usable network the result is NETWORK_NONE (1) before WiFi is
        // checked, and active WiFi returns NETWORK_WIFI (6) without touching TelephonyManager, so
        // the cellular type is read only when neither applies.
        if (!isNetworkAvailable()) return NETWORK_NONE
        if (isWifiConnected()) return NETWORK_WIFI

        // The service name comes from StringDecoder and the cast is unchecked; this method has no
        // try/catch, so any exception from the lookup, the cast or networkType reaches the caller.
        val telMgr = AppContextHolder.getApplication()
            .getSystemService(app.text.crypto.strings.StringDecoder.decode(byteArrayOf(), 155)) as TelephonyManager

        // Example: a device on LTE with WiFi off returns NETWORK_4G (4); any type not listed, such
        // as NETWORK_TYPE_UNKNOWN, yields NETWORK_UNKNOWN (7).
        return when (telMgr.networkType) {
            TelephonyManager.NETWORK_TYPE_1xRTT, // 1xRTT: 2G
            TelephonyManager.NETWORK_TYPE_CDMA, // CDMA: 2G
            TelephonyManager.NETWORK_TYPE_EDGE, // EDGE: 2G
            TelephonyManager.NETWORK_TYPE_GPRS, // GPRS: 2G
            TelephonyManager.NETWORK_TYPE_IDEN, // IDEN: 2G
                -> NETWORK_2G

            TelephonyManager.NETWORK_TYPE_EHRPD, // eHRPD: 3G
            TelephonyManager.NETWORK_TYPE_EVDO_0, // EVDO rev. 0: 3G
            TelephonyManager.NETWORK_TYPE_EVDO_A, // EVDO rev. A: 3G
            TelephonyManager.NETWORK_TYPE_EVDO_B, // EVDO rev. B: 3G
            TelephonyManager.NETWORK_TYPE_HSDPA, // HSDPA: 3G
            TelephonyManager.NETWORK_TYPE_HSPA, // HSPA: 3G
            TelephonyManager.NETWORK_TYPE_HSPAP, // HSPA+: 3G
            TelephonyManager.NETWORK_TYPE_HSUPA, // HSUPA: 3G
            TelephonyManager.NETWORK_TYPE_UMTS, // UMTS: 3G
                -> NETWORK_3G

            TelephonyManager.NETWORK_TYPE_LTE, // LTE: 4G
                -> NETWORK_4G

            TelephonyManager.NETWORK_TYPE_NR, // 5G NR
                -> NETWORK_5G

            else -> NETWORK_UNKNOWN // 未知或未识别
        }
    }

    /**
     * 去掉字符串首尾的双引号
     */
    fun stripQuotes(s: String): String {
        // The length check keeps a lone quote character, which both starts and ends with a quote,
        // from being cut: it is returned unchanged. Only one pair is stripped, so a value wrapped
        // in two pairs keeps its inner quotes.
        return if (s.startsWith('"') && s.endsWith('"') && s.length >= 2) {
            s.substring(1, s.length - 1)
        } else {
            s
        }
    }


    /**
     * 获取WifiManager实例
     * @return WifiManager实例
     */
    fun getWifiManager(): WifiManager =
        AppContextHolder.getApplication().applicationContext
            .getSystemService(StringDecoder.decode(byteArrayOf(), 127)) as WifiManager

    /**
     * 获取当前活动网络信息
     * @return NetworkInfo实例，可能为null
     */
    fun getActiveNetworkInfo(): NetworkInfo? {
        return getConnectivityManager().activeNetworkInfo
    }

    /**
     * 格式化IP地址
     * @param ipAddress 整数形式的IP地址
     * @return 格式化后的IP地址字符串
     */
    fun formatIpAddress(ipAddress: Int): String {
        // The lowest byte is printed first: 0x0101A8C0 gives 192, 168, 1, 1 in that order, joined
        // by three separators from StringDecoder. Masking with 0xff removes the sign bits that shr
        // copies in, so a negative int never yields a negative part.
        return ("" + (ipAddress and 0xff) + StringDecoder.decode(byteArrayOf(), 207) + (ipAddress shr 8 and 0xff)
                + StringDecoder.decode(byteArrayOf(), 211) + (ipAddress shr 16 and 0xff)
                + app.text.crypto.strings.StringDecoder.decode(byteArrayOf(), 101) + (ipAddress shr 24 and 0xff))
    }


    /**
     * 获取ConnectivityManager实例
     * @return ConnectivityManager实例
     * @throws NullPointerException 当获取失败时抛出
     */
    fun getConnectivityManager(): ConnectivityManager =
        AppContextHolder.getApplication()
            .getSystemService(StringDecoder.decode(byteArrayOf(), 3)) as ConnectivityManager


    /**
     * 获取WiFi信息
     * @return WifiInfo实例，获取失败时返回null
     */
    fun getWifiInfo(): WifiInfo? {
        // Any exception from getWifiManager, its cast or connectionInfo is printed and becomes
        // null.
        return try {
            @Suppress("DEPRECATION")
            getWifiManager().connectionInfo
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }

    /**
     * 检查网络是否可用
     * @return true表示网络可用，false表示网络不可用
     */
    fun isNetworkAvailable(): Boolean {
        return try {
            val connectivityManager = getConnectivityManager()

            // On Q and later the active network must carry a WiFi, cellular or Ethernet transport,
            // so other transports count as unavailable; below Q only NetworkInfo.isConnected is
            // checked.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                val network = connectivityManager.activeNetwork
                val capabilities = connectivityManager.getNetworkCapabilities(network)
                capabilities != null && (capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) || capabilities.hasTransport(
                    NetworkCapabilities.TRANSPORT_CELLULAR
                ) || capabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET))
            } else {
                val activeNetworkInfo = connectivityManager.activeNetworkInfo
                @Suppress("DEPRECATION") activeNetworkInfo != null && activeNetworkInfo.isConnected
            }
        } catch (e: Exception) {
            // Any exception, including a missing permission, is printed and reported as no
            // network.
            e.printStackTrace()
            false
        }
    }

    /**
     * 检查WiFi是否连接
     * @return true表示WiFi已连接，false表示WiFi未连接
     */
    fun isWifiConnected(): Boolean {
        return try {
            val connectivityManager = getConnectivityManager()

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                val network = connectivityManager.activeNetwork
                val capabilities = connectivityManager.getNetworkCapabilities(network)
                // The == true comparison turns null capabilities, as when there is no active
                // network, into false.
                capabilities?.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) == true
            } else {
                @Suppress("DEPRECATION") val networkInfo = connectivityManager.activeNetworkInfo
                // Below Q the active network must be connected and of TYPE_WIFI.
                networkInfo != null && networkInfo.isConnected && networkInfo.type == ConnectivityManager.TYPE_WIFI
            }
        } catch (e: Exception) {
            e.printStackTrace()
            false
        }
    }

    /**
     * 检查移动网络是否连接
     * @return true表示移动数据已连接，false表示移动数据未连接
     */
    fun isMobileConnected(): Boolean {
        return try {
            val connectivityManager = getConnectivityManager()

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                val network = connectivityManager.activeNetwork
                val capabilities = connectivityManager.getNetworkCapabilities(network)
                // Only the active network is examined, so while WiFi is the default network this
                // returns false even if mobile data is also up.
                capabilities?.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) == true
            } else {
                @Suppress("DEPRECATION") val networkInfo = connectivityManager.activeNetworkInfo
                networkInfo != null && networkInfo.isConnected && networkInfo.type == ConnectivityManager.TYPE_MOBILE
            }
        } catch (e: Exception) {
            e.printStackTrace()
            false
        }
    }

    /**
     * 遍历本机网卡：存在处于 UP 状态、已分配地址且名称与目标网卡之一相同的网卡时返回 true。
     */
    fun hasActiveLanInterface(): Boolean {
        return try {
            // A null enumeration is treated as having no LAN interface.
            val networkInterfaces = NetworkInterface.getNetworkInterfaces() ?: return false
            // An interface counts only if it is up, has at least one assigned address and its name
            // equals one of two names from StringDecoder; the scan stops at the first match.
            Collections.list(networkInterfaces).any { networkInterface ->
                networkInterface.isUp && networkInterface.interfaceAddresses.isNotEmpty() && (app.text.crypto.strings.StringDecoder.decode(
                    byteArrayOf(), 44,
                ) == networkInterface.name || StringDecoder.decode(
                    byteArrayOf(), 246,
                ) == networkInterface.name)
            }
        } catch (throwable: Throwable) {
            // Throwable is caught rather than Exception, so errors during the scan also end as
            // false.
            throwable.printStackTrace()
            false
        }
    }
}
