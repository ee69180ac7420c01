package app.push

/** The vendor push services that a device can have. */
enum class ChannelType {
    OPPO, HUAWEI, XIAOMI, VIVO, HONOR, OTHER
}
