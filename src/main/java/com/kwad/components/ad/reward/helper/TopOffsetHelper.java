/*
 * Finds the on-screen vertical position of a marker text view inside an activity's content layout.
 * getTopOffset checks the activity and its content view. findMarkerView then walks the view tree
 * depth first, isMarkerView tests each text view's content description, and getScreenY reads the
 * screen coordinates of the first match. Every failure path yields -1, so callers can tell a
 * missing marker from a real position.
 */
package com.kwad.components.ad.reward.helper;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.text.crypto.codec.strings.StringDecoder;

public final class TopOffsetHelper {
    public static int getTopOffset(Activity activity) {
        View view;
        // Returns -1 when the activity is null or finishing, or when the content view is missing
        // or not a ViewGroup, so the tree walk always starts from a container.
        if (activity == null || activity.isFinishing() || (view = activity.getWindow().getDecorView().findViewById(android.R.id.content)) == null || !(view instanceof ViewGroup)) {
            return -1;
        }
        TextView textView = findMarkerView((ViewGroup) view);
        if (textView != null) {
            return getScreenY(textView);
        }
        return -1;
    }

    @SuppressLint("InternalInsetResource")
    private static int getScreenY(TextView textView) {
        if (textView == null) {
            return -1;
        }
        // getLocationOnScreen fills index 0 with x and index 1 with y, and only y is returned; a
        // view drawn 120 pixels below the top of the screen gives 120.
        int[] location = new int[2];
        textView.getLocationOnScreen(location);
        int y = location[1];
        return y;
    }

    private static TextView findMarkerView(ViewGroup viewGroup) {
        if (viewGroup == null) {
            return null;
        }
        int childCount = viewGroup.getChildCount();
        // Children are searched in index order, and nested groups are entered before later
        // siblings, so the first match in depth-first order wins and the search stops there.
        for (int i = 0; i < childCount; i++) {
            View childAt = viewGroup.getChildAt(i);
            if (childAt instanceof ViewGroup) {
                TextView found = findMarkerView((ViewGroup) childAt);
                if (found != null) {
                    return found;
                }
            } else if (childAt instanceof TextView) {
                TextView textView = (TextView) childAt;
                if (isMarkerView(textView)) {
                    return textView;
                }
            }
        }
        return null;
    }

    // A marker view is recognised by its content description.
    private static boolean isMarkerView(TextView textView) {
        if (textView != null) {
            CharSequence contentDescription = textView.getContentDescription();
            if (StringDecoder.decode(new byte[]{}, 69).equals(contentDescription)) {
                return true;
            }
        }
        return false;
    }
}
