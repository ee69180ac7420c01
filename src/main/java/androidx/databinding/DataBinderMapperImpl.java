package androidx.databinding;

/**
 * The app's root data-binding mapper, which DataBindingUtil loads, as the data-binding compiler generates it:
 * it adds the app's module mappers, and MergedDataBinderMapper walks their collectDependencies().
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper(new app.databinding.ui.progress.AppDataBinderMapper());
    addMapper(new app.module.open.OpenDataBinderMapper());
    addMapper(new app.databinding.views.BindingMapper());
  }
}
