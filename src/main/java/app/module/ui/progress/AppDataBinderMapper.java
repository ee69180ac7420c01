/*
 * Data-binding mapper for this module's three item layouts. A static table turns each layout
 * resource id into a local number from 1 to 3, and getDataBinder uses that number together with
 * the root view's tag to pick one of four binding classes. getLayoutId goes the other way, from a
 * tag to a layout, through LayoutIdLookup. collectDependencies lists the other modules' mappers,
 * which handle every layout not registered here.
 */
package app.module.ui.progress;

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

import app.base.binding.BaseDataBinderMapper;
import app.binding4.WidgetDataBinderMapper;
import app.common.binding.CommonDataBinderMapper;
import app.lib.base.core.LibCoreDataBinderMapper;
import app.lib.base.wall.LibWallDataBinderMapper;
import app.module.base.binding.ModuleBaseDataBinderMapper;
import app.module.common.ModuleCommonDataBinderMapper;
import app.module.content.ContentDataBinderMapper;
import app.module.detail.binding.DetailDataBinderMapper;
import app.module.extra.binding.ExtraDataBinderMapper;
import app.module.misc.binding.MiscDataBinderMapper;
import app.module.open.OpenDataBinderMapper;
import app.module.ui.progress.item.ProgressItemOneAltBinding;
import app.module.ui.progress.item.ProgressItemOneBinding;
import app.module.ui.progress.item.ProgressItemThreeBinding;
import app.module.ui.progress.item.ProgressItemTwoBinding;
import app.module.widget.base.WidgetBaseDataBinderMapper;
import app.module.widget.item.WidgetItemDataBinderMapper;
import app.module.widget.list.WidgetListDataBinderMapper;
import app.shared.core.ui.base.SharedBaseDataBinderMapper;
import app.shared.core.ui.detail.SharedDetailDataBinderMapper;
import app.shared.core.ui.list.SharedListDataBinderMapper;
import app.util.codec.core.text.StringCipher;

public class AppDataBinderMapper extends DataBinderMapper {
    /**
     * Local layout numbers. They start at 1 because SparseIntArray.get returns 0 for an
     * unregistered key, so 0 can mean "not ours".
     */
    private static final int LAYOUT_ITEM_1 = 1;
    private static final int LAYOUT_ITEM_2 = 2;
    private static final int LAYOUT_ITEM_3 = 3;
    private static final SparseIntArray layoutIdMap = new SparseIntArray(3);

    static {
        // For example, R.layout.f05 maps to 2, and getDataBinder then goes down the second branch.
        layoutIdMap.put(R.layout.j1_, 1);
        layoutIdMap.put(R.layout.f05, 2);
        layoutIdMap.put(R.layout.zb6, 3);
    }

    @Override
    public List<DataBinderMapper> collectDependencies() {
        // The capacity matches the nineteen mappers added below, and the list returns them in this
        // order.
        ArrayList<DataBinderMapper> list = new ArrayList<>(19);
        list.add(new DataBinderMapperImpl());
        list.add(new BaseDataBinderMapper());
        list.add(new WidgetDataBinderMapper());
        list.add(new CommonDataBinderMapper());
        list.add(new SharedBaseDataBinderMapper());
        list.add(new SharedListDataBinderMapper());
        list.add(new SharedDetailDataBinderMapper());
        list.add(new ModuleBaseDataBinderMapper());
        list.add(new ModuleCommonDataBinderMapper());
        list.add(new ContentDataBinderMapper());
        list.add(new DetailDataBinderMapper());
        list.add(new WidgetBaseDataBinderMapper());
        list.add(new WidgetListDataBinderMapper());
        list.add(new WidgetItemDataBinderMapper());
        list.add(new OpenDataBinderMapper());
        list.add(new ExtraDataBinderMapper());
        list.add(new MiscDataBinderMapper());
        list.add(new LibCoreDataBinderMapper());
        list.add(new LibWallDataBinderMapper());
        return list;
    }

