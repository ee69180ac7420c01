/*
 * A single shared dispatcher that passes events to registered listeners and holds the static event
 * keys and numeric codes used with them. Listeners go into one list that both registration and
 * notification lock. notifyListeners hands each listener, in the order it was registered, an event
 * name and three JSON objects. A Throwable from any one listener is reported and the loop moves
 * on, so the remaining listeners still get the event.
 */
package com.bytedance.pangle.event;

import androidx.annotation.NonNull;

import app.text.crypto.StringDecoder;

import com.bytedance.sdk.openadsdk.api.ErrorReporter;
import com.text.codec.core.StringCipher;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class EventDispatcher {
    /**
     * Marked volatile so that the unlocked check in getInstance sees a fully built object once
     * another thread has published it.
     */
    private static volatile EventDispatcher instance;
    public static String eventKey54 = StringDecoder.decode(new byte[]{}, 54);
    public static String eventKey81 = StringCipher.decode(new byte[]{}, 81);
    public static String eventKey190 = StringCipher.decode(new byte[]{}, 190);
    public static String eventKey204 = StringCipher.decode(new byte[]{}, 204);
    public static String eventKey83 = StringDecoder.decode(new byte[]{}, 83);
    public static String eventKey56 = StringDecoder.decode(new byte[]{}, 56);
    public static String eventKey86 = StringCipher.decode(new byte[]{}, 86);
    public static String eventKey32 = StringCipher.decode(new byte[]{}, 32);
    public static String eventKey117 = StringCipher.decode(new byte[]{}, 117);
    public static String eventKey84 = StringDecoder.decode(new byte[]{}, 84);
    /** Keys of the install events; their real names are hidden, so they are placeholders of their own names. */
    public static String keyInstallStart = hidden.strings.Placeholder.of("EventDispatcher.keyInstallStart", 0);
    public static String keyInstallResult = hidden.strings.Placeholder.of("EventDispatcher.keyInstallResult", 0);
    public static String keyB = hidden.strings.Placeholder.of("EventDispatcher.keyB", 0);
    /**
     * Guarded by locking on the list itself in both addListener and notifyListeners; duplicates
     * are not filtered, so a listener added twice is called twice per event.
     */
    private final List<PluginListener2> listeners = new ArrayList<>();

    /**
     * Public static fields that are not final, so they can be reassigned at runtime; after the
     * error codes come the install codes 1000, 1100 and 1200.
     */
    public static class ErrorCodes {
        public static int errorCode1 = 1;
        public static int errorCode2 = 2;
        public static int errorCodeMinus2 = -2;
        public static int errorCodeMinus1 = -1;
        public static int errorCode12000 = 12000;
        public static int errorCode12001 = 12001;
        public static int errorCode12002 = 12002;
        public static int errorCode12003 = 12003;
        public static int errorCode12004 = 12004;
        public static int errorCode20000 = 20000;
        public static int errorCode30000 = 30000;
        public static int errorCode31000 = 31000;
        public static int errorCode32000 = 32000;
        public static int errorCode32001 = 32001;
        public static int errorCode32002 = 32002;
        public static int errorCode32003 = 32003;
        public static int errorCode32004 = 32004;
        public static int errorCode32005 = 32005;
        public static int errorCode32006 = 32006;
        public static int errorCode32007 = 32007;
        public static int errorCode32008 = 32008;
        public static int errorCode32999 = 32999;
        public static int errorCode21000 = 21000;
        public static int errorCode21001 = 21001;
        public static int errorCode21002 = 21002;
        public static int errorCode22000 = 22000;
        public static int errorCode22001 = 22001;
        public static int errorCode22002 = 22002;
        public static int errorCode22999 = 22999;
        public static int errorCode40000 = 40000;
        public static int errorCode41000 = 41000;
        public static int errorCode42000 = 42000;
        public static int errorCode50000 = 50000;
        public static int errorCode50004 = 50004;
        public static int installStart = 1000;
        public static int installSuccess = 1100;
        public static int installFailed = 1200;
    }

    /**
     * Private, so getInstance is the only way to obtain an instance.
     */
    private EventDispatcher() {
    }

    public static EventDispatcher getInstance() {
        // This first check skips the lock on every call after creation; the second check inside
        // the lock stops two threads that both saw null from each creating an instance.
        if (instance == null) {
            synchronized (EventDispatcher.class) {
                if (instance == null) {
                    instance = new EventDispatcher();
                }
            }
        }
        return instance;
    }

    public void addListener(@NonNull PluginListener2 pluginListener2) {
        synchronized (this.listeners) {
            this.listeners.add(pluginListener2);
        }
    }

    /**
     * Holding the lock for the whole loop means a concurrent addListener waits until every current
     * listener has been called.
     */
    public void notifyListeners(String str, JSONObject jsonObject, JSONObject jsonObject2, JSONObject jsonObject3) {
        synchronized (this.listeners) {
            for (PluginListener2 pluginListener2 : this.listeners) {
                try {
                    pluginListener2.onEvent(str, jsonObject, jsonObject2, jsonObject3);
                } catch (Throwable th) {
                    // Catching Throwable rather than Exception also keeps Errors from one listener
                    // from stopping delivery to the rest.
                    ErrorReporter.report(th);
                }
            }
        }
    }
}
