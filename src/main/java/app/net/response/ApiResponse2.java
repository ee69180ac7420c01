/*
 * Holds a Gson-mapped reply with code, msg and a generic data payload. isSuccess needs code
 * exactly 1 and non-null data, so code 1 with null data counts as failure.
 */
package app.net.response;

import com.google.gson.annotations.SerializedName;

public final class ApiResponse2<T> {

    /**
     * 服务端业务状态码
     */
    @SerializedName("code")
    private int code;

    /**
     * 服务端文本消息
     */
    @SerializedName("msg")
    private String msg;

    /**
     * 服务端数据体
     */
    @SerializedName("data")
    private T data;

    public T getData() {
        return data;
    }

    /**
     * 判断业务是否成功：{@code code == 1} 且 data 不为空。
     */
    public boolean isSuccess() {
        return code == 1 && data != null;
    }

}
