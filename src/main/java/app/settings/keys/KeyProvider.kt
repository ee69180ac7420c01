package app.settings.keys

/** Keys of the settings that the config reader looks up. */
object KeyProvider {
    /** Key of the on/off flag of the remote config. */
    @JvmStatic
    fun getFlagKey(): String = "config_flag_enabled"
}
