/*
 * Tone option for pinyin output, offered as three shared constants for digits, no tone and tone
 * marks. The label is not kept, so the constants differ only by reference.
 */
package pinyin.format;

/**
 * 输出拼音的音调类型（默认带数字）
 *
 */
public class ToneStyle {
    /** 带数字（默认） */
    public static final ToneStyle withToneNumber = new ToneStyle("WITH_TONE_NUMBER");
    /** 不带音调 */
    public static final ToneStyle withoutTone = new ToneStyle("WITHOUT_TONE");
    /** 带音标 */
    public static final ToneStyle withToneMark = new ToneStyle("WITH_TONE_MARK");

    public ToneStyle(String label) {
        setLabel(label);
    }

    public void setLabel(String label) {
    }
}
