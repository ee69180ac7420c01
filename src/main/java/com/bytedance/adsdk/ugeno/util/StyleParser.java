/*
 * Turns style strings into Android values: colors into ARGB ints, angles into GradientDrawable
 * orientations, and gradient descriptions into a GradientInfo. parseGradient combines the other
 * parsers: it splits off the orientation text for parseOrientation, then cuts each color stop into
 * a color string for parseColor and a percentage offset. Every method is static and keeps no
 * state. Most failures fall back to a default or null, but parseColor lets Color.parseColor and
 * Float.parseFloat throw on malformed input.
 */
package com.bytedance.adsdk.ugeno.util;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;

import app.text.crypto.StringDecoder;
import com.app.strings.codec.StringCodec;
import com.bytedance.sdk.component.utils.Logger2;

/**
 * StyleParser
 *
 * 定位：集中处理颜色、渐变方向、drawable 引用的解析工具，供各基础组件统一调用。
 *
 * 技术点：
 * - 颜色解析：parseColor 支持三种长度的 # 形式与带四个分量的函数形式，空串返回默认色。
 * - 方向: parseOrientation 将角度数值映射为 GradientDrawable.Orientation，方便 UI 绘制渐变。
 * - 渐变结构: parseGradient 生成 GradientInfo，支持多段颜色，少于两段时返回 null。
 * - 渐变封装：GradientInfo 对象封装方向/色值/位置。
 */
public class StyleParser {

    /**
     * Result of parseGradient: colors and offsets are parallel arrays of equal length, one entry
     * per stop, and each offset is a fraction, so 50% is stored as 0.5.
     */
    public static class GradientInfo {
        public GradientDrawable.Orientation orientation;
        public int[] colors;
        public float[] offsets;
    }

    /**
     * True only for a non-empty value starting with the decoded prefix; TextDrawableWidget uses
     * this to choose a gradient over a plain color.
     */
    public static boolean isDrawableRef(String value) {
        if (TextUtils.isEmpty(value)) {
            return false;
        }
        if (value.startsWith(StringCodec.decode(new byte[]{}, 183))) {
            return true;
        }
        return false;
    }

    /**
     * 根据角度映射渐变方向，未知角度为从下到上，解析失败时回退为从左到右。
     *
     * @param orientationStr 角度或格式化后的字符串
     * @return 对应的 GradientDrawable.Orientation
     */
    public static GradientDrawable.Orientation parseOrientation(String orientationStr) {
        try {
            int angle;
            // If the decoded marker occurs anywhere, the last three characters are dropped and the
            // rest is trimmed, so the marker is expected as a three-character suffix; a
            // non-numeric remainder throws into the catch.
            if (orientationStr.contains(StringDecoder.decode(new byte[]{}, 205))) {
                angle = Integer.parseInt(orientationStr.substring(0, orientationStr.length() - 3).trim());
            } else {
                angle = Integer.parseInt(orientationStr);
            }
            // Only the exact angles 90, 180, 270, 135 and 45 are mapped; 0, 360 or any other valid
            // number reaches the BOTTOM_TOP default.
            if (angle == 90) {
                return GradientDrawable.Orientation.LEFT_RIGHT;
            } else if (angle == 180) {
                return GradientDrawable.Orientation.TOP_BOTTOM;
            } else if (angle == 270) {
                return GradientDrawable.Orientation.RIGHT_LEFT;
            } else if (angle == 135) {
                return GradientDrawable.Orientation.TL_BR;
            } else if (angle == 45) {
                return GradientDrawable.Orientation.BL_TR;
            } else {
                // 默认从下到上
                return GradientDrawable.Orientation.BOTTOM_TOP;
            }
        } catch (Exception e) {
            // A null string, or text that Integer.parseInt rejects, lands here and gives
            // LEFT_RIGHT, which differs from the default for an unknown but valid number.
            return GradientDrawable.Orientation.LEFT_RIGHT;
        }
    }

    /**
     * 解析渐变样式字符串，返回结构化的 GradientInfo。
     *
     * @param drawableStr 渐变描述字符串
     * @return 彩色渐变结构体或 null
     */
    public static GradientInfo parseGradient(String drawableStr) {
        try {
            if (TextUtils.isEmpty(drawableStr)) {
                return null;
            }
            // If the closing delimiter is absent, lastIndexOf gives -1, substring throws and the
            // catch returns null; an absent opening delimiter makes the slice start at index 0.
            String gradientContent = drawableStr.substring(
                    drawableStr.indexOf(StringDecoder.decode(new byte[]{}, 149)) + 1,
                    drawableStr.lastIndexOf(StringDecoder.decode(new byte[]{}, 148)));
            if (TextUtils.isEmpty(gradientContent)) {
                return null;
            }
            // The count of '%' characters fixes the number of stops, so each stop must carry
            // exactly one percentage; three stops give arrays of length 3.
            int countSize = countChar(gradientContent, '%');
            int firstSeparatorIndex = gradientContent.indexOf(StringCodec.decode(new byte[]{}, 111));
            // Text before the first decoded separator is the orientation; without a separator,
            // indexOf is -1, substring throws, and the result is null.
            String orientationStr = gradientContent.substring(0, firstSeparatorIndex);
            GradientInfo gradientInfo = new GradientInfo();
            gradientInfo.orientation = parseOrientation(orientationStr);
            String colorContent = gradientContent.substring(firstSeparatorIndex + 1);
            int colors[] = new int[countSize];
            float offsets[] = new float[countSize];
            for (int i = 0; i < countSize; i++) {
                // Each pass consumes one stop: it cuts up to and including the next decoded
                // terminator, splits that into color and offset, then skips the terminator plus
                // one character before the next pass.
                int indexOf = colorContent.indexOf(StringCodec.decode(new byte[]{}, 161));
                String execColorContent = colorContent.substring(0, indexOf + 1).trim();
                // 颜色与位置的分界点取决于颜色的书写形式
                int cuttingColor = (execColorContent.contains(StringCodec.decode(new byte[]{}, 103))
                        ? execColorContent.indexOf(StringDecoder.decode(new byte[]{}, 49))
                        : execColorContent.indexOf(StringCodec.decode(new byte[]{}, 176))) + 1;
                String colorStr = execColorContent.substring(0, cuttingColor).trim();
                colors[i] = StyleParser.parseColor(colorStr);
                String offsetStr = execColorContent.substring(cuttingColor,
                        execColorContent.indexOf(StringDecoder.decode(new byte[]{}, 10))).trim();
                // Dividing by 100 turns a parsed 50 into 0.5; 0.0 is passed to
                // ParseUtil.parseFloat as its second argument.
                offsets[i] = ParseUtil.parseFloat(offsetStr, 0.0F) / 100.0f;
                // When fewer than two characters remain, the loop stops early, and any unfilled
                // slots keep color 0 and offset 0.
                if (colorContent.length() > indexOf + 2) {
                    colorContent = colorContent.substring(indexOf + 2);
                } else {
                    break;
                }
            }
            // The stop-count check runs after parsing, so a gradient with one stop or none is
            // parsed fully and then discarded as null.
            if (countSize < 2) {
                return null;
            }
            gradientInfo.colors = colors;
            gradientInfo.offsets = offsets;
            return gradientInfo;
        } catch (Throwable e) {
        }
        // Any exception from slicing or parsing, including one thrown by parseColor, ends here as
        // null.
        return null;
    }

