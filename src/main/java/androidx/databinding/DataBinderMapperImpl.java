package androidx.databinding;

/**
 * Loaded by name by DataBindingUtil; adds the app's mapper, whose collectDependencies() brings in
 * the library mappers.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper(new com.selnevel.okplay.DataBinderMapperImpl());
  }
}
