/*
 * Works out the width and height a dynamic ad template node needs for its text, choosing a
 * strategy from the node's tag. calculateSize is the entry point. It returns a fixed or
 * style-derived size, estimates the size from the font metrics in the style JSON, or lays out real
 * text through measureSize, measureTextWithStyle, measureTextPixels and measureTextBounds.
 * measureTextBounds builds an unattached TextView, and measureTextPixels converts its pixels to
 * dp. parseDoubleValue supplies the font size from the style JSON, and the static sVideoImageMode
 * value, read through hasCachedValue and fillSize, replaces the text measured for one tag when it
 * is non-empty.
 */
package com.bytedance.sdk.component.adexpress.dynamic.layout;

import android.text.TextUtils;
import android.view.ViewGroup.LayoutParams;
import android.widget.TextView;

import com.OooO.ooo.o.Oooo;
import com.bytedance.sdk.component.adexpress.AdExpressContext;
import com.bytedance.sdk.component.adexpress.common.DisplayUtils;
import com.bytedance.sdk.component.adexpress.common.StringChecker;
import com.bytedance.sdk.component.adexpress.dynamic.model.DynamicNode;
import com.bytedance.sdk.component.adexpress.dynamic.model.NodeStyle;
import com.bytedance.sdk.component.adexpress.timer.AssetParser;
import com.bytedance.sdk.component.utils.AppContexts;
import com.bytedance.sdk.component.utils.Logger2;

import java.text.DecimalFormat;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

import ooO0OOO0.o00O0oo0.oO00Oo0.OooOOoo.OooOOoo;

import org.json.JSONException;
import org.json.JSONObject;

public class TextSizeCalculator {

    /**
     * Built from an empty array and unmodifiable, so the set holds nothing and the membership test
     * in calculateSize never excludes a tag.
     */
    private static final Set<String> EMPTY_TEXT_TYPES =
            Collections.unmodifiableSet(new HashSet<>(Arrays.asList(new String[]{})));

    /**
     * Shared by all calls. When non-empty, fillSize measures it instead of the field split out of
     * the text, for the one tag routed there outside dynamic mode.
     */
    private static String sVideoImageMode;


    /**
     * Reads one key of the style JSON as a string and parses it as a double. A missing key gives
     * an empty string, which fails to parse. That, malformed JSON or a null input all end in 0.0,
     * so callers get a zero font size instead of an exception.
     */
    public static double parseDoubleValue(String rawData) {
        try {
            return Double.parseDouble(new JSONObject(rawData).optString(Oooo.OooOOoo(new byte[]{}, 18)));
        } catch (Throwable th) {
            return 0.0d;
        }
    }

