/*
 * Answers the data binding framework's layout and binding-id queries for this module. Its own
 * tables are empty except binding id 0, so both getDataBinder overloads return null.
 * collectDependencies lists two other mappers, base adapters and com.drake.brv, for the framework
 * to consult.
 */
package cn.welvebex.hms.ui;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  public static final SparseIntArray tagRequiredIds;

  static {
    SparseIntArray tempTag0 = new SparseIntArray(0);
    tagRequiredIds = tempTag0;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The capacity of 2 matches the two mappers added below.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(2);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.drake.brv.DataBinderMapperImpl());
    return result;
  }

  @Override
  public String convertBrIdToString(int localId) {
    return BrNames.brNameMap.get(localId);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view,
      int layoutId) {
    // tagRequiredIds has no entries, so get yields 0 and the tag check never runs. Every call ends
    // by returning null.
    int tag = tagRequiredIds.get(layoutId);
    if (tag > 0) {
      Object tagObj = view.getTag();
      if (tagObj == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // Returns 0 for a null tag or a tag absent from layoutIdMap, and that map is created empty.
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = LayoutIds.layoutIdMap.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views,
      int layoutId) {
    // Guards the views[0] access: a null or zero-length array returns null at once.
    if(views == null || views.length == 0) {
      return null;
    }
    int tag = tagRequiredIds.get(layoutId);
    if (tag > 0) {
      Object tagObj = views[0].getTag();
      if (tagObj == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  public static class LayoutIds {
    public static final HashMap<String, Integer> layoutIdMap = new HashMap<String, Integer>(0);
  }

  public static class BrNames {
    public static final SparseArray<String> brNameMap = new SparseArray<String>(1);
    static {
      // Only binding id 0 is named. convertBrIdToString gives "_all" for it and null for other
      // ids.
      brNameMap.put(0, "_all");
    }
  }
}
