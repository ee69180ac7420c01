/*
 * Static helpers for Android views: dp/px/sp conversion, screen and status bar sizes, full-screen
 * checks, resizing a view's layout params to a source aspect ratio inside its parent, a
 * double-click guard, and a TextView that ends in a bitmap. The only shared state is two static
 * fields, the cached status bar height and the last click time, read and written without locking.
 * Every ratio-resizing method reads the parent's current width and height, so it does nothing
 * until the parent has been laid out with a nonzero size. The resizing methods change only layout
 * params and leave position and gravity to the parent.
 */
package com.kwad.sdk.display;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.os.SystemClock;
import android.text.SpannableString;
import android.text.TextPaint;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.annotation.ColorRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.kwad.sdk.core.view.BitmapSpan;
import com.kwad.sdk.utils.ReflectUtils;
import com.text.cipher.strings.StringCodec;

import app.text.crypto.strings.StringDecoder;

public final class DisplayUtils {
    /**
     * Status bar height in pixels; 0 means not yet computed, and once positive it is returned for
     * every later context without another lookup.
     */
    private static int statusBarHeightCache;
    /**
     * Uptime in ms of the previous isDoubleClick call; every call overwrites it.
     */
    private static long lastClickTime;

    /**
     * Returns true when this call comes within 500 ms of the previous one, e.g. calls at 1000 and
     * 1300 give true, a third at 1900 gives false. Both branches store the time, so taps 400 ms
     * apart keep returning true indefinitely.
     */
    public static boolean isDoubleClick() {

        boolean isDouble = false;
        long junit = SystemClock.uptimeMillis();
        if (Math.abs(junit - lastClickTime) < (long)500) {
           isDouble = true;
           lastClickTime = junit;
           return isDouble;
        } else {
           lastClickTime = junit;
           return isDouble;
        }
    }

    /**
     * Tests bit 1024 of the view's system UI visibility flags rather than the window flags used by
     * isActivityFullScreen.
     */
    public static boolean isFullScreen(View view) {
        boolean result = false;
        if ((view.getSystemUiVisibility() & 1024) == 1024) {
           result = true;
        }

        return result;
     }
    /**
     * Does nothing for a detached view; the parent is only checked, never used.
     */
    public static void matchParent(View view) {
        if (view == null) {
            return;
        }
        if ((View) view.getParent() == null) {
            return;
        }
        final ViewGroup.LayoutParams params = view.getLayoutParams();
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        params.height = ViewGroup.LayoutParams.MATCH_PARENT;
        view.setLayoutParams(params);
    }

    /**
     * Returns the view's centre in window coordinates; integer halving floors, e.g. left 10 and
     * width 101 give x = 60. Returns null for a null view.
     */
    @Nullable
    public static int[] getCenterInWindow(final View view) {
        if (view == null) {
            return null;
        }
        int[] loc = new int[2];
        view.getLocationInWindow(loc);
        int width = view.getWidth();
        int height = view.getHeight();
        loc[0] += width / 2;
        loc[1] += height / 2;
        return loc;
    }

    /**
     * Only FrameLayout params carry a readable gravity here; any other params type or a null view
     * yields 0.
     */
    public static int getGravity(final View view) {
        if (view == null) {
            return 0;
        }
        final ViewGroup.LayoutParams params = view.getLayoutParams();
        if (params instanceof FrameLayout.LayoutParams) {
            return ((FrameLayout.LayoutParams) params).gravity;
        }
        // TODO: others layout?
        return 0;
    }

    /**
     * Adds 0.5 before truncating to round, e.g. 10 dp at density 2.75 gives 27.5 + 0.5 = 28 px.
     */
    public static int dip2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    /**
     * Converts the pixel height back to dp, e.g. 72 px at density 3 gives 24.
     */
    public static int getStatusBarHeightDip(@Nullable Context context) {
        return px2dip(context, getStatusBarHeight(context));
    }