    /**
     * Picks a size for one node from its tag. text and timerParser must be non-null, because
     * text.startsWith and timerParser.getAssetType are called on them. type, density and
     * screenWidth only matter for certain tags. JSON failures fall back to partial or default
     * sizes instead of throwing.
     */
    public static FlexMeasurer.MeasuredSize calculateSize(
            String text, String tag, String style, boolean showEllipsis,
            boolean protoSingleLineEllipsis, int maxLines, DynamicNode node,
            double screenWidth, int type, double density, String assetExtra,
            AssetParser timerParser) {
        // sourceText starts as the raw text and may gain a resource prefix or a locale default
        // before measuring. text itself stays unchanged for the prefix and marker checks.
        String sourceText = text;
        String mrpAsset = timerParser.getAssetType();
        int padding = timerParser.getPadding();

        // In dynamic mode these four tags take no space unless type is 4, in which case they
        // continue through the normal branches.
        if (AdExpressContext.isDynamicMode() && type != 4) {
            if (TextUtils.equals(tag, Oooo.OooOOoo(new byte[]{}, 51)) ||
                    TextUtils.equals(tag, OooOOoo.OooOOoo(new byte[]{}, 243)) ||
                    TextUtils.equals(tag, OooOOoo.OooOOoo(new byte[]{}, 189)) ||
                    TextUtils.equals(tag, OooOOoo.OooOOoo(new byte[]{}, 97))) {
                return new FlexMeasurer.MeasuredSize(0f, 0f);
            }
        }

        String modifiedText;
        FlexMeasurer.MeasuredSize size = new FlexMeasurer.MeasuredSize();

        // Main branch, for text that does not start with the looked-up prefix. Prefixed text goes
        // to the fallback, which sizes two tags from the style and gives everything else 10 by 10.
        if (!text.startsWith(OooOOoo.OooOOoo(new byte[]{}, 254)) && !EMPTY_TEXT_TYPES.contains(tag)) {
            if (Oooo.OooOOoo(new byte[]{}, 73).equals(tag)) {
                // Outside dynamic mode, text containing the marker or a non-empty cached value
                // sends measuring through fillSize, and the cached value wins over splitting the
                // text.
                if (!AdExpressContext.isDynamicMode() && ((!TextUtils.isEmpty(text) && text.contains(Oooo.OooOOoo(new byte[]{}, 163))) || hasCachedValue())) {
                    if (hasCachedValue()) {
                        return fillSize(size, text, style, sVideoImageMode);
                    }
                    return fillSize(size, text, style, "");
                }
                // Otherwise a placeholder size: width 10 for the one matching text, 20 for any
                // other text, height 10.
                size.width = OooOOoo.OooOOoo(new byte[]{}, 154).equals(text) ? 10 : 20;
                size.height = 10;
                // Dynamic mode keeps that width but takes the height from the style's font size,
                // so a font size of 16 gives 20 by 16. When tag plus text contains the marker, a
                // resource string is measured instead.
                if (AdExpressContext.isDynamicMode()) {
                    String tagAndText = tag + text;
                    double size2 = parseDoubleValue(style);
                    if (tagAndText.contains(OooOOoo.OooOOoo(new byte[]{}, 19))) {
                        return measureSize(AppContexts.getString(AdExpressContext.getContext(), Oooo.OooOOoo(new byte[]{}, 25)), style);
                    }
                    size.height = (float) size2;
                }
                return size;
            } else {

                // These two tags prepend a localized resource string. The second prefix builds on
                // sourceText, not on text.
                if (Oooo.OooOOoo(new byte[]{}, 118).equals(tag)) {
                    sourceText = AppContexts.getString(AdExpressContext.getContext(), OooOOoo.OooOOoo(new byte[]{}, 238)) + text;
                }

                if (Oooo.OooOOoo(new byte[]{}, 84).equals(tag)) {
                    sourceText = AppContexts.getString(AdExpressContext.getContext(), Oooo.OooOOoo(new byte[]{}, 83)) + sourceText;
                }

                if (Oooo.OooOOoo(new byte[]{}, 46).equals(tag)) {
                    // Text that is not a number counts as 0 and is still shown. Only a negative
                    // number in dynamic mode hides the node. The number goes through a localized
                    // pattern and is wrapped in a fixed prefix and suffix before measuring.
                    int goodNum = 0;
                    try {
                        goodNum = Integer.parseInt(sourceText);
                    } catch (NumberFormatException ignored) {
                    }
                    if (AdExpressContext.isDynamicMode() && goodNum < 0) {
                        return new FlexMeasurer.MeasuredSize(0f, 0f);
                    }
                    modifiedText = String.format(AppContexts.getString(AdExpressContext.getContext(), Oooo.OooOOoo(new byte[]{}, 119)), goodNum);
                    return measureSize(Oooo.OooOOoo(new byte[]{}, 165) + modifiedText + OooOOoo.OooOOoo(new byte[]{}, 211), style);
                }

                if (Oooo.OooOOoo(new byte[]{}, 1).equals(tag)) {
                    int payNum = 0;
                    try {
                        payNum = Integer.parseInt(sourceText);
                    } catch (NumberFormatException ignored) {
                    }
                    if (AdExpressContext.isDynamicMode() && payNum < 0) {
                        return new FlexMeasurer.MeasuredSize(0f, 0f);
                    }
                    // The DecimalFormat output becomes the format string given to String.format,
                    // with payNum as its argument. The result is wrapped and measured like the
                    // count above.
                    modifiedText = String.format(new DecimalFormat(OooOOoo.OooOOoo(new byte[]{}, 187)).format(payNum), payNum);
                    return measureSize(OooOOoo.OooOOoo(new byte[]{}, 233) + modifiedText + OooOOoo.OooOOoo(new byte[]{}, 100), style);
                }

                if (Oooo.OooOOoo(new byte[]{}, 184).equals(tag)) {
                    if (AdExpressContext.isDynamicMode()) {
                        // Dynamic mode sizes this tag as a square whose side is the style's font
                        // size. Otherwise a localized resource string is measured.
                        size.height = size.width = (float) parseDoubleValue(style);
                        return size;
                    } else {
                        return measureSize(AppContexts.getString(AdExpressContext.getContext(),
                                Oooo.OooOOoo(new byte[]{}, 216)), style);
                    }
                }

                // Every path inside this block returns, and the earlier tag in the first test has
                // already returned above. So the timer and width checks after the block run only
                // for the tag named in the second test.
                if (!Oooo.OooOOoo(new byte[]{}, 46).equals(tag) && !TextUtils.equals(OooOOoo.OooOOoo(new byte[]{}, 217), tag)) {

                    if (TextUtils.equals(Oooo.OooOOoo(new byte[]{}, 178), tag)) {
                        return measureSize(OooOOoo.OooOOoo(new byte[]{}, 49) + AppContexts.getString(AdExpressContext.getContext(), OooOOoo.OooOOoo(new byte[]{}, 156)), style);
                    }

                    if(TextUtils.equals(Oooo.OooOOoo(new byte[]{}, 101), tag)){
                        modifiedText = String.format(AppContexts.getString(AdExpressContext.getContext(), OooOOoo.OooOOoo(new byte[]{}, 92)), Oooo.OooOOoo(new byte[]{}, 177));
                        return measureSize(Oooo.OooOOoo(new byte[]{}, 47) + modifiedText, style);
                    }

                    if (Oooo.OooOOoo(new byte[]{}, 207).equals(tag)) {
                        // Measures a fixed label. In dynamic mode the height is rescaled by the
                        // style's line-height factor relative to 1.2, so 24 × 1.5 / 1.2 = 30, and
                        // the width is then set equal to the height. If the style cannot be parsed
                        // the height stays unscaled, but the square still applies.
                        FlexMeasurer.MeasuredSize leftSize = measureSize(OooOOoo.OooOOoo(new byte[]{}, 89) + AppContexts.getString(AdExpressContext.getContext(),
                                Oooo.OooOOoo(new byte[]{}, 20)), style);
                        if (AdExpressContext.isDynamicMode()) {
                            try {
                                JSONObject styleObj = new JSONObject(style);
                                double lineHeight = styleObj.optDouble(OooOOoo.OooOOoo(new byte[]{}, 60));
                                leftSize.height = (float) (leftSize.height * lineHeight / 1.2);
                            } catch (Throwable th) {}
                            leftSize.width = leftSize.height;
                        }
                        return leftSize;
                    }

                    if(Oooo.OooOOoo(new byte[]{}, 63).equals(tag)){
                        return measureSize(AppContexts.getString(AdExpressContext.getContext(),
                                OooOOoo.OooOOoo(new byte[]{}, 0)), style);
                    }

                    if (Oooo.OooOOoo(new byte[]{}, 17).equals(tag)) {
                        return measureSize(OooOOoo.OooOOoo(new byte[]{}, 188), style);
                    }

                    if (OooOOoo.OooOOoo(new byte[]{}, 101).equals(tag)) {
                        // In dynamic mode a density outside 0 to 5 hides this node. Otherwise a
                        // fixed string is measured.
                        if (AdExpressContext.isDynamicMode() && (density < 0 || density > 5)) {
                            return new FlexMeasurer.MeasuredSize(0f, 0f);
                        }
                        return measureSize(Oooo.OooOOoo(new byte[]{}, 23), style);
                    }

                    if (TextUtils.equals(Oooo.OooOOoo(new byte[]{}, 54), tag)) {
                        return measureSize(Oooo.OooOOoo(new byte[]{}, 201), style);
                    }

                    if (OooOOoo.OooOOoo(new byte[]{}, 66).equals(tag)) {
                        return measureSize(OooOOoo.OooOOoo(new byte[]{}, 160), style);
                    }

                    // In dynamic mode, empty text for this tag is replaced by the template's
                    // default text for the current locale key. A template without default texts
                    // leaves it empty, and a null node style leaves sourceText untouched. node and
                    // its template must be non-null here.
                    if (OooOOoo.OooOOoo(new byte[]{}, 42).equals(tag) && AdExpressContext.isDynamicMode()) {
                        if (TextUtils.isEmpty(sourceText)) { // 文案为空，得设置默认文案
                            NodeStyle nodeStyle = node.getTemplate().getNodeStyle();
                            if (nodeStyle != null) {
                                if (nodeStyle.getDefaultTexts() != null) {
                                    JSONObject defaultTextObj = node.getTemplate().getNodeStyle().getDefaultTexts();
                                    sourceText = defaultTextObj.optString(DisplayUtils.getLocaleKey(AdExpressContext.getContext()));
                                } else {
                                    sourceText = "";
                                }
                            }
                        }
                    }

                    // Tags not listed here get an arithmetic estimate from the style's metrics,
                    // and the listed ones are measured with a real TextView. One further tag is
                    // estimated only in dynamic mode with the matching asset type.
                    if (!OooOOoo.OooOOoo(new byte[]{}, 207).equals(tag) &&
                            !OooOOoo.OooOOoo(new byte[]{}, 19).equals(tag) &&
                            !Oooo.OooOOoo(new byte[]{}, 66).equals(tag) &&
                            !OooOOoo.OooOOoo(new byte[]{}, 254).equals(tag) &&
                            !Oooo.OooOOoo(new byte[]{}, 104).equals(tag) &&
                            !Oooo.OooOOoo(new byte[]{}, 51).equals(tag) &&
                            !OooOOoo.OooOOoo(new byte[]{}, 177).equals(tag) &&
                            !OooOOoo.OooOOoo(new byte[]{}, 220).equals(tag) &&
                            !OooOOoo.OooOOoo(new byte[]{}, 74).equals(tag) &&
                            ((!OooOOoo.OooOOoo(new byte[]{}, 14).equals(tag)) ||
                                    (AdExpressContext.isDynamicMode() && (Oooo.OooOOoo(new byte[]{}, 120)).equals(mrpAsset))) &&
                            !TextUtils.equals(Oooo.OooOOoo(new byte[]{}, 89), tag) &&
                            !TextUtils.equals(OooOOoo.OooOOoo(new byte[]{}, 81), tag) ) {
                        try {
                            JSONObject jsonObject = new JSONObject(style);

                            float textSize = 0;
                            float textHeight = 0;

                            int textLength = sourceText.length();
                            float fontWidth = (float) jsonObject.optDouble(OooOOoo.OooOOoo(new byte[]{}, 154));
                            float lineSpace = (float) jsonObject.optDouble(OooOOoo.OooOOoo(new byte[]{}, 182));
                            float lineHeight = (float) jsonObject.optDouble(OooOOoo.OooOOoo(new byte[]{}, 170));
                            float federateLineHeight = (float) jsonObject.optDouble(Oooo.OooOOoo(new byte[]{}, 212));
                            // Estimated single-line width: each character takes fontWidth plus
                            // lineSpace, minus the trailing gap. For 10 characters, fontWidth 14
                            // and lineSpace 2 this gives 10 × 16 − 2 = 158.
                            float textWidth = textLength * (fontWidth + lineSpace) - lineSpace;
                            Logger2.debug(OooOOoo.OooOOoo(new byte[]{}, 147),
                                    OooOOoo.OooOOoo(new byte[]{}, 182) + lineSpace
                                            + OooOOoo.OooOOoo(new byte[]{}, 13) + lineHeight
                                            + OooOOoo.OooOOoo(new byte[]{}, 24) + federateLineHeight
                                            + Oooo.OooOOoo(new byte[]{}, 239) + textWidth);

                            // These two tags get a square with side fontWidth, whatever the text
                            // is.
                            if (Oooo.OooOOoo(new byte[]{}, 67).equals(tag)) {
                                size.height = fontWidth;
                                size.width = fontWidth;
                                return size;
                            }

                            if (Oooo.OooOOoo(new byte[]{}, 174).equals(tag)) {
                                // Outside dynamic mode, or with type 4 and a density from 0 to 5,
                                // this tag measures a string for its height and uses five font
                                // widths as its width.
                                if (AdExpressContext.isDynamicMode() &&
                                        (density < 0 || density > 5 || type != 4)) {
                                    return new FlexMeasurer.MeasuredSize(0f, 0f);
                                }
                                FlexMeasurer.MeasuredSize heartSize = measureSize(Oooo.OooOOoo(new byte[]{}, 221), style);
                                heartSize.width = fontWidth * 5;
                                return heartSize;
                            }

                            if (Oooo.OooOOoo(new byte[]{}, 132).equals(tag)) {
                                size.width = fontWidth;
                                size.height = fontWidth;
                                return size;
                            }

                            if (showEllipsis) {
                                // The line count is the estimated width divided by
                                // federateLineHeight, truncated, plus one, and capped at maxLines
                                // when protoSingleLineEllipsis is set. For example 158 / 60 gives
                                // 2 + 1 = 3, capped to 2 when maxLines is 2. With lineHeight 1.2
                                // and fontWidth 14 the height is then 1.2 × 14 × 2 × 1.2 = 40.32,
                                // and the width is federateLineHeight.
                                int lineNum = (int) (textWidth / federateLineHeight) + 1;
                                if (protoSingleLineEllipsis) {
                                    // 收口到最大行，调整文本所需高度
                                    if (lineNum >= maxLines) {
                                        lineNum = maxLines;
                                    }
                                }
                                textHeight = (float) (lineHeight * fontWidth * lineNum * 1.2);
                                textSize = federateLineHeight;

                            } else {
                                // Single line: the height is one line of lineHeight × fontWidth ×
                                // 1.2. The width is the estimate clipped to federateLineHeight, so
                                // min(158, 60) = 60.
                                textHeight = (float) (lineHeight * fontWidth * 1.2);
                                if (!(textWidth > federateLineHeight)) {
                                    textSize = textWidth;
                                } else {
                                    textSize = federateLineHeight;
                                }
                            }

                            // 处理换行符\n，换行符占用一个字符长度
                            if (OooOOoo.OooOOoo(new byte[]{}, 44).equals(tag)
                                || (AdExpressContext.isDynamicMode()
                                    && OooOOoo.OooOOoo(new byte[]{}, 158).equals(mrpAsset)
                                    && Oooo.OooOOoo(new byte[]{}, 221).equals(tag))) {
                                // 替换换行符为空格
                                String modifySourceText = sourceText.replace('\n', ' ');
                                // Newlines become spaces so the TextView measures one logical
                                // line. When ellipsis is on, that measured height is multiplied by
                                // the same estimated line count. An exception here drops through
                                // to the arithmetic size.
                                try {
                                    FlexMeasurer.MeasuredSize measuredSize = measureTextWithStyle(modifySourceText, style,false);
                                    if (showEllipsis) {
                                        int lineNum = (int) (textWidth / federateLineHeight) + 1;
                                        if (protoSingleLineEllipsis) {
                                            // 收口到最大行，调整文本所需高度
                                            if (lineNum >= maxLines) {
                                                lineNum = maxLines;
                                            }
                                        }
                                        measuredSize.height *= lineNum;
                                    }
                                    return measuredSize;
                                } catch (Exception ignored) {
                                }
                            }

                            // Returns the arithmetic estimate in the shared size object.
                            size.width = textSize;
                            size.height = textHeight;
                            return size;
                        } catch (JSONException e) {
                            // A style that is not valid JSON is logged, and the size object is
                            // returned without an estimate.
                            Logger2.error(e);
                            return size;
                        }
                    } else {
                        // The listed tags are measured from their actual text with the style's
                        // font size.
                        return measureSize(sourceText, style);
                    }
                }

                // Timer tag. When the timer is enabled with a valid asset type, the room left is
                // screenWidth rounded, minus padding. For example 15.4 rounds to 15, and minus
                // padding 6 leaves 9, which is under 10, so the shorter string is measured.
                if (timerParser.isTimerEnabled() && StringChecker.isValid(mrpAsset)) {
                    if ((int) (screenWidth + 0.5) - padding < 10) {
                        if (AdExpressContext.isDynamicMode()) {
                            return measureSize(OooOOoo.OooOOoo(new byte[]{}, 175), style);
                        }
                        return measureSize(String.format(AppContexts.getString(AdExpressContext.getContext(),
                                OooOOoo.OooOOoo(new byte[]{}, 160)), OooOOoo.OooOOoo(new byte[]{}, 183)), style);
                    }
                    if (AdExpressContext.isDynamicMode()) {
                        return measureSize(OooOOoo.OooOOoo(new byte[]{}, 147), style);
                    }
                    return measureSize(String.format(AppContexts.getString(AdExpressContext.getContext(),
                            Oooo.OooOOoo(new byte[]{}, 182)), Oooo.OooOOoo(new byte[]{}, 173)), style);
                }

                // Without a timer, a width under 10 picks the shorter of two fixed strings.
                if (screenWidth < 10.0) {
                    return measureSize(OooOOoo.OooOOoo(new byte[]{}, 0), style);
                }
                return measureSize(Oooo.OooOOoo(new byte[]{}, 1), style);
            }
        } else {
            try {
                // Fallback for prefixed text. Two tags, the second only in dynamic mode, become
                // squares whose side comes from a style key. A malformed style is ignored and
                // falls through to the 10 by 10 default.
                if (OooOOoo.OooOOoo(new byte[]{}, 178).equals(tag) ||
                        (AdExpressContext.isDynamicMode() && Oooo.OooOOoo(new byte[]{}, 154).equals(tag))) {
                    JSONObject fontObj = new JSONObject(style);
                    float lineWidth = (float) fontObj.optDouble(Oooo.OooOOoo(new byte[]{}, 134));
                    size.width = lineWidth;
                    size.height = lineWidth;
                    return size;
                }
            } catch (Exception ignored) {
            }
        }
        // 默认距离
        size.width = 10;
        size.height = 10;
        return size;
    }


