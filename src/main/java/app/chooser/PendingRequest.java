package app.chooser;

/** Handed to the {@link AdConfig} service that shows a request with options: it ends the request when done. */
public final class PendingRequest {
    private final ChooserPresenter presenter;
    private final NavigationRequest request;

    public PendingRequest(ChooserPresenter presenter, NavigationRequest request) {
        this.presenter = presenter;
        this.request = request;
    }

    public void onDone() {
        RequestManager.deliverResult(presenter.request, "shown");
    }
}
