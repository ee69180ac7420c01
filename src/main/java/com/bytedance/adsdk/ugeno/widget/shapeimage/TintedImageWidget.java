/*
 * Adds tinting on top of image loading. render rewrites imageUrl as a decoded prefix plus the path
 * the subclass's resolvePath returns, lets the superclass render, then applies the tint color and
 * FIT_CENTER scaling to the RoundImageView. If the resolved path is empty, imageUrl becomes the
 * empty string.
 */
package com.bytedance.adsdk.ugeno.widget.shapeimage;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.widget.ImageView;

import app.text.crypto.StringDecoder;
import com.app.strings.codec.StringCodec;
import com.bytedance.adsdk.ugeno.util.StyleParser;
import com.bytedance.adsdk.ugeno.widget.image.BaseImageWidget;
import com.bytedance.adsdk.ugeno.widget.image.RoundImageView;

/**
 * TintedImageWidget（摘要）
 *
 * 定位：BaseImageWidget 的着色扩展基类，在图片加载基础上叠加 tint 颜色过滤。
 *
 * 技术点：
 * - 着色控制：持有 tintColor 字段，默认黑色，通过 setProperty 注入。
 * - URL 解析：resolveUrl 为 resolvePath 的返回值加上固定前缀，结果为空时返回空串。
 * - 过滤应用：applyStyle 在父类处理后调用 ImageView#setColorFilter，实现图标染色效果。
 */
public abstract class TintedImageWidget extends BaseImageWidget {
    /**
     * Stays black until the tint attribute arrives; parseColor also turns an empty value into
     * black.
     */
    private int tintColor = Color.BLACK;

    public TintedImageWidget(Context context) {
        super(context);
    }

    private String resolveUrl(String url) {
        String path = resolvePath(url);
        if (TextUtils.isEmpty(path)) {
            return "";
        }
        return StringCodec.decode(new byte[]{}, 221).concat(String.valueOf(path));
    }

    @Override
    public void render() {
        // Resolving before super.render makes the superclass load the prefixed URL, not the raw
        // attribute value.
        super.imageUrl = resolveUrl(imageUrl);
        super.render();
        ((RoundImageView) view).setColorFilter(tintColor);
        ((RoundImageView) view).setScaleType(ImageView.ScaleType.FIT_CENTER);
    }

    @Override
    public String getType() {
        return StringDecoder.decode(new byte[]{}, 202);
    }

    @Override
    public void applyAttribute(String key, String value) {
        super.applyAttribute(key, value);
        // The tint key is matched by its hash code and then by equals, after the superclass has
        // handled the key.
        if (key.hashCode() == -1063571914 && key.equals(StringDecoder.decode(new byte[]{}, 117))) {
            tintColor = StyleParser.parseColor(value);
        }
    }

    public abstract String resolvePath(String path);
}
