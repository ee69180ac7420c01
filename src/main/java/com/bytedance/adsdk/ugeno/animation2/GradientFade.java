/*
 * Reveals the host view with a soft edge: each frame, onDraw clears the region not yet reached by
 * the host's rub-in progress and paints a linear gradient over the revealed part. The gradient
 * runs from fully transparent to opaque white, and its local matrix is shifted with the moving
 * edge every frame. parseParams sets the direction type, onSizeChanged builds the gradient for
 * that type from the new size, and onDraw relies on both having run. createAnimators supplies the
 * two float properties that drive the progress.
 */
package com.bytedance.adsdk.ugeno.animation2;

import android.animation.PropertyValuesHolder;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Shader;
import android.view.View;

import app.text.crypto.strings.codec.StringDecoder;
import com.bytedance.adsdk.ugeno.animation.AnimType;
import com.bytedance.adsdk.ugeno.view.BaseView;
import com.bytedance.sdk.component.utils.Logger2;
import com.text.cipher.util.StringCipher;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class GradientFade extends BaseAnimation {

    private View view;

    private PorterDuffXfermode clearMode;

    /**
     * Built in onSizeChanged only for the recognised types; it stays null until then.
     */
    private LinearGradient gradient;

    private float width, height;
    private Paint paint = new Paint();
    /**
     * Separate from paint so the shader and its alpha do not pick up the CLEAR xfermode.
     */
    private Paint gradientPaint;
    private String type;
    private Matrix matrix;

    public GradientFade(BaseView host, JSONObject params) {
        super(host, params);
        this.view = this.host.getView();
        paint.setAntiAlias(true);

        // Needed so CLEAR erases to transparency inside the view's own layer.
        view.setLayerType(View.LAYER_TYPE_HARDWARE, null);
        clearMode = new PorterDuffXfermode(PorterDuff.Mode.CLEAR);
        gradientPaint = new Paint();
        matrix = new Matrix();
    }

    @Override
    public List<PropertyValuesHolder> createAnimators() {

        List<PropertyValuesHolder> holders = new ArrayList<>();
        // Two holders, each running 0 to 1: one under a decoded name and one under the RUB_IN2
        // property name.
        holders.add(PropertyValuesHolder.ofFloat(StringDecoder.decode(new byte[]{}, 156), 0, 1));
        holders.add(PropertyValuesHolder.ofFloat(AnimType.RUB_IN2.getPropertyName(), 0, 1));
        return holders;
    }

    @Override
    public void parseParams() {

        // When the entry is missing, a decoded default type is used.
        type = params.optString(StringDecoder.decode(new byte[]{}, 110),
                StringDecoder.decode(new byte[]{}, 152));

    }

    @Override
    public void onDraw(Canvas canvas) {

        try {
            // Progress of 0 or less skips drawing entirely, leaving the view untouched.
            if (host.getRubIn() > 0) {
                int innerWidth = (int) (width * host.getRubIn());
                int innerHeight = (int) (height * host.getRubIn());
                paint.setXfermode(clearMode);
                // Near the end of the progress the gradient edge fades out
                if (type.equals(StringCipher.decode(new byte[]{}, 146))) {
                    canvas.drawRect(innerWidth, 0, width, height, paint);
                    // The translation follows innerWidth, so the gradient moves with the edge on
                    // every frame instead of staying fixed to the view.
                    matrix.setTranslate(innerWidth, height);
                    gradient.setLocalMatrix(matrix);
                    gradientPaint.setShader(gradient);
                    if (host.getRubIn() <= 1 && host.getRubIn() > 0.9f) {
                        // For progress 0.95 the alpha is (int)(255 - 242.25) = 12, reaching 0 at
                        // progress 1. Below 0.9 the alpha is not set here, so it keeps its last
                        // value.
                        gradientPaint.setAlpha((int) (255 - host.getRubIn() * 255));
                    }
                    canvas.drawRect(0, 0, innerWidth, height, gradientPaint);
                } else if (type.equals(StringCipher.decode(new byte[]{}, 138))) {
                    canvas.drawRect(0, 0, width - innerWidth, height, paint);
                    matrix.setTranslate(width - innerWidth, 0);
                    gradient.setLocalMatrix(matrix);
                    gradientPaint.setShader(gradient);
                    if (host.getRubIn() <= 1 && host.getRubIn() > 0.9f) {
                        gradientPaint.setAlpha((int) (255 - host.getRubIn() * 255));
                    }
                    // Canvas sorts the rectangle's corners, so this covers x from width minus
                    // innerWidth to width over the full height.
                    canvas.drawRect(width, height, width - innerWidth, 0, gradientPaint);
                } else if (type.equals(StringDecoder.decode(new byte[]{}, 201))) {
                    canvas.drawRect(0, innerHeight, width, height, paint);
                    matrix.setTranslate(0, innerHeight);
                    gradient.setLocalMatrix(matrix);
                    gradientPaint.setShader(gradient);
                    if (host.getRubIn() <= 1 && host.getRubIn() > 0.9f) {
                        gradientPaint.setAlpha((int) (255 - host.getRubIn() * 255));
                    }
                    canvas.drawRect(0, 0, width, innerHeight, gradientPaint);
                } else if (type.equals(StringCipher.decode(new byte[]{}, 245))) {
                    canvas.drawRect(0, 0, width, height - innerHeight, paint);

                    matrix.setTranslate(0, height - innerHeight);
                    gradient.setLocalMatrix(matrix);
                    gradientPaint.setShader(gradient);
                    if (host.getRubIn() <= 1 && host.getRubIn() > 0.9f) {
                        gradientPaint.setAlpha((int) (255 - host.getRubIn() * 255));
                    }
                    // Covers the bottom band from height minus innerHeight to height; the swapped
                    // corners are normalised by Canvas.
                    canvas.drawRect(width, height, 0, height - innerHeight, gradientPaint);
                }

            }
        } catch (Throwable e) {
            // Any Throwable while drawing, including a null gradient, is logged and that frame's
            // drawing stops.
            Logger2.log(StringCipher.decode(new byte[]{}, 231), e.getMessage());
        }

    }

    @Override
    public void onSizeChanged(int newWidth, int newHeight) {

        // Unlike ClipDrawer, every size change is taken, and the gradient is rebuilt to match it.
        width = newWidth;
        height = newHeight;

        // Only the four types matched here get a gradient; for any other type the gradient stays
        // as it was, possibly null.
        if (type.equals(StringDecoder.decode(new byte[]{}, 212))) {
            gradient = new LinearGradient(-width, 0, 0, height, 0, 0xffffffff, Shader.TileMode.CLAMP);
        } else if (type.equals(StringDecoder.decode(new byte[]{}, 123))) {
            gradient = new LinearGradient(width, 0, 0, 0, 0, 0xffffffff, Shader.TileMode.CLAMP);
        } else if (type.equals(StringDecoder.decode(new byte[]{}, 120))) {
            gradient = new LinearGradient(0, height, 0, 0, 0, 0xffffffff, Shader.TileMode.CLAMP);
        } else if (type.equals(StringCipher.decode(new byte[]{}, 221))) {
            gradient = new LinearGradient(0, -height, 0, 0, 0, 0xffffffff, Shader.TileMode.CLAMP);
        }

    }

}
