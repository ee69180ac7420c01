/*
 * Holds a Gson-mapped server reply with an integer code, a message and a timestamp, both of which
 * default to empty strings, plus a generic data payload. Only data has a getter, and toString
 * joins the code, the message and the data between decoded text pieces.
 */
package app.ipinfo.model.data;

import app.common.codec.TextDecoder;

import com.codec.strings.runtime.StringDecoder;
import com.google.gson.annotations.SerializedName;

/**
 * 通用接口返回包裹结构。
 */
public final class ApiEnvelope<T> {

    /**
     * 业务码。
     */
    @SerializedName("code")
    private int code;

    /**
     * 返回消息体。
     */
    @SerializedName("message")
    private String message = "";

    /**
     * 后端返回时间戳字符串。
     */
    @SerializedName("timestamp")
    private String timestamp = "";

    /**
     * 数据实体。
     */
    @SerializedName("data")
    private T data;

    public T getData() {
        return data;
    }

    @Override
    public String toString() {
        return StringDecoder.decode(new byte[]{}, 206) + code +
                TextDecoder.decode(new byte[]{}, 200) + message +
                TextDecoder.decode(new byte[]{}, 1) + data + ")";
    }
}
