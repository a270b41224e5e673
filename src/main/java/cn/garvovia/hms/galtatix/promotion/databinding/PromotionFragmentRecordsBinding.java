/*
 * Holds direct, typed references to the eighteen views of the promotion_fragment_records layout,
 * so callers can reach them without repeated lookups. Either inflate overload builds the view tree
 * and passes it to bind. bind can also be called on a tree inflated elsewhere. It resolves each
 * required child by id in a fixed order and calls the constructor only when every child was found.
 * The resulting instance just stores these references, and getRoot returns the same RelativeLayout
 * that was handed to bind.
 */
package cn.garvovia.hms.galtatix.promotion.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.garvovia.hms.galtatix.promotion.R;
import cn.welvebex.hms.ui.view.EmptyView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class PromotionFragmentRecordsBinding implements ViewBinding {
  /**
   * Root of the layout; bind casts the view it receives to RelativeLayout and stores that very
   * object here.
   */
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final ConstraintLayout ctlCso;

  @NonNull
  public final EmptyView emptyView;

  @NonNull
  public final LinearLayout llBottom;

  @NonNull
  public final LinearLayout llTitle;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final RelativeLayout rlSelect;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView tvApply;

  @NonNull
  public final TextView tvBack;

  @NonNull
  public final TextView tvBatch;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvCso;

  @NonNull
  public final TextView tvSearch;

  @NonNull
  public final TextView tvSelectAll;

  @NonNull
  public final TextView tvSelectNum;

  @NonNull
  public final TextView tvStar;

  @NonNull
  public final TextView tvTitle;

  public PromotionFragmentRecordsBinding(@NonNull RelativeLayout rootView,
      @NonNull ConstraintLayout ctlCso, @NonNull EmptyView emptyView,
      @NonNull LinearLayout llBottom, @NonNull LinearLayout llTitle,
      @NonNull SmartRefreshLayout refreshLayout, @NonNull RelativeLayout rlSelect,
      @NonNull RecyclerView recyclerView, @NonNull TextView tvApply, @NonNull TextView tvBack,
      @NonNull TextView tvBatch, @NonNull TextView tvCancel, @NonNull TextView tvCso,
      @NonNull TextView tvSearch, @NonNull TextView tvSelectAll, @NonNull TextView tvSelectNum,
      @NonNull TextView tvStar, @NonNull TextView tvTitle) {
    // The constructor copies references only and does no null checks of its own; the @NonNull
    // promise holds because bind never reaches the constructor while a view is missing.
    this.rootView = rootView;
    this.ctlCso = ctlCso;
    this.emptyView = emptyView;
    this.llBottom = llBottom;
    this.llTitle = llTitle;
    this.refreshLayout = refreshLayout;
    this.rlSelect = rlSelect;
    this.recyclerView = recyclerView;
    this.tvApply = tvApply;
    this.tvBack = tvBack;
    this.tvBatch = tvBatch;
    this.tvCancel = tvCancel;
    this.tvCso = tvCso;
    this.tvSearch = tvSearch;
    this.tvSelectAll = tvSelectAll;
    this.tvSelectNum = tvSelectNum;
    this.tvStar = tvStar;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PromotionFragmentRecordsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so the root's own layout_ attributes are not
    // resolved against a container; the caller must add getRoot() to a parent itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PromotionFragmentRecordsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout parameters suited to it;
    // attaching is always left to the step below, so the view is never added twice.
    View root = inflater.inflate(R.layout.promotion_fragment_records, parent, false);
    // A true flag needs a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PromotionFragmentRecordsBinding bind(@NonNull View rootView) {
    // Reassigned before every lookup, so when a lookup fails and the block is left, id still holds
    // the id that was not found.
    int id;
    // A break out of this labelled block skips the return and falls through to the error path. The
    // checks run in the listed order, so only the first missing view is reported: if
    // promotion_empty and promotion_tv_title are both absent, the message names promotion_empty.
    missingId: {
      id = R.id.promotion_ctl_cso;
      // findChildViewById searches the children of rootView, not rootView itself, and yields null
      // when nothing matches.
      ConstraintLayout ctlCso = ViewBindings.findChildViewById(rootView, id);
      if (ctlCso == null) {
        break missingId;
      }

      id = R.id.promotion_empty;
      EmptyView emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }

      id = R.id.promotion_ll_bottom;
      LinearLayout llBottom = ViewBindings.findChildViewById(rootView, id);
      if (llBottom == null) {
        break missingId;
      }

      id = R.id.promotion_ll_title;
      LinearLayout llTitle = ViewBindings.findChildViewById(rootView, id);
      if (llTitle == null) {
        break missingId;
      }

      id = R.id.promotion_refresh;
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.promotion_rl_select;
      RelativeLayout rlSelect = ViewBindings.findChildViewById(rootView, id);
      if (rlSelect == null) {
        break missingId;
      }

      id = R.id.promotion_rv;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.promotion_tv_apply;
      TextView tvApply = ViewBindings.findChildViewById(rootView, id);
      if (tvApply == null) {
        break missingId;
      }

      id = R.id.promotion_tv_back;
      TextView tvBack = ViewBindings.findChildViewById(rootView, id);
      if (tvBack == null) {
        break missingId;
      }

      id = R.id.promotion_tv_batch;
      TextView tvBatch = ViewBindings.findChildViewById(rootView, id);
      if (tvBatch == null) {
        break missingId;
      }

      // The tvCancel field is bound to the promotion_tv_cancel_select id, not to an id matching
      // its name.
      id = R.id.promotion_tv_cancel_select;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.promotion_tv_cso;
      TextView tvCso = ViewBindings.findChildViewById(rootView, id);
      if (tvCso == null) {
        break missingId;
      }

      id = R.id.promotion_tv_search;
      TextView tvSearch = ViewBindings.findChildViewById(rootView, id);
      if (tvSearch == null) {
        break missingId;
      }

      id = R.id.promotion_tv_select_all;
      TextView tvSelectAll = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectAll == null) {
        break missingId;
      }

      id = R.id.promotion_tv_select_num;
      TextView tvSelectNum = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectNum == null) {
        break missingId;
      }

      id = R.id.promotion_tv_star;
      TextView tvStar = ViewBindings.findChildViewById(rootView, id);
      if (tvStar == null) {
        break missingId;
      }

      id = R.id.promotion_tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root is cast without a check, so a root of any other type throws ClassCastException
      // here rather than the missing-view error.
      return new PromotionFragmentRecordsBinding((RelativeLayout) rootView, ctlCso, emptyView,
          llBottom, llTitle, refreshLayout, rlSelect, recyclerView, tvApply, tvBack, tvBatch,
          tvCancel, tvCso, tvSearch, tvSelectAll, tvSelectNum, tvStar, tvTitle);
    }
    // getResourceName turns the numeric id into its package:type/entry name for the message, and
    // the failure is signalled as a NullPointerException carrying that name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
