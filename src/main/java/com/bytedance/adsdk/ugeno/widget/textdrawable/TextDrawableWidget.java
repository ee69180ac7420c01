/*
 * Shows text together with one compound drawable on a chosen side, plus separate text colors and
 * backgrounds for the normal and selected states. applyAttribute only records values; render then
 * lets the superclass render, loads the drawable and centers the text. The drawable comes from a
 * local resource when imageUrl carries a decoded prefix; otherwise it comes from ImageManager's
 * loader, whose callback wraps the bitmap and places it through DensityUtil.runOnUiThread.
 * applyNormalState and applySelectedState reapply colors only for the attributes that were set.
 */
package com.bytedance.adsdk.ugeno.widget.textdrawable;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.Gravity;

import app.text.crypto.StringDecoder;
import com.app.strings.codec.StringCodec;
import com.bytedance.adsdk.ugeno.ImageManager;
import com.bytedance.adsdk.ugeno.image.BitmapListener;
import com.bytedance.adsdk.ugeno.util.DensityUtil;
import com.bytedance.adsdk.ugeno.util.ResourceUtils;
import com.bytedance.adsdk.ugeno.util.StyleParser;
import com.bytedance.adsdk.ugeno.widget.text.BaseTextWidget;
import com.bytedance.adsdk.ugeno.widget.text.UGTextView;

/**
 * TextDrawableWidget（摘要）
 *
 * 定位：BaseTextWidget 的扩展，使用 UGTextView 并在四个方向之一绘制 Drawable。
 *
 * 技术点：
 * - Drawable 位置管理：drawablePosition 决定 Drawable 放在左/上/右/下哪个位置，未匹配时放在左侧。
 * - 资源/远程加载：imageUrl 带特定前缀时按本地资源名加载，否则通过 ImageManager 统一加载。
 * - 状态视觉：标记区分是否设置了文字颜色与背景样式（支持渐变背景），在常态/选中态间切换。
 * - 属性解析：setProperty 负责记录 gravity/font/drawable 以及颜色信息。
 */
public class TextDrawableWidget extends BaseTextWidget {
    private String gravityName;
    private String fontFamily;
    /**
     * Source for loadDrawable; when null or empty, the existing compound drawables are neither
     * cleared nor replaced.
     */
    private String imageUrl;
    /**
     * Starts from a decoded default; applyDrawable puts the drawable on the left for any value it
     * does not recognise.
     */
    private String drawablePosition = StringDecoder.decode(new byte[]{}, 165);
    private int normalColor;
    private int textColor;
    /**
     * These flags are set only by applyAttribute, so the state methods leave text color and
     * background to the superclass until the matching key arrives.
     */
    private boolean hasTextColor;
    private boolean hasStateStyle;
    /**
     * Null when the background value was a reference that parseGradient could not read or that had
     * fewer than two stops.
     */
    private StyleParser.GradientInfo gradient;


    public TextDrawableWidget(Context context) {
        super(context);
    }

