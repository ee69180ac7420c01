package app.chooser;

/** Ends a tracked request branch whose target held the result back past its delay. */
public final class DelayedActions {
    private DelayedActions() {
    }

    public static void runDelayed(BaseFragment request, String reason) {
        RequestManager.deliverResult(request, reason);
    }
}
