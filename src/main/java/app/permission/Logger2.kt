package app.permission

import app.util2.AppLog2

/** Log of the permission and launch gates. */
class Logger2 {
    fun log(message: String) {
        AppLog2.logDebugMessage(TAG, message)
    }

    fun debugTag(message: String) {
        AppLog2.logDebugMessage(TAG, message)
    }

    private companion object {
        const val TAG = "PermissionGate"
    }
}
