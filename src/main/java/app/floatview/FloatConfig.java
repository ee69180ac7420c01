package app.floatview;

import android.util.Pair;
import android.view.View;

import app.report.listener.PopupListener;

/** What a floating popup shows (view), under which tag, where (offsets) and whom it tells. */
public class FloatConfig {
    public PopupListener dismissListener;
    public String tag;
    public View view;
    public Pair<Integer, Integer> position;
}
