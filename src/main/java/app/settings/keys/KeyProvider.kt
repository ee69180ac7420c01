package app.settings.keys

/** Keys of the settings that the config reader looks up. */
object KeyProvider {
    /** Key of the on/off flag of the remote config. */
    @JvmStatic
    fun getFlagKey(): String = "config_flag_enabled"

    /** Key under which the launch tracker keeps how many times the app started. */
    @JvmStatic
    fun getCountKey(): String = "launch_count"

    /** Key under which the launch tracker keeps when the app first started. */
    @JvmStatic
    fun getTimeKey(): String = "launch_time"

    /** Tag of the message-config entries (the account config's win messages). */
    @JvmStatic
    fun messageTag(): String = "message_config"

    /** Key of the setting that lists the switch names ListConfig turns on (a JSON array). */
    @JvmStatic
    fun listConfigKey(): String = "list_config"
}
