package com.kwad.sdk.mvp;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * One piece of an ad page. The page creates its root presenter over its root view (each presenter looks
 * its views up once in {@link #onCreate}), binds it to the page's shared state (handed on to every child
 * in {@link #onBind}), and unbinds and destroys it when the page goes; children follow their parent.
 */
public class Presenter {
    private final List<Presenter> childPresenters = new ArrayList<>();
    private View rootView;
    private Object callerContext;
    private boolean created;
    private boolean bound;

    /** Adds a child; with {@code catchUp} a child added to a created or bound presenter is brought to its state at once. */
    public final void addChildPresenter(Presenter child, boolean catchUp) {
        childPresenters.add(child);
        if (catchUp && created && !child.created) {
            child.create(rootView);
        }
        if (catchUp && bound && !child.bound) {
            child.bind(callerContext);
        }
    }

    public final void create(View rootView) {
        this.rootView = rootView;
        created = true;
        onCreate();
        for (Presenter child : childPresenters) {
            child.create(rootView);
        }
    }

    public final void bind(Object callerContext) {
        this.callerContext = callerContext;
        bound = true;
        onBind();
        for (Presenter child : childPresenters) {
            child.bind(callerContext);
        }
    }

    public final void unbind() {
        if (!bound) {
            return;
        }
        for (Presenter child : childPresenters) {
            child.unbind();
        }
        bound = false;
        onUnbind();
    }

    public final void destroy() {
        unbind();
        for (Presenter child : childPresenters) {
            child.destroy();
        }
        onDestroy();
    }

    protected void onCreate() {
    }

    protected void onBind() {
    }

    protected void onUnbind() {
    }

    protected void onDestroy() {
    }

    public Object getCallerContext() {
        return callerContext;
    }

    public final View getRootView() {
        return rootView;
    }

    public final <T extends View> T findViewById(int id) {
        return rootView == null ? null : rootView.<T>findViewById(id);
    }

    public final Context getContext() {
        return rootView == null ? null : rootView.getContext();
    }

    /** The activity the root view shows in, or null. */
    public final Activity getActivity() {
        Context context = getContext();
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }
}
