package app.activity

import android.content.pm.PackageManager
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException

/**
 * Whether the installed app carries a signing certificate. AppManager turns the check off for its
 * foreground start (setSkipCheck); otherwise an unsigned package is not verified.
 */
object IntegrityChecker {
    @Volatile
    private var skipCheck = false

    @JvmStatic
    fun setSkipCheck(skip: Boolean) {
        skipCheck = skip
    }

    @JvmStatic
    @Throws(ClassNotFoundException::class, NoSuchAlgorithmException::class)
    fun isVerified(): Boolean {
        if (skipCheck) return true
        val app = AppManager.application
        val info = app.packageManager.getPackageInfo(app.packageName, PackageManager.GET_SIGNING_CERTIFICATES)
        val signers = info.signingInfo?.apkContentsSigners ?: return false
        val digest = MessageDigest.getInstance("SHA-256")
        return signers.any { digest.digest(it.toByteArray()).isNotEmpty() }
    }
}