    @Deprecated
    public static int getRealScreenHeight(@Nullable Context context) {
        if (context == null) {
            return 0;
        }
        // The service name comes from the decoded string and the result is cast to WindowManager;
        // on API 17+ real metrics are read, older versions fall back to getMetrics.
        final WindowManager manager = (WindowManager) context.getSystemService(StringCodec.decode(new byte[]{}, 195));
        final DisplayMetrics outMetrics = new DisplayMetrics();
        if (Build.VERSION.SDK_INT >= 17) {
            manager.getDefaultDisplay().getRealMetrics(outMetrics);
        } else {
            manager.getDefaultDisplay().getMetrics(outMetrics);
        }
        return outMetrics.heightPixels;
    }

    public static float getDensity(@NonNull Context context) {
        return context.getResources().getDisplayMetrics().density;
    }

    /**
     * Rounds like dip2px, e.g. 100 px at density 3 gives 33.33 + 0.5, truncated to 33.
     */
    public static int px2dip(Context context, float pxValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (pxValue / scale + 0.5f);
    }

    public static int sp2px(Context context, float spValue) {
        // Routed through applyDimensionPx so that a small nonzero sp never becomes 0 px.
        return applyDimensionPx(TypedValue.COMPLEX_UNIT_SP, spValue, context);
    }

    @Deprecated
    public static int getScreenWidth(@Nullable Context context) {
        if (context == null) {
            return 0;
        }
        // Reads getMetrics, not getRealMetrics, so the width is the app's display area.
        final WindowManager manager = (WindowManager) context.getSystemService(StringCodec.decode(new byte[]{}, 150));
        final DisplayMetrics outMetrics = new DisplayMetrics();
        manager.getDefaultDisplay().getMetrics(outMetrics);
        return outMetrics.widthPixels;
    }

    private static View getWindowContentView(@NonNull Window window) {
        // Returns the content frame found by the platform id under the decor view.
        return window.getDecorView().findViewById(android.R.id.content);
    }

    public static boolean isActivityFullScreen(Activity activity) {
        // Checks the window's FLAG_FULLSCREEN attribute, independent of the view-level bit tested
        // by isFullScreen.
        return isWindowFullScreen(activity.getWindow());
    }

    private static View getActivityContentView(@NonNull Activity activity) {
        return getWindowContentView(activity.getWindow());
    }

    public static int getDimen(Context context, int dimenzId) {
        // getDimensionPixelSize rounds the dimension to whole pixels.
        return context.getResources().getDimensionPixelSize(dimenzId);
    }

    public static int getContentHeight(@NonNull Activity activity) {
        // Returns 0 until the content view has been laid out.
        final View contentView = getActivityContentView(activity);
        return contentView.getHeight();
    }

    @ColorInt
    public static int getColor(Context context, @ColorRes int resId) {
        // Uses the single-argument Resources.getColor, which applies no theme.
        return context.getResources().getColor(resId);
    }

    @Deprecated
    public static int getScreenHeight(@Nullable Context context) {
        if (context == null) {
            return 0;
        }
        // Same lookup as getScreenWidth but through StringDecoder; heightPixels from getMetrics is
        // the app area height.
        final WindowManager manager = (WindowManager) context.getSystemService(StringDecoder.decode(new byte[]{}, 38));
        final DisplayMetrics outMetrics = new DisplayMetrics();
        manager.getDefaultDisplay().getMetrics(outMetrics);
        return outMetrics.heightPixels;
    }

