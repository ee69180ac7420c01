/*
 * Decides whether a click on the held view should count: check returns 0 when canClick allows it
 * and 1 otherwise. canClick applies rules in a fixed order: first a tag stored on the view, then
 * whether the view's id is in the config's id list, then the ad's click-through value. Any of
 * these may hand the decision to the config's clickable flag. isPointInChildren walks a view tree
 * depth-first and tests a screen point against the first listed child it meets. When both ad and
 * view are non-null, config must be set first, because its id list is read without a null test.
 */
package com.bytedance.sdk.openadsdk.core.clickcheck;

import com.bytedance.sdk.openadsdk.core.click.AdClickListener;
import android.content.Context;
import android.graphics.Point;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.bytedance.sdk.openadsdk.core.AppContext;
import com.bytedance.sdk.openadsdk.core.model.AdInfo4;

import java.util.List;
import java.util.Map;

import lib.strings.secure.runtime.codec.StringCipher;

public class ClickableViewCheck extends ClickCheck {

    public ClickableViewCheck() {
    }

    public ClickableViewCheck(AdInfo4 ad, Context context) {
        this.ad = ad;
        this.context = context;
    }

    /**
     * Returns true when view or ad is null. Otherwise the first rule that matches decides, and
     * true is the fallback.
     */
    public boolean canClick(View view) {
        if (view != null && ad != null) {
            //标记了这个 View 是否是 可点击的View
            String tag = String.valueOf(view.getTag(2097610717));
            // A non-null tag with non-empty text overrides the id and click-through rules. Only a
            // tag equal to the decoded value defers to config; any other tag allows the click.
            if (view.getTag(2097610717) != null
                    && !TextUtils.isEmpty(tag)) {
                String expectedTag = StringCipher.decode(new byte[]{}, 45);
                if (expectedTag.equals(tag)) {
                    return config.isClickable();
                }
                return true;
            }

            //不能点击的View  返回一个代表 是否能点击开关， 可点的View 返回 true
            if (isIgnoredView(view, context == null ? AppContext.getContext() : context)) {
                // For a listed view, an ad value of 1 lets the config flag decide. Any other value
                // passes, so a value of 0 returns true even when config says not clickable.
                return ad.getAmValueOut() != 1 || config.isClickable();
            }
            // 点穿设置
            if (ad.getPkValue() == 1) {
                return config.isClickable();
            }
        }
        return true;
    }

    @Override
    public int check(Map<String, Object> stats, AdClickListener condition) {
        if (canClick(view)) {
            return 0;
        }
        return 1;
    }

    public boolean isIgnoredView(View targetView, Context context) {
        int id = targetView.getId();
        List<Integer> clickIds = config.getClickIds();
        // Fill in the default view ids when the configured list is empty
        if (clickIds != null && clickIds.size() == 0) {
            clickIds.add(2114387836);
            clickIds.add(2114387870);
            clickIds.add(2114387639);
            clickIds.add(2114387472);
            clickIds.add(2114387474);
            clickIds.add(2114387962);
            clickIds.add(2114387631);
        }
        return clickIds != null && clickIds.contains(id);
    }

    public boolean isPointInChildren(View view, Point p) {
        if (view instanceof ViewGroup) {
            ViewGroup vg = (ViewGroup) view;
            for (int i = 0; i < vg.getChildCount(); i++) {
                View childView = vg.getChildAt(i);
                if (isIgnoredView(childView, context == null ? AppContext.getContext() : context)) {
                    int[] location = new int[2];
                    childView.getLocationOnScreen(location);
                    // The method returns at the first listed child, even if the point misses it,
                    // so later siblings are not searched. Both edges of the bounds are inclusive.
                    return p.x >= location[0] && p.x <= location[0] + childView.getWidth()
                            && p.y >= location[1] && p.y <= location[1] + childView.getHeight();
                }

                if (isPointInChildren(childView, p)) {
                    return true;
                }
            }
        }
        return false;
    }

}
