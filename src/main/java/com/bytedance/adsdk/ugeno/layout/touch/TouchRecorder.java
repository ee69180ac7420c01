/*
 * Keeps a copy of the current gesture's touch events in window coordinates and can later dispatch
 * them to the root view, so a gesture that GestureHandler did not use still reaches the rest of
 * the view tree. record starts a new list on each DOWN. replay sends the list 300 ms later and
 * marks each sent event by down time and pointer id. isConsumed lets the caller recognize marked
 * events when they arrive.
 */
package com.bytedance.adsdk.ugeno.layout.touch;

import android.os.Handler;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;

import com.OooO.ooo.o.Oooo;
import com.bytedance.adsdk.ugeno.view.BaseView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import ooO0OOO0.o00O0oo0.oO00Oo0.OooOOoo.OooOOoo.OooOOoo;

public class TouchRecorder {
    public String viewId = OooOOoo.OooOOoo(new byte[]{}, 100);
    private List<MotionEvent> events;
    private Set<String> consumedKeys;

    public TouchRecorder() {
        events = new ArrayList<>();
        consumedKeys = Collections.synchronizedSet(new HashSet<String>());
    }

    public void record(BaseView dataModel, MotionEvent event) {
        if (dataModel == null || event == null) {
            return;
        }
        if (events != null) {
            viewId = Oooo.OooOOoo(new byte[]{}, 148) + dataModel.getContent();
            View view = dataModel.getView();
            final int locX;
            final int locY;
            int[] loc = new int[2];
            // The view's window position is added to each copy because replay dispatches to the
            // root view, whose coordinates are relative to the window.
            view.getLocationInWindow(loc);
            locX = loc[0];
            locY = loc[1];

            // A DOWN starts a new gesture, so earlier events that were never replayed are
            // discarded from the list.
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                events.clear();
            }
            // A copy is kept because the system reuses the MotionEvent it passes in; the copy is
            // recycled after replay.
            MotionEvent clone = MotionEvent.obtain(event);
            clone.offsetLocation(locX, locY); // 偏移一下
            events.add(clone);
        }
    }

    public boolean isConsumed(MotionEvent event) {
        if (event != null && consumedKeys != null) {
            int cursor = event.getActionIndex();
            int pointerId = event.getPointerId(cursor);
            // Only the pointer at the action index is checked, identified by its gesture's down
            // time and its pointer id.
            String key = event.getDownTime() + OooOOoo.OooOOoo(new byte[]{}, 73) + pointerId;
            boolean consumed = consumedKeys.contains(key);
            return consumed;
        }
        return false;
    }

    public void replay(BaseView dataModel) {
        // Does nothing when no events were recorded or when the view or its root view is missing.
        if (events.isEmpty() || consumedKeys == null || dataModel == null || dataModel.getView() == null || dataModel.getView().getRootView() == null) {
            return;
        }
        final View rootView = dataModel.getView().getRootView();
        events.size();
        Handler mainHandler = new Handler(Looper.getMainLooper());
        // 延迟后把记录的事件重新分发给根视图
        mainHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                for (MotionEvent event : (List<MotionEvent>) getEvents(TouchRecorder.this)) {
                    if (event != null) {
                        int cursor = event.getActionIndex();
                        int pointerId = event.getPointerId(cursor);
                        String key = event.getDownTime() + OooOOoo.OooOOoo(new byte[]{}, 142) + pointerId;
                        // The key is stored before dispatching, so it is already present while the
                        // root view handles the event.
                        getConsumedKeys(TouchRecorder.this).add(key);
                        rootView.dispatchTouchEvent(event);
                        event.recycle();
                    }
                }
                // Clearing after the loop ensures the same recorded events are never dispatched or
                // recycled twice.
                getEvents(TouchRecorder.this).clear();
            }
        }, 300);
    }

    public static Set getConsumedKeys(TouchRecorder recorder) {
        return recorder.consumedKeys;
    }

    public static List getEvents(TouchRecorder recorder) {
        return recorder.events;
    }
}
