/*
 * Maps layout ids to bindings for a data-binding module, from a table that subclasses fill with
 * add. Each entry is keyed both ways: layout id to expected root tag and binder, and tag back to
 * layout id. getDataBinder checks the view's tag against the table before calling the binder.
 * Views of merged layouts get no binding here.
 */
package app.databinding;

import android.util.SparseArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.function.BiFunction;

/**
 * Mapper of a data-binding module, in the form the data-binding compiler gives it: each layout of the module is
 * bound when its root carries the tag {@code layout/<name>_0}, by the binding class that it names.
 */
public abstract class ModuleLayoutMapper extends DataBinderMapper {
  /**
   * convertBrIdToString indexes this array, so id 2 gives "viewModel" and id 3 gives null.
   */
  private static final String[] BR_NAMES = {"_all", "item", "viewModel"};

  private final SparseArray<String> tags = new SparseArray<>();
  private final SparseArray<BiFunction<DataBindingComponent, View, ViewDataBinding>> binders = new SparseArray<>();
  private final HashMap<String, Integer> layoutIds = new HashMap<>();

  protected void add(int layoutId, String name, BiFunction<DataBindingComponent, View, ViewDataBinding> binder) {
    // For example, add(7, "paged_list", f) registers tag "layout/paged_list_0" for id 7, and
    // getLayoutId of that tag returns 7.
    String tag = "layout/" + name + "_0";
    tags.put(layoutId, tag);
    binders.put(layoutId, binder);
    layoutIds.put(tag, layoutId);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    String expected = tags.get(layoutId);
    // Null tells the caller that this mapper has no binder for that layout id.
    if (expected == null) {
      return null;
    }
    Object tag = view.getTag();
    if (tag == null) {
      throw new RuntimeException("view must have a tag");
    }
    // A root tagged for another layout, or carrying any non-string tag, fails here rather than
    // being bound by the wrong class.
    if (!expected.equals(tag)) {
      throw new IllegalArgumentException("The tag for " + expected + " is invalid. Received: " + tag);
    }
    return binders.get(layoutId).apply(component, view);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    Integer id = tag == null ? null : layoutIds.get(tag);
    // 0 stands for no layout and is returned for a null or unknown tag.
    return id == null ? 0 : id;
  }

  @Override
  public String convertBrIdToString(int localId) {
    return localId >= 0 && localId < BR_NAMES.length ? BR_NAMES[localId] : null;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    List<DataBinderMapper> result = new ArrayList<>(1);
    // Each call returns a new list holding a new base-adapters mapper.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }
}
