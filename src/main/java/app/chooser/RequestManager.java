package app.chooser;

import java.util.Collection;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import app.util.Logger2;

/**
 * Collects the answers of a request's targets (one branch a target) and gives the request's callback the
 * outcome once every branch has answered.
 */
public class RequestManager {
    private static final Map<String, RequestManager> active = new ConcurrentHashMap<>();

    private final Set<String> pending = new HashSet<>();
    private final NavigationRequest result;
    private final ResultCallback action;

    public RequestManager(BaseFragment fragment, Collection<? extends BaseFragment> list, NavigationRequest result, ResultCallback action) {
        this.result = result;
        this.action = action;
        for (BaseFragment branch : list) {
            pending.add(branch.getRequestId());
            active.put(branch.getRequestId(), this);
        }
    }

    /** A branch has answered (the reason says how). */
    public static void deliverResult(BaseFragment requester, String reason) {
        RequestManager manager = active.remove(requester.getRequestId());
        if (manager == null) return;
        Logger2.getInstance().debug("request " + requester.getRequestId() + " done: " + reason);
        boolean done;
        synchronized (manager) {
            manager.pending.remove(requester.getRequestId());
            done = manager.pending.isEmpty();
        }
        if (done && manager.action != null) manager.action.onResult(manager.result);
    }
}
