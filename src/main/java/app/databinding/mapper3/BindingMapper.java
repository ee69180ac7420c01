/*
 * Routes two layout resource ids to their binding classes and lists further mappers for the
 * framework to consult. getDataBinder looks up the layout's index and requires the root view's tag
 * to equal a per-layout expected string. It then constructs the matching binding. Unknown layouts
 * yield null, leaving them to the mappers from collectDependencies. getLayoutId and
 * convertBrIdToString answer from the two nested static tables.
 */
package app.databinding.mapper3;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.library.baseAdapters.DataBinderMapperImpl;

import com.codec.text.util.StringDecoder;
import com.ljs.qsztq.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import app.binder.base.SixBinderMapper;
import app.databinding.layout2.ItemLayoutBindingImpl;
import app.databinding.layout2.TwoViewLayoutBindingImpl;
import app.module.ui.binding.extra.ExtraBinderMapper;
import app.shared.ui.assets.AssetCryptor;

public class BindingMapper extends DataBinderMapper {

    /**
     * Indices must stay positive, because SparseIntArray.get returns 0 for a missing key and
     * getDataBinder reads 0 as not found.
     */
    private static final int LAYOUT_ITEM = 1;

    private static final int LAYOUT_PAGE = 2;

    // Layout resource id -> index of the binding class created for it
    private static final SparseIntArray layoutIdMap = new SparseIntArray(2);

    static {
        layoutIdMap.put(R.layout.layout_tab_bar, LAYOUT_ITEM);
        layoutIdMap.put(R.layout.layout_icon_label, LAYOUT_PAGE);
    }

    @Override
    public List<DataBinderMapper> collectDependencies() {
        // Capacity 16 equals the number of mappers added below.
        ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(16);
        result.add(new DataBinderMapperImpl());
        result.add(new SixBinderMapper());
        result.add(new app.binder.screen.ScreenBindingMapper());
        result.add(new app.databinding.secondary.SecondaryBindingMapper());
        result.add(new app.common.databinding.BindingMapper());
        result.add(new app.feature.binding.BinderMapperSix());
        result.add(new ExtraBinderMapper());
        result.add(new app.core.lib.base.data.AppBindingMapper());
        result.add(new app.module.ui.binding.common.BindingMapper());
        result.add(new app.main.core.binding.FeeInfo());
        result.add(new app.main.ads.LayoutBinderMapper());
        result.add(new app.main.layout.LayoutBinderMapper());
        result.add(new app.binding3.AppDataBinderMapper());
        result.add(new app.tabs.model.MainBinderMapper());
        result.add(new AssetCryptor());
        result.add(new app.deeplink.ViewBinderMapper());
        return result;
    }

    @Override
    public String convertBrIdToString(int localId) {
        return BrIdLookup.brIdNames.get(localId);
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
        // Example: R.layout.layout_icon_label gives 2, taking the LAYOUT_PAGE branch. Any
        // unregistered id gives 0, skipping to the final null.
        int id = layoutIdMap.get(layoutId);
        if (id > 0) {
            final Object tag = view.getTag();
            // A known layout whose root has no tag fails with RuntimeException instead of
            // returning null.
            if (tag == null) {
                throw new RuntimeException(StringDecoder.decode(new byte[]{}, 200));
            }

            // The root tag must match the layout the binding was generated for
            switch (id) {
                case LAYOUT_ITEM: {
                    // equals is called on the expected string with the tag as argument, so a tag
                    // of any other type or value throws IllegalArgumentException, whose message
                    // includes the tag.
                    if (!StringDecoder.decode(new byte[]{}, 223).equals(tag)) {
                        throw new IllegalArgumentException(app.text.crypto.core.strings.StringDecoder.decode(new byte[]{}, 246) + tag);
                    }
                    return new ItemLayoutBindingImpl(bindingComponent, view);
                }
                case LAYOUT_PAGE: {
                    if (!StringDecoder.decode(new byte[]{}, 250).equals(tag)) {
                        throw new IllegalArgumentException(StringDecoder.decode(new byte[]{}, 78) + tag);
                    }
                    return new TwoViewLayoutBindingImpl(bindingComponent, view);
                }
            }
        }
        // Null tells the framework this mapper does not own the layout.
        return null;
    }

    @Override
    public int getLayoutId(String key) {
        // Null keys return 0, the framework's value for an unknown layout.
        if (key == null) {
            return 0;
        }
        final Integer tmpVal = LayoutIdLookup.layoutIds.get(key);
        // The null check avoids unboxing a missing entry, which would throw NullPointerException.
        return tmpVal == null ? 0 : tmpVal;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
        // For a known multi-root layout only the first view's tag is checked. No binding is ever
        // built here, so every call that does not throw returns null.
        if (views != null && views.length != 0 && layoutIdMap.get(layoutId) > 0) {
            if (views[0].getTag() == null) {
                throw new RuntimeException(app.text.crypto.core.strings.StringDecoder.decode(new byte[]{}, 241));
            }
        }
        return null;
    }

    public static class LayoutIdLookup {

        /**
         * Maps layout key strings to resource ids for getLayoutId. Capacity 2 matches the entries
         * added.
         */
        public static final HashMap<String, Integer> layoutIds = new HashMap<String, Integer>(2);

        static {
            layoutIds.put(StringDecoder.decode(new byte[]{}, 240), R.layout.layout_tab_bar);
            layoutIds.put(StringDecoder.decode(new byte[]{}, 240), R.layout.layout_icon_label);
        }

        private LayoutIdLookup() {
        }
    }

    public static class BrIdLookup {

        /**
         * Maps BR ids 0 to 3 to names. SparseArray.get returns null for any other id.
         */
        public static final SparseArray<String> brIdNames = new SparseArray<String>(4);

        static {
            brIdNames.put(0, StringDecoder.decode(new byte[]{}, 162));

            brIdNames.put(1, app.text.crypto.core.strings.StringDecoder.decode(new byte[]{}, 225));

            brIdNames.put(2, app.text.crypto.core.strings.StringDecoder.decode(new byte[]{}, 33));

            brIdNames.put(3, app.text.crypto.core.strings.StringDecoder.decode(new byte[]{}, 123));
        }

        /**
         * Private constructor: both tables are reached only through their static fields.
         */
        private BrIdLookup() {
        }
    }
}
