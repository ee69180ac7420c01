package app.databinding.media;

import app.databinding.ModuleLayoutMapper;

import com.ljs.qsztq.R;

/** Data-binding mapper of a module with layouts of its own. */
public class BindingMapper extends ModuleLayoutMapper {
  public BindingMapper() {
    add(R.layout.web_progress, "web_progress", app.browser.core.web.databinding.WebProgressBinding::new);
    add(R.layout.fragment_web_embed, "fragment_web_embed", app.pipe.sense.databinding.OrderStore::new);
    add(R.layout.fragment_web_toolbar, "fragment_web_toolbar", app.pipe.sense.databinding.FragmentWebToolbarBinding::new);
  }
}