    private void loadDrawable() {
        if (TextUtils.isEmpty(imageUrl)) {
            return;
        }
        ((UGTextView)view).setCompoundDrawables(null, null, null,null);
        if (imageUrl.startsWith(StringDecoder.decode(new byte[]{}, 175))) {
            try {
                // The decoded prefix is stripped to get a resource name, which
                // ResourceUtils.getStringId resolves to an id; any Throwable during lookup or
                // placement is swallowed, leaving no drawable.
                String drawableName = imageUrl.replace(StringCodec.decode(new byte[]{}, 151), "");
                int resId = ResourceUtils.getStringId(context, drawableName);
                Drawable drawable =  DensityUtil.getDrawable(context, resId);
                applyDrawable(drawable);

            } catch (Throwable e ) {

            }
            // Returning here keeps a local name from also going to the remote loader.
            return;
        }
        // A null bitmap is ignored; otherwise the BitmapDrawable is built and placed inside the
        // Runnable handed to DensityUtil.runOnUiThread.
        ImageManager.getInstance().getImageLoader().loadImage(imageSource, imageUrl, new BitmapListener(){
            @Override
            public void onBitmapLoaded(final Bitmap bitmap) {
                if (bitmap == null) {
                    return;
                }

                DensityUtil.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {

                        BitmapDrawable drawable = new BitmapDrawable(
                                contextOf(TextDrawableWidget.this).getResources(), bitmap);
                        setDrawable(TextDrawableWidget.this,  drawable);
                    }
                });


            }
        });
    }

    /**
     * Static accessors let the anonymous callback classes reach this widget's context and
     * applyDrawable through the outer instance.
     */
    public static Context contextOf(TextDrawableWidget textDrawableWidget) {
        return textDrawableWidget.context;
    }

    @Override
    public void render() {
        // The superclass renders first and the drawable is requested next; Gravity.CENTER is set
        // last, so it overrides any gravity the superclass applied.
        super.render();
        loadDrawable();
        ((UGTextView) view).setGravity(Gravity.CENTER);
    }

    @Override
    public void applyNormalState() {
        super.applyNormalState();
        if (hasTextColor) {
            ((UGTextView) view).setTextColor(textColor);
        }
        // useGradient is set in the same applyAttribute branch as hasStateStyle, so it reflects
        // the latest background value.
        if (hasStateStyle) { // 常态背景：渐变或纯色
            if (useGradient) {
                applyGradient(gradient);
            } else {
                setBackgroundColor(normalColor);
            }
        }
    }

    @Override
    public void applySelectedState() {
        // The selected colors come from the superclass but use the normal-state flags, so a
        // selected color shows only when the matching normal attribute was also applied.
        super.applySelectedState();
        if (hasTextColor) {
            ((UGTextView) view).setTextColor(selectedTextColor);
        }
        if (hasStateStyle) {
            if (useGradient) {
                applyGradient(selectedGradient);
            } else {
                setBackgroundColor(selectedColor);
            }
        }
    }
    public static void setDrawable(TextDrawableWidget textDrawableWidget,  Drawable drawable) {
        textDrawableWidget.applyDrawable(drawable);
    }


    @Override
    public void applyAttribute(String key, String value) {
        super.applyAttribute(key, value);
        // 先按 hashCode 粗筛，再比较完整键名
        int index;
        // Each known key maps to a slot from 0 to 6; a different key with a colliding hash gets -1
        // and is ignored here.
        switch (key.hashCode()) {
            case -962590849:
                index = key.equals(StringDecoder.decode(new byte[]{}, 225)) ? 1 : -1;
                break;
            case -808924190:
                index = key.equals(StringCodec.decode(new byte[]{}, 224)) ? 6 : -1;
                break;
            case -104120541:
                index = key.equals(StringCodec.decode(new byte[]{}, 194)) ? 5 : -1;
                break;
            case 100313435:
                index = key.equals(StringDecoder.decode(new byte[]{}, 138)) ? 0 : -1;
                break;
            case 496106759:
                index = key.equals(StringDecoder.decode(new byte[]{}, 109)) ? 2 : -1;
                break;
            case 1126933377:
                index = key.equals(StringDecoder.decode(new byte[]{}, 136)) ? 4 : -1;
                break;
            case 1132404089:
                index = key.equals(StringCodec.decode(new byte[]{}, 40)) ? 3 : -1;
                break;
            default:
                index = -1;
                break;
        }
        // These cases only store values; the view changes at render or when a state method runs.
        switch (index) {
            case 0:
                imageUrl = value;
                break;
            case 1:
                drawablePosition = value;
                break;
            case 2:
                gravityName = value;
                break;
            case 3:
                fontFamily = value;
                break;
            // A value starting with the reference prefix is parsed as a gradient and sets
            // useGradient; any other value is parsed as a plain color and clears it.
            case 4:
                if (StyleParser.isDrawableRef(value)) {
                    useGradient = true;
                    gradient = StyleParser.parseGradient(value);
                } else {
                    normalColor = StyleParser.parseColor(value);
                    useGradient = false;
                }
                hasStateStyle = true;
                break;
            // Both text-color keys write the same field, so whichever arrives last wins.
            case 5:
            case 6:
                textColor = StyleParser.parseColor(value);
                hasTextColor = true;
                break;
            default:
                break;
        }
    }

    private void applyDrawable(Drawable drawable) {
        // A null drawable leaves the current compound drawables as they are.
        if (drawable == null) {
            return;
        }
        String position = drawablePosition;
        int index = -1;
        // The position string becomes a side index: 0 right, 1 top, 2 bottom, 3 left.
        switch (position.hashCode()) {
            case -1781065991:
                if (position.equals(StringDecoder.decode(new byte[]{}, 203))) {
                    index = 2;
                }
                break;
            case -1354837162:
                if (position.equals(StringCodec.decode(new byte[]{}, 238))) {
                    index = 1;
                }
                break;
            case -207799939:
                if (position.equals(StringCodec.decode(new byte[]{}, 64))) {
                    index = 0;
                }
                break;
            case 113114:
                if (position.equals(StringDecoder.decode(new byte[]{}, 219))) {
                    index = 3;
                }
                break;
            default:
                break;
        }
        // setCompoundDrawablesWithIntrinsicBounds replaces all four sides, so only one drawable is
        // shown and the other three are cleared.
        switch (index) {
            case 0:
                ( (UGTextView) view).setCompoundDrawablesWithIntrinsicBounds(null, null, drawable,null);
                break;
            case 1:
                ( (UGTextView) view).setCompoundDrawablesWithIntrinsicBounds(null, drawable, null,null);
                break;
            case 2:
                ( (UGTextView) view).setCompoundDrawablesWithIntrinsicBounds(null, null, null,drawable);
                break;
            case 3:
            default:
                ( (UGTextView) view).setCompoundDrawablesWithIntrinsicBounds(drawable, null, null,null);
                break;
        }
    }
}
