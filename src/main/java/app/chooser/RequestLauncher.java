package app.chooser;

/** Starts a request that nobody waits the result of: its branch ends at once. */
public final class RequestLauncher {
    private RequestLauncher() {
    }

    public static void start(MediaRequest request) {
        RequestManager.deliverResult(request, "started");
    }
}
