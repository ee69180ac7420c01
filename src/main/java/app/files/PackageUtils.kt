/*
 * Reads metadata about installed apps and APK archives through the PackageManager. Overloads
 * taking only a Context use the app's own package name. Overloads taking a package name look up
 * its PackageInfo and hand it to the PackageInfo overload. Lookup failures are caught and turned
 * into defaults: an empty string, 0L, null or false.
 */
package app.files

import android.content.Context
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.graphics.drawable.Drawable

object PackageUtils {
	public fun getAppIcon(context: Context, packageInfo: PackageInfo): Drawable? {
		try {
			val packageManager = context.getPackageManager()
			return packageInfo.applicationInfo?.loadIcon(packageManager)
		} catch (e: PackageManager.NameNotFoundException) {
			return null
		}
	}
	public fun getVersionName(context: Context): String {
		return getVersionName(context, context.getPackageName())
	}
	public fun getAppLabel(context: Context): CharSequence {
		return getAppLabel(context, context.getPackageName())
	}
	public fun getAppLabel(context: Context, packageName: String): CharSequence {
		try {
			val packageManager = context.getPackageManager()
			val packageInfo = packageManager.getPackageInfo(packageName, 0)
			return getAppName(context, packageInfo)
		} catch (e: PackageManager.NameNotFoundException) {
			e.printStackTrace()
		}
		return ""
	}
	public fun getArchivePackageInfo(context: Context, apkPath: String): PackageInfo? {
		// The file is checked first, so a missing path returns null without asking the package
		// manager. Any exception while parsing the archive also yields null.
		if (!FileUtils.exists(apkPath)) {
			return null
		}
		try {
			val packageManager = context.getPackageManager() ?: return null
			return packageManager.getPackageArchiveInfo(apkPath, 0)
		} catch (e: Exception) {
			e.printStackTrace()
		}
		return null
	}
	public fun getVersionName(context: Context, packageName: String): String {
		try {
			val packageManager = context.getPackageManager()
			val packageInfo = packageManager.getPackageInfo(packageName, 0)
			return getVersionName(context, packageInfo)
		} catch (e: PackageManager.NameNotFoundException) {
			e.printStackTrace()
		}
		return ""
	}
	/**
	 * Unlike the other lookups, an unknown package here is dropped silently, with no stack trace
	 * printed.
	 */
	public fun getAppIcon(context: Context, packageName: String): Drawable? {
		try {
			val packageManager = context.getPackageManager()
			val packageInfo = packageManager.getPackageInfo(packageName, 0)
			return getAppIcon(context, packageInfo)
		} catch (e: PackageManager.NameNotFoundException) {
		}
		return null
	}
	public fun getVersionName(context: Context, packageInfo: PackageInfo): String {
		// A null versionName becomes an empty string, which matches the default for a failed
		// lookup.
		return packageInfo.versionName.orEmpty()
	}
	/**
	 * Filters the full installed list. By default this app and packages flagged FLAG_SYSTEM are
	 * left out, and entries with no applicationInfo are always skipped. Example: with
	 * includeSelf=false and includeSystem=true, system apps are kept but this package is dropped.
	 */
	public fun listInstalledPackages(context: Context, includeSelf: Boolean = false, includeSystem: Boolean = false): MutableList<PackageInfo> {
		val packages = mutableListOf<PackageInfo>()
		val packageManager = context.getPackageManager()
		for (packageInfo in packageManager.getInstalledPackages(0)) {
			val applicationInfo = packageInfo?.applicationInfo ?: continue
			if (includeSelf || packageInfo.packageName != context.getPackageName()) {
				if (includeSystem || (applicationInfo.flags and ApplicationInfo.FLAG_SYSTEM) == 0) {
					packages.add(packageInfo)
				}
			}
		}
		return packages
	}
	public fun getAppName(context: Context, packageInfo: PackageInfo): CharSequence {
		try {
			val packageManager = context.getPackageManager()
			return packageInfo.applicationInfo?.loadLabel(packageManager) ?: ""
		} catch (e: PackageManager.NameNotFoundException) {
			e.printStackTrace()
		}
		return ""
	}
	public fun getVersionCode(context: Context, packageName: String): Long {
		try {
			val packageManager = context.getPackageManager()
			val packageInfo = packageManager.getPackageInfo(packageName, 0)
			return getVersionCode(context, packageInfo)
		} catch (e: PackageManager.NameNotFoundException) {
			e.printStackTrace()
		}
		return 0L
	}
	public fun getVersionCode(context: Context): Long {
		return getVersionCode(context, context.getPackageName())
	}
	public fun isAppEnabled(context: Context, packageName: String): Boolean {
		try {
			// Any exception, including an unknown package, returns false, so false does not tell a
			// disabled app from a missing one.
			return context.getPackageManager().getApplicationInfo(packageName, 0).enabled
		} catch (e: Exception) {
		}
		return false
	}
	public fun getVersionCode(context: Context, packageInfo: PackageInfo): Long {
		// From API 28 onward, longVersionCode is read, which also carries the high bits. Older
		// releases only offer the int versionCode, which is widened to Long.
		if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.P) {
			return packageInfo.longVersionCode
		}
		return packageInfo.versionCode.toLong()
	}
}
