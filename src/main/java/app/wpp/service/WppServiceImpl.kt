package app.wpp.service

/** The wallpaper monitor service: told whether the live wallpaper is on screen. */
class WppServiceImpl {
    @Volatile
    var enabled = false
        private set

    fun setEnabledState(active: Boolean) {
        enabled = active
    }
}
