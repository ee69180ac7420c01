package app.databinding.loader.tasks;

/** Data-binding mapper of a module without layouts of its own. */
public class TaskSource extends androidx.databinding.library.baseAdapters.DataBinderMapperImpl {
}