    /**
     * Lookup order: cached value, then a resource identifier, then a reflected field value used as
     * a resource id, then a 25 dp fallback; any value found is cached.
     */
    public static int getStatusBarHeight(@Nullable Context context) {
        if (statusBarHeightCache > 0) {
            return statusBarHeightCache;
        }
        // A null context returns the cache unchanged, which is 0 if no earlier call succeeded.
        if (context == null) {
            return statusBarHeightCache;
        }
        int result = 0;
        final int resId = context.getResources().getIdentifier(StringDecoder.decode(new byte[]{}, 10),
                StringDecoder.decode(new byte[]{}, 195), StringDecoder.decode(new byte[]{}, 79));
        // getIdentifier returns 0 when no such resource exists, which sends control to the
        // reflective path.
        if (resId > 0) {
            result = context.getResources().getDimensionPixelSize(resId);
            statusBarHeightCache = result;
        } else {
            try {
                // The reflected value is cast to int and used as a dimension resource id; any
                // failure, including a bad cast or missing field, is caught and printed, leaving
                // the cache at 0.
                final Object clazz = ReflectUtils.getField(StringDecoder.decode(new byte[]{}, 68),
                        StringDecoder.decode(new byte[]{}, 135));
                final int height = (int) clazz;
                result = context.getResources().getDimensionPixelSize(height);
                statusBarHeightCache = result;
            } catch (Throwable tr) {
                tr.printStackTrace();
            }
        }
        // Fallback when both lookups failed or gave 0, e.g. 25 dp at density 3 gives 75 px; it is
        // cached too, so later calls skip the lookups.
        if (statusBarHeightCache <= 0) {
            statusBarHeightCache = dip2px(context, 25);
        }
        return statusBarHeightCache;
    }

    /**
     * Converts via TypedValue, rounding half away from zero, then forces any nonzero input to at
     * least one pixel: 0.3 sp at scale 1 rounds to 0 and returns 1, while -2.6 becomes -3.1 and
     * truncates to -3.
     */
    private static int applyDimensionPx(int unit, float size, Context context) {
        final Resources r = context.getResources();
        float applySize = TypedValue.applyDimension(unit, size, r.getDisplayMetrics());
        int sizePix = (int) (applySize >= 0 ? (applySize + 0.5f) : (applySize - 0.5f));
        if (sizePix != 0) {
            return sizePix;
        }
        if (size == 0) {
            return 0;
        }
        if (size > 0) {
            return 1;
        }
        return -1;
    }

    private static boolean isWindowFullScreen(Window window) {
        // Both sides compare the masked bits with FLAG_FULLSCREEN, so any other window flags are
        // ignored.
        return (window.getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) == WindowManager.LayoutParams.FLAG_FULLSCREEN;
    }

    /**
     * A height of 0 is ignored, so this cannot collapse a view; negative constants such as
     * MATCH_PARENT pass through.
     */
    public static void setHeight(View view, int height) {
        if (view == null) {
            return;
        }
        if (height == 0) {
            return;
        }
        final ViewGroup.LayoutParams params = view.getLayoutParams();
        params.height = height;
        view.setLayoutParams(params);
    }

    /**
     * Only FrameLayout params are changed, and no setLayoutParams or requestLayout call follows,
     * so nothing here asks for a new layout.
     */
    public static void setGravity(View view, int gravity) {
        if (view == null) {
            return;
        }
        final ViewGroup.LayoutParams params = view.getLayoutParams();
        if (params instanceof FrameLayout.LayoutParams) {
            ((FrameLayout.LayoutParams) params).gravity = gravity;
        }
    }

    /**
     * Sizes the view to the given aspect ratio inside its parent; matches the parent
     * when the ratio has the parent's orientation.
     */
    public static void fitInParent(View view, int width, int height) {
        // Each early return leaves the params untouched; the parent must already have a measured
        // size.
        if (view == null) {
            return;
        }
        if (width == 0 || height == 0) {
            return;
        }
        final View parent = (View) view.getParent();
        if (parent == null) {
            return;
        }
        int containerW = parent.getWidth();
        int containerH = parent.getHeight();
        if (containerW == 0 || containerH == 0) {
            return;
        }

        final ViewGroup.LayoutParams params = view.getLayoutParams();
        // Landscape parent with portrait source: e.g. parent 1920x1080 and source 720x1280 give
        // width 720/1280*1080 = 607.5, truncated to 607, and height 1080. A square source also
        // takes this fit-height branch.
        if (containerW > containerH) {
            // container is landscape
            if (width > height) {
                params.width = ViewGroup.LayoutParams.MATCH_PARENT;
                params.height = ViewGroup.LayoutParams.MATCH_PARENT;
            } else {
                // fit parent height
                params.width = (int) (width / (height * 1.0f) * containerH);
                params.height = containerH;
            }
        } else {
            // container is portrait
            if (height > width) {
                params.width = ViewGroup.LayoutParams.MATCH_PARENT;
                params.height = ViewGroup.LayoutParams.MATCH_PARENT;
            } else {
                params.width = containerW;
                params.height = (int) (height / (width * 1.0f) * containerW);
            }
        }
        view.setLayoutParams(params);
    }

