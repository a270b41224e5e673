/*
 * Binds the promotion_fragment_flow_result layout, which has a ConstraintLayout root and eight
 * required children: an ImageView, three LinearLayouts, a SmartRefreshLayout, a RecyclerView and
 * two TextViews. The inflate overloads build the tree from the layout resource and pass its root
 * to bind, which is also the entry point for an already inflated root. bind resolves the eight ids
 * one by one, overwriting id before each lookup, and constructs the binding only after the last
 * check passes. Since all fields are final, holders of a binding see the same views until a new
 * binding is created.
 */
package cn.garvovia.hms.galtatix.promotion.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.garvovia.hms.galtatix.promotion.R;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class PromotionFragmentFlowResultBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivFlowSearch;

  @NonNull
  public final LinearLayout llFlowDrugAmount;

  @NonNull
  public final LinearLayout llFlowDrugNum;

  @NonNull
  public final LinearLayout llThumb;

  @NonNull
  public final SmartRefreshLayout refresh;

  @NonNull
  public final RecyclerView rvFlowDetails;

  @NonNull
  public final TextView tvFlowDrugAmount;

  @NonNull
  public final TextView tvFlowDrugNum;

  public PromotionFragmentFlowResultBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivFlowSearch, @NonNull LinearLayout llFlowDrugAmount,
      @NonNull LinearLayout llFlowDrugNum, @NonNull LinearLayout llThumb,
      @NonNull SmartRefreshLayout refresh, @NonNull RecyclerView rvFlowDetails,
      @NonNull TextView tvFlowDrugAmount, @NonNull TextView tvFlowDrugNum) {
    this.rootView = rootView;
    this.ivFlowSearch = ivFlowSearch;
    this.llFlowDrugAmount = llFlowDrugAmount;
    this.llFlowDrugNum = llFlowDrugNum;
    this.llThumb = llThumb;
    this.refresh = refresh;
    this.rvFlowDetails = rvFlowDetails;
    this.tvFlowDrugAmount = tvFlowDrugAmount;
    this.tvFlowDrugNum = tvFlowDrugNum;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PromotionFragmentFlowResultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PromotionFragmentFlowResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent false the returned root has no parent yet, and adding it is left to the
    // caller. Adding it again after attachToParent was true fails, since a view can have only one
    // parent.
    View root = inflater.inflate(R.layout.promotion_fragment_flow_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PromotionFragmentFlowResultBinding bind(@NonNull View rootView) {
    // When a view is missing, id holds the resource id that was not found.
    int id;
    missingId: {
      // The field ivFlowSearch is read from the id promotion_iv_flow_2search, so the field name
      // and the id name differ. Both must be kept in line when the layout changes.
      id = R.id.promotion_iv_flow_2search;
      ImageView ivFlowSearch = ViewBindings.findChildViewById(rootView, id);
      if (ivFlowSearch == null) {
        break missingId;
      }

      id = R.id.promotion_ll_flow_drug_amount;
      LinearLayout llFlowDrugAmount = ViewBindings.findChildViewById(rootView, id);
      if (llFlowDrugAmount == null) {
        break missingId;
      }

      id = R.id.promotion_ll_flow_drug_num;
      LinearLayout llFlowDrugNum = ViewBindings.findChildViewById(rootView, id);
      if (llFlowDrugNum == null) {
        break missingId;
      }

      id = R.id.promotion_ll_thumb;
      LinearLayout llThumb = ViewBindings.findChildViewById(rootView, id);
      if (llThumb == null) {
        break missingId;
      }

      id = R.id.promotion_refresh;
      // The SmartRefreshLayout is a child here, not the root. It is looked up like any other child
      // and must exist for bind to succeed.
      SmartRefreshLayout refresh = ViewBindings.findChildViewById(rootView, id);
      if (refresh == null) {
        break missingId;
      }

      id = R.id.promotion_rv_flow_details;
      RecyclerView rvFlowDetails = ViewBindings.findChildViewById(rootView, id);
      if (rvFlowDetails == null) {
        break missingId;
      }

      id = R.id.promotion_tv_flow_drug_amount;
      TextView tvFlowDrugAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvFlowDrugAmount == null) {
        break missingId;
      }

      id = R.id.promotion_tv_flow_drug_num;
      TextView tvFlowDrugNum = ViewBindings.findChildViewById(rootView, id);
      if (tvFlowDrugNum == null) {
        break missingId;
      }

      // Constructor arguments follow the order of the lookups above. Because several parameters
      // share a type, swapping two LinearLayout or TextView arguments would compile but bind the
      // wrong views.
      return new PromotionFragmentFlowResultBinding((ConstraintLayout) rootView, ivFlowSearch,
          llFlowDrugAmount, llFlowDrugNum, llThumb, refresh, rvFlowDetails, tvFlowDrugAmount,
          tvFlowDrugNum);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
