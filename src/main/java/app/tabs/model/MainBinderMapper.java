/*
 * Tells the data-binding runtime how to build binding objects for two layouts, gww and nv1.
 * getDataBinder turns a layout resource id into a local id through LAYOUT_IDS, checks the root
 * view's tag against an expected decoded string and constructs TabPagerBindingImpl or
 * ImageTextBindingImpl. getLayoutId and convertBrIdToString answer reverse lookups from the static
 * tables in LayoutIds and BrIdNames. collectDependencies names further mappers for layouts this
 * one does not cover.
 */
package app.tabs.model;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.ljs.qsztq.R;
import com.shared.text.codec.ByteStringDecoder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import app.ui.binding.main.views.ImageTextBindingImpl;
import app.ui.binding.main.views.TabPagerBindingImpl;

public class MainBinderMapper extends DataBinderMapper {
    /**
     * Local ids start at 1 because SparseIntArray.get returns 0 for absent keys, so 0 means a
     * layout not handled here.
     */
    private static final int LAYOUT_GWW = 1;
    private static final int LAYOUT_NV1 = 2;
    private static final SparseIntArray LAYOUT_IDS = new SparseIntArray(2);
    static {
        LAYOUT_IDS.put(R.layout.gww, LAYOUT_GWW);
        LAYOUT_IDS.put(R.layout.nv1, LAYOUT_NV1);
    }

    public static class LayoutIds {
        public static final HashMap<String, Integer> NAME_TO_ID = new HashMap<>(2);
        static {
            NAME_TO_ID.put(app.text.crypto.codec.strings.StringDecoder.decode(new byte[]{},92), R.layout.gww);
            NAME_TO_ID.put(app.text.crypto.codec.strings.StringDecoder.decode(new byte[]{}, 65), R.layout.nv1);
        }

        private LayoutIds() { }
    }

    /**
     * Binding variable ids 0 to 4 mapped to decoded names; other ids are absent.
     */
    public static class BrIdNames {
        public static final SparseArray<String> ID_TO_NAME = new SparseArray<>(5);
        static {
            ID_TO_NAME.put(0, ByteStringDecoder.decode(new byte[]{},35));
            ID_TO_NAME.put(1, ByteStringDecoder.decode(new byte[]{},26));
            ID_TO_NAME.put((int) 2, ByteStringDecoder.decode(new byte[]{},243));
            ID_TO_NAME.put((int) 3, app.text.crypto.codec.strings.StringDecoder.decode(new byte[]{}, 76));
            ID_TO_NAME.put((int) 4, app.text.crypto.codec.strings.StringDecoder.decode(new byte[]{}, 0xf1));
        }

        private BrIdNames() { }
    }
    @Override
    public List<DataBinderMapper> collectDependencies() {
        ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(2);
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        result.add(new app.databinding4.AppDataBinderMapper());
        return result;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
        int localizedLayoutId = LAYOUT_IDS.get(layoutId);
        // An unknown layout id maps to 0 and falls through to return null.
        if(localizedLayoutId > 0) {
            final Object tag = view.getTag();
            // A root view without a tag cannot be matched to a layout variant and is rejected.
            if(tag == null) {
                throw new RuntimeException(app.text.crypto.codec.strings.StringDecoder.decode(new byte[]{},99));
            }
            switch(localizedLayoutId) {
                case  LAYOUT_GWW: {
                    // The tag must equal the one expected string for this layout; any other tag is
                    // rejected with the tag appended to the message.
                    if(app.text.crypto.codec.strings.StringDecoder.decode(new byte[]{},3).equals(tag)) {
                        return new TabPagerBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException(ByteStringDecoder.decode(new byte[]{}, 16) + tag);
                }
                case  LAYOUT_NV1: {
                    if(ByteStringDecoder.decode(new byte[]{},199).equals(tag)) {
                        return new ImageTextBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException(app.text.crypto.codec.strings.StringDecoder.decode(new byte[]{},81) + tag);
                }
            }
        }
        return null;
    }

    @Override
    public int getLayoutId(String tag) {
        if(tag == null) {
            return 0;
        }
        // Unknown names give 0, the same result as a null tag.
        Integer tmpVal = LayoutIds.NAME_TO_ID.get(tag);
        return tmpVal == null ? 0 : tmpVal;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
        // Multi-root variant: for known layouts it only checks that the first view has a tag, and
        // it returns null in every case.
        if(views == null || views.length == 0) {
            return null;
        }
        int localizedLayoutId = LAYOUT_IDS.get(layoutId);
        if(localizedLayoutId > 0) {
            final Object tag = views[0].getTag();
            if(tag == null) {
                throw new RuntimeException(ByteStringDecoder.decode(new byte[]{},196));
            }
        }
        return null;
    }

    @Override
    public String convertBrIdToString(int localId) {
        // Returns null for any id outside 0 to 4.
        String tmpVal = BrIdNames.ID_TO_NAME.get(localId);
        return tmpVal;
    }
}
