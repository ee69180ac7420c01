package app.permission.bridge

import androidx.fragment.app.FragmentActivity

/** A page that hosts the start's permission and agreement requests: they are asked over its activity. */
interface PermissionBridge {
    fun hostActivity(): FragmentActivity
}
