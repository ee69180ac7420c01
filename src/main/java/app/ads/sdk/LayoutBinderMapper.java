/*
 * Maps layout resource ids to their generated binding classes and maps view-tag strings back to
 * those resource ids. getDataBinder works in two steps. It first turns the layout id into a local
 * code of 1 to 5 through layoutIdMap, then checks the root view's tag against an expected decoded
 * string before it constructs GewBinding, LnpBinding, BannerBinding, HomeBinding or DetailBinding.
 * getLayoutId goes the other way through InnerLayoutIdLookup. convertBrIdToString reads BrIdMap.
 * collectDependencies adds the base-adapters mapper so it is consulted as well.
 */
package app.ads.sdk;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.library.baseAdapters.DataBinderMapperImpl;

import com.guard.strings.runtime.StringDecoder;
import com.ljs.qsztq.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import app.ads.sdk.bindings.BannerBinding;
import app.ads.sdk.bindings.DetailBinding;
import app.ads.sdk.bindings.GewBinding;
import app.ads.sdk.bindings.HomeBinding;
import app.ads.sdk.bindings.LnpBinding;
import app.protect.text.codec.core.TextDecoder;

public class LayoutBinderMapper extends DataBinderMapper {
    private static final int LAYOUT_GEW = 1;
    private static final int LAYOUT_LNP = 2;
    private static final int LAYOUT_A7F = 3;
    private static final int LAYOUT_PNE = 4;
    private static final int LAYOUT_SU6 = 5;
    /**
     * Turns an R.layout id into one of the five local codes above. SparseIntArray.get returns 0
     * for an id that was never put here, which is why getDataBinder treats only positive codes as
     * known.
     */
    private static final SparseIntArray layoutIdMap = new SparseIntArray(5);
    static {
        layoutIdMap.put(R.layout.gew, LAYOUT_GEW);
        layoutIdMap.put(R.layout.lnp, LAYOUT_LNP);
        layoutIdMap.put(R.layout.a7f, LAYOUT_A7F);
        layoutIdMap.put(R.layout.pne, LAYOUT_PNE);
        layoutIdMap.put(R.layout.su6, LAYOUT_SU6);
    }
    @Override
    public List<DataBinderMapper> collectDependencies() {
        // The list is sized for, and holds, exactly one dependency mapper.
        ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
        result.add(new DataBinderMapperImpl());
        return result;
    }
    @Override
    public String convertBrIdToString(int brId) {
        // SparseArray.get returns null for any id other than 0, the only key BrIdMap holds.
        return BrIdMap.sKeys.get(brId);
    }
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
        // For example, R.layout.lnp yields code 2 and selects the LnpBinding branch, while an
        // unlisted layout id yields 0 and falls through to the null return.
        int localizedLayoutId = layoutIdMap.get(layoutId);
        if(localizedLayoutId > 0) {
            final Object tag = view.getTag();
            // Every known layout needs a tagged root view, so a null tag throws before any branch
            // compares strings.
            if(tag == null) {
                throw new RuntimeException(TextDecoder.decode(new byte[]{},171));
            }
            switch(localizedLayoutId) {
                case  LAYOUT_GEW: {
                    // Each branch compares its decoded string with the tag through equals, so a
                    // tag of another type or value never matches. On a mismatch the tag is
                    // appended to the IllegalArgumentException message.
                    if(TextDecoder.decode(new byte[]{},250).equals(tag)) {
                        return new GewBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException(StringDecoder.decode(new byte[]{},89) + tag);
                }
                case  LAYOUT_LNP: {
                    if(StringDecoder.decode(new byte[]{},251).equals(tag)) {
                        return new LnpBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException(StringDecoder.decode(new byte[]{},109) + tag);
                }
                case  LAYOUT_A7F: {
                    if(StringDecoder.decode(new byte[]{},125).equals(tag)) {
                        return new BannerBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException(StringDecoder.decode(new byte[]{},57) + tag);
                }
                case  LAYOUT_PNE: {
                    if(TextDecoder.decode(new byte[]{},19).equals(tag)) {
                        return new HomeBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException(TextDecoder.decode(new byte[]{},87) + tag);
                }
                case  LAYOUT_SU6: {
                    if(TextDecoder.decode(new byte[]{},89).equals(tag)) {
                        return new DetailBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException(TextDecoder.decode(new byte[]{},11) + tag);
                }
            }
        }
        // Reached only for layout ids that are not in layoutIdMap.
        return null;
    }
    @Override
    public int getLayoutId(String tag) {
        // A null tag returns the same 0 as an unknown tag, so callers cannot tell the two apart.
        if (tag == null) {
            return 0;
        }
        Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
        // The lookup result is unboxed only when it is non-null, and any tag missing from sKeys
        // maps to 0.
        return tmpVal == null ? 0 : tmpVal;
    }
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent,
            View[] views, int layoutId) {
        // A null or empty array returns before views[0] is read, which avoids an index error.
        if(views == null || views.length == 0) {
            return null;
        }
        int localizedLayoutId = layoutIdMap.get(layoutId);
        // Only the first view's tag is checked, and only for layouts this mapper lists.
        if(localizedLayoutId > 0 && views[0].getTag() == null) {
            throw new RuntimeException(TextDecoder.decode(new byte[]{},6));
        }
        // No path in this method constructs a binding, so a known layout whose first view is
        // tagged also gets null.
        return null;
    }
    public static class InnerLayoutIdLookup {
        /**
         * The reverse of layoutIdMap: it is keyed by decoded tag strings, each value is an
         * R.layout id, and getLayoutId reads it.
         */
        public static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(5);
        static {
            sKeys.put(StringDecoder.decode(new byte[]{},29), R.layout.gew);
            sKeys.put(TextDecoder.decode(new byte[]{},70), R.layout.lnp);
            sKeys.put(TextDecoder.decode(new byte[]{},143), R.layout.a7f);
            sKeys.put(TextDecoder.decode(new byte[]{},82), R.layout.pne);
            sKeys.put(StringDecoder.decode(new byte[]{},154), R.layout.su6);
        }

        /**
         * The private constructor keeps this a holder of static data only.
         */
        private InnerLayoutIdLookup() {}
    }

    public static class BrIdMap {
        /**
         * Holds the single name, under key 0, that convertBrIdToString returns.
         */
        public static final SparseArray<String> sKeys = new SparseArray<String>(1);
        static {
            sKeys.put(0, TextDecoder.decode(new byte[]{},149));
        }

        private BrIdMap() {}
    }
}