    /**
     * 等比例填充matchParent
     *
     * @param view   view
     * @param width  主要填充的
     * @param height 次要填充
     */
    public static void fillParentRatio(View view, int width, int height) {
        // Chooses the fitted side from the source's orientation alone, so the result can exceed
        // the parent: source 400x300 in a 500x200 parent gives 500x375.
        if (view == null) {
            return;
        }
        if (width == 0 || height == 0) {
            return;
        }
        final View parent = (View) view.getParent();
        if (parent == null) {
            return;
        }
        int containerW = parent.getWidth();
        int containerH = parent.getHeight();
        if (containerW == 0 || containerH == 0) {
            return;
        }

        final ViewGroup.LayoutParams params = view.getLayoutParams();
        if (width > height) {
            // fit width
            params.width = containerW;
            params.height = (int) (height / (width * 1.0f) * containerW);
        } else {
            // fit height
            params.width = (int) (width / (height * 1.0f) * containerH);
            params.height = containerH;
        }
        view.setLayoutParams(params);
    }

    public static int getContentWidth(@NonNull Activity activity) {
        // Returns 0 until the content view has been laid out.
        final View contentView = getActivityContentView(activity);
        return contentView.getWidth();
    }

    public static void setMargins2(View view, int left, int top, int right, int bottom) {
        // Only views whose params support margins are changed; requestLayout makes the new margins
        // take effect.
        if (view.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
            ((ViewGroup.MarginLayoutParams) view.getLayoutParams()).setMargins(left, top, right, 0);
            view.requestLayout();
        }
    }

    /**
     * Fits the parent's height only for a landscape parent with a portrait or square source, and
     * fits width in every other case, e.g. a 500x500 source in a 1920x1080 parent becomes
     * 1080x1080.
     */
    public static void fitInParentSwap(View view, int w, int h) {
        if (view == null) {
            return;
        }
        if (w == 0 || h == 0) {
            return;
        }
        final View parent = (View) view.getParent();
        if (parent == null) {
            return;
        }
        int containerW = parent.getWidth();
        int containerH = parent.getHeight();
        if (containerW == 0 || containerH == 0) {
            return;
        }

        final ViewGroup.LayoutParams params = view.getLayoutParams();
        if (containerW > containerH && w <= h) {
            // fit parent height
            params.width = (int) (w / (h * 1.0f) * containerH);
            params.height = containerH;
        } else {
            // fit parent width
            params.width = containerW;
            params.height = (int) (h / (w * 1.0f) * containerW);
        }
        view.setLayoutParams(params);
    }

    public static void setOnClickListeners(View.OnClickListener listener, View... views) {
        // Each view must be non-null; a null listener is passed on as is.
        for (View view : views) {
            view.setOnClickListener(listener);
        }
    }

    public static View inflate2(ViewGroup group, int layoutId, boolean b) {
        // The boolean argument is not read; the layout is always attached to group, so the call
        // returns group rather than the inflated view.
        return LayoutInflater.from(group.getContext()).inflate(layoutId, group, true);
    }


