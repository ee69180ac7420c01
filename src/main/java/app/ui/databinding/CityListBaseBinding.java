/*
 * Holds typed references to the views of a city list layout: a back icon, a search field, a
 * recycler, an included search bar binding and a toolbar layout. The static inflate methods create
 * an instance from the layout resource, and a subclass supplies the mapped views to the
 * constructor.
 */
package app.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.ljs.qsztq.R;

public abstract class CityListBaseBinding extends ViewDataBinding {
    @NonNull public final AppCompatImageView backIcon;
    @NonNull public final EditText searchInput;
    @NonNull public final RecyclerView cityRecycler;
    @NonNull public final SearchBarBinding searchBar;
    /**
     * Only stores the views it receives; the component, root and local field count go to
     * ViewDataBinding.
     */
    public CityListBaseBinding(Object _bindingComponent, View _root, int _localFieldCount, AppCompatImageView backIcon, EditText searchInput, RecyclerView cityRecycler, SearchBarBinding searchBar, LinearLayoutCompat toolbarLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.backIcon = backIcon;
        this.searchInput = searchInput;
        this.cityRecycler = cityRecycler;
        this.searchBar = searchBar;
        this.toolbarLayout = toolbarLayout;
    }

    @NonNull
    public static CityListBaseBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default binding component set through DataBindingUtil, which is null when none
        // was set.
        return inflateWithComponent(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static CityListBaseBinding inflateWithComponent(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // With attachToRoot false the inflated view is not added to root; root then only supplies
        // layout parameters.
        return ViewDataBinding.<CityListBaseBinding>inflateInternal(inflater, R.layout.awv, root, attachToRoot, component);
    }
    @NonNull public final LinearLayoutCompat toolbarLayout;}
