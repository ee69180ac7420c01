package app.proxy.activity;

import android.app.Activity;
import android.os.Bundle;

/** The app's proxy page: while it runs, the ad agents may show ads over it when no other page is at hand. */
public class ProxyActivity extends Activity {
    private static ProxyActivity instance;

    public static Activity getInstance() {
        return instance;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        instance = this;
    }

    @Override
    protected void onDestroy() {
        if (instance == this) {
            instance = null;
        }
        super.onDestroy();
    }
}
