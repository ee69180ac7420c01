/*
 * Actions a caller can trigger: show a dialog, log in through a page, open a page from an
 * Activity, and share a subject, text and URL from any Context.
 */
package app.ads.callback;

import android.app.Activity;
import android.content.Context;

public interface ActionHandler {
    void showDialog(Activity activity, String s);
    
    void loginWithPage(Activity activity, String s2, String s3);
    
    void openPage(Activity activity, String s5);
    
    void share(Context context, String subject, String text, String url);
}
