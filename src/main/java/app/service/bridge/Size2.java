/*
 * Holds an immutable width and height with Kotlin data-class style component accessors, copy
 * helpers and value equality.
 */
package app.service.bridge;

import com.guard.text.codec.TextDecoder;

import app.util.text.codec.strings.StringDecoder;

public final class Size2 {
    private final int height;
    private final int width;

    public Size2(int width, int height) {
        this.width = width;
        this.height = height;
    }

    /**
     * Bit 1 of i3 keeps the current width and bit 2 the current height; for example mask 3 returns
     * a copy equal to size2 whatever i and i2 are.
     */
    public static Size2 copy$default(Size2 size2, int i, int i2, int i3, Object obj) {
        if ((i3 & 1) != 0) {
            i = size2.width;
        }
        if ((i3 & 2) != 0) {
            i2 = size2.height;
        }
        return size2.copy(i, i2);
    }

    public final int component1() {
        return this.width;
    }

    public final int component2() {
        return this.height;
    }

    public final Size2 copy(int width2, int height2) {
        return new Size2(width2, height2);
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Size2)) {
            return false;
        }
        Size2 size2 = (Size2) obj;
        return this.width == size2.width && this.height == size2.height;
    }

    public final int getHeight() {
        return this.height;
    }

    public final int getWidth() {
        return this.width;
    }

    @Override
    public int hashCode() {
        // Combines the fields as width * 31 + height, so Size2(1, 2) hashes to 33, consistent with
        // equals comparing both fields.
        return (Integer.hashCode(this.width) * 31) + Integer.hashCode(this.height);
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        // The text is a decoded prefix, the width, a decoded separator, the height and a closing
        // parenthesis.
        sb.append(StringDecoder.decode(new byte[]{}, 179));
        sb.append(width);
        sb.append(TextDecoder.decode(new byte[]{}, 171));
        sb.append(height);
        sb.append(")");
        return sb.toString();
    }
}
