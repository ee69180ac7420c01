/*
 * Lays out a native ad whose positions come from JSON in the ad config. The ad has three children:
 * a media frame, a background view and a text label. initAdViews creates these children and the
 * logo row, puts them in a container and registers their ids with a ViewBinder. isAdLoaded reads
 * the JSON rectangles and sizes this view to the box that encloses all of them, then places each
 * child relative to that box. isAdLoaded uses fields that are only assigned in initAdViews, so
 * initAdViews has to run first. setImageViewParams and setMediaViewParams fill the media frame
 * with the ad content.
 */
package ad.banner.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.ljs.qsztq.R;
import com.support.text.codec.StringDecoder;

import app.util2.AppLog2;
import app.ad.sdk.render.AdConfig;
import app.ad.sdk.render.ViewBinder;
import app.ad.nativeview.NativeAdView;
import sdk.text.crypto.codec.strings.TextDecoder;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AdLayoutView extends NativeAdView {
    private static final String TAG = StringDecoder.decode(new byte[]{}, 253);
    /**
     * Holds the ad image or media view, and also the logo row once isAdLoaded attaches it.
     */
    private FrameLayout mediaFrame;
    private View backgroundView;
    private TextView labelView;
    /**
     * Parent of the three positioned children; it is the root handed to the ViewBinder.
     */
    private FrameLayout container;
    /**
     * Not placed in the container by initAdViews; isAdLoaded adds it to mediaFrame at the
     * bottom-right corner.
     */
    private LinearLayout logoLayout;


    public AdLayoutView(@NonNull Context context, AdConfig config) {
        super(context, config);
        // Logs the config that this view was built with.
        AppLog2.logDebugText(
                TextDecoder.decode(new byte[]{}, 239),
                TextDecoder.decode(new byte[]{}, 89) + config);
    }

    @Override
    public String getAdUnitId() {
        // Returns a constant produced by the string decoder on every call.
        return StringDecoder.decode(new byte[]{}, 11);
    }


    @Override
    public boolean isAdLoaded() {
        // Only JSONException is caught, and it skips just the layout step; the logo, the
        // childViews entries and the true result still follow.
        try {
            String data = adData.getConfigValue(StringDecoder.decode(new byte[]{}, 20));
            JSONObject jsonObject = new JSONObject(data);

            AppLog2.logDebugText(
                    TextDecoder.decode(new byte[]{}, 145),
                    TextDecoder.decode(new byte[]{}, 68) + data);

            JSONObject mediaObj = jsonObject.optJSONObject(
                    TextDecoder.decode(new byte[]{}, 233));        // 取得视频控件

            // 取得JSON数组对象
            JSONArray dataArray = jsonObject.optJSONArray(StringDecoder.decode(new byte[]{}, 153));
            // Layout is applied only when the array has at least one entry and the media object
            // exists; otherwise every child keeps its current layout params.
            if (dataArray != null && dataArray.length() > 0 && mediaObj != null) {
                // 第1个数据控件(背景控件)
                JSONObject jsonObj0 = dataArray.optJSONObject(0);

                // 第2个数据控件(文本控件)
                JSONObject jsonObj1 = null;
                // The second entry is optional; its color is applied only when the string contains
                // the decoded marker, and an IllegalArgumentException from Color.parseColor is
                // outside the JSONException catch.
                if (dataArray.length() > 1){
                    jsonObj1 = dataArray.optJSONObject(1);
                    if (jsonObj1 !=null){
                        String backgroundColors = jsonObj1.optString(StringDecoder.decode(new byte[]{}, 127));
                        if (!TextUtils.isEmpty(backgroundColors)) {
                            if (backgroundColors.contains(StringDecoder.decode(new byte[]{}, 212))) {
                                labelView.setBackgroundColor(Color.parseColor(backgroundColors));
                            }
                        }
                    }
                }


                // 设置背景色
                String backgroundColor = jsonObj0.optString(
                        TextDecoder.decode(new byte[]{}, 152));
                if (!TextUtils.isEmpty(backgroundColor)) {
                    if (backgroundColor.contains(TextDecoder.decode(new byte[]{}, 179))) {
                        backgroundView.setBackgroundColor(Color.parseColor(backgroundColor));
                    }
                }
                // 背景视图的边距和大小数据
                int bgX = jsonObj0.optInt(StringDecoder.decode(new byte[]{}, 97));
                int bgY = jsonObj0.optInt(StringDecoder.decode(new byte[]{}, 38));
                int bgW = jsonObj0.optInt(TextDecoder.decode(new byte[]{}, 225));
                int bgH = jsonObj0.optInt(TextDecoder.decode(new byte[]{}, 153));

                // Right and bottom edges of the background rectangle.
                int maxX = bgW + bgX;
                int maxY = bgH + bgY;
                // These copies default the label rectangle to the background one, so without a
                // second entry the label overlaps the background and leaves the enclosing box
                // unchanged.
                int bgX1 = bgX;
                int bgY1 = bgY;
                int bgW1 = bgW;
                int bgH1 = bgH;
                int maxX2 = maxX;
                int maxY2 = maxY;

                if (jsonObj1!=null){
                    bgX1 = jsonObj1.optInt(StringDecoder.decode(new byte[]{}, 79));
                    bgY1 = jsonObj1.optInt(StringDecoder.decode(new byte[]{}, 99));
                    bgW1 = jsonObj1.optInt(TextDecoder.decode(new byte[]{}, 164));
                    bgH1 = jsonObj1.optInt(StringDecoder.decode(new byte[]{}, 71));

                    maxX2 = bgW1 + bgX1;
                    maxY2 = bgH1 + bgY1;

                }

                // 视频视图的边距和大小数据
                int mediaX = mediaObj.optInt(StringDecoder.decode(new byte[]{}, 152));
                int mediaY = mediaObj.optInt(StringDecoder.decode(new byte[]{}, 71));
                int mediaW = mediaObj.optInt(StringDecoder.decode(new byte[]{}, 139));
                int mediaH = mediaObj.optInt(TextDecoder.decode(new byte[]{}, 11));

                // 窗口的边距和大小数据
                int newWindowX = Math.min(Math.min(bgX,bgX1), mediaX);
                int newWindowY = Math.min(Math.min(bgY,bgY1), mediaY);
                int newWindowW = Math.max(Math.max(maxX,maxX2), mediaX + mediaW) - newWindowX;
                int newWindowH = Math.max(Math.max(maxY,maxY2), mediaY + mediaH) - newWindowY;

                // 设置窗口视图的边距和大小
                FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(newWindowW, newWindowH);
                // Margins place this view at the box's top-left corner inside its FrameLayout
                // parent.
                params.topMargin = newWindowY;
                params.leftMargin = newWindowX;
                setLayoutParams(params);

                // 设置背景视图的边距和大小
                FrameLayout.LayoutParams params1 = new FrameLayout.LayoutParams(bgW, bgH);
                // Child offsets are taken from the box origin, so they are never negative. In the
                // example above the background sits at (10,0) and the media at (0,10).
                params1.topMargin = bgY - newWindowY;
                params1.leftMargin = bgX - newWindowX;
                backgroundView.setLayoutParams(params1);

                // The label gets params even when there is no second entry; it then takes the
                // background's rectangle.
                FrameLayout.LayoutParams params2 = new FrameLayout.LayoutParams(bgW1, bgH1);
                params2.topMargin = bgY1 - newWindowY;
                params2.leftMargin = bgX1 - newWindowX;
                labelView.setLayoutParams(params2);

                // 设置视频视图的边距和大小
                FrameLayout.LayoutParams params3 = new FrameLayout.LayoutParams(mediaW, mediaH);
                params3.topMargin = mediaY - newWindowY;
                params3.leftMargin = mediaX - newWindowX;
                mediaFrame.setLayoutParams(params3);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // 设置和添加gg图标
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT);
        // The logo is added to the media frame whether or not the JSON parsed.
        layoutParams.gravity = Gravity.BOTTOM | Gravity.RIGHT;
        mediaFrame.addView(logoLayout, layoutParams);
        setGGLogo(logoLayout);

        childViews.add(backgroundView);
        childViews.add(mediaFrame);
        childViews.add(labelView);


        // Reports success unconditionally once this point is reached.
        return true;
    }

    @Override
    public void initAdViews() {
        // 创建视频控件
        mediaFrame = new FrameLayout(getContext());
        // 创建背景控件
        backgroundView = new View(getContext());
        // 创建文本控件
        labelView = new TextView(getContext());
        // 创建容器
        container = new FrameLayout(getContext());
        // 创建广告标识图标
        logoLayout = new LinearLayout(getContext());
        logoLayout.setOrientation(LinearLayout.HORIZONTAL);

        // Children added later draw on top in a FrameLayout, so the background and the label are
        // drawn above the media frame.
        container.addView(mediaFrame);
        container.addView(backgroundView);
        container.addView(labelView);
        addView(container, new FrameLayout.LayoutParams(
                LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT));

        // The binder looks these ids up inside the container; the background id is not passed to
        // it.
        mediaFrame.setId(R.id.rva);
        backgroundView.setId(R.id.yvb);
        labelView.setId(R.id.cpu);

        // The background and label stay transparent until the JSON supplies colors.
        backgroundView.setBackgroundColor(0);
        labelView.setBackgroundColor(0);

        // This id matches setLogoViewId, but logoLayout only joins the view tree when isAdLoaded
        // adds it to mediaFrame.
        logoLayout.setId(R.id.tpt);


        // 设置注册界面视图
        registeredView = new ViewBinder.Builder(container)
                // 设置文本视图的id
                .setTextViewId(R.id.cpu)
                // 设置容纳视频视图的id
                .setMediaViewId(R.id.rva)

                .setLogoViewId(R.id.tpt);


    }


    /**
     * Each call adds a new ImageView, so repeated calls stack images in mediaFrame; FIT_CENTER
     * keeps the bitmap's aspect ratio within the full frame.
     */
    @Override
    public void setImageViewParams(Bitmap bitmap) {
        // 创建图片控件
        ImageView imageView = new ImageView(getContext());
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        imageView.setId(R.id.kdd);

        imageView.setImageBitmap(bitmap);

        // 创建视图的参数
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT);
        params.gravity = Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL;

        // 设置图片控件参数
        mediaFrame.addView(imageView, params);

    }

    @Override
    public void setMediaViewParams(View mediaView) {
        // 创建媒体控件的参数
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT
        );
        // Centering only matters if the child measures smaller than the frame.
        params.gravity = Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL;

        // 设置媒体控件参数
        mediaFrame.addView(mediaView, params);
    }
}
