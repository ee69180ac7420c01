package com.renririo;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

import app.image.loader.DpConverter;
import app.image.loader.ImageLoader;

public class UrlImageView extends AppCompatImageView {
    public int defaultImageType = 1;
    public String imageUrl;
    public int imageType;

    public UrlImageView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public UrlImageView(@NonNull Context context) {
        super(context);
    }

    public UrlImageView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (imageUrl != null) {
            DpConverter obj;
            if (imageType == defaultImageType) {
                obj = ImageLoader.with(this).asDefault().load(imageUrl);
            } else {
                obj = ImageLoader.with(this).load(imageUrl).applyOptions().applyTransform();
            }
            obj.into(this);
            imageUrl = null;
        }
    }

    @Override
    public void onWindowVisibilityChanged(int visibility) {
        super.onWindowVisibilityChanged(visibility);
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setImageType(int imageType) {
        this.imageType = imageType;
    }
}
