/*
 * Gives typed, non-null references to the views of the flow list item layout. inflate creates the
 * layout and hands the root to bind. bind looks up every required view beneath that root in a
 * fixed order and throws on the first one missing, naming its resource. Callers keep the returned
 * object and reach the views through its fields. getRoot returns the FrameLayout the item is built
 * on.
 */
package cn.garvovia.hms.galtatix.promotion.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.garvovia.hms.galtatix.promotion.R;

/**
 * Binding for promotion_rv_item_flow: the FrameLayout root and the views the code looks up.
 */
public final class PromotionRvItemFlowBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout content;

  @NonNull
  public final LinearLayout card;

  @NonNull
  public final LinearLayout promotionFlowContainer;

  @NonNull
  public final TextView promotionTvFlowTime;

  @NonNull
  public final TextView promotionTvFlowTip;

  @NonNull
  public final TextView promotionTvFlowCompanyName;

  /**
   * Typed as plain View, so any view class with this id passes bind.
   */
  @NonNull
  public final View promotionVCompany;

  @NonNull
  public final TextView promotionTvFlowDrugDetail;

  @NonNull
  public final TextView promotionTvFlowHsdj;

  @NonNull
  public final TextView promotionTvFlowDrugNum;

  @NonNull
  public final TextView promotionTvEmpty;

  /**
   * Private, so instances come only from bind after every view was found.
   */
  private PromotionRvItemFlowBinding(@NonNull FrameLayout rootView, @NonNull LinearLayout content, @NonNull LinearLayout card, @NonNull LinearLayout promotionFlowContainer, @NonNull TextView promotionTvFlowTime, @NonNull TextView promotionTvFlowTip, @NonNull TextView promotionTvFlowCompanyName, @NonNull View promotionVCompany, @NonNull TextView promotionTvFlowDrugDetail, @NonNull TextView promotionTvFlowHsdj, @NonNull TextView promotionTvFlowDrugNum, @NonNull TextView promotionTvEmpty) {
    this.rootView = rootView;
    this.content = content;
    this.card = card;
    this.promotionFlowContainer = promotionFlowContainer;
    this.promotionTvFlowTime = promotionTvFlowTime;
    this.promotionTvFlowTip = promotionTvFlowTip;
    this.promotionTvFlowCompanyName = promotionTvFlowCompanyName;
    this.promotionVCompany = promotionVCompany;
    this.promotionTvFlowDrugDetail = promotionTvFlowDrugDetail;
    this.promotionTvFlowHsdj = promotionTvFlowHsdj;
    this.promotionTvFlowDrugNum = promotionTvFlowDrugNum;
    this.promotionTvEmpty = promotionTvEmpty;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PromotionRvItemFlowBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root's layout_ attributes get no LayoutParams until it is added to a
    // parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PromotionRvItemFlowBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflated unattached even when attaching, so inflate returns the item root and not the
    // parent. The root is then added by hand, which needs a non-null parent.
    View root = inflater.inflate(R.layout.promotion_rv_item_flow, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PromotionRvItemFlowBinding bind(@NonNull View rootView) {
    // Holds the id being looked up, so after a break it names the missing view.
    int id;
    // Breaking out of this labelled block skips the return and falls through to the throw below.
    missingId: {
      id = R.id.content;
      // The search runs among rootView's descendants, not the root itself.
      LinearLayout content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }
      id = R.id.card;
      LinearLayout card = ViewBindings.findChildViewById(rootView, id);
      if (card == null) {
        break missingId;
      }
      id = R.id.promotion_flow_container;
      LinearLayout promotionFlowContainer = ViewBindings.findChildViewById(rootView, id);
      if (promotionFlowContainer == null) {
        break missingId;
      }
      id = R.id.promotion_tv_flow_time;
      TextView promotionTvFlowTime = ViewBindings.findChildViewById(rootView, id);
      if (promotionTvFlowTime == null) {
        break missingId;
      }
      id = R.id.promotion_tv_flow_tip;
      TextView promotionTvFlowTip = ViewBindings.findChildViewById(rootView, id);
      if (promotionTvFlowTip == null) {
        break missingId;
      }
      id = R.id.promotion_tv_flow_company_name;
      TextView promotionTvFlowCompanyName = ViewBindings.findChildViewById(rootView, id);
      if (promotionTvFlowCompanyName == null) {
        break missingId;
      }
      id = R.id.promotion_v_company;
      View promotionVCompany = ViewBindings.findChildViewById(rootView, id);
      if (promotionVCompany == null) {
        break missingId;
      }
      id = R.id.promotion_tv_flow_drug_detail;
      TextView promotionTvFlowDrugDetail = ViewBindings.findChildViewById(rootView, id);
      if (promotionTvFlowDrugDetail == null) {
        break missingId;
      }
      id = R.id.promotion_tv_flow_hsdj;
      TextView promotionTvFlowHsdj = ViewBindings.findChildViewById(rootView, id);
      if (promotionTvFlowHsdj == null) {
        break missingId;
      }
      id = R.id.promotion_tv_flow_drug_num;
      TextView promotionTvFlowDrugNum = ViewBindings.findChildViewById(rootView, id);
      if (promotionTvFlowDrugNum == null) {
        break missingId;
      }
      id = R.id.promotion_tv_empty;
      TextView promotionTvEmpty = ViewBindings.findChildViewById(rootView, id);
      if (promotionTvEmpty == null) {
        break missingId;
      }
      // The cast requires the layout's root to be a FrameLayout.
      return new PromotionRvItemFlowBinding((FrameLayout) rootView, content, card, promotionFlowContainer, promotionTvFlowTime, promotionTvFlowTip, promotionTvFlowCompanyName, promotionVCompany, promotionTvFlowDrugDetail, promotionTvFlowHsdj, promotionTvFlowDrugNum, promotionTvEmpty);
    }
    // For example, if promotion_tv_flow_tip were absent, the checks would pass content through the
    // time view and stop there. The message would then end with the resource's full name, in
    // package:id/promotion_tv_flow_tip form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
