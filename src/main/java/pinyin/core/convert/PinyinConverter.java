package pinyin.core.convert;

import net.sourceforge.pinyin4j.PinyinHelper;
import net.sourceforge.pinyin4j.format.HanyuPinyinCaseType;
import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat;
import net.sourceforge.pinyin4j.format.HanyuPinyinToneType;
import net.sourceforge.pinyin4j.format.HanyuPinyinVCharType;
import net.sourceforge.pinyin4j.format.exception.BadHanyuPinyinOutputFormatCombination;

import pinyin.format.OutputFormat;
import pinyin.format.PinyinCase;
import pinyin.format.ToneStyle;
import pinyin.format.VCharType;
import pinyin.format.exception.PinyinFormatException;

/** Writes Chinese text in Hanyu Pinyin, in the app's output format; the conversion table is pinyin4j's. */
public final class PinyinConverter {
    private PinyinConverter() {
    }

    /**
     * The pinyin of each Chinese character of {@code text}, joined by {@code separator}; other characters are kept
     * when {@code retainNonChinese} is set.
     */
    public static String toPinyinString(String text, OutputFormat format, String separator, boolean retainNonChinese)
            throws PinyinFormatException {
        HanyuPinyinOutputFormat out = new HanyuPinyinOutputFormat();
        out.setCaseType(format.getCaseType() == PinyinCase.UPPERCASE ? HanyuPinyinCaseType.UPPERCASE : HanyuPinyinCaseType.LOWERCASE);
        ToneStyle tone = format.getToneType();
        out.setToneType(tone == ToneStyle.withoutTone ? HanyuPinyinToneType.WITHOUT_TONE
                : tone == ToneStyle.withToneMark ? HanyuPinyinToneType.WITH_TONE_MARK : HanyuPinyinToneType.WITH_TONE_NUMBER);
        VCharType v = format.getVCharType();
        out.setVCharType(v == VCharType.withV ? HanyuPinyinVCharType.WITH_V
                : v == VCharType.withUUnicode ? HanyuPinyinVCharType.WITH_U_UNICODE : HanyuPinyinVCharType.WITH_U_AND_COLON);
        try {
            return PinyinHelper.toHanYuPinyinString(text, out, separator, retainNonChinese);
        } catch (BadHanyuPinyinOutputFormatCombination e) {
            throw new PinyinFormatException(e.getMessage());
        }
    }
}
