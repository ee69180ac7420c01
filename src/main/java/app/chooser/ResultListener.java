/*
 * Receives a BaseFragment response paired with a NavigationRequest.
 */
package app.chooser;

import androidx.annotation.NonNull;

public interface ResultListener {
    void onResult(@NonNull BaseFragment response, @NonNull NavigationRequest request);
}
