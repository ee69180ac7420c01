/*
 * Receives progress updates, as a percent, for a BaseFragment response.
 */
package app.chooser;

import androidx.annotation.NonNull;

public interface ProgressListener {
    void onProgress(@NonNull BaseFragment response, int percent);

}
