package app.permission.core

/** Told the outcome of a [PermissionChecker2] request: the granted permissions, then the denied ones. */
interface PermissionCallback {
    fun onGranted(permissions: List<String>, allGranted: Boolean)

    fun onDenied(permissions: List<String>, doNotAskAgain: Boolean) {}
}
