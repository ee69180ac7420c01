/*
 * Image view that loads its stored URL through ImageLoader on the next layout pass. It uses the
 * default loading chain when imageType equals defaultImageType and the options-and-transform chain
 * otherwise.
 */
package ad.fullscreen;

import android.content.Context;

import androidx.appcompat.widget.AppCompatImageView;

import app.image.loader.ImageLoader;

public class UrlImageView extends AppCompatImageView {

    public String imageUrl;
    /**
     * Starts at 0, so unless it is set to 1 the non-default chain is used.
     */
    public int imageType;
    public int defaultImageType = 1;

    public UrlImageView(Context context) {
        super(context);
    }

    public void setImageType(int type) {
        imageType = type;
    }


    /**
     * Only stores the URL; loading waits for the next onLayout.
     */
    public void setImageUrl(String url) {
        imageUrl = url;
    }

    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (imageUrl != null) {
            if (imageType == defaultImageType) {
                // 默认类型：经asDefault()加载图片
                ImageLoader.with(this).asDefault().load(imageUrl).into(this);
            } else {
                // 其他类型：经applyOptions()和applyTransform()处理后加载图片
                ImageLoader.with(this).load(imageUrl).applyOptions().applyTransform().into(this);
            }
            // Clearing the URL stops later layout passes from loading the same image again until a
            // new URL is set.
            imageUrl = null;
        }
    }

    @Override
    public void onWindowVisibilityChanged(int visibility) {
        // Only forwards to the superclass.
        super.onWindowVisibilityChanged(visibility);
    }
}
