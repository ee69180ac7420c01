/*
 * Writes a message to the Android info log, splitting text longer than 4000 characters into
 * 4000-character pieces.
 */
package ad.fullscreen;

import android.util.Log;

import com.shared.strings.util.StringDecoder;

import app.common.text.codec.bytes.TextDecoder;

public class LongLogUtil {
    /**
     * 长Log输出
     *
     * @param key 分段输出时的Log标签前缀
     * @param msg Log正文
     */
    public static void log(String key, String msg) {
        if (msg.length() > 4000) {
            // 长log分段
            int length = 4000;
            // A 9000-character message logs pieces starting at 0, 4000 and 8000, and the last
            // piece holds the final 1000 characters.
            for (int i = 0; i < msg.length(); i += length) {
                // 剩余文字如果达到分段长度，则继续按照分段长度进行分段
                if (i + length < msg.length()) {
                    // Log输出，为了避免因为输出顺序导致阅读困难，标签附加起始序号
                    Log.i(key + TextDecoder.decode(new byte[]{}, 192) + i, msg.substring(i, i + length));
                } else {
                    // 从当前所在的读取位置到最后长度
                    Log.i(key + StringDecoder.decode(new byte[]{}, 208) + i, msg.substring(i, msg.length()));
                }
            }
        } else {
            // Short messages use a fixed tag instead of key.
            Log.i(StringDecoder.decode(new byte[]{}, 74), msg);
        }
    }
}
