/*
 * Contract that exposes an Android Activity to the callers needing one.
 */
package app.video.model;

import android.app.Activity;

public interface ActivityHolder {
    Activity getActivity();
}
