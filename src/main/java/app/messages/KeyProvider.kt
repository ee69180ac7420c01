package app.messages

/** The messages that the ad pages' sources log and fail with when an ad page cannot open. */
object KeyProvider {

    /** The error that a fragment source fails with when it gives no ad page. */
    @JvmStatic
    fun getErrorMessage(): String = "no ad page"

    /** Why: the device or package gets no ads (AppConfig.isCompatible). */
    @JvmStatic
    fun getCompatMessage(): String = "device gets no ads"

    /** Why: the remote profile switched the ads off (AppConfig.isDisabled). */
    @JvmStatic
    fun getDisabledMessage(): String = "ads switched off"

    /** Why: another of the checker's conditions stops the ads (AppConfig.isAllowed). */
    @JvmStatic
    fun getNotAllowedMessage(): String = "ads not allowed"

    /** What the page sheet's log lines start with. */
    @JvmStatic
    fun logPrefix(): String = "[page sheet] "
}
