/*
 * Converts text to and from Base64Codec form, using the platform default charset in both
 * directions. A null decode result becomes an empty string.
 */
package app.util2;

public final class Base64Helper {

    private Base64Helper() {
    }

    public static String decode(String input) {
        byte[] data = Base64Codec.decode(input);
        if (data != null) {
            return new String(data);
        }
        return "";
    }

    public static String encode(String input) {
        return Base64Codec.encode(input.getBytes());
    }
}
