/*
 * Binds the business record screen's RelativeLayout-rooted layout to sixteen required views. They
 * include the confirm, push, search and reset texts, an EmptyView, the refresh layout and
 * RecyclerView, and two bottom bars: a normal one and a batch one with select-all, cancel and
 * count texts. inflate produces the tree and calls bind. bind looks up each id in the order
 * written and throws for the first one that is absent. The resulting object is immutable and only
 * gives typed access; it does not decide which bar or view is visible.
 */
package cn.garvovia.hms.galtatix.promotion.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.garvovia.hms.galtatix.promotion.R;
import cn.welvebex.hms.ui.view.EmptyView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * Every field is final and set once in the constructor, so a binding always reflects the tree it
 * was created from.
 */
public final class PromotionActivityBusinessRecordBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final TextView confirmButton;

  /**
   * Typed as the custom EmptyView, so the view at promotion_empty must be that class or a subclass
   * for bind to succeed.
   */
  @NonNull
  public final EmptyView emptyView;

  @NonNull
  public final FrameLayout bottomContainer;

  @NonNull
  public final FrameLayout searchContainer;

  /**
   * The batch and normal bottom layouts are both required, even though they are separate
   * containers, so the layout must define both.
   */
  @NonNull
  public final LinearLayout bottomBatchLayout;

  @NonNull
  public final LinearLayout bottomNormalLayout;

  @NonNull
  public final TextView newRecordText;

  @NonNull
  public final TextView newResetText;

  @NonNull
  public final TextView pushText;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final RelativeLayout selectLayout;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView searchText;

  @NonNull
  public final TextView cancelSelectText;

  @NonNull
  public final TextView selectAllText;

  @NonNull
  public final TextView selectNumText;

  /**
   * Takes all sixteen views positionally, and many share the TextView type. Swapping two TextView
   * arguments compiles without error, so the order must match the field assignments below.
   */
  public PromotionActivityBusinessRecordBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView confirmButton, @NonNull EmptyView emptyView,
      @NonNull FrameLayout bottomContainer, @NonNull FrameLayout searchContainer,
      @NonNull LinearLayout bottomBatchLayout, @NonNull LinearLayout bottomNormalLayout,
      @NonNull TextView newRecordText, @NonNull TextView newResetText,
      @NonNull TextView pushText, @NonNull SmartRefreshLayout refreshLayout,
      @NonNull RelativeLayout selectLayout, @NonNull RecyclerView recyclerView,
      @NonNull TextView searchText, @NonNull TextView cancelSelectText,
      @NonNull TextView selectAllText, @NonNull TextView selectNumText) {
    this.rootView = rootView;
    this.confirmButton = confirmButton;
    this.emptyView = emptyView;
    this.bottomContainer = bottomContainer;
    this.searchContainer = searchContainer;
    this.bottomBatchLayout = bottomBatchLayout;
    this.bottomNormalLayout = bottomNormalLayout;
    this.newRecordText = newRecordText;
    this.newResetText = newResetText;
    this.pushText = pushText;
    this.refreshLayout = refreshLayout;
    this.selectLayout = selectLayout;
    this.recyclerView = recyclerView;
    this.searchText = searchText;
    this.cancelSelectText = cancelSelectText;
    this.selectAllText = selectAllText;
    this.selectNumText = selectNumText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PromotionActivityBusinessRecordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PromotionActivityBusinessRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent only supplies layout params, because attachment is always done by the addView
    // call; parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.promotion_activity_business_record, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PromotionActivityBusinessRecordBinding bind(@NonNull View rootView) {
    int id;
    // Checks run in the fixed order shown, and each one records its id before searching. With the
    // first five views present but promotion_ll_bottom_normal missing, the exception names
    // promotion_ll_bottom_normal, whatever else is absent.
    missingId: {
      id = R.id.promotion_confirm;
      TextView confirmButton = ViewBindings.findChildViewById(rootView, id);
      if (confirmButton == null) {
        break missingId;
      }

      id = R.id.promotion_empty;
      // The generic lookup is cast at this assignment, so a plain View with this id throws
      // ClassCastException instead of breaking to the missing-id path.
      EmptyView emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }

      id = R.id.promotion_fm_bottom_container;
      FrameLayout bottomContainer = ViewBindings.findChildViewById(rootView, id);
      if (bottomContainer == null) {
        break missingId;
      }

      id = R.id.promotion_fm_search;
      FrameLayout searchContainer = ViewBindings.findChildViewById(rootView, id);
      if (searchContainer == null) {
        break missingId;
      }

      id = R.id.promotion_ll_bottom_batch;
      LinearLayout bottomBatchLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomBatchLayout == null) {
        break missingId;
      }

      id = R.id.promotion_ll_bottom_normal;
      LinearLayout bottomNormalLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomNormalLayout == null) {
        break missingId;
      }

      id = R.id.promotion_new_record;
      TextView newRecordText = ViewBindings.findChildViewById(rootView, id);
      if (newRecordText == null) {
        break missingId;
      }

      id = R.id.promotion_new_reset;
      TextView newResetText = ViewBindings.findChildViewById(rootView, id);
      if (newResetText == null) {
        break missingId;
      }

      id = R.id.promotion_push;
      TextView pushText = ViewBindings.findChildViewById(rootView, id);
      if (pushText == null) {
        break missingId;
      }

      id = R.id.promotion_refresh;
      // Requiring the refresh layout and then the RecyclerView as separate lookups means both ids
      // must exist in the tree; neither is inferred from the other.
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.promotion_rl_select;
      RelativeLayout selectLayout = ViewBindings.findChildViewById(rootView, id);
      if (selectLayout == null) {
        break missingId;
      }

      id = R.id.promotion_rv;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.promotion_search;
      TextView searchText = ViewBindings.findChildViewById(rootView, id);
      if (searchText == null) {
        break missingId;
      }

      id = R.id.promotion_tv_cancel_select;
      TextView cancelSelectText = ViewBindings.findChildViewById(rootView, id);
      if (cancelSelectText == null) {
        break missingId;
      }

      // The selection texts are looked up last, so a layout missing several of them reports
      // promotion_tv_cancel_select first.
      id = R.id.promotion_tv_select_all;
      TextView selectAllText = ViewBindings.findChildViewById(rootView, id);
      if (selectAllText == null) {
        break missingId;
      }

      id = R.id.promotion_tv_select_num;
      TextView selectNumText = ViewBindings.findChildViewById(rootView, id);
      if (selectNumText == null) {
        break missingId;
      }

      // Reached only when all sixteen lookups returned non-null values; the root must be a
      // RelativeLayout for this cast.
      return new PromotionActivityBusinessRecordBinding((RelativeLayout) rootView, confirmButton,
          emptyView, bottomContainer, searchContainer, bottomBatchLayout, bottomNormalLayout,
          newRecordText, newResetText, pushText, refreshLayout, selectLayout, recyclerView,
          searchText, cancelSelectText, selectAllText, selectNumText);
    }
    // id here is always the id from the failed step, turned into its readable resource name for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
