package app.databinding.feed;

/** Data-binding mapper of a module without layouts of its own. */
public class FeedBinderMapper extends androidx.databinding.library.baseAdapters.DataBinderMapperImpl {
}
