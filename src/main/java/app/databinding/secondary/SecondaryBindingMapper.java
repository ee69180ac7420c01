/*
 * Data-binding mapper for a module that registers no layouts of its own. With empty flags and
 * layout ids, lookups yield null bindings or layout 0, and only BR id 0 has a name. It differs
 * from the base mapper in its dependencies: both the base-adapters mapper and BinderMapperSix are
 * consulted, so they supply the real bindings.
 */
package app.databinding.secondary;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.library.baseAdapters.DataBinderMapperImpl;

import com.strings.codec.core.StringDecoder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import app.module.databinding.BinderMapperSix;

public class SecondaryBindingMapper extends DataBinderMapper {

    /**
     * Empty, so bindingFlags.get returns 0 and no tag check fires unless entries are added here.
     */
    public static final SparseIntArray bindingFlags = new SparseIntArray(0);

    public static class BrIdNames {
        public static final SparseArray<String> names = new SparseArray<>(1);

        static {
            // Names only BR id 0; any other id converts to null.
            names.put(0, StringDecoder.decode(new byte[]{}, 137));
        }
    }
    public static class LayoutIds {
        public static final HashMap<String, Integer> ids = new HashMap<>(0);
    }
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        // A layout flagged here must have a tagged root view, or the binding is refused with an
        // exception.
        if (bindingFlags.get(layoutId) > 0) {
            if (view.getTag() == null) {
                throw new RuntimeException(StringDecoder.decode(new byte[]{}, 34));
            }
        }
        return null;
    }

    @Override
    public String convertBrIdToString(int id) {
        return BrIdNames.names.get(id);
    }

    @Override
    public int getLayoutId(String tag) {
        // A null tag returns 0 without touching the map, as does any tag the map lacks.
        if (tag == null) {
            return 0;
        }
        Integer tmpVal = LayoutIds.ids.get(tag);
        return tmpVal == null ? 0 : tmpVal;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        // A null or empty array returns null, so views[0] below is always present.
        if (views == null || views.length == 0) {
            return null;
        }
        // The check looks only at the first root view's tag.
        if (bindingFlags.get(layoutId) > 0) {
            if (views[0].getTag() == null) {
                throw new RuntimeException(StringDecoder.decode(new byte[]{}, 159));
            }
        }
        return null;
    }

    @Override
    public List<DataBinderMapper> collectDependencies() {
        // The capacity of two matches the two dependency mappers added below.
        ArrayList<DataBinderMapper> result = new ArrayList<>(2);
        result.add(new DataBinderMapperImpl());
        // The module's other binder mapper is consulted for layouts this class does not resolve.
        result.add(new BinderMapperSix());
        return result;
    }
}
