/*
 * Contract for scheduling a BaseFragment task on an HttpManager with an Observer2, which declares
 * no methods.
 */
package app.chooser;

import androidx.annotation.RestrictTo;

import app.bootstrap.HttpManager;

@RestrictTo(RestrictTo.Scope.LIBRARY)
public interface Scheduler2 {
    void schedule(BaseFragment task, HttpManager executor, Observer2 observer);

    interface Observer2 {

    }
}
