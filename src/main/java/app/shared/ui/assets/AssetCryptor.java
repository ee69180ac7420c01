package app.shared.ui.assets;

/** Data-binding mapper of a module without layouts of its own. */
public class AssetCryptor extends androidx.databinding.library.baseAdapters.DataBinderMapperImpl {
}
