package app.databinding.launcher.route;

/** Data-binding mapper of a module without layouts of its own. */
public class LauncherRouteMapper extends androidx.databinding.library.baseAdapters.DataBinderMapperImpl {
}
