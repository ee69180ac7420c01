package app.chooser;

/** A handler target of a route: it takes the request itself. */
public interface AdSource {
    void navigate(BaseFragment requester, NavigationRequest request);
}
