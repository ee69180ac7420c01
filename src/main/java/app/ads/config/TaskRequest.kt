/*
 * Gson-mapped task request with four string fields.
 */
package app.ads.config

import app.text.crypto.StringDecoder
import com.google.gson.annotations.SerializedName
import com.shared.text.codec.TextDecoder

class TaskRequest {
    companion object {
        @JvmField
        val LABEL_TEXT = StringDecoder.decode(byteArrayOf(), 18)
        @JvmField
        val HINT_TEXT = TextDecoder.decode(byteArrayOf(), 156)
        @JvmField
        val NOTICE_TEXT = TextDecoder.decode(byteArrayOf(), 38)
    }

    @SerializedName("dpId")
    var dpId: String = ""

    @SerializedName("url")
    var url: String = ""

    @SerializedName("taskid")
    var taskId: String = ""

    /**
     * Unlike the other fields, which start empty, model starts with a decoded default that Gson
     * keeps when the key is absent.
     */
    @SerializedName("model")
    var model: String = StringDecoder.decode(byteArrayOf(), 207)
}
