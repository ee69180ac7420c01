/*
 * Holds an ad event's integer type and its varargs parameters, and gives typed access to them
 * through getParam. getParam returns null instead of throwing for a null class, an index past the
 * array, a null slot or a value of another type, and it logs the last two cases. The constructor
 * logs an error when the type is below 100 but still builds the event.
 */
package com.qq.e.comm.adevent;

import com.app.text.codec.StringDecoder;
import com.qq.e.comm.util.GDTLogger;

public class ADEvent {
    public final int eventType;
    public final Object[] params;

    public <T> T getParam(int index, Class<T> clazz) {
        if (clazz == null) {
            return null;
        }
        T param = null;
        // An index at or past the array length, or a null array, returns null without logging.
        if (params != null && params.length > index) {
            Object obj = params[index];
            if (obj == null) {
                GDTLogger.e(app.text.crypto.StringDecoder.decode(new byte[]{}, 24) + eventType);
                return null;
            }
            // isInstance accepts subclasses, so a value of a subtype of clazz passes and is cast.
            if (!clazz.isInstance(obj)) {
                logMessage(app.text.crypto.StringDecoder.decode(new byte[]{}, 216) + eventType
                                + StringDecoder.decode(new byte[]{}, 143)
                                + clazz.getName()
                                + app.text.crypto.StringDecoder.decode(new byte[]{}, 140)
                                + obj.getClass().getName());
                return null;
            }
            param = clazz.cast(params[index]);
        }
        return param;
    }

    public <T> T getParam(Class<T> clazz) {
        // Reads the first parameter.
        return getParam(0, clazz);
    }

    /**
     * Instantiates a new ad event.
     *
     * @param eventType the event type
     * @param params the event parameters
     */
    public ADEvent(int eventType, Object... params) {
        super();
        this.eventType = eventType;
        this.params = params;
        // Types below 100 are logged but kept unchanged.
        if (eventType < 100) {
            logMessage(app.text.crypto.StringDecoder.decode(new byte[]{}, 72) + eventType);
        }
    }

    public final void logMessage(String message) {
        GDTLogger.e(message);
    }

    public int getType() {
        return this.eventType;
    }
}
