/*
 * Binds the embedded web layout by hand. The inflate method builds the view tree, and the
 * constructor looks up the toolbar and the frame that holds the page, once each. With no variables
 * or observed fields, every data-binding hook is a no-op or answers false.
 */
package app.pipe.sense.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

import com.ljs.qsztq.R;

/** Binding of the embedded web page (layout fragment_web_embed): a toolbar over the page's container; no variables. */
public class OrderStore extends ViewDataBinding {
  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final FrameLayout container;

  public OrderStore(@Nullable Object component, @NonNull View root) {
    super(component, root, 0);
    this.toolbar = root.findViewById(R.id.toolbar);
    // The container is the frame the page's content goes into; both lookups happen only at
    // construction.
    this.container = root.findViewById(R.id.container);
  }

  @NonNull
  public static OrderStore inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // The parent is passed for layout params only. The view is attached by hand when asked, so the
    // binding always wraps the layout's own root, not the parent.
    View view = inflater.inflate(R.layout.fragment_web_embed, root, false);
    if (attachToRoot && root != null) {
      root.addView(view);
    }
    return new OrderStore(null, view);
  }

  @Override
  protected void executeBindings() {
  }

  @Override
  public void invalidateAll() {
  }

  @Override
  public boolean hasPendingBindings() {
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object value) {
    // Answers false for every id, which tells the data-binding runtime that this binding knows no
    // such variable.
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }
}
