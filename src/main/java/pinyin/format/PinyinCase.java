/*
 * Letter-case option for pinyin output, offered as two shared constants; the constructor's label
 * is not kept.
 */
package pinyin.format;

/**
 * 输出拼音的大小写（默认小写）
 *
 */
public class PinyinCase {

    /** 输出大写 */
    public static final PinyinCase UPPERCASE = new PinyinCase("UPPERCASE");
    /** 输出小写（默认） */
    public static final PinyinCase LOWERCASE = new PinyinCase("LOWERCASE");

    public PinyinCase(String label) {
        setLabel(label);
    }

    public void setLabel(String label) {
    }

}
