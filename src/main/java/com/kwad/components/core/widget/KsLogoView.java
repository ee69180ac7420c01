package com.kwad.components.core.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.kwad.sdk.core.response.helper.AdTemplateHelper;
import com.kwad.sdk.core.response.model.AdInfo;
import com.kwad.sdk.core.response.model.AdTemplate;

/**
 * The ad's source mark: its mark icon (the gray one on light cards) and its source text. Tells its listener
 * when the icon has loaded (or failed), so that a caller can draw the mark into text.
 */
public class KsLogoView extends LinearLayout {
    private final boolean gray;
    private final ImageView iconView;
    private final TextView textView;
    private LogoLoadFinishListener logoLoadFinishListener;

    public interface LogoLoadFinishListener {
        void onLogoLoadFinish();
    }

    public KsLogoView(Context context, boolean gray) {
        super(context);
        this.gray = gray;
        setOrientation(HORIZONTAL);
        iconView = new ImageView(context);
        textView = new TextView(context);
        addView(iconView);
        addView(textView);
    }

    public void setLogoLoadFinishListener(LogoLoadFinishListener listener) {
        logoLoadFinishListener = listener;
    }

    public void bindAdTemplate(AdTemplate adTemplate) {
        AdInfo.AdBaseInfo baseInfo = AdTemplateHelper.getAdInfo(adTemplate).adBaseInfo;
        textView.setText(baseInfo.adSourceDescription);
        String url = gray ? baseInfo.adGrayMarkIcon : baseInfo.adMarkIcon;
        if (TextUtils.isEmpty(url)) {
            iconView.setVisibility(View.GONE);
            notifyLoaded();
            return;
        }
        Glide.with(iconView).load(url).listener(new RequestListener<Drawable>() {
            @Override
            public boolean onLoadFailed(@Nullable GlideException e, Object model, @NonNull Target<Drawable> target,
                                        boolean isFirstResource) {
                iconView.setVisibility(View.GONE);
                notifyLoaded();
                return false;
            }

            @Override
            public boolean onResourceReady(@NonNull Drawable resource, @NonNull Object model, Target<Drawable> target,
                                           @NonNull DataSource dataSource, boolean isFirstResource) {
                iconView.post(KsLogoView.this::notifyLoaded);
                return false;
            }
        }).into(iconView);
    }

    private void notifyLoaded() {
        if (logoLoadFinishListener != null) {
            logoLoadFinishListener.onLogoLoadFinish();
        }
    }

    /** The mark drawn as it lays itself out alone. */
    public static Bitmap getLogo(KsLogoView view) {
        int unspecified = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        view.measure(unspecified, unspecified);
        view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, view.getMeasuredWidth()), Math.max(1, view.getMeasuredHeight()),
                Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }
}
