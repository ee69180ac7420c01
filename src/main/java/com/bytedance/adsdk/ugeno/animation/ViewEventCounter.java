/*
 * Counts views whose attributes match tracked values while a tree is built, then checks success
 * and failure callbacks against a limit derived from that count. computeLimit must run after the
 * counting is done. onSuccess and onFailed compare their atomic counters with the limit and
 * re-check under the object's lock before building a ViewMessage for the reporter.
 */
package com.bytedance.adsdk.ugeno.animation;

import android.text.TextUtils;

import com.bytedance.adsdk.ugeno.view.BaseView;
import com.protect.strings.codec.StringCipher;

import app.text.crypto.runtime.support.StringDecoder;

import java.util.concurrent.atomic.AtomicInteger;

public class ViewEventCounter implements ViewEventListener {

    private AtomicInteger totalCount = new AtomicInteger();

    private float ratio;
    private AtomicInteger expectedCount = new AtomicInteger();

    private AtomicInteger startCount = new AtomicInteger();
    private AtomicInteger clickCount = new AtomicInteger();
    private AtomicInteger completedCount = new AtomicInteger();

    private Sender sender;
    private Reporter reporter;
    private LayerParser statusListener;

    /**
     * True only when computeLimit produced a positive limit.
     */
    public boolean hasRemaining() {
        return expectedCount.get() > 0;
    }

    /**
     * The limit is ratio times the counted total, truncated toward zero: a ratio of 0.5 and a
     * total of 5 give 2.
     */
    public int computeLimit() {
        int validCounts = (int) (ratio * totalCount.get());
        expectedCount.set(validCounts);
        return validCounts;
    }

    // Counts attribute values that match one of two tracked keys and a value prefix.
    public void countMatchingEvent(String eventName, String value) {
        // Empty names or values return before any comparison.
        if (TextUtils.isEmpty(eventName)
                || TextUtils.isEmpty(value)) {
            return;
        }
        if (TextUtils.equals(eventName, StringCipher.decode(new byte[]{}, 191))
                || TextUtils.equals(eventName, StringCipher.decode(new byte[]{}, 180))) {
            if (value.startsWith(StringDecoder.decode(new byte[]{}, 202))) {
                this.totalCount.incrementAndGet();
            }
        }
    }

    @Override
    public void onFailed(BaseView view, String param) {
        // Each failure is counted here. With a total of 5 and a limit of 2, the first 3 failures
        // return early, and from the 4th on a code -3 message is built when a reporter is set. The
        // check is repeated under the lock because the counters can change between the two reads.
        int index = this.clickCount.incrementAndGet();
        if (index <= this.totalCount.get() - expectedCount.get()){
            return;
        }

        synchronized (this) {
            if (index <= this.totalCount.get() - expectedCount.get()){
                return;
            }
            if (null != reporter){
                ViewMessage message = new ViewMessage();
                message.setCode(-3);
                message.setMessage(StringDecoder.decode(new byte[]{}, 178));
                message.setView(view.bindSize(view));
            }
        }
    }

    public void setReporter(Reporter nodeListener) {
        this.reporter = nodeListener;
    }

    public void setStatusListener(LayerParser statusListener) {
        this.statusListener = statusListener;
    }

    @Override
    public void onStart() {
        // Counts start notifications; the reads that follow change no state.
        this.startCount.incrementAndGet();
        long index = this.startCount.get();
        if (index == 1){
            synchronized (this) {
                index = this.startCount.get();
            }
        }
    }

    @Override
    public void onSuccess(BaseView view, String param) {
        // Only the call whose increment equals the limit continues: with a limit of 2, the second
        // success proceeds and the third does not. The re-check under the lock covers increments
        // made concurrently by other threads.
        int count = this.completedCount.incrementAndGet();
        if (count != this.expectedCount.get()){
            return;
        }
        synchronized (this) {
            if (this.completedCount.get() != this.expectedCount.get()){
                return;
            }
            if (sender != null){
                long total = this.totalCount.get();
            }
            if (null != reporter){
                ViewMessage message = new ViewMessage();
                message.setCode(0);
                message.setView(view.bindSize(view));
            }
        }
    }

}
