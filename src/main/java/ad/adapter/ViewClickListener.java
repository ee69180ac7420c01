package ad.adapter;

import android.app.Activity;
import android.view.View;

/**
 * What an ad view needs from the ad layer while it is shown: where it goes once rendered (and a click on
 * it), and the activity it is shown in.
 */
public interface ViewClickListener {
    void onViewClick(View view, String value);

    Activity getActivity();
}