    /**
     * @param colorStr 颜色字符串
     * @return 默认输出 Color.BLACK （整型颜色值）
     */
    public static int parseColor(String colorStr) {
        return parseColor(colorStr, Color.BLACK);
    }

    /**
     * @param colorStr   颜色字符串
     * @param defaultVal 字符串为空或分量个数不符时返回这个默认整形颜色值
     * @return 输出：整形颜色值，无法识别的格式返回 Color.BLACK
     */
    public static int parseColor(String colorStr, int defaultVal) {
        if (TextUtils.isEmpty(colorStr)) {
            return defaultVal;
        }
        // The decoded keyword maps straight to Color.TRANSPARENT before any format is checked.
        if (colorStr.equals(StringCodec.decode(new byte[]{}, 179))) {
            return Color.TRANSPARENT;
        }
        // Three-digit shorthand: each digit after '#' is doubled and appended to a decoded prefix,
        // so #f80 contributes the digits ff8800.
        if (colorStr.charAt(0) == '#' && colorStr.length() == 4) {
            StringBuilder sb = new StringBuilder(StringCodec.decode(new byte[]{}, 139));
            char[] cs = colorStr.toCharArray();
            for (int i = 1; i < cs.length; i++) {
                sb.append(cs[i]).append(cs[i]);
            }
            return Color.parseColor(sb.toString());
        } else if (colorStr.charAt(0) == '#' && colorStr.length() == 7) {
            return Color.parseColor(colorStr);
        } else if (colorStr.charAt(0) == '#' && colorStr.length() == 9) {
            return Color.parseColor(colorStr);
        } else if (colorStr.startsWith(StringCodec.decode(new byte[]{}, 114))) {
            String s = colorStr.substring(colorStr.indexOf(StringCodec.decode(new byte[]{}, 91)) + 1,
                    colorStr.indexOf(StringCodec.decode(new byte[]{}, 59)));
            String[] colors = s.split(StringCodec.decode(new byte[]{}, 163));
            if (colors != null && colors.length == 4) {
                float r = Float.parseFloat(colors[0]);
                float g = Float.parseFloat(colors[1]);
                float b = Float.parseFloat(colors[2]);
                float a = Float.parseFloat(colors[3]);
                // Alpha 0.5 gives (int)(127.5 + 0.5) = 128, so red 255, green 0, blue 0, alpha 0.5
                // packs to 0x80FF0000.
                int alpha = (int) (a * 255.0F + 0.5F);
                return (alpha << 24) | ((int) r << 16) | ((int) g << 8) | (int) b;
            }
            // Any other number of parts returns the caller's default instead of black.
            return defaultVal;
        }
        // Any other form, such as a five-character '#' string, gives black whatever defaultVal is.
        return Color.BLACK;
    }

    /**
     * 统计指定字符在字符串中出现次数。
     *
     * @param str 原始字符串
     * @param com 目标字符
     * @return 出现的次数
     */
    public static int countChar(String str, char com) {
        // Null and empty input both give 0.
        if (TextUtils.isEmpty(str))
            return 0;
        int total = 0;
        for (int i = 0; i < str.length(); i++) {
            if (str.charAt(i) == com) {
                total++;
            }
        }
        return total;
    }

    /**
     * 为颜色添加指定的透明度
     *
     * @param color 原始颜色 (如纯色)
     * @param alpha 透明度 (0-255, 0=完全透明, 255=完全不透明)
     * @return 新的颜色值，包含指定的透明度
     */
    public static int withAlpha(int color, int alpha) {
        // An out-of-range alpha is logged and replaced by 255 (fully opaque), not clamped;
        // withAlpha(0xFF123456, 128) returns 0x80123456.
        if (alpha < 0 || alpha > 255) {
            Logger2.w(StringDecoder.decode(new byte[]{}, 114), StringCodec.decode(new byte[]{}, 210));
            alpha = 255;
        }
        // 保留RGB，替换Alpha
        return (color & 0x00FFFFFF) | (alpha << 24);
    }

}
