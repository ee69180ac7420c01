/*
 * Single-method contract for setting up an implementation from an Android Context.
 */
package app.ads.callback;

import android.content.Context;

public interface Initializer {
    public void init(Context context);
}
