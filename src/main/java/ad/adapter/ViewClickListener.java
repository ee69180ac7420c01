package ad.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

/**
 * What an ad view needs from the ad layer while it is shown: where a click on it goes, the activity it
 * is shown in and the container it is added to.
 */
public interface ViewClickListener {
    void onViewClick(View view, String value);

    Activity getActivity();

    ViewGroup getParent();
}
