package app.cache.util.databinding;

import app.databinding.ModuleLayoutMapper;

import com.ljs.qsztq.R;

/** Data-binding mapper of the cache module: the diagnostics pages' layouts. */
public class CacheBindingMapper extends ModuleLayoutMapper {
  public CacheBindingMapper() {
    add(R.layout.diag_item, "diag_item", app.common.ui.list.base.adapter.ItemList::new);
    add(R.layout.diag_page, "diag_page", PageBinding::new);
    add(R.layout.diag_settings, "diag_settings", app.diagnostics.databinding.SettingsBinding::new);
    add(R.layout.diag_recycler, "diag_recycler", app.diagnostics.databinding.RecyclerBinding::new);
  }
}
