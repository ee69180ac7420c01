package app.binding3;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.library.baseAdapters.DataBinderMapperImpl;

import com.guard.strings.runtime.StringDecoder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import app.core.lib.base.binding.BindingMapper;
import app.library.widget.binding.extra.ExtraBinderMapper;
import app.core.lib.base.data.AppBindingMapper;
import app.main.ads.LayoutBinderMapper;
import app.lifecycle.events.ItemBinderMapper;
import app.module.common.BinderMapperSix;
import app.cache.util.LayoutDataBinderMapper;
import app.deeplink.ViewBinderMapper;
import app.security.text.codec.util.TextDecoder;

public class AppDataBinderMapper extends DataBinderMapper {
    private static final SparseIntArray layoutFlags = new SparseIntArray(0);

    @Override // androidx.databinding.DataBinderMapper
    public List<DataBinderMapper> collectDependencies() {
        List<DataBinderMapper> result = new ArrayList<>(10);
        result.add(new DataBinderMapperImpl());
        result.add(new BinderMapperSix());
        result.add(new ExtraBinderMapper());
        result.add(new AppBindingMapper());
        result.add(new BindingMapper());
        result.add(new ItemBinderMapper());
        result.add(new LayoutBinderMapper());
        result.add(new app.main.ui.LayoutBinderMapper());
        result.add(new LayoutDataBinderMapper());
        result.add(new ViewBinderMapper());
        return result;
    }

    @Override // androidx.databinding.DataBinderMapper
    public String convertBrIdToString(int localId) {
        return BrIdNames.names.get(localId);
    }

    @Override // androidx.databinding.DataBinderMapper
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
        int localizedLayoutId = layoutFlags.get(layoutId);
        if (localizedLayoutId <= 0) {
            return null;
        }
        Object tag = view.getTag();
        if (tag != null) {
            return null;
        }
        throw new RuntimeException(TextDecoder.decode(new byte[]{}, 199));
    }

    @Override // androidx.databinding.DataBinderMapper
    public int getLayoutId(String tag) {
        Integer tmpVal;
        if (tag == null || (tmpVal = LayoutIdMap.ids.get(tag)) == null) {
            return 0;
        }
        return tmpVal.intValue();
    }

    @Override // androidx.databinding.DataBinderMapper
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
        if (views == null || views.length == 0) {
            return null;
        }
        int localizedLayoutId = layoutFlags.get(layoutId);
        if (localizedLayoutId <= 0) {
            return null;
        }
        Object tag = views[0].getTag();
        if (tag == null) {
            throw new RuntimeException(StringDecoder.decode(new byte[]{}, 99));
        }
        return null;
    }

    public static class LayoutIdMap {
        public static final HashMap<String, Integer> ids = new HashMap<>(0);

        private LayoutIdMap() {
        }
    }

    public static class BrIdNames {
        public static final SparseArray<String> names = new SparseArray<>(4);

        static {
            names.put(0, TextDecoder.decode(new byte[]{}, 140));
            names.put(1, StringDecoder.decode(new byte[]{}, 201));
            names.put(2, StringDecoder.decode(new byte[]{}, 90));
            names.put(3, TextDecoder.decode(new byte[]{}, 232));
        }

        private BrIdNames() {
        }
    }
}