    @Override
    public String convertBrIdToString(int id) {
        // Binding-variable ids 0 through 5 are registered. SparseArray.get returns null for any
        // other id.
        return BrIdLookup.brIdToName.get(id);
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        // An unregistered layout yields 0 and falls to the final null, leaving the layout to the
        // dependency mappers.
        int localizedLayoutId = layoutIdMap.get(layoutId);
        if (localizedLayoutId > 0) {
            Object tag = view.getTag();
            // A registered layout must carry a tag on its root, because the tag decides which
            // binding class is built. A missing tag is a hard failure, not a null result.
            if (tag == null) {
                throw new RuntimeException(StringDecoder.decode(new byte[]{}, 241));
            }

            // Layout 1 has two valid tags, each with its own binding class. This matches the two
            // LayoutIdLookup keys that both point at R.layout.j1_.
            if (localizedLayoutId == 1) {
                String expectedTag = StringDecoder.decode(new byte[]{}, 26);
                if (expectedTag.equals(tag)) {
                    return new ProgressItemOneBinding(component, view);
                }

                expectedTag = StringCipher.decode(new byte[]{}, 111);
                if (expectedTag.equals(tag)) {
                    return new ProgressItemOneAltBinding(component, view);
                }

                // Any other tag on this layout throws, with the offending tag appended to the
                // message.
                throw new IllegalArgumentException(StringCipher.decode(new byte[]{}, 81) + tag);
            } else if (localizedLayoutId == 2) {
                String expectedTag = StringCipher.decode(new byte[]{}, 222);
                // Layouts 2 and 3 each accept exactly one tag. A mismatch throws instead of
                // returning null.
                if (!expectedTag.equals(tag)) {
                    throw new IllegalArgumentException(StringCipher.decode(new byte[]{}, 204) + tag);
                } else {
                    return new ProgressItemTwoBinding(component, view);
                }
            } else if (localizedLayoutId == 3) {
                String expectedTag = StringCipher.decode(new byte[]{}, 49);
                if (!expectedTag.equals(tag)) {
                    throw new IllegalArgumentException(StringDecoder.decode(new byte[]{}, 135) + tag);
                } else {
                    return new ProgressItemThreeBinding(component, view);
                }
            } else {
                return null;
            }
        } else {
            return null;
        }
    }

    @Override
    public int getLayoutId(String tag) {
        // Both a null tag and a tag not found in LAYOUT_IDS give 0, meaning no layout.
        int defaultId = 0;
        if (tag == null) {
            return defaultId;
        } else {
            Integer layoutId = LayoutIdLookup.LAYOUT_IDS.get(tag);
            return layoutId != null ? layoutId : 0;
        }
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        // This overload never builds a binding. For a registered layout it only checks that the
        // first view has a tag, and it returns null in every case, including a null or empty
        // array.
        if (views != null && views.length != 0) {
            if (layoutIdMap.get(layoutId) > 0) {
                Object tag = views[0].getTag();
                if (tag == null) {
                    throw new RuntimeException(StringDecoder.decode(new byte[]{}, 80));
                }
            }

            return null;
        } else {
            return null;
        }
    }

    /**
     * Static table from binding-variable id to name, used by convertBrIdToString. It is filled
     * once, when the class first loads.
     */
    public static class BrIdLookup {
        public static final SparseArray<String> brIdToName = new SparseArray<>(6);

        static {
            brIdToName.put(0, StringCipher.decode(new byte[]{}, 218));
            brIdToName.put(1, StringDecoder.decode(new byte[]{}, 186));
            brIdToName.put(2, StringDecoder.decode(new byte[]{}, 156));
            brIdToName.put(3, StringDecoder.decode(new byte[]{}, 81));
            brIdToName.put(4, StringCipher.decode(new byte[]{}, 242));
            brIdToName.put(5, StringCipher.decode(new byte[]{}, 13));
        }

        private BrIdLookup() {
        }
    }

    /**
     * Reverse table from layout tag to layout resource. Four tags map onto three layouts.
     */
    public static class LayoutIdLookup {
        public static final HashMap<String, Integer> LAYOUT_IDS = new HashMap<>(4);

        static {
            LAYOUT_IDS.put(StringCipher.decode(new byte[]{}, 253),
                    Integer.valueOf(R.layout.j1_));
            LAYOUT_IDS.put(
                    StringDecoder.decode(new byte[]{}, 222),
                    Integer.valueOf(R.layout.j1_));
            LAYOUT_IDS.put(
                    StringDecoder.decode(new byte[]{}, 143),
                    Integer.valueOf(R.layout.f05));
            LAYOUT_IDS.put(
                    StringDecoder.decode(new byte[]{}, 80),
                    Integer.valueOf(R.layout.zb6));
        }

        private LayoutIdLookup() {
        }
    }
}
