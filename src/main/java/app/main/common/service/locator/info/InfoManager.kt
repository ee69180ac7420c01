package app.main.common.service.locator.info

/** The app's info card (name, title, text, icon, link and extra), as a plug-in hands it in; empty values stay null. */
interface InfoManager {
    fun getName(): String?

    fun getTitle(): String?

    fun getDescription(): String?

    fun getIconUrl(): String?

    fun getLinkUrl(): String?

    fun getExtra(): String?
}
