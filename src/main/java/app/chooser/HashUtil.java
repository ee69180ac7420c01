package app.chooser;

/** Ends a request branch that found no target (or was cancelled). */
public final class HashUtil {
    private HashUtil() {
    }

    public static void reject(BaseFragment request, String reason) {
        RequestManager.deliverResult(request, reason);
    }
}
