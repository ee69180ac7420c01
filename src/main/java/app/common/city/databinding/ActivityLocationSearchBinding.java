/*
 * Holds the views of the city search page that a subclass looks up: the toolbar and the city list
 * as nested bindings, two text triggers and the search results list. The constructor only stores
 * what it is given.
 */
package app.common.city.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.databinding.CityListBaseBinding;

/** Binding of the city search page (layout hbx): toolbar, search trigger, locate button, the city list and the search panel. */
public abstract class ActivityLocationSearchBinding extends ViewDataBinding {
  /**
   * A binding of its own for the included toolbar layout, so its back button and title are reached
   * through it.
   */
  @NonNull
  public final SearchToolbarBinding toolbar;

  @NonNull
  public final TextView searchButton;

  @NonNull
  public final TextView permissionButton;

  @NonNull
  public final RecyclerView searchRecycler;

  @NonNull
  public final CityListBaseBinding baseBinding;

  /**
   * The views come from the subclass. _localFieldCount is the number of observable slots it
   * tracks.
   */
  protected ActivityLocationSearchBinding(Object _bindingComponent, View _root, int _localFieldCount,
      SearchToolbarBinding toolbar, TextView searchButton, TextView permissionButton, RecyclerView searchRecycler,
      CityListBaseBinding baseBinding) {
    super(_bindingComponent, _root, _localFieldCount);
    this.toolbar = toolbar;
    this.searchButton = searchButton;
    this.permissionButton = permissionButton;
    this.searchRecycler = searchRecycler;
    this.baseBinding = baseBinding;
  }
}
