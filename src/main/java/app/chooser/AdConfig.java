package app.chooser;

/** The service that shows a request that carries options (found through Bootstrap.provide). */
public interface AdConfig {
    void show(MediaRequest request, Object options, PendingRequest callback);
}
