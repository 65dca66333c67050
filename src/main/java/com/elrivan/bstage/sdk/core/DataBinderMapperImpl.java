/*
 * Maps layouts to generated data bindings for this module, which declares no layouts of its own.
 * All lookups fall through: bindings come back null and ids come back 0 or null. The only binding
 * mapper it adds comes from collectDependencies, through which the data binding runtime can reach
 * the base adapters module.
 */
package com.elrivan.bstage.sdk.core;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * The table is empty, so get returns 0 for every id, the tag check never throws, and both
   * getDataBinder methods always return null.
   */
  public static final SparseIntArray layoutIds;

  static  {
    SparseIntArray sparseIntArray = new SparseIntArray(0);
    layoutIds = sparseIntArray;
  }

  @Override
  public final List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    // Exposes the base adapters mapper so the runtime can also search its layouts.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  @Override
  public final ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    int localizedLayoutId = layoutIds.get(layoutId);
    if (localizedLayoutId > 0 && view.getTag() == null) {
      throw new RuntimeException("view must have a tag");
    }
    return null;
  }

  @Override
  public final ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // An empty array returns null before views[0] is read, so no index error can occur.
    if(views.length == 0) {
      return null;
    }
    int localizedLayoutId = layoutIds.get(layoutId);
    if (localizedLayoutId > 0 && views[0].getTag() == null) {
      throw new RuntimeException("view must have a tag");
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // No layout is mapped here.
    return 0;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // No binding resource ids are known here, so every id maps to null.
    return null;
  }
}
