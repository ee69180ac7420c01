/*
 * Image view that draws its drawable clipped to a rounded rectangle. On each draw the drawable
 * becomes a bitmap, which is wrapped in a clamped BitmapShader and scaled to cover the view. That
 * shader then paints drawRoundRect using the radius from the XML attribute or from setRadius.
 */
package com.talmetec.bridge;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import com.hostapp.main.R;

public class RoundedImageView extends AppCompatImageView {
    private BitmapShader shader;
    private int radius = 10;
    private Matrix matrix = new Matrix();
    private Paint paint = new Paint();

    public RoundedImageView(Context context) {
        this(context, null);
    }

    public RoundedImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RoundedImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.paint.setAntiAlias(true);
        if (Build.VERSION.SDK_INT < 18) {
            // Layer type 1 is software rendering, applied only below API level 18.
            setLayerType(1, null);
        }
        TypedArray typedArray = context.obtainStyledAttributes(attrs, new int[]{R.attr.f9x});
        // Replaces the field's initial 10 on every construction, so the radius is the attribute's
        // pixel offset, or 0 when unset.
        this.radius = typedArray.getDimensionPixelOffset(0, 0);
    }

    private Bitmap toBitmap(Drawable drawable) {
        // A BitmapDrawable's own bitmap is reused. Any other drawable is rendered into a new
        // ARGB_8888 bitmap.
        if (drawable instanceof BitmapDrawable) {
            return ((BitmapDrawable) drawable).getBitmap();
        }
        // Drawables without an intrinsic size, which report 0 or less, use the view's current size
        // instead.
        int w = drawable.getIntrinsicWidth() <= 0 ? getWidth() : drawable.getIntrinsicWidth();
        int h = drawable.getIntrinsicHeight() <= 0 ? getHeight() : drawable.getIntrinsicHeight();
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        drawable.setBounds(0, 0, w, h);
        drawable.draw(canvas);
        return bitmap;
    }

    @Override // android.widget.ImageView, android.view.View
    public void onDraw(Canvas canvas) {
        if (getDrawable() == null) {
            return;
        }
        if (this.radius < 0) {
            // A negative radius is clamped to 0 and stored, so it stays 0 afterwards.
            this.radius = 0;
        }
        Bitmap b = toBitmap(getDrawable());
        this.shader = new BitmapShader(b, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
        float scale = 1.0f;
        if (b.getWidth() != getWidth() || b.getHeight() != getHeight()) {
            // The larger ratio makes the bitmap cover both dimensions, with the excess cropped by
            // the rectangle. For example, a 100x50 bitmap in a 200x200 view gets max(2, 4) = 4 and
            // becomes 400x200. Scaling is anchored at the top-left, so the right part is cut off.
            scale = Math.max((getWidth() * 1.0f) / b.getWidth(), (getHeight() * 1.0f) / b.getHeight());
        }
        this.matrix.setScale(scale, scale);
        this.shader.setLocalMatrix(this.matrix);
        this.paint.setShader(this.shader);
        RectF rect = new RectF(0.0f, 0.0f, getWidth(), getHeight());
        canvas.drawRoundRect(rect, this.radius, this.radius, this.paint);
    }

    /**
     * Does not invalidate the view, so the new radius shows on the next draw.
     */
    public void setRadius(int radius) {
        this.radius = radius;
    }
}
