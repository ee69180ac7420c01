package androidx.databinding;

/**
 * The app's root data-binding mapper, which DataBindingUtil loads, as the data-binding compiler generates it:
 * it adds the app's module mappers, and MergedDataBinderMapper walks their collectDependencies().
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper(new app.main.home.databinding6.AppDataBinderMapper());
    addMapper(new app.databinding.ui.progress.AppDataBinderMapper());
    addMapper(new app.databinding.views.BindingMapper());
    addMapper(new app.binding.common.AppDataBinderMapper());
    addMapper(new app.weather.tab.FragmentBinderMapper());
    addMapper(new app.ui.common.BindingMapper());
    addMapper(new app.binding.AppDataBinderMapper());
    addMapper(new app.binding.layout2.LayoutBinderMapper());
    addMapper(new app.ui.binding.LayoutBinderMapper());
    addMapper(new app.cache.util.AssetFileResolver());
    addMapper(new app.binder.screen.ScreenBindingMapper());
    addMapper(new app.databinding5.GeneratedDataBinderMapper());
    addMapper(new app.deeplink.ViewBinderMapper());
    addMapper(new app.tabs.model.MainBinderMapper());
    addMapper(new app.ui.binder.AppDataBinderMapper());
    addMapper(new app.ads.sdk.LayoutBinderMapper());
    addMapper(new app.module.content.ContentDataBinderMapper());
    addMapper(new app.feedback.ui.AppBinderMapper());
    addMapper(new app.ad.binding.BindingMapper());
    addMapper(new app.binding6.AppDataBinderMapper());
    addMapper(new app.binding8.AppDataBinderMapper());
    addMapper(new app.cache.binding.AppDataBinderMapper());
    addMapper(new app.databinding.AppDataBinderMapper());
    addMapper(new app.databinding.mapper3.BindingMapper());
    addMapper(new app.databinding2.BindingMapper());
    addMapper(new app.databinding3.AppDataBinderMapper());
    addMapper(new app.databinding7.AppDataBinderMapper());
    addMapper(new app.feature.wallpaper.core.BinderMapperFour());
    addMapper(new app.main.module.BindingMapper());
    addMapper(new app.main.ui.AppDataBinderMapper());
    addMapper(new app.databinding.main.MainBinderMapper());
    addMapper(new app.sdk.core.databinding.ViewerBinderMapper());
    addMapper(new app.module.ui.progress.AppDataBinderMapper());
    addMapper(new app.databinding.core.mapper2.AppDataBinderMapper());
    addMapper(new app.ui.location.AppDataBinderMapper());
  }
}
