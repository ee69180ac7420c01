package com.payment.channel;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.Display;
import android.widget.ScrollView;

public class HalfHeightScrollView extends ScrollView {

    private Context context;

    public HalfHeightScrollView(Context context) {
        super(context);
        this.context = context;
    }

    public HalfHeightScrollView(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        this.context = context;
    }

    public HalfHeightScrollView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        try {
            Activity a = ((Activity) context);
            Display display = a.getWindowManager().getDefaultDisplay();
            DisplayMetrics dm = new DisplayMetrics();
            display.getMetrics(dm);
            int heightDP = dm.heightPixels;

            // 最大高度限制为屏幕高度的一半
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(heightDP / 2, MeasureSpec.AT_MOST);

        }
        catch (Exception e) {

        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

}
