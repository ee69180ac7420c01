/*
 * Draws a stripe slanted at 30 degrees that moves rightward across the host view as the host's
 * shine progress grows, clipped to the host's rounded corners. parseParams fixes the stripe width
 * and its colors, onSizeChanged records the size and builds the clip path, and onDraw rebuilds the
 * parallelogram and its gradient shader each frame, drawing only while progress is above zero.
 */
package com.bytedance.adsdk.ugeno.animation2;

import android.animation.PropertyValuesHolder;
import android.annotation.SuppressLint;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Region;
import android.graphics.Shader;
import android.text.TextUtils;

import com.strings.codec.runtime.StringDecoder;
import com.bytedance.adsdk.ugeno.util.DensityUtil;
import com.bytedance.adsdk.ugeno.util.StyleParser;
import com.bytedance.adsdk.ugeno.view.BaseView;

import java.util.ArrayList;
import java.util.List;

import stringguard.runtime.codec.decode.impl.AltStringDecoder;

import org.json.JSONObject;

/**
 * 流光动画
 */
public class ShimmerStripe extends BaseAnimation {
    // 倾斜角度
    private static final float SLANT_ANGLE = (float) Math.toRadians(30);
    // 斜率
    private static final float SLANT_TAN = (float) Math.tan(SLANT_ANGLE);
    private static final float SLANT_COS = (float) Math.cos(SLANT_ANGLE);
    private static final float SLANT_SIN = (float) Math.sin(SLANT_ANGLE);
    // 流光条宽度
    private int stripeWidth;
    // 是否使用渐变颜色
    private boolean useGradientColors = true;
    // 流光条颜色开始
    private int startColor;
    // 流光条颜色结束
    private int endColor;
    // 渐变颜色
    private StyleParser.GradientInfo gradientColors;
    // 渐变长度
    private float gradientLength;
    private Paint paint = new Paint();
    // 渐变区域，平行四边形
    private Path stripePath;
    // 裁剪部分
    private Path clipPath;
    private float cornerRadius; // 圆角半径
    // 视图的宽
    private int width;
    // 视图的高
    private int height;

    public ShimmerStripe(BaseView host, JSONObject params) {
        super(host, params);
        paint.setAntiAlias(true);
        clipPath = new Path();
        // Read here rather than in parseParams, since parseParams runs from the base constructor;
        // onSizeChanged uses it for the rounded clip.
        cornerRadius = host.getCornerRadius();
        stripePath = new Path();
    }

    @Override
    public List<PropertyValuesHolder> createAnimators() {
        PropertyValuesHolder shine = PropertyValuesHolder.ofFloat(getKey(), 0f, 1f);
        List<PropertyValuesHolder> list = new ArrayList<>();
        list.add(shine);
        return list;
    }


    @Override
    public void parseParams() {
        // Width comes in dp, defaulting to 30, and is converted to pixels with the host's context.
        stripeWidth = (int) DensityUtil.dpToPx(host.getView().getContext(), params.optInt(AltStringDecoder.decode(new byte[]{}, 53), 30));
        String stripe = params.optString(StringDecoder.decode(new byte[]{}, 213), AltStringDecoder.decode(new byte[]{}, 89));
        if (TextUtils.isEmpty(stripe)) {
            stripe = StringDecoder.decode(new byte[]{}, 249);
        }
        // A value with this prefix supplies its own color list; otherwise the single color becomes
        // endColor and startColor is that color passed through withAlpha with 0x20.
        boolean isGradient = stripe.startsWith(AltStringDecoder.decode(new byte[]{}, 153));
        if (isGradient) {
            gradientColors = StyleParser.parseGradient(stripe);
        } else {
            startColor = StyleParser.withAlpha(endColor = StyleParser.parseColor(stripe), 0x20);
            useGradientColors = false;
        }
        // Stripe width projected along the slant: a 30 px stripe gives about 30 * 0.866 = 26.
        gradientLength = stripeWidth * SLANT_COS;
    }


    @Override
    @SuppressLint("DrawAllocation")
    public void onDraw(Canvas canvas) {
        try {
            LinearGradient linearGradient = null;
            if (host.getShine() > 0) {
                //1.确定流光条左上的位置
                float height = width + (width * SLANT_TAN);
                float left = height * host.getShine();
                //2.设置流光条路径
                stripePath.reset();
                stripePath.moveTo(left, 0);
                // Shifting the bottom edge left by viewHeight*tan30 makes the shape lean: at shine
                // 0.5 left is 236.6, and for a 100 px tall view bottomLeft is 236.6 - 57.7 =
                // 178.9.
                float bottomLeft = left - (this.height * SLANT_TAN);
                stripePath.lineTo(bottomLeft, this.height);
                stripePath.lineTo(bottomLeft + stripeWidth, this.height);
                stripePath.lineTo((left + stripeWidth), 0);
                stripePath.close();
                // The gradient axis runs down-right at 30 degrees for gradientLength, giving
                // offsets of about 22.5 and 13.0 for a 30 px stripe; CLAMP extends the end colors
                // beyond it.
                float offsetX = SLANT_COS * gradientLength;
                float offsetY = SLANT_SIN * gradientLength;
                //3.渐变颜色的坐标点从左上到右下
                if (useGradientColors && gradientColors != null) {
                    linearGradient = new LinearGradient(left, 0, left + offsetX, offsetY, gradientColors.colors, null, Shader.TileMode.CLAMP);
                } else {
                    // Start, end, start puts endColor in the middle of the axis and startColor at
                    // both ends.
                    int[] colors = {startColor, endColor, startColor};
                    linearGradient = new LinearGradient(left, 0, left + offsetX, offsetY, colors, null, Shader.TileMode.CLAMP);
                }
                //4.设置渐变
                paint.setShader(linearGradient);
                //5.绘制
                if (clipPath != null) {
                    // Intersecting with the rounded rect keeps the stripe inside the host's
                    // corners.
                    canvas.clipPath(clipPath, Region.Op.INTERSECT);
                }
                canvas.drawPath(stripePath, paint);
            }
        } catch (Throwable throwable) {
        }
    }

    @Override
    public void onSizeChanged(int w, int h) {
        this.width = w;
        this.height = h;
        try {
            clipPath.addRoundRect(new RectF(0, 0, w, h), cornerRadius, cornerRadius, Path.Direction.CW);
        } catch (Throwable throwable) {
        }
    }
}
