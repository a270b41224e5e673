/*
 * Binds the promotion_pop_record_search layout: a LinearLayout root holding an EmptyView, a close
 * image, a SmartRefreshLayout, a RecyclerView, an EditText and a title text view. Views are
 * resolved by id under the root in a fixed order. If all six exist the binding is built; otherwise
 * bind throws a NullPointerException naming the first absent id. Instances hold only these
 * references, which point into the tree that was inflated or passed in.
 */
package cn.garvovia.hms.galtatix.promotion.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.garvovia.hms.galtatix.promotion.R;
import cn.welvebex.hms.ui.view.EmptyView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class PromotionPopRecordSearchBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final EmptyView emptyView;

  @NonNull
  public final ImageView ivClose;

  /**
   * Found under the id promotion_pop_refresh, which differs from the promotion_refresh id used by
   * the records fragment binding.
   */
  @NonNull
  public final SmartRefreshLayout refresh;

  @NonNull
  public final RecyclerView rvSingle;

  /**
   * Typed as EditText although named like a text view, so the view with id promotion_tv_search in
   * this layout must be an EditText.
   */
  @NonNull
  public final EditText tvSearch;

  @NonNull
  public final TextView tvTitle;

  public PromotionPopRecordSearchBinding(@NonNull LinearLayout rootView,
      @NonNull EmptyView emptyView, @NonNull ImageView ivClose, @NonNull SmartRefreshLayout refresh,
      @NonNull RecyclerView rvSingle, @NonNull EditText tvSearch, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.emptyView = emptyView;
    this.ivClose = ivClose;
    this.refresh = refresh;
    this.rvSingle = rvSingle;
    this.tvSearch = tvSearch;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PromotionPopRecordSearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PromotionPopRecordSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters during inflation; attaching is done separately
    // below, and needs a non-null parent when requested.
    View root = inflater.inflate(R.layout.promotion_pop_record_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PromotionPopRecordSearchBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // id is updated before each lookup so that, after a break, it still identifies the view that
      // was not found.
      id = R.id.promotion_empty;
      EmptyView emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }

      id = R.id.promotion_iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.promotion_pop_refresh;
      SmartRefreshLayout refresh = ViewBindings.findChildViewById(rootView, id);
      if (refresh == null) {
        break missingId;
      }

      id = R.id.promotion_rv_single;
      RecyclerView rvSingle = ViewBindings.findChildViewById(rootView, id);
      if (rvSingle == null) {
        break missingId;
      }

      id = R.id.promotion_tv_search;
      // The generic result is cast to EditText at this assignment, so a matching id on a plain
      // TextView throws ClassCastException rather than being reported as missing.
      EditText tvSearch = ViewBindings.findChildViewById(rootView, id);
      if (tvSearch == null) {
        break missingId;
      }

      id = R.id.promotion_tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root is cast to LinearLayout without a check, only after all six children were found.
      return new PromotionPopRecordSearchBinding((LinearLayout) rootView, emptyView, ivClose,
          refresh, rvSingle, tvSearch, tvTitle);
    }
    // Reached only by a break; the resource name of the failing id becomes part of the
    // NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
