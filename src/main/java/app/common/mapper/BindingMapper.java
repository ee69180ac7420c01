/*
 * Acts as a data-binding mapper whose collectDependencies returns eight other mappers, while its
 * own lookup tables resolve almost nothing. As built here, tagLayoutIds and LayoutIds.idsByName
 * are empty, so getDataBinder returns null and getLayoutId returns 0. Only convertBrIdToString
 * gives real answers, from four names built once in BrIdNames.
 */
package app.common.mapper;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.library.baseAdapters.DataBinderMapperImpl;

import com.runtime.strings.codec.StringDecoder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import app.cache.util.LayoutDataBinderMapper;
import app.databinding.secondary.SecondaryBindingMapper;
import app.ui.binder.AppDataBinderMapper;
import app.feature.binding.BinderMapperSix;
import app.main.binding.MainDataBinderMapper;
import app.support.strings.codec.TextDecoder;

public class BindingMapper extends DataBinderMapper
{
    /**
     * Maps a layout id to a marker, where a positive value means the view for that layout must
     * carry a tag; SparseIntArray.get returns 0 for absent keys.
     */
    public static final SparseIntArray tagLayoutIds;
    static
    {
        tagLayoutIds = new SparseIntArray(0);
    }

    @Override
    public List<DataBinderMapper> collectDependencies()
    {
        // The capacity of 8 matches the eight mappers added, and they are returned in this order.
        List<DataBinderMapper> binderMappers = new ArrayList<>(8);

        binderMappers.add(new DataBinderMapperImpl());
        binderMappers.add(new app.databinding.mapper.BindingMapper());
        binderMappers.add(new AppDataBinderMapper());
        binderMappers.add(new app.databinding.base.BindingMapper());
        binderMappers.add(new SecondaryBindingMapper());
        binderMappers.add(new BinderMapperSix());
        binderMappers.add(new MainDataBinderMapper());
        binderMappers.add(new LayoutDataBinderMapper());

        return binderMappers;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId)
    {
        int tmp = tagLayoutIds.get(layoutId);
        // Throws with a decoded message when the layout is marked in tagLayoutIds but the view has
        // no tag; otherwise the method returns null.
        if (0 < tmp && view.getTag() == null)
            throw new RuntimeException(StringDecoder.decode(new byte[]{}, 210));
        return null;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId)
    {
        // A null or empty array skips the tag check, so views[0] is read only when it exists.
        int vLen = views != null ? views.length : 0;
        if (vLen != 0 && 0 < tagLayoutIds.get(layoutId) && views[0].getTag() == null)
            throw new RuntimeException(StringDecoder.decode(new byte[]{}, 94));
        return null;
    }

    @Override
    public int getLayoutId(String tag)
    {
        // A null tag maps to 0, the same value returned for names not in the map.
        if (tag == null) return 0;

        Integer tmpVal = LayoutIds.idsByName.get(tag);

        return (tmpVal != null) ? tmpVal : 0;
    }

    @Override
    public String convertBrIdToString(int id)
    {
        // SparseArray.get returns null for any id other than 0 to 3.
        return BrIdNames.names.get(id);
    }

    public static class BrIdNames
    {
        /**
         * Maps ids 0 to 3 to names that are decoded once, when the class loads.
         */
        public static final SparseArray<String> names;

        static
        {
            names = new SparseArray<>(4);
            names.put(0, TextDecoder.decode(new byte[]{}, 251));
            names.put(1, StringDecoder.decode(new byte[]{}, 113));
            names.put(2, StringDecoder.decode(new byte[]{}, 114));
            names.put(3, TextDecoder.decode(new byte[]{}, 151));
        }
    }

    public static class LayoutIds
    {
        public static final HashMap<String, Integer> idsByName;

        static
        {
            idsByName = new HashMap<>(0);
        }
    }
}
