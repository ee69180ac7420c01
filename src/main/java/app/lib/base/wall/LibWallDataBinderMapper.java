package app.lib.base.wall;

/** Data-binding mapper of a module without layouts of its own. */
public class LibWallDataBinderMapper extends androidx.databinding.library.baseAdapters.DataBinderMapperImpl {
}
