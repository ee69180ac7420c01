/*
 * Answers Android data binding's lookups for this module: it lists the mappers it depends on, maps
 * layout tags and binding ids to values through static tables, and checks a view's tag before
 * binding. tagLayoutIds drives both binder overloads, LayoutIdMap backs getLayoutId and BrIdMap
 * backs convertBrIdToString. Both binder overloads either throw on a missing tag or return null,
 * so no binding object is ever built here.
 */
package app.databinding.core.mapper2;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.library.baseAdapters.DataBinderMapperImpl;

import com.common.codec.text.StringDecoder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import app.text.codec.strings.runtime.TextDecoder;

public class AppDataBinderMapper extends DataBinderMapper {
  /**
   * Maps a layout id to a positive value for layouts whose root view must carry a tag; it is built
   * empty with capacity 0 and only read below.
   */
  private static final SparseIntArray tagLayoutIds;

  static {
    tagLayoutIds = new SparseIntArray(0);
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Capacity 49 equals the number of mappers added below, so the list never has to grow; each
    // entry is a fresh instance, in the order of the adds.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(49);
    result.add(new DataBinderMapperImpl());
    result.add(new app.ui.common.BindingMapper());
    result.add(new app.ui.binder.AppDataBinderMapper());
    result.add(new app.ui.mapper.BindingMapper());
    result.add(new app.ui.binding.AppDataBinderMapper());
    result.add(new app.binder.screen.ScreenBindingMapper());
    result.add(new app.ui.base.BindingMapper());
    result.add(new app.databinding.secondary.SecondaryBindingMapper());
    result.add(new app.ui.layout.LayoutBinderMapper());
    result.add(new app.shared.binding.BinderMapperSix());
    result.add(new app.main.binding.MainDataBinderMapper());
    result.add(new app.data.mapper.BindingMapper());
    result.add(new app.calendar.binding.AppDataBinderMapper());
    result.add(new app.calendar.databinding.CalendarDataBinderMapper());
    result.add(new app.calendar.view.CalendarBinderMapper());
    result.add(new app.pin.binding.mapper.PinBinderMapper());
    result.add(new app.pin.extra.binding.common.ExtraBinderMapper());
    result.add(new app.core.lib.base.data.AppBindingMapper());
    result.add(new app.pin.extra.binding.mapper.BindingMapper());
    result.add(new app.pin.data.binding.common.ExtraDataBinderMapper());
    result.add(new app.databinding.lifecycle.events.FeeInfo());
    result.add(new app.databinding5.GeneratedDataBinderMapper());
    result.add(new app.databinding.ads.AdsDataBinderMapper());
    result.add(new app.databinding.loader.tasks.TaskSource());
    result.add(new app.databinding.layout.LayoutBinderMapper());
    result.add(new app.databinding.core.binding.AppDataBinderMapper());
    result.add(new app.databinding.feature.FeatureDataBinderMapper());
    result.add(new app.databinding.core.shortcut.OrderStore());
    result.add(new app.databinding.feedback.AdConfig());
    result.add(new app.databinding.views.BindingMapper());
    result.add(new app.databinding.launcher.route.LauncherRouteMapper());
    result.add(new app.databinding.ui.progress.AppDataBinderMapper());
    result.add(new app.binding4.WidgetDataBinderMapper());
    result.add(new app.databinding.widget.pin.PinWidgetBinderMapper());
    result.add(new app.databinding.events.EventBinderMapper());
    result.add(new app.databinding.common.AppDataBinderMapper());
    result.add(new app.databinding.hook.AppDataBinderMapper());
    result.add(new app.databinding.second.SecondBinderMapper());
    result.add(new app.databinding.service.ServiceBinderMapper());
    result.add(new app.databinding.main.MainBinderMapper());
    result.add(new app.databinding.extra.mapper.BindingMapper());
    result.add(new app.databinding.feed.FeedBinderMapper());
    result.add(new app.databinding.progress.ProgressBinderMapper());
    result.add(new app.weather.tab.FragmentBinderMapper());
    result.add(new app.cache.display.DpConverter());
    result.add(new app.cache.util.LayoutDataBinderMapper());
    result.add(new app.cache.util.binding.AppDataBinderMapper());
    result.add(new app.deeplink.ViewBinderMapper());
    result.add(new app.item.binding.ItemDataBinderMapper());
    return result;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent mBindingComponent, View view,
      int layoutId) {
    // SparseIntArray.get yields 0 for an id with no entry, so an unregistered id gives 0, skips
    // the tag check and falls through to null.
    int localizedLayoutId = tagLayoutIds.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      // A registered layout needs a tag on its root view; a view without one fails with a
      // RuntimeException carrying a decoded message instead of binding.
      if(tag == null) {
        throw new RuntimeException(StringDecoder.decode(new byte[]{}, 246));
      }
    }
    // Null here means this mapper produced no binding for the layout.
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // A null tag maps straight to 0 without reaching the map, since a HashMap would accept null as
    // a key.
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = LayoutIdMap.layoutIds.get(tag);
    // Unknown tags also give 0; testing for null first keeps the unboxing of a missing entry from
    // throwing.
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent mBindingComponent, View[] views,
      int layoutId) {
    // Guards the views[0] read below: a null or empty array returns null instead of throwing.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = tagLayoutIds.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is checked; the other views are not inspected.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException(StringDecoder.decode(new byte[]{}, 187));
      }
    }
    return null;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // SparseArray.get returns null for ids outside 0 to 5, so localId 6 gives null.
    return BrIdMap.brIdStrings.get(localId);
  }

  /**
   * Fixed table of six binding id names keyed 0 to 5, filled once when the class loads; the
   * private constructor keeps it static-only.
   */
  public static class BrIdMap {
    public static final SparseArray<String> brIdStrings;
    static {
      brIdStrings = new SparseArray<String>(6);
      brIdStrings.put(0, TextDecoder.decode(new byte[]{}, 82));
      brIdStrings.put(1, TextDecoder.decode(new byte[]{}, 27));
      brIdStrings.put(2, TextDecoder.decode(new byte[]{}, 112));
      brIdStrings.put(3, TextDecoder.decode(new byte[]{}, 76));
      brIdStrings.put(4, StringDecoder.decode(new byte[]{}, 18));
      brIdStrings.put(5, TextDecoder.decode(new byte[]{}, 92));
    }

    private BrIdMap() {}
  }

  public static class LayoutIdMap {
    /**
     * Tag-to-layout-id table read by getLayoutId; it starts empty, so lookups return 0 until
     * entries are put in it.
     */
    public static final HashMap<String, Integer> layoutIds;
    static {
      layoutIds = new HashMap<String, Integer>(0);
    }

    private LayoutIdMap() {}
  }
}
