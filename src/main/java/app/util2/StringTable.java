package app.util2;

import hidden.strings.Placeholder;

/**
 * The keys that the app keeps as shared string constants. Their text is hidden like the app's other
 * strings: each constant carries the placeholder of its own name.
 */
public final class StringTable {
    public static final String KEY_PREFIX = hidden("KEY_PREFIX");
    public static final String KEY_ACCOUNT_ID = hidden("KEY_ACCOUNT_ID");
    public static final String KEY_ATTRIBUTION_ID = hidden("KEY_ATTRIBUTION_ID");
    public static final String KEY_ATTRIBUTION_SUB_ID = hidden("KEY_ATTRIBUTION_SUB_ID");
    public static final String stringConstant6 = hidden("stringConstant6");
    public static final String stringConstant7 = hidden("stringConstant7");
    public static final String stringConstant8 = hidden("stringConstant8");

    private StringTable() {
    }

    private static String hidden(String name) {
        return Placeholder.of("StringTable." + name, 0);
    }
}
