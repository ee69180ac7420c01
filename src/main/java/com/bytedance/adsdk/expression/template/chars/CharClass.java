/*
 * Character tests the token parsers use to find where a number, an operator or an identifier
 * starts and ends.
 */
package com.bytedance.adsdk.expression.template.chars;

public final class CharClass {
    private static final String OPERATOR_CHARS = "+-*/%=!<>&|?:";

    private CharClass() {
    }

    public static boolean isDigit(char c) {
        return c >= '0' && c <= '9';
    }

    public static boolean isOperator(char c) {
        // charAt returns 0 past the end of the text, and 0 never counts as an operator.
        return c != 0 && OPERATOR_CHARS.indexOf(c) >= 0;
    }

    public static boolean isIdentifierStart(char c) {
        return Character.isLetter(c) || c == '_' || c == '$';
    }

    /** A character of a variable path: letters, digits, '_', '$', '.', '[' and ']'. */
    public static boolean isIdentifierPart(char c) {
        return isIdentifierStart(c) || isDigit(c) || c == '.' || c == '[' || c == ']';
    }
}
