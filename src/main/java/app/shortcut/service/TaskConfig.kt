package app.shortcut.service

/** A remote task whose config [app.config.remote.signed.SignedConfigClient] asks for: its key names it to the server. */
class TaskConfig(private val key: String) {
    fun getKey(): String = key
}
