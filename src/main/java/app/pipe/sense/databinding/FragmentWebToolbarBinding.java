/*
 * Binds the web toolbar layout by hand. The inflate method builds the view tree, and the
 * constructor looks up the toolbar once. The data-binding hooks are stubs because the layout has
 * no variables or observed fields.
 */
package app.pipe.sense.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

import com.ljs.qsztq.R;

/** Binding of the web page's toolbar (layout fragment_web_toolbar): it binds no variables. */
public class FragmentWebToolbarBinding extends ViewDataBinding {
  @NonNull
  public final Toolbar toolbar;

  public FragmentWebToolbarBinding(@Nullable Object component, @NonNull View root) {
    super(component, root, 0);
    // Looked up by id once, at construction, and fixed for the binding's life.
    this.toolbar = root.findViewById(R.id.toolbar);
  }

  @NonNull
  public static FragmentWebToolbarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Inflated with attachToRoot false and then added by hand. The method therefore returns the
    // layout's own root view rather than the parent, while root still supplies the layout params.
    View view = inflater.inflate(R.layout.fragment_web_toolbar, root, false);
    if (attachToRoot && root != null) {
      root.addView(view);
    }
    return new FragmentWebToolbarBinding(null, view);
  }

  @Override
  protected void executeBindings() {
  }

  @Override
  public void invalidateAll() {
  }

  @Override
  public boolean hasPendingBindings() {
    // Nothing is ever pending, since executeBindings has no work to do.
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object value) {
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }
}
