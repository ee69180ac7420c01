package app.chooser;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;

import androidx.lifecycle.LifecycleOwner;

import java.util.concurrent.atomic.AtomicInteger;

/** A request to open what a uri names (a page, a view or a handler), started with {@link #start}. */
public class MediaRequest extends BaseFragment<MediaRequest> {
    private static final AtomicInteger counter = new AtomicInteger();

    public Uri uri;
    public Bundle source;
    public Object options;
    public LifecycleOwner lifecycle;
    public long timestamp;
    public int pendingState;
    public boolean cancelled;
    public Task.Callback2 callback;

    public static MediaRequest fromString(String url) {
        MediaRequest request = new MediaRequest();
        request.uri = Uri.parse(url == null ? "" : url);
        request.requestId = String.valueOf(counter.incrementAndGet());
        request.timestamp = System.currentTimeMillis();
        return request;
    }

    public Uri getUri() {
        return uri;
    }

    public String getOption(String key) {
        return extras.getString(key);
    }

    public MediaRequest putColor(String key, Integer color) {
        if (color != null) extras.putInt(key, color);
        return this;
    }

    /** Resolves the targets and dispatches to them; the callback gets the outcome once every target answered. */
    public void start(Context context, ResultCallback callback) {
        this.context = context;
        ChooserPresenter.create(this, callback).start();
    }
}
