package androidx.databinding;

/**
 * The mapper DataBindingUtil creates by this name: it merges the app's mapper (which adds its own
 * dependencies).
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper(new com.elrivan.bstage.browser.DataBinderMapperImpl());
  }
}
