package ad.adapter;

import android.view.ViewGroup;

/** The {@link ViewClickListener} that the ad managers create for the ads they show: it also names the container the ad goes into. */
public interface ViewHost extends ViewClickListener {
    ViewGroup getParent();
}
