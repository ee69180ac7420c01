/*
 * Immutable float insets for the four sides, all zero when the no-argument constructor is used.
 */
package geom.model;

/**
 * 四边边距数值。
 */
public class Padding {
    public final float left;
    public final float top;
    public final float right;
    public final float bottom;

    public Padding() {
        left = 0;
        top = 0;
        right = 0;
        bottom = 0;
    }

    public Padding(float left, float top, float right, float bottom) {
        this.left = left;
        this.top = top;
        this.right = right;
        this.bottom = bottom;
    }
}
