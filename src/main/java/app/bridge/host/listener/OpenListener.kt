package app.bridge.host.listener

/** What the host app reports about itself and its device to the ad/size layer. */
interface OpenListener {
    val environment: String
    val channel: String
    val version: String
    val oaid: String
    val buildInfo: String
    val brand: String
    val manufacturer: String
    val uuid: String
    val model: String
    val appId: String
    val serialNumber: String
}
