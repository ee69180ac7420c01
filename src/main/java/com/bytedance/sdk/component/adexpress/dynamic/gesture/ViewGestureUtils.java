/*
 * Reads gesture configuration stored on a View as tags and classifies interactions. Tag key
 * 2097610707 holds a Pair of operation name and Long threshold, which isTagInvalid and
 * isSwipeTriggered read. Key 2097610708 holds an Integer flag, which isFlagSet reads. A null view,
 * a missing tag or an exception such as a failed cast makes these methods return false.
 * getInteractionType works from ViewAttributes instead and maps names to codes 1 to 3, or 0.
 */
package com.bytedance.sdk.component.adexpress.dynamic.gesture;

import android.text.TextUtils;
import android.util.Pair;
import android.view.View;

import com.support.strings.codec.StringDecoder;
import com.bytedance.sdk.component.adexpress.dynamic.model.ViewAttributes;

/**
 * 视图手势工具类
 */
public class ViewGestureUtils {

    /**
     * 检查 View 的 Tag 是否无效（手势操作缺失）
     */
    public static boolean isTagInvalid(View view) {
        if (view == null) {
            return false;
        }
        // The result is true only when the Pair exists, its name is empty or equals a decoded
        // constant, and its threshold is zero or less; a missing tag counts as not invalid.
        boolean isInvalid = true;
        try {
            Pair tagPair = (Pair) view.getTag(2097610707);
            if (tagPair == null) {
                return false;
            }

            boolean opNameInvalid = false;
            if (TextUtils.isEmpty((CharSequence) tagPair.first) || TextUtils.equals(StringDecoder.decode(new byte[]{}, 172), (CharSequence) tagPair.first)) {
                opNameInvalid = true;
            }

            boolean thresholdInvalid = false;
            if (((Long) tagPair.second).longValue() <= 0) {
                thresholdInvalid = true;
            }

            // Both parts must be invalid. For example, an empty name with threshold 50 gives
            // false, while an empty name with threshold 0 gives true.
            if (!opNameInvalid || !thresholdInvalid) {
                return false;
            }
        } catch (Exception e) {
            // A tag of another type raises ClassCastException here, and the method reports false.
            e.getMessage();
            return false;
        }
        return isInvalid;
    }

    /**
     * 根据视图属性返回交互类型，不匹配时返回 0
     */
    public static int getInteractionType(ViewAttributes viewAttributes) {
        if (viewAttributes == null) {
            return 0;
        }
        String opName = viewAttributes.getOpName();
        String clickValue = viewAttributes.getTextValue();
        // Both the text value and the operation name must be non-empty, or the type is 0.
        if (TextUtils.isEmpty(clickValue) || TextUtils.isEmpty(opName)) {
            return 0;
        }
        // The text value must equal a decoded constant; only then does the operation name choose
        // between types 2, 3 and 1.
        if (!clickValue.equals(app.text.crypto.codec.strings.StringDecoder.decode(new byte[]{}, 177))) {
            return 0;
        }
        if (opName.equals(app.text.crypto.codec.strings.StringDecoder.decode(new byte[]{}, 98))) {
            return 2;
        }
        if (opName.equals(StringDecoder.decode(new byte[]{}, 214))) {
            return 3;
        }
        if (opName.equals(app.text.crypto.codec.strings.StringDecoder.decode(new byte[]{}, 25))) {
            return 1;
        }
        return 0;
    }

    /**
     * 检查 View 的 Tag 是否设置了标志位
     */
    public static boolean isFlagSet(View view) {
        if (view == null) {
            return false;
        }
        try {
            Object tag = view.getTag(2097610708);
            if (tag == null) {
                return false;
            }
            // A non-Integer tag throws and yields false; only the value 1 counts as set.
            int flag = ((Integer) tag).intValue();
            return flag == 1;
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * 判断滑动是否已触发
     *
     * @param view 目标 View
     * @return 是否已触发滑动
     */
    public static boolean isSwipeTriggered(View view, float x, float y, float swipeStartX, float swipeStartY) {
        if (view == null) {
            return false;
        }
        try {
            Pair tagPair = (Pair) view.getTag(2097610707);
            // The Pair must have a non-empty name and a positive threshold, so a threshold of 0
            // never triggers a swipe.
            if (tagPair == null || TextUtils.isEmpty((CharSequence) tagPair.first) || ((Long) tagPair.second).longValue() <= 0) {
                return false;
            }

            String opName = (String)tagPair.first;
            long threshold = ((Long) tagPair.second).longValue();
            // (x, y) is the current or end point, compared against the swipe start point.
            float endX = x;
            float endY = y;
            // This name measures straight-line distance in any direction. Example: start (0,0) and
            // end (30,40) give distance 50, which triggers at threshold 50.
            if (opName.equals(app.text.crypto.codec.strings.StringDecoder.decode(new byte[]{}, 227))) {
                float deltaX = swipeStartX - endX;
                float deltaY = swipeStartY - endY;
                float distance = (float) Math.sqrt(Math.pow((double) deltaX, 2) + Math.pow((double) deltaY, 2));
                return distance >= threshold;
            } else if (opName.equals(app.text.crypto.codec.strings.StringDecoder.decode(new byte[]{}, 50))) {
                float deltaY = endY - swipeStartY;
                return deltaY < 0.0F && Math.abs(deltaY) >= threshold;
            } else if (opName.equals(app.text.crypto.codec.strings.StringDecoder.decode(new byte[]{}, 57))) {
                float deltaX = endX - swipeStartX;
                return deltaX > 0.0F && Math.abs(deltaX) >= threshold;
            } else if (opName.equals(app.text.crypto.codec.strings.StringDecoder.decode(new byte[]{}, 29))) {
                float deltaX = endX - swipeStartX;
                return deltaX < 0.0F && Math.abs(deltaX) >= threshold;
            } else if (opName.equals(app.text.crypto.codec.strings.StringDecoder.decode(new byte[]{}, 39))) {
                float deltaY = endY - swipeStartY;
                if (deltaY > 0.0F && Math.abs(deltaY) >= threshold) {
                    return true;
                }
            }
        } catch (Exception e) {
            return false;
        }
        // An operation name that matches none of the five constants, or a move too short, returns
        // false.
        return false;
    }
}
