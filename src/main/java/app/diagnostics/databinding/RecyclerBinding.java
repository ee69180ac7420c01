package app.diagnostics.databinding;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.diagnostics.info2.SessionViewModel;

import com.ljs.qsztq.R;

/** Binding of the diagnostics hub and its detail pages (layout diag_recycler): the list, and the hub's view model. */
public class RecyclerBinding extends ViewDataBinding {
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    sViewsWithIds.put(R.id.recycler_view, 1);
  }

  @NonNull
  public final RecyclerView recyclerView;
  @Nullable
  private SessionViewModel viewModel;

  public RecyclerBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 2, null, sViewsWithIds));
  }

  private RecyclerBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0);
    this.recyclerView = (RecyclerView) bindings[1];
    root.setTag(null);
    setRootTag(root);
  }

  @NonNull
  public static RecyclerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<RecyclerBinding>inflateInternal(inflater, R.layout.diag_recycler, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  public void setViewModel(@Nullable SessionViewModel viewModel) {
    this.viewModel = viewModel;
  }

  @Nullable
  public SessionViewModel getViewModel() {
    return viewModel;
  }

  @Override
  public void invalidateAll() {
  }

  @Override
  public boolean hasPendingBindings() {
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
  }
}
