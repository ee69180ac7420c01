package app.util2;

import android.os.Handler;

import app.logging.bus.MessageBus;

/**
 * Global access to the application main {@link Handler}.
 */
public class MainHandler {
    public static Handler getHandler() {
        return HandlerHolder.getHandler();
    }

    public static void postDelayed2(Runnable run, long delayMillis) {
        HandlerHolder.getHandler().postDelayed(run, delayMillis);
    }

    public static void post2(Runnable run) {
        HandlerHolder.getHandler().post(run);
    }

    /** Handler that executes code on the main thread. */
    public static class HandlerHolder {
        /**
         * Backing store for the handler.
         */
        private static final Handler HANDLER = MessageBus.getInstance();
        private HandlerHolder() {}
        /**
         * Gets the instance of the handler.
         *
         * @return The handler
         */
        public static Handler getHandler() {
            return HANDLER;
        }
    }
}
