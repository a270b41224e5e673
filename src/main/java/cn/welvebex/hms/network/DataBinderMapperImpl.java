/*
 * Gives the data binding framework this module's layout and binding-id lookups. Every table here
 * is empty apart from id 0, so both getDataBinder overloads return null for any layout.
 * collectDependencies points the framework at the base adapters mapper.
 */
package cn.welvebex.hms.network;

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
  /**
   * Maps a layout id to a positive value when that layout's views must carry a tag. It is built
   * with no entries.
   */
  public static final SparseIntArray tagRequiredIds;

  static {
    SparseIntArray tempTag0 = new SparseIntArray(0);
    tagRequiredIds = tempTag0;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  @Override
  public String convertBrIdToString(int localId) {
    return BrNames.brNameMap.get(localId);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view,
      int layoutId) {
    // With no entries, get returns its default 0, so the tag check is skipped and null comes back
    // for every layoutId.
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
    // A null tag and an unknown tag both give 0. layoutIdMap starts empty, so every tag currently
    // does.
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = LayoutIds.layoutIdMap.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views,
      int layoutId) {
    // A null or empty array returns before views[0] is read.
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
      // Id 0 is the only entry, so convertBrIdToString returns "_all" for 0 and null for any other
      // id, as SparseArray.get does for missing keys.
      brNameMap.put(0, "_all");
    }
  }
}
