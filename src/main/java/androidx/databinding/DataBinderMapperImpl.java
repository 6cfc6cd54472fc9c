package androidx.databinding;

/**
 * Normally generated for the app by the data binding compiler: DataBindingUtil's entry mapper,
 * which hands every layout to the app module's mapper and, through it, to its dependencies.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper(new com.elbelor.yunboat.DataBinderMapperImpl());
  }
}
