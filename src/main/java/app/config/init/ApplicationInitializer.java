/*
 * Contract whose single method receives the Android Application object.
 */
package app.config.init;

import android.app.Application;

public interface ApplicationInitializer {
    void initialize(Application application);
}
