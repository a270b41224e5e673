/*
 * Binds the promotion_fragment_flow_search layout, a RelativeLayout root containing two EditTexts,
 * a FlexboxLayout and five TextViews. The two inflate overloads and bind form one chain: inflate
 * turns the layout resource into a view tree, and bind resolves the eight children by id in the
 * order of the field list before handing them all to the constructor. Any absent child ends the
 * lookup at once and raises an exception naming that child's resource, so a partly matching layout
 * never yields a binding.
 */
package cn.garvovia.hms.galtatix.promotion.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.garvovia.hms.galtatix.promotion.R;

import com.google.android.flexbox.FlexboxLayout;

public final class PromotionFragmentFlowSearchBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final EditText etCustomer;

  @NonNull
  public final EditText etDrug;

  @NonNull
  public final FlexboxLayout flKinds;

  @NonNull
  public final TextView tvArea;

  @NonNull
  public final TextView tvDateEnd;

  @NonNull
  public final TextView tvDateStart;

  @NonNull
  public final TextView tvFlowReset;

  @NonNull
  public final TextView tvFlowStartSearch;

  public PromotionFragmentFlowSearchBinding(@NonNull RelativeLayout rootView,
      @NonNull EditText etCustomer, @NonNull EditText etDrug, @NonNull FlexboxLayout flKinds,
      @NonNull TextView tvArea, @NonNull TextView tvDateEnd, @NonNull TextView tvDateStart,
      @NonNull TextView tvFlowReset, @NonNull TextView tvFlowStartSearch) {
    this.rootView = rootView;
    this.etCustomer = etCustomer;
    this.etDrug = etDrug;
    this.flKinds = flKinds;
    this.tvArea = tvArea;
    this.tvDateEnd = tvDateEnd;
    this.tvDateStart = tvDateStart;
    this.tvFlowReset = tvFlowReset;
    this.tvFlowStartSearch = tvFlowStartSearch;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PromotionFragmentFlowSearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PromotionFragmentFlowSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout resource fixes the expected views, and bind below assumes this resource. Pointing
    // this call at another layout would make bind fail on the first id that layout lacks.
    View root = inflater.inflate(R.layout.promotion_fragment_flow_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PromotionFragmentFlowSearchBinding bind(@NonNull View rootView) {
    // When a view is missing, id holds the resource id that was not found.
    int id;
    missingId: {
      id = R.id.promotion_et_customer;
      EditText etCustomer = ViewBindings.findChildViewById(rootView, id);
      if (etCustomer == null) {
        break missingId;
      }

      id = R.id.promotion_et_drug;
      EditText etDrug = ViewBindings.findChildViewById(rootView, id);
      if (etDrug == null) {
        break missingId;
      }

      id = R.id.promotion_fl_kinds;
      // FlexboxLayout comes from the Google flexbox library. The layout must declare that class
      // for this id, or the typed assignment fails with ClassCastException.
      FlexboxLayout flKinds = ViewBindings.findChildViewById(rootView, id);
      if (flKinds == null) {
        break missingId;
      }

      id = R.id.promotion_tv_area;
      TextView tvArea = ViewBindings.findChildViewById(rootView, id);
      if (tvArea == null) {
        break missingId;
      }

      // The end date is looked up before the start date. With both missing, the message names
      // promotion_tv_date_end.
      id = R.id.promotion_tv_date_end;
      TextView tvDateEnd = ViewBindings.findChildViewById(rootView, id);
      if (tvDateEnd == null) {
        break missingId;
      }

      id = R.id.promotion_tv_date_start;
      TextView tvDateStart = ViewBindings.findChildViewById(rootView, id);
      if (tvDateStart == null) {
        break missingId;
      }

      id = R.id.promotion_tv_flow_reset;
      TextView tvFlowReset = ViewBindings.findChildViewById(rootView, id);
      if (tvFlowReset == null) {
        break missingId;
      }

      id = R.id.promotion_tv_flow_start_search;
      TextView tvFlowStartSearch = ViewBindings.findChildViewById(rootView, id);
      if (tvFlowStartSearch == null) {
        break missingId;
      }

      // tvDateEnd precedes tvDateStart here as in the constructor. Since both are TextViews,
      // exchanging them would compile and quietly swap the two views.
      return new PromotionFragmentFlowSearchBinding((RelativeLayout) rootView, etCustomer, etDrug,
          flKinds, tvArea, tvDateEnd, tvDateStart, tvFlowReset, tvFlowStartSearch);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
