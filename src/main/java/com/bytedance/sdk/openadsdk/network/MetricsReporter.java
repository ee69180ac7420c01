/*
 * Listens to image load events, timing them and mapping each event name to a descriptive label.
 * onEventStart prepares the first task it sees, then stamps lastStart. onEventEnd subtracts that
 * stamp from the current time and adds the gap to totalDuration, so each end must follow its
 * start. Both callbacks route the name and task through handleEvent, which turns known names into
 * fixed labels, some enriched with task details. A static counter shared by all instances gives
 * each reporter a numbered tag.
 */
package com.bytedance.sdk.openadsdk.network;

import com.bytedance.sdk.component.image.LoadEventListener;
import com.bytedance.sdk.component.image.LoadTask;
import com.bytedance.sdk.component.image.core.LoadFailure;
import com.bytedance.sdk.component.image.core.RenderParams;
import com.bytedance.sdk.openadsdk.ats.ATSMethod;
import com.text.strings.codec.StringDecoder;

public class MetricsReporter implements LoadEventListener {
    /**
     * Wall-clock time of the most recent start. One field serves every event, so a second start
     * before an end overwrites it, and the next end measures only from that later start.
     */
    private long lastStart = 0;

    /**
     * Running sum in milliseconds of start-to-end gaps, added to by onEventEnd.
     */
    private long totalDuration;
    /**
     * Set by the first onEventStart so the task preparation runs once per reporter instance.
     */
    private boolean initialized;
    /**
     * Shared by all instances and never decremented, so it counts constructions rather than live
     * reporters.
     */
    private static int instanceCount;
    private String instanceTag;

    public MetricsReporter() {
        instanceCount += 1;
        // The tag is a fixed decoded prefix followed by the count after incrementing, so the third
        // reporter created gets the prefix plus 3.
        instanceTag = StringDecoder.decode(new byte[]{}, 59) + instanceCount;
    }

    // Maps a known event name to its label; other names are returned unchanged
    private String handleEvent(String event, LoadTask task) {
        if (event != null) {
            // The lookup has two stages: the hash narrows the name to one candidate, and equals
            // confirms it. Only a confirmed match sets index, so another string with the same hash
            // leaves index at -1 and the name passes through unchanged.
            int index = -1;
            switch (event.hashCode()) {
                case -1867169789:
                    if (event.equals(app.text.crypto.StringDecoder.decode(new byte[]{}, 209))) {
                        index = 8;
                    }
                    break;
                case -1584526165:
                    if (event.equals(StringDecoder.decode(new byte[]{}, 104))) {
                        index = 4;
                    }
                    break;
                case -1442758754:
                    if (event.equals(StringDecoder.decode(new byte[]{}, 246))) {
                        index = 10;
                    }
                    break;
                case -1428113824:
                    if (event.equals(StringDecoder.decode(new byte[]{}, 29))) {
                        index = 5;
                    }
                    break;
                case -1335717394:
                    if (event.equals(app.text.crypto.StringDecoder.decode(new byte[]{}, 156))) {
                        index = 1;
                    }
                    break;
                case -1281977283:
                    if (event.equals(StringDecoder.decode(new byte[]{}, 246))) {
                        index = 9;
                    }
                    break;
                case -1076854124:
                    if (event.equals(StringDecoder.decode(new byte[]{}, 151))) {
                        index = 2;
                    }
                    break;
                case 1017400004:
                    if (event.equals(app.text.crypto.StringDecoder.decode(new byte[]{}, 250))) {
                        index = 3;
                    }
                    break;
                case 1478448621:
                    if (event.equals(StringDecoder.decode(new byte[]{}, 234))) {
                        index = 7;
                    }
                    break;
                case 1718821013:
                    if (event.equals(StringDecoder.decode(new byte[]{}, 208))) {
                        index = 6;
                    }
                    break;
                case 2067979407:
                    if (event.equals(app.text.crypto.StringDecoder.decode(new byte[]{}, 15))) {
                        index = 0;
                    }
                    break;
                default:
                    break;
            }
            switch (index) {
                case 0:
                    // Unlike the other cases, this one reassigns event and breaks, so its label
                    // reaches the caller through the final return.
                    event = app.text.crypto.StringDecoder.decode(new byte[]{}, 137);
                    break;
                case 1:
                    return app.text.crypto.StringDecoder.decode(new byte[]{}, 124);
                case 2:
                    return app.text.crypto.StringDecoder.decode(new byte[]{}, 9);
                case 3:
                    return StringDecoder.decode(new byte[]{}, 43);
                case 4:
                    return StringDecoder.decode(new byte[]{}, 191);
                case 5:
                    return StringDecoder.decode(new byte[]{}, 19);
                case 6:
                    // This is the only label that embeds task data, appending the task's detail
                    // text after a fixed prefix, so task must be non-null for this name.
                    return app.text.crypto.StringDecoder.decode(new byte[]{}, 184) + task.getDetail();
                case 7:
                    return app.text.crypto.StringDecoder.decode(new byte[]{}, 135);
                case 8:
                    return app.text.crypto.StringDecoder.decode(new byte[]{}, 175);
                case 9:
                    // Failure details come only from RenderParams tasks. A present failure yields
                    // the prefix, code, message and the throwable's message, or a fixed
                    // placeholder when there is no throwable. Anything else falls back to the
                    // generic label below.
                    if (task instanceof RenderParams) {
                        LoadFailure failure = ((RenderParams) task).getFailure();

                        if (failure != null) {
                            Throwable t = failure.getThrowable();
                            return StringDecoder.decode(new byte[]{}, 116) + failure.getCode() + app.text.crypto.StringDecoder.decode(new byte[]{}, 6) + failure.getMessage() + app.text.crypto.StringDecoder.decode(new byte[]{}, 69) +
                                    (t != null ? t.getMessage() : app.text.crypto.StringDecoder.decode(new byte[]{}, 171));
                        }
                    }
                    return app.text.crypto.StringDecoder.decode(new byte[]{}, 13);
                case 10:
                    return StringDecoder.decode(new byte[]{}, 223);
                default:
                    break;
            }
        }
        // Reached for null names, unmatched names and case 0.
        return event;
    }

    @ATSMethod(2)
    @Override
    public void onEventEnd(String eventName, LoadTask task) {
        long now = System.currentTimeMillis();

        //get delta
        long time = now - lastStart;

        // The gap is measured against whichever start came last. If no start has run yet,
        // lastStart is 0, so the full epoch milliseconds are added.
        totalDuration += time;

        String event = handleEvent(eventName, task);
    }

    @ATSMethod(1)
    @Override
    public void onEventStart(String eventName, LoadTask task) {

        // only on the first start event
        if (!initialized) {
            // Prepares only the first task this reporter sees; later tasks skip these three calls.
            task.prepareSource();
            task.prepareCacheKey();
            task.prepareTarget();

            initialized = true;
        }

        // Stamped after the preparation, so the setup time is not counted in the first event's
        // duration.
        lastStart = System.currentTimeMillis();

        String event = handleEvent(eventName, task);
    }
}
