/*
 * Binds promotion_activity_select_medicine, whose LinearLayout root holds three required children
 * found by id: a SearchView, a TabLayout and a ViewPager2. inflate and bind follow the same path
 * as the other bindings here. The result is either an instance or a NullPointerException for the
 * first missing id.
 */
package cn.garvovia.hms.galtatix.promotion.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import cn.garvovia.hms.galtatix.promotion.R;
import cn.welvebex.hms.ui.view.SearchView;

import com.google.android.material.tabs.TabLayout;

public final class PromotionActivitySelectMedicineBinding implements ViewBinding {
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final SearchView searchView;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final ViewPager2 vpList;

  /**
   * bind calls this after the three lookups succeed; the annotations alone do not stop null
   * arguments.
   */
  public PromotionActivitySelectMedicineBinding(@NonNull LinearLayout root,
      @NonNull SearchView searchView, @NonNull TabLayout tabLayout,
      @NonNull ViewPager2 vpList) {
    this.root = root;
    this.searchView = searchView;
    this.tabLayout = tabLayout;
    this.vpList = vpList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static PromotionActivitySelectMedicineBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PromotionActivitySelectMedicineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies LayoutParams. When attachToParent is true it must be non-null,
    // because addView is called on it.
    View root = inflater.inflate(R.layout.promotion_activity_select_medicine, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PromotionActivitySelectMedicineBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    // Lookups run in the order search_view, tab_layout, vp_list. If both tab_layout and vp_list
    // were absent, the message would name tab_layout, because the block exits at the first
    // failure.
    missingId: {
      id = R.id.search_view;
      SearchView searchView = ViewBindings.findChildViewById(rootView, id);
      if (searchView == null) {
        break missingId;
      }

      id = R.id.tab_layout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.vp_list;
      ViewPager2 vpList = ViewBindings.findChildViewById(rootView, id);
      if (vpList == null) {
        break missingId;
      }

      // The layout's root element must be a LinearLayout for this cast to succeed.
      return new PromotionActivitySelectMedicineBinding((LinearLayout) rootView, searchView,
          tabLayout, vpList);
    }
    // getResourceName turns the saved id into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
