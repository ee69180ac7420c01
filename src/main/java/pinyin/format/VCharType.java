package pinyin.format;

/**
 * 输出拼音中 ü 的形式（默认 u:）
 *
 */
public class VCharType {
    /** 输出 u:（默认） */
    public static final VCharType withUAndColon = new VCharType("WITH_U_AND_COLON");
    /** 输出 v */
    public static final VCharType withV = new VCharType("WITH_V");
    /** 输出 unicode 的 ü */
    public static final VCharType withUUnicode = new VCharType("WITH_U_UNICODE");

    public VCharType(String label) {
        setLabel(label);
    }

    public void setLabel(String label) {
    }
}
