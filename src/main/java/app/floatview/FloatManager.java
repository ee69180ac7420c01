package app.floatview;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;

import java.util.concurrent.ConcurrentHashMap;

import app.report.listener.ReportListener;
import ad.util.AppUtils;

/**
 * 小悬浮管理
 */
public class FloatManager implements ReportListener {

    private final ConcurrentHashMap<String, FloatPopup> floatMap = new ConcurrentHashMap<>();

    private FloatManager() {
    }

    public static final FloatManager INSTANCE = new FloatManager();

    public FloatPopup getFloat(String tag) {
        return floatMap.get(AppUtils.defaultIfEmpty(tag));
    }

    public void removeFloat(String tag) {
        floatMap.remove(tag);
    }

    public boolean addFloat(Context context, @NonNull FloatConfig data) {
        if (floatMap.containsKey(data.tag)) {
            return true;
        }
        FloatPopup popup = new FloatPopup(context, data);
        popup.display();
        floatMap.put(data.tag, popup);
        return false;
    }


    @Override
    public void onNameReady(String name) {
        if (getFloat(name) != null) {
            getFloat(name).setContentVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onPathReady(String path) {
        if (getFloat(path) != null) {
            getFloat(path).setContentVisibility(View.GONE);
        }
    }

    @Override
    public void onSourceReady(String source) {
        if (getFloat(source) != null) {
            getFloat(source).dismiss();
        }
        removeFloat(source);
    }
}
