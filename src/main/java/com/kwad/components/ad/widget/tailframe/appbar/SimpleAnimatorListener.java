package com.kwad.components.ad.widget.tailframe.appbar;

import android.animation.AnimatorListenerAdapter;

/**
 * An animator listener whose users override only the events they need.
 */
public class SimpleAnimatorListener extends AnimatorListenerAdapter {
}
