package app.report.listener;

import android.view.MotionEvent;
import android.view.View;

/** What a floating popup tells its owner about its content view. */
public interface PopupListener {
    void onViewShown(View contentView);

    void dismiss();

    void onViewTouch(View contentView, MotionEvent event);

    void onViewLongClick(View contentView);

    void onViewClicked(View contentView);
}
