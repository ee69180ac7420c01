/*
 * Routes data-binding requests for two layout resources to their generated binding classes and
 * hands everything else to two dependency mappers. A layout id is first turned into a type number
 * through a static table, and the root view's tag is then checked against an expected string
 * before the matching binding is built. Two static helper tables map tag strings back to layout
 * ids and binding ids to names.
 */
package app.ui.binding;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.library.baseAdapters.DataBinderMapperImpl;

import com.shared.strings.codec.StringDecoder;
import com.ljs.qsztq.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import app.binding.layout3.ImageTextBindingImpl;
import app.binding.layout3.TwoButtonBindingImpl;

/**
 * Answers the data-binding runtime's lookups for two layouts and returns null or 0 for anything it
 * does not recognise.
 */
public class LayoutBinderMapper extends DataBinderMapper {
    private static final int layoutTypeOne = 1;
    private static final int layoutTypeTwo = 2;
    /**
     * Maps each known layout resource id to 1 or 2. SparseIntArray.get yields 0 for an unknown id,
     * so the getDataBinder methods can test for a value above 0.
     */
    private static final SparseIntArray layoutTypes = new SparseIntArray(2);

    static {
        layoutTypes.put(R.layout.nuj, layoutTypeOne);
        layoutTypes.put(R.layout.uo3, layoutTypeTwo);
    }

    /**
     * The two mappers returned here are consulted for layouts and binding ids that this mapper
     * does not handle.
     */
    @Override
    public List<DataBinderMapper> collectDependencies() {
        ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(2);
        result.add(new DataBinderMapperImpl());
        result.add(new app.module.binding.BinderMapperSix());
        return result;
    }

    @Override
    public String convertBrIdToString(int id) {
        // SparseArray.get returns null for any id without an entry, and only id 0 has one.
        return BrIds.brNames.get(id);
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
        int localizedLayoutId = layoutTypes.get(layoutId);
        // An unknown layout falls through to return null, which leaves the request to the
        // dependency mappers.
        if(localizedLayoutId > 0) {
            final Object tag = view.getTag();
            // A known layout must carry a root tag, because the tag is what picks and checks the
            // binding.
            if(tag == null) {
                throw new RuntimeException(app.text.crypto.codec.internal.StringDecoder.decode(new byte[]{}, 135));
            }
            switch(localizedLayoutId) {
                case layoutTypeOne: {
                    // The tag must equal the expected string exactly. A mismatch throws, with the
                    // actual tag appended to the message.
                    if(app.text.crypto.codec.internal.StringDecoder.decode(new byte[]{}, 179).equals(tag)) {
                        return new ImageTextBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException(StringDecoder.decode(new byte[]{}, 40) + tag);
                }
                case layoutTypeTwo: {
                    if(app.text.crypto.codec.internal.StringDecoder.decode(new byte[]{}, 100).equals(tag)) {
                        return new TwoButtonBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException(app.text.crypto.codec.internal.StringDecoder.decode(new byte[]{}, 140) + tag);
                }
            }
        }
        return null;
    }

    @Override
    public int getLayoutId(String tag) {
        // Both a null tag and an unregistered tag give 0, the "no layout" value.
        if (tag == null) {
            return 0;
        }
        Integer tmpVal = LayoutIds.layoutIds.get(tag);
        return tmpVal == null ? 0 : tmpVal;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
        // A known layout whose root view has no tag is an error.
        if(views == null || views.length == 0 || layoutTypes.get(layoutId) <= 0 ||
                views[0].getTag() != null) {
            return null;
        }
        throw new RuntimeException(app.text.crypto.codec.internal.StringDecoder.decode(new byte[]{}, 158));
    }

    /**
     * Reverse lookup from a root tag string to its layout resource id, used by getLayoutId.
     */
    public static class LayoutIds {
        public static final HashMap<String, Integer> layoutIds = new HashMap<String, Integer>(2);

        static {
            layoutIds.put(app.text.crypto.codec.internal.StringDecoder.decode(new byte[]{}, 70), R.layout.nuj);
            layoutIds.put(StringDecoder.decode(new byte[]{}, 127), R.layout.uo3);
        }

        private LayoutIds() {}
    }

    public static class BrIds {
        /**
         * Holds one name at binding id 0.
         */
        public static final SparseArray<String> brNames = new SparseArray<String>(1);

        static {
            brNames.put(0, app.text.crypto.codec.internal.StringDecoder.decode(new byte[]{}, 154));
        }

        private BrIds() {}
    }
}
