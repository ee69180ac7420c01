package app.intent.handler

/** The services the app's start delegate hands to the rest of the app. */
interface ServiceHub {

    fun getRouteInterceptor(): IntentHandler

    fun getPrimaryService(): Toggle?

    fun getChannelId(): String
}
