/*
 * Sets up from a Context, loads a module by name and reports a loaded flag.
 */
package app.ads.callback;

import android.content.Context;

public interface ModuleLoader {
    void init(Context context);
    
    void loadModule(Context context, String moduleName);
    
    boolean isLoaded();
}
