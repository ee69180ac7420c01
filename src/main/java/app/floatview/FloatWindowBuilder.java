package app.floatview;

import android.app.Activity;
import android.util.Pair;
import android.view.View;

import app.report.listener.PopupListener;

public class FloatWindowBuilder {

    private final Activity activity;
    private final FloatConfig data = new FloatConfig();


    public FloatWindowBuilder(Activity activity) {
        this.activity = activity;
    }


    public FloatWindowBuilder setListener(PopupListener listener) {
        data.dismissListener = listener;
        return this;
    }

    public FloatWindowBuilder setTag(String tag) {
        data.tag = tag;
        return this;
    }

    public void show() {
        if (data.view == null) {
            return;
        }
        //add float
        if (FloatManager.INSTANCE.addFloat(activity, data)) {
            FloatUtils.logDebug(data.tag);
        }


    }

    public FloatWindowBuilder setView(View view) {
        data.view = view;
        return this;
    }


    public FloatWindowBuilder setPosition(int offsetX, int offsetY) {
        data.position = new Pair<>(offsetX, offsetY);
        return this;
    }
}
