package androidx.databinding;

/**
 * The mapper DataBindingUtil creates by this name: it merges the app's mapper (which adds its own
 * dependencies).
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    // Named, not constructed: the app's mapper is not in the build yet (not-built.txt), and
    // MergedDataBinderMapper loads a named mapper on the first lookup that the others miss.
    addMapper("com.elrivan.bstage.browser.DataBinderMapperImpl");
  }
}
