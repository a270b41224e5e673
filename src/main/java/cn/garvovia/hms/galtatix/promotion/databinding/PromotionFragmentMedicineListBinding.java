/*
 * Binds the promotion_fragment_medicine_list layout, whose root is a SmartRefreshLayout wrapping
 * an EmptyView and a RecyclerView. inflate produces the tree, and bind resolves both children in
 * that order, throwing for the first one absent. Both children and the cast root are then passed
 * to the constructor.
 */
package cn.garvovia.hms.galtatix.promotion.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.garvovia.hms.galtatix.promotion.R;
import cn.welvebex.hms.ui.view.EmptyView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class PromotionFragmentMedicineListBinding implements ViewBinding {
  @NonNull
  public final SmartRefreshLayout rootView;

  @NonNull
  public final EmptyView promotionEmpty;

  @NonNull
  public final RecyclerView promotionRvDrug;

  public PromotionFragmentMedicineListBinding(@NonNull SmartRefreshLayout rootView,
      @NonNull EmptyView promotionEmpty, @NonNull RecyclerView promotionRvDrug) {
    this.rootView = rootView;
    this.promotionEmpty = promotionEmpty;
    this.promotionRvDrug = promotionRvDrug;
  }

  @Override
  @NonNull
  public SmartRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PromotionFragmentMedicineListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PromotionFragmentMedicineListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, so it returns the layout root. When attachToParent is true the
    // root is added to parent afterwards, which requires parent to be non-null.
    View root = inflater.inflate(R.layout.promotion_fragment_medicine_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PromotionFragmentMedicineListBinding bind(@NonNull View rootView) {
    int id;
    // Leaving this block by break skips the return, so control reaches the resource-name lookup
    // with id still set to the view that could not be found.
    missingId: {
      // Field names follow the ids: promotion_empty maps to promotionEmpty and promotion_rv_drug
      // to promotionRvDrug.
      id = R.id.promotion_empty;
      EmptyView promotionEmpty = ViewBindings.findChildViewById(rootView, id);
      if (promotionEmpty == null) {
        break missingId;
      }

      id = R.id.promotion_rv_drug;
      RecyclerView promotionRvDrug = ViewBindings.findChildViewById(rootView, id);
      if (promotionRvDrug == null) {
        break missingId;
      }

      return new PromotionFragmentMedicineListBinding((SmartRefreshLayout) rootView, promotionEmpty,
          promotionRvDrug);
    }
    // getResourceName gives the package-qualified name, so a missing promotion_rv_drug is reported
    // by its full name rather than its number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
