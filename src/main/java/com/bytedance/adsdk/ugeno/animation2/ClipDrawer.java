/*
 * Reveals the host view over an animation by erasing the part not yet shown: each frame, onDraw
 * reads the host's stretch progress and paints a CLEAR-mode rectangle or path over the hidden
 * region. The reveal is a left, right, top or bottom edge, or a circle growing from the centre,
 * picked by the parsed clip type. parseParams must run before createAnimators and onDraw, since it
 * sets the start value and the clip type. onSizeChanged supplies the width and height that every
 * clipped area is scaled from.
 */
package com.bytedance.adsdk.ugeno.animation2;

import android.animation.PropertyValuesHolder;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.os.Build;
import android.view.View;

import app.text.crypto.strings.codec.StringDecoder;
import com.bytedance.adsdk.ugeno.view.BaseView;
import com.text.cipher.util.StringCipher;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class ClipDrawer extends BaseAnimation {

    /**
     * Initial value of the animated property, read from params; the holder runs from it to 1.
     */
    private float startValue;

    private PorterDuffXfermode clearMode;

    private String clipType;
    /**
     * Measured view size; stays 0 until onSizeChanged sees a positive value, so nothing is cleared
     * before the first layout.
     */
    private float width, height;
    private Paint paint = new Paint();

    /**
     * Each dimension is taken only from the first positive size reported; later size changes are
     * ignored.
     */
    private boolean widthPending = true;
    private boolean heightPending = true;
    private Path circlePath, leftPath, rightPath;

    public ClipDrawer(BaseView host, JSONObject params) {
        super(host, params);

        paint.setAntiAlias(true);

        // An offscreen hardware layer gives the CLEAR xfermode transparent pixels in the view's
        // own layer to erase.
        this.host.getView().setLayerType(View.LAYER_TYPE_HARDWARE, null);
        clearMode = new PorterDuffXfermode(PorterDuff.Mode.CLEAR);
        circlePath = new Path();
        leftPath = new Path();
        rightPath = new Path();
    }

    @Override
    public List<PropertyValuesHolder> createAnimators() {

        // Animates the property named by getKey(), for example from 0.0 to 1 when params give no
        // start value.
        PropertyValuesHolder holder = PropertyValuesHolder.ofFloat(getKey(), startValue, 1);
        List<PropertyValuesHolder> holders = new ArrayList<>();
        holders.add(holder);
        return holders;
    }

    @Override
    public void parseParams() {
        // A missing or non-numeric entry falls back to 0.0.
        startValue = (float) params.optDouble(StringDecoder.decode(new byte[]{}, 26), 0.0);

        clipType = params.optString(StringDecoder.decode(new byte[]{}, 170),
                StringCipher.decode(new byte[]{}, 244));
    }


    @Override
    public void onDraw(Canvas canvas) {

        // A progress of 0 or less draws nothing, so the view is left fully visible.
        if (host.getStretch() > 0) {
            // The progress scales the size to the revealed extent, e.g. width 400 and stretch 0.25
            // give innerWidth 100.
            int innerWidth = (int) (width * host.getStretch());
            int innerHeight = (int) (height * host.getStretch());
            paint.setXfermode(clearMode);
            // Clears from innerWidth to the right edge, so only the left strip shows; with
            // innerWidth 100 of 400 that is x 100 to 400.
            if (clipType.equals(StringDecoder.decode(new byte[]{}, 91))) {
                canvas.drawRect(innerWidth, 0, width, height, paint);
            } else if (clipType.equals(StringCipher.decode(new byte[]{}, 183))) {
                // Clears from the left edge to width minus innerWidth, so the revealed strip grows
                // from the right.
                canvas.drawRect(0, 0, width - innerWidth, height, paint);
            } else if (clipType.equals(StringCipher.decode(new byte[]{}, 57))) {
                // Clears below innerHeight, so the revealed band grows down from the top.
                canvas.drawRect(0, innerHeight, width, height, paint);
            } else if (clipType.equals(StringDecoder.decode(new byte[]{}, 217))) {
                // Clears above height minus innerHeight, so the revealed band grows up from the
                // bottom.
                canvas.drawRect(0, 0, width, height - innerHeight, paint);
            } else if (clipType.equals(StringDecoder.decode(new byte[]{}, 244))) {
                // Clear both halves except the growing circle in the middle
                circlePath.reset();
                leftPath.reset();
                rightPath.reset();

                // The radius is innerWidth, so at stretch 1 the radius equals the full view width.
                circlePath.addCircle(width / 2, height / 2, innerWidth, Path.Direction.CW);

                leftPath.addRect(width / 2, 0, width, height, Path.Direction.CW);

                // Path.op exists only from KitKat; on older devices the circle is not subtracted
                // and both whole halves are cleared.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                    leftPath.op(circlePath, Path.Op.DIFFERENCE);
                }

                rightPath.addRect(0, 0, width / 2, height, Path.Direction.CW);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                    rightPath.op(circlePath, Path.Op.DIFFERENCE);
                }


                canvas.drawPath(leftPath, paint);
                canvas.drawPath(rightPath, paint);
            }

        }

    }

    @Override
    public void onSizeChanged(int newWidth, int newHeight) {
        // A zero or negative dimension leaves its pending flag set, so a later positive size can
        // still be taken.
        if (newWidth > 0 && widthPending) {
            width = newWidth;
            widthPending = false;
        }
        if (newHeight > 0 && heightPending) {
            height = newHeight;
            heightPending = false;
        }
    }

}
