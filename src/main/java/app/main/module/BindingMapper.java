/*
 * Data-binding mapper whose own layout and tag tables are created empty, so lookups it answers
 * itself normally find nothing. Binding work is delegated to the eleven mappers returned by
 * collectDependencies. With layoutIds empty, each getDataBinder overload falls through to null,
 * and getLayoutId yields 0 for any tag. Its one populated table is BrNames, which maps binding ids
 * 0 through 5 to names.
 */
package app.main.module;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.runtime.text.codec.StringDecoder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class BindingMapper extends androidx.databinding.DataBinderMapper {
	
	@Override
    public List<DataBinderMapper> collectDependencies() {
        // The initial capacity of 11 equals the number of mappers added below.
        ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(11);
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        result.add(new app.databinding.secondary.SecondaryBindingMapper());
        result.add(new app.extension.binding.BinderMapperSix());
        result.add(new app.widget.ui.binding.extra.ExtraBinderMapper());
        result.add(new app.core.lib.base.data.AppBindingMapper());
        result.add(new app.widget.ui.binding.component.BindingMapper());
        result.add(new app.databinding5.GeneratedDataBinderMapper());
        result.add(new app.ads.sdk.LayoutBinderMapper());
        result.add(new app.databinding4.AppDataBinderMapper());
        result.add(new app.cache.util.LayoutDataBinderMapper());
        result.add(new app.deeplink.ViewBinderMapper());
        return result;
    }
	
	public static final SparseIntArray layoutIds = new SparseIntArray(0);
	
	@Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent,
        View view, int layoutId) {
        // SparseIntArray.get returns 0 for an absent key, so an unknown layoutId skips the tag
        // check and returns null.
        int localizedLayoutId = layoutIds.get(layoutId);
        // A known layout whose root view carries no tag is treated as an error rather than
        // answered with null.
        if((localizedLayoutId > 0) && view.getTag() == null) {
            throw new RuntimeException(app.text.crypto.codec.strings.StringDecoder.decode(new byte[] {},
                    183));
        }
        return null;
    }
	
	@Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent,
        View[] views, int layoutId) {
        // Guards the views[0] access below; a null or empty array yields null.
        if(views == null || views.length == 0) {
            return null;
        }
        int localizedLayoutId = layoutIds.get(layoutId);
        // Only the first view's tag is checked, even when several roots are passed.
        if((localizedLayoutId > 0) && views[0].getTag() == null) {
            throw new RuntimeException(StringDecoder.decode(new byte[] {},
                    5));
        }
        return null;
    }

	@Override
	public int getLayoutId(String tag) {
		// A null tag returns 0, the same result as a tag missing from the table.
		if (tag == null) {
			return 0;
		}
		Integer tmpVal = LayoutNames.names.get(tag);
		// Checking for null before unboxing avoids a NullPointerException for unknown tags.
		return tmpVal == null ? 0 : tmpVal;
	}
	
	public static class LayoutNames {
        public static final HashMap<String, Integer> names = new HashMap<String, Integer>(0);
    }
	
	@Override
	public String convertBrIdToString(int localId) {
		// Ids outside 0 to 5 return null from SparseArray.get.
		return BrNames.entries.get(localId);
	}
	
	public static class BrNames {
		/**
		 * Filled once by the static block below, when BrNames is first loaded.
		 */
		public static final SparseArray<String> entries = new SparseArray<String>(6);
		
		static {
			entries.put(0, app.text.crypto.codec.strings.StringDecoder.decode(new byte[] {},
					131));
			entries.put(1, app.text.crypto.codec.strings.StringDecoder.decode(new byte[] {},
					205));
			entries.put(2, app.text.crypto.codec.strings.StringDecoder.decode(new byte[] {},
					103));
			entries.put(3, StringDecoder.decode(new byte[] {},
					82));
			entries.put(4, StringDecoder.decode(new byte[] {},
					167));
			entries.put(5, app.text.crypto.codec.strings.StringDecoder.decode(new byte[] {},
					36));
		}
	}		
	
}
