/*
 * Maps layout resource ids to the data-binding classes that wrap them, for the data-binding
 * framework. A layout id is first turned into a local index by layoutIds, then getDataBinder
 * checks the root view's tag against the one string expected for that index and builds the
 * matching binding, or returns null for layouts not in the table. collectDependencies names
 * further mappers for the framework to consult. getLayoutId goes the other way, from a tag string
 * to a layout id through LayoutIdMap, and convertBrIdToString reads BrIdMap.
 */
package app.ui.binder;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.library.baseAdapters.DataBinderMapperImpl;

import com.shared.codec.util.StringDecoder;
import com.ljs.qsztq.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import app.binder.six.BinderMapperSix;
import app.common.text.codec.core.TextDecoder;
import app.databinding.secondary.SecondaryBindingMapper;
import app.databinding.layout.TmiLayoutBindingImpl;
import app.ui.binder.impl.DetailBindingImpl;
import app.ui.binder.impl.PanelBindingImpl;
import databinding.mapper.BindingMapper;

public class AppDataBinderMapper extends DataBinderMapper {


    /**
     * SparseIntArray.get yields 0 for absent keys, so local indices start at 1 and 0 means this
     * mapper does not handle the layout.
     */
    public static final SparseIntArray layoutIds = new SparseIntArray(3);

    static {
        layoutIds.put(R.layout.tmi, 1);
        layoutIds.put(R.layout.qp_, 2);
        layoutIds.put(R.layout.lfu, 3);
    }

    @Override
    public List<DataBinderMapper> collectDependencies() {
        // Capacity 4 matches the four mappers added below.
        ArrayList<DataBinderMapper> result = new ArrayList<androidx.databinding.DataBinderMapper>(4);
        result.add(new DataBinderMapperImpl());
        result.add(new BindingMapper());
        result.add(new SecondaryBindingMapper());
        result.add(new BinderMapperSix());
        return result;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        // For example R.layout.qp_ gives 2 and leads to PanelBindingImpl, while any unregistered
        // id gives 0 and falls through to the null return.
        int localizedLayoutId = layoutIds.get(layoutId);
        if (localizedLayoutId > 0) {
            final Object tag = view.getTag();
            // An untagged root cannot be matched, so it fails with a RuntimeException instead of
            // returning null.
            if (tag == null) {
                throw new RuntimeException(TextDecoder.decode(new byte[]{}, 143));
            }
            switch (localizedLayoutId) {
                case 1: {
                    // Each layout accepts exactly one tag string, and any other tag throws
                    // IllegalArgumentException with the tag appended to the message.
                    if (StringDecoder.decode(new byte[]{}, 147).equals(tag)) {
                    } else {
                        throw new IllegalArgumentException(
                                TextDecoder.decode(new byte[]{}, 224)
                                        + tag);
                    }
                    return new TmiLayoutBindingImpl(component, view);
                }
                case 2: {
                    if (StringDecoder.decode(new byte[]{}, 185).equals(tag)) {
                    } else {
                        throw new IllegalArgumentException(
                                StringDecoder.decode(new byte[]{}, 170) + tag);
                    }
                    return new PanelBindingImpl(component, view);
                }
                case 3: {
                    if (TextDecoder.decode(new byte[]{}, 144).equals(tag)) {
                    } else {
                        throw new IllegalArgumentException(TextDecoder.decode(new byte[]{}, 237) + tag);
                    }
                    return new DetailBindingImpl(component, view);
                }
            }
        }
        return null;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        // A null or empty array returns null before any lookup, which keeps views[0] below in
        // range.
        if (views == null || views.length == 0) {
            return null;
        }
        // For a known layout, only a null tag on the first view has an effect (an exception), and
        // every other path ends in null.
        int localizedLayoutId = layoutIds.get(layoutId);
        if (localizedLayoutId > 0) {
            final Object tag = views[0].getTag();
            if (tag == null) {
                throw new RuntimeException(TextDecoder.decode(new byte[]{}, 89));
            }
        }
        return null;
    }

    @Override
    public int getLayoutId(String tag) {
        // A null tag gets 0, the same answer as an unknown tag.
        if (tag == null) {
            return 0;
        }
        Integer tmpVal = LayoutIdMap.layoutIdMap.get(tag);
        // The null check guards the unboxing of the Integer.
        return tmpVal == null ? 0 : tmpVal;
    }

    @Override
    public String convertBrIdToString(int localId) {
        // SparseArray.get returns null for ids that were never put, and only id 0 is registered.
        return BrIdMap.brNames.get(localId);
    }

    public static class LayoutIdMap {
        /**
         * Keys are tag strings built at class load, and values are layout resource ids, not the
         * local indices of layoutIds.
         */
        public static final HashMap<String, Integer> layoutIdMap = new HashMap<>(3);

        static {
            layoutIdMap.put(StringDecoder.decode(new byte[]{}, 157), R.layout.tmi);
            layoutIdMap.put(TextDecoder.decode(new byte[]{}, 36), R.layout.qp_);
            layoutIdMap.put(StringDecoder.decode(new byte[]{}, 229), R.layout.lfu);
        }
    }

    public static class BrIdMap {
        public static final SparseArray<String> brNames = new SparseArray<>(1);

        static {
            brNames.put(0, TextDecoder.decode(new byte[]{}, 141));
        }
    }
}