    /**
     * Appends the decoded suffix; if the text is wider than the view, characters are measured one
     * at a time to find line breaks. On the last allowed line, the text is cut where the prefix
     * plus the image and suffix still fit, and a decoded marker is inserted. One more decoded
     * character is then appended, and a BitmapSpan is placed over it.
     */
    public static void setTextWithImageSuffix(TextView textView, String str, Bitmap bitmap) {
        //拼装TextView所有字符串
        String suffixStr = StringDecoder.decode(new byte[]{}, 87);
        String finalAppendStr = str + suffixStr;

        // 进行排版
        // 获取TextView的Paint对象，用于测量字体长度
        TextPaint textPaint = textView.getPaint();
        final Paint.FontMetrics fm = textPaint.getFontMetrics();
        // 文字的高度
        final int textHeight = (int) Math.ceil(fm.descent - fm.top) + 2;
        // 给bitmap添加drawable
        BitmapDrawable drawable = new BitmapDrawable(textView.getContext().getResources(), bitmap);
        //将drawable的宽度和文字的高度按drawable中的图片比例设置一下
        int width = textHeight * drawable.getIntrinsicWidth() / drawable.getIntrinsicHeight();
        drawable.setBounds(0, dip2px(textView.getContext(), 1), width, textHeight);
        // Uses the current view width, so this should run after the TextView has been laid out.
        int viewWidth = textView.getWidth();
        float textDesiredWidth = textPaint.measureText(finalAppendStr);
        // 只有排版的宽度大于TextView实际显示的宽度才需要排版
        if (textDesiredWidth > viewWidth) {
            // 行数等于1
            int lineCount = 1;
            // 剩余字符串起始位置
            int start = 0;
            // 当前行字符串结束位置
            int end = 1;
            boolean isWeLine = false;
            // start marks where the current line begins and end grows one character at a time; on
            // overflow a new line starts at end - 1 and end is not advanced.
            while (end <= finalAppendStr.length()) {
                float length = textPaint.measureText(finalAppendStr.substring(start, end));
                // 当前长度小于控件可显示长度，并且还有下一个字符，行数不变
                if (length < viewWidth) {
                    // 最后一行，需为图片和后缀留出空间
                    if (lineCount == textView.getMaxLines()) {
                        // Only the last allowed line needs room for the image and suffix; once the
                        // prefix fits after having been shortened, the string is cut there.
                        if (length + width + textPaint.measureText(suffixStr) < viewWidth
                                && length + width + textPaint.measureText(StringDecoder.decode(new byte[]{}, 147)) + textPaint.measureText(suffixStr) < viewWidth) {
                            if (isWeLine) {
                                finalAppendStr = finalAppendStr.substring(0, end) + StringDecoder.decode(new byte[]{}, 205) + suffixStr;
                                break;
                            }
                        } else {
                            // Drops one character and re-measures without advancing, repeating
                            // until the image and suffix fit.
                            end--;
                            isWeLine = true;
                            continue;
                        }
                    }
                    end++;
                } else {
                    // 当前长度超过控件可显示长度，换行
                    start = end - 1;
                    lineCount++;
                }
                // 如果行数大于控件最大行
                if (lineCount > textView.getMaxLines()) {
                    break;
                }
            }
        }
        String tempStr = finalAppendStr;
        // The appended character only holds the place the span covers, from length - 1 to length.
        finalAppendStr = tempStr + StringCodec.decode(new byte[]{}, 247);
        final SpannableString spannableString = new SpannableString(finalAppendStr);
        // 在最后一个字符的位置插入图片
        spannableString.setSpan(new BitmapSpan(textView.getContext(), bitmap), finalAppendStr.length() - 1, finalAppendStr.length(), SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);
        textView.setText(spannableString);
    }


    /**
     * Scales the view to cover the parent: one side matches the parent and the other is equal or
     * larger. E.g. a 1000x500 parent (ratio 0.5) and a 9x16 source (1.78) give 1000x1777, while a
     * 4x1 source (0.25) gives 2000x500.
     */
    public static void fitToRatio(View view, float w, float h) {
        if (view == null) {
            return;
        }
        if (w == 0 || h == 0) {
            return;
        }
        final View parent = (View) view.getParent();
        if (parent == null) {
            return;
        }
        float containerW = parent.getWidth();
        float containerH = parent.getHeight();
        if (containerW == 0 || containerH == 0) {
            return;
        }

        final float video = h / w;
        final float container = containerH / containerW;
        final ViewGroup.LayoutParams params = view.getLayoutParams();

        // A source taller than the container relative to its width fits the width; containerW *
        // video is then greater than containerH.
        if (video > container) {
            // fit container's width
            params.width = (int) containerW;
            params.height = (int) (containerW * video);
        } else {
            // fit container's height
            params.height = (int) containerH;
            params.width = (int) (containerH / video);
        }

        view.setLayoutParams(params);
    }
}
