package app.ads.config

import app.settings.keys.KeyProvider
import app.util.text.codec.strings.TextDecoder
import com.google.gson.annotations.SerializedName
import com.text.codec.runtime.StringDecoder
import java.io.Serializable

/**
 * 消息展示配置，包含加载/完成时的文案和图标。
 */
class MessageConfig : Serializable {
    /** 加载中状态消息 */
    @SerializedName(value = "loadingMsg")
    private var loadingMsg: String? = null

    /** 完成状态消息 */
    @SerializedName(value = "finshMsg")
    private var finishMsg: String? = null

    /** 消息 ID */
    @SerializedName(value = "msgId")
    private var msgId: String = ""

    /** 消息类型 */
    @SerializedName(value = "msgType")
    private var msgType: String = ""

    /** 第一张图标 */
    @SerializedName(value = "icon1")
    private var icon1: String? = ""

    /** 第一行文字 */
    @SerializedName(value = "text1")
    private var text1: String? = ""

    /** 第二张图标（可选） */
    @SerializedName(value = "icon2")
    private var icon2: String? = ""

    /** 第二行文字（可选） */
    @SerializedName(value = "text2")
    private var text2: String? = ""

    /** 按钮文案 */
    @SerializedName(value = "btnText")
    private var btnText: String? = ""

    @SerializedName(value = "per")
    private var per: String? = TextDecoder.decode(byteArrayOf(), 242)

    fun getLoadingMsg(): String = loadingMsg ?: StringDecoder.decode(byteArrayOf(), 94)
    fun getLoadingMsgRaw(): String? = loadingMsg
    fun setLoadingMsg(loadingMsg: String?) {
        this.loadingMsg = loadingMsg
    }

    fun getFinishMsg(): String? = finishMsg
    fun getFinishMsgOrDefault(): String = finishMsg ?: TextDecoder.decode(byteArrayOf(), 219)
    fun setFinishMsg(finshMsg: String?) {
        this.finishMsg = finshMsg
    }

    fun getMsgId(): String = msgId
    fun setMsgId(msgId: String) {
        this.msgId = msgId
    }

    fun getMsgType(): String = msgType
    fun setMsgType(msgType: String) {
        this.msgType = msgType
    }

    fun getIcon1(): String = icon1 ?: ""
    fun getIcon1Raw(): String? = icon1
    fun setIcon1(icon1: String?) {
        this.icon1 = icon1
    }

    fun getText1(): String? = text1
    fun getText1OrEmpty(): String = text1 ?: ""
    fun setText1(text1: String?) {
        this.text1 = text1
    }

    fun getIcon2(): String? = icon2
    fun getIcon2OrEmpty(): String = icon2 ?: ""
    fun setIcon2(icon2: String?) {
        this.icon2 = icon2
    }

    fun getText2(): String? = text2
    fun getText2OrEmpty(): String = text2 ?: ""
    fun setText2(text2: String?) {
        this.text2 = text2
    }

    fun getBtnText(): String = btnText ?: ""
    fun getBtnTextRaw(): String? = btnText
    fun setBtnText(btnText: String?) {
        this.btnText = btnText
    }

    fun getPer(): String? = per
    fun setPer(per: String) {
        this.per = per
    }

    companion object {
        val TAG: String = KeyProvider.messageTag()

        @JvmField
        val defaultValue: String = StringDecoder.decode(byteArrayOf(), 122)
    }
}
