package app.sdk.core.databinding;

import app.databinding.ModuleLayoutMapper;

import com.obnelia.app.R;

/** Data-binding mapper of the viewer module's layout. */
public class ViewerBinderMapper extends ModuleLayoutMapper {
  public ViewerBinderMapper() {
    add(R.layout.activity_viewer, "activity_viewer", ViewerBindingImpl::new);
  }
}
