/*
 * Turns SDK ad events into handleEvent calls. run accepts only events of one type that carry data,
 * pulls two string values and an optional argument array out of that data, and calls the handler
 * with them. It then puts the handler's return value back into the same data map.
 */
package com.baidu.mobads.sdk.internal.a;

import com.util.text.codec.StringDecoder;
import com.baidu.mobads.sdk.api.IOAdEvent;
import com.baidu.mobads.sdk.api.IOAdEventListener;

import app.text.crypto.codec.impl.TextDecoder;

import java.util.Map;

public class d implements IOAdEventListener {

    public final c b;
    public final a a;

    public d(c bridge, a handler) {
        this.b = bridge;
        this.a = handler;
    }

    // Passes a matching event to the handler and stores its result back into the event data.
    @Override
    public void run(IOAdEvent event) {
        if (event == null) {
            return;
        }
        String type = event.getType();
        if (!TextDecoder.decode(new byte[]{}, 184).equals(type)) {
            return;
        }

        Map<String, Object> data = event.getData();
        if (data == null || data.isEmpty()) {
            return;
        }
        Object objEvent = data.get(StringDecoder.decode(new byte[]{}, 135));
        Object objMessage = data.get(TextDecoder.decode(new byte[]{}, 195));
        Object objArgs = data.get(StringDecoder.decode(new byte[]{}, 207));
        // Both string entries are required. A non-array args value does not stop the call and is
        // passed on as null.
        if (!(objEvent instanceof String) || !(objMessage instanceof String)) {
            return;
        }

        Object[] args = objArgs instanceof Object[] ? (Object[]) objArgs : null;

        Object result = a.handleEvent((String) objEvent, (String) objMessage, args);

        // The result, null included, goes into the event's own data map rather than being
        // returned.
        data.put(TextDecoder.decode(new byte[]{}, 232), result);
    }
}