    /**
     * 测量文字尺寸
     * @param text 消息文本
     * @param textSize 文字大小 sp
     * @param singleLine 是否单行
     * @return 文字尺寸
     */
    public static int[] measureTextBounds(String text, float textSize, boolean singleLine) {
        // Lays the text out in a new, unattached TextView with the size in sp and no font padding,
        // then adds 2 px to each measured dimension. The view is created with AdExpressContext's
        // context, and any exception yields {0, 0}.
        try {
            TextView textView = new TextView(AdExpressContext.getContext());
            textView.setTextSize(textSize);
            textView.setText(text);
            textView.setIncludeFontPadding(false);
            if (singleLine) {
                textView.setSingleLine();
            }
            textView.measure(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            return new int[]{textView.getMeasuredWidth() + 2, textView.getMeasuredHeight() + 2};
        } catch (Exception e) {
            return new int[]{0, 0};
        }
    }

    /**
     * True only when the shared static value is non-null and non-empty. fillSize then measures
     * that value instead of part of the text.
     */
    public static boolean hasCachedValue() {
        return !TextUtils.isEmpty(sVideoImageMode);
    }

    public static String getCachedValue() {
        return sVideoImageMode;
    }
    /**
     * 按分隔符拆分字符串
     *
     * @param str 原始字符串
     * @return 默认第二个值
     */
    public static String splitAndGetSecond(String str) {
        if (TextUtils.isEmpty(str)) {
            return "";
        }
        // String.split treats the separator as a regular expression. With fields a, b and c the
        // method returns b. Fewer than two fields, or empty input, give an empty string.
        String[] fields = str.split(OooOOoo.OooOOoo(new byte[]{}, 126));
        if (fields == null || fields.length < 2) {
            return "";
        }

        return fields[1];
    }

    /**
     * Text containing the marker takes no space. Otherwise the cached value is measured, or, when
     * it is empty, the second field of text. An empty result also gives zero size, and only these
     * zero cases reuse the passed-in measuredSize.
     */
    private static FlexMeasurer.MeasuredSize fillSize(FlexMeasurer.MeasuredSize measuredSize, String text, String json, String defaultValue) {
        if (text.contains(Oooo.OooOOoo(new byte[]{}, 243))) {
            measuredSize.width = 0;
            measuredSize.height = 0;
            return measuredSize;
        } else {
            String result = defaultValue;
            if (TextUtils.isEmpty(defaultValue)) {
                result = splitAndGetSecond(text);
            }
            if (!TextUtils.isEmpty(result)) {
                return measureSize(result, json);
            } else {
                measuredSize.width = 0;
                measuredSize.height = 0;
                return measuredSize;
            }
        }
    }

    /**
     * Measures without forcing a single line.
     */
    public static FlexMeasurer.MeasuredSize measureSize(String text, String style) {
        return measureTextWithStyle(text, style,false);
    }


    /**
     * Reads the font size with parseDoubleValue, measures in dp, then zeroes the height when a
     * style key equals 0. A missing key defaults to 1, which keeps the height. Invalid style JSON
     * is logged, and the size is returned without measured values.
     */
    public static FlexMeasurer.MeasuredSize measureTextWithStyle(final String text, String textFormat, boolean singleLine) {
        FlexMeasurer.MeasuredSize calculatedSize = new FlexMeasurer.MeasuredSize();
        try {
            final JSONObject style = new JSONObject(textFormat);
            double textSize = parseDoubleValue(textFormat);
            int[] textPixels = measureTextPixels(text, (float) textSize, singleLine);
            calculatedSize.width = textPixels[0];
            calculatedSize.height = textPixels[1];
            if (style.optDouble(OooOOoo.OooOOoo(new byte[]{}, 122), 1) == 0) {
                calculatedSize.height = 0;
            }
        } catch (Exception e) {
            Logger2.error(e);
        }
        return calculatedSize;
    }

    /**
     * 返回测量单位为dp的文字信息
     */
    public static int[] measureTextPixels(String text, float textSize, boolean singleLine) {
        // Converts both pixel bounds from measureTextBounds to dp using the shared context.
        int[] measureBounds = measureTextBounds(text, textSize, singleLine);
        return new int[]{DisplayUtils.pxToDp(AdExpressContext.getContext(), measureBounds[0]), DisplayUtils.pxToDp(AdExpressContext.getContext(), measureBounds[1])};
    }

}
