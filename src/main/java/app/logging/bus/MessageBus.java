package app.logging.bus;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;

import com.guard.strings.codec.StringDecoder;

import java.util.Vector;

/**
 * Message bus.
 */
public class MessageBus extends Handler {
    /**
     * record tag
     */
    private final static String TAG = MessageBus.class.getSimpleName();


    /**
     * Single instance.
     */
    public static MessageBus getInstance() {
        return InstanceHolder.getInstance();
    }

    /**
     * Listeners within the message bus
     */
    private Vector<MessageListener> listeners = new Vector<MessageListener>();

    /**
     * Constructor method
     */
    private MessageBus() {
        /* Handle messages on the main thread */
        super(Looper.getMainLooper());
        Log.e(TAG, StringDecoder.decode(new byte[]{}, 67));
    }

    /**
     * Callback triggered upon message transmission
     *
     * @param msg message trigger
     */
    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        if (getListenerCount() > 0) {
            notifyListeners(msg);
        } else {
            Log.e(TAG, StringDecoder.decode(new byte[]{}, 67));
        }
    }

    /**
     * Listener count
     *
     * @return Number of listeners
     */
    synchronized public int getListenerCount() {
        return listeners.size();
    }

    /**
     * Remove all listeners
     */
    synchronized public void clearListeners() {
        listeners.clear();
    }

    /**
     * Add a listener for messaging
     *
     * @param listener listener
     */
    synchronized public void addListener(MessageListener listener) {
        if (listener == null) {
            throw new NullPointerException();
        }
        if (!listeners.contains(listener)) {
            listeners.addElement(listener);
        }
    }

    /**
     * Remove a listener
     *
     * @param listener listener
     */
    synchronized public void removeListener(MessageListener listener) {
        listeners.removeElement(listener);
    }

    /**
     * Dispatch a message to all listeners, most recently added first
     *
     * @param msg message content
     */
    private void notifyListeners(Message msg) {
        Object listenerList[] = listeners.toArray();
        // snapshot of the current listeners
        int numListeners = listenerList.length;
        for (int i = numListeners - 1; i >= 0; i -= 1) {
            ((MessageListener) listenerList[i]).onMessage(msg);
        }
    }

    /**
     * Message processing interface
     */
    public interface MessageListener {
        /**
         * Message processing callback
         *
         * @param msg message content
         */
        public void onMessage(Message msg);
    }

    /**
     * single instance
     */
    public static class InstanceHolder {
        private final static MessageBus INSTANCE = new MessageBus();

        private InstanceHolder() {
        }

        /**
         * Singleton
         */
        public static MessageBus getInstance() {
            return INSTANCE;
        }
    }
}
