package app.ads.config

/**
 * The account config's extra block (ConfigBundle's `extraConfig`): six delay intervals in seconds
 * (-1 when the server sets none), a key/value/type entry, a text, and the session-entry lists of each kind.
 */
class ItemData {
    var delay1: Long = -1
    var delay2: Long = -1
    var delay3: Long = -1
    var delay4: Long = -1
    var delay5: Long = -1
    var delay6: Long = -1

    var key: String = ""
    var value: String = ""
    var type: String = ""
    var text: String = ""

    var nestedValue: String = ""
    var nestedEntries: List<SessionEntry>? = null

    var referenceName: String = ""
    var targetValue: String = ""
    var referenceEntries: List<SessionEntry>? = null

    var detailLabel: String = ""
    var detailTag: String = ""
    var detailValue: String = ""
    var metaNote: String = ""
    var detailEntries: List<SessionEntry>? = null

    var identityType: String = ""
    var identityEntries: List<SessionEntry>? = null

    var dataName: String = ""
    var dataStart: String = ""
    var dataEnd: String = ""
    var dataEntries: List<SessionEntry>? = null

    var labelCount: Int = 0
    var labelEntries: List<SessionEntry>? = null

    /** One entry of a session list: its label and value, a detail line, a code and its tags. */
    data class SessionEntry(
        var label: String = "",
        var value: String = "",
        var detail: String = "",
        var code: Int = 0,
        var tags: List<String>? = null
    )
}
