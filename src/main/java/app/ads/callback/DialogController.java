/*
 * Shows a dialog from a Context and text, takes a result flag with text, and registers an
 * AdInfoListener under an int.
 */
package app.ads.callback;

import android.content.Context;

import app.ads.listener.AdInfoListener;

public interface DialogController {
    void setProgressListener(int i, AdInfoListener adInfoListener);
    
    void setResult(boolean b, String s);
    
    void showDialog(Context context, String s);
}
