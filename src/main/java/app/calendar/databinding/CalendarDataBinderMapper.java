/*
 * Maps the two layout resource ids, R.layout.er4 and R.layout.e_s, to their generated binding
 * classes so the data binding runtime can build a binding for an inflated view. getDataBinder
 * turns the layout id into a local constant through layoutIds, checks the root view's tag against
 * an expected string and constructs the matching Impl class. getLayoutId goes the other way, from
 * a tag string through LayoutNameMap to a layout id. collectDependencies lists the other mappers
 * the runtime consults for layouts this one does not know. All lookup tables are filled by static
 * initializers before any method can read them.
 */
package app.calendar.databinding;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.codec.text.util.StringDecoder;
import com.ljs.qsztq.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import app.calendar.databinding.impl.CSCalendarViewBindingImpl;
import app.calendar.databinding.impl.CalendarLayoutBindingImpl;

public class CalendarDataBinderMapper extends DataBinderMapper {
    /**
     * Local layout constants must be greater than zero, because getDataBinder treats 0 (what
     * SparseIntArray returns for a missing key) as "not one of ours".
     */
    private static final int LAYOUT_CSCALENDARVIEW = 1;

    private static final int LAYOUT_CALENDARLAYOUT = 2;

    /**
     * Keyed by R.layout id, with values LAYOUT_CSCALENDARVIEW or LAYOUT_CALENDARLAYOUT; the
     * capacity of 2 matches the two entries put below.
     */
    public static final SparseIntArray layoutIds = new SparseIntArray(2);

    static {
        layoutIds.put(R.layout.er4, LAYOUT_CSCALENDARVIEW);
        layoutIds.put(R.layout.e_s, LAYOUT_CALENDARLAYOUT);
    }

    @Override
    public List<DataBinderMapper> collectDependencies() {
        // The initial capacity of 8 matches the eight mappers added below.
        ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(8);
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        result.add(new app.databinding.mapper.BindingMapper());
        result.add(new app.databinding.ui.AppDataBinderMapper());
        result.add(new app.databinding.binder.BindingMapper());
        result.add(new app.databinding.base.BindingMapper());
        result.add(new app.databinding.secondary.SecondaryBindingMapper());
        result.add(new app.shared.binding.SharedBindingMapper());
        result.add(new app.calendar.binding.AppDataBinderMapper());
        return result;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        // An unknown layout id yields 0, so control skips to return null and the runtime can ask
        // another mapper.
        int localizedLayoutId = layoutIds.get(layoutId);
        if (localizedLayoutId > 0) {
            final Object tag = view.getTag();
            // Without a tag the view cannot be matched to an expected layout variant, so a known
            // layout with an untagged root fails here instead of being bound.
            if (tag == null) {
                throw new RuntimeException(app.text.crypto.codec.StringDecoder.decode(new byte[]{}, 115));
            }
            switch(localizedLayoutId) {
                case  LAYOUT_CSCALENDARVIEW: {
                    // The decoded string is the receiver of equals, so a tag that is not an equal
                    // String fails the match and reaches the throw below, whose message ends with
                    // the tag.
                    if (StringDecoder.decode(new byte[]{}, 73).equals(tag)) {
                        return new CSCalendarViewBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException(StringDecoder.decode(new byte[]{}, 200) + tag);
                }
                case  LAYOUT_CALENDARLAYOUT: {
                    if (StringDecoder.decode(new byte[]{}, 111).equals(tag)) {
                        return new CalendarLayoutBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException(StringDecoder.decode(new byte[]{}, 43) + tag);
                }
            }
        }
        return null;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        // A null or empty view array returns null before views[0] could be read.
        if(views == null || views.length == 0) {
            return null;
        }
        int localizedLayoutId = layoutIds.get(layoutId);
        if(localizedLayoutId > 0) {
            // Only the first view's tag is checked, and even a present tag builds no binding here,
            // so this path ends at return null.
            final Object tag = views[0].getTag();
            if(tag == null) {
                throw new RuntimeException(app.text.crypto.codec.StringDecoder.decode(new byte[]{}, 239));
            }
        }
        return null;
    }

    @Override
    public int getLayoutId(String tag) {
        Integer tmpVal;
        // A null tag returns 0, the same result as an unknown tag.
        if (tag == null) {
            return 0;
        }
        tmpVal = LayoutNameMap.layoutNameIds.get(tag);
        // A missing key gives null, which is turned into 0 here rather than unboxed.
        return tmpVal == null ? 0 : tmpVal;
    }

    @Override
    public String convertBrIdToString(int brId) {
        // SparseArray.get returns null for any id other than the single id 0 stored in
        // BrIdNameMap.
        return BrIdNameMap.brIdNames.get(brId);
    }

    public static class BrIdNameMap {

        /**
         * Holds one name, at BR id 0.
         */
        public static final SparseArray<String> brIdNames = new SparseArray<String>(1);

        static {
            brIdNames.put(0, StringDecoder.decode(new byte[]{}, 75));
        }
    }

    public static class LayoutNameMap {

        /**
         * Reverse lookup used by getLayoutId, keyed by tag string and giving an R.layout id.
         */
        public static final HashMap<String, Integer> layoutNameIds = new HashMap<String, Integer>(2);

        static {
            layoutNameIds.put(app.text.crypto.codec.StringDecoder.decode(new byte[]{}, 67), R.layout.er4);
            layoutNameIds.put(StringDecoder.decode(new byte[]{}, 4), R.layout.e_s);
        }
    }
}
