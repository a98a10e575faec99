package androidx.databinding;

/**
 * The mapper that DataBindingUtil instantiates: the data-binding compiler writes this class into
 * every app. It merges the app's own mapper (com.draratix.mobile.DataBinderMapperImpl), which in
 * turn pulls in the adapters library's mapper.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper("com.draratix.mobile");
  }
}
