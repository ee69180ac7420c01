/*
 * Declares a single callback that receives the Application to initialize.
 */
package app.databinding2;

import android.app.Application;

public interface AppInitializer {

    void initialize(Application application);
}
