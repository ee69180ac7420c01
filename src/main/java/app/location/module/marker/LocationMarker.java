/*
 * Contract to launch a page from a Context and flag privacy prompting.
 */
package app.location.module.marker;

import android.content.Context;

public interface LocationMarker {
    void launchPage(Context context);

    boolean needsPrivacyPrompt();
}
