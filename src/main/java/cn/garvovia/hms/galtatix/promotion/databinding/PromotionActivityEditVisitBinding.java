/*
 * Gives the edit-visit screen a typed reference to a single required RecyclerView under a
 * FrameLayout root. The inflate overloads load the layout and pass the root to bind, which finds
 * the list or throws, naming its ID.
 */
package cn.garvovia.hms.galtatix.promotion.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.garvovia.hms.galtatix.promotion.R;

public final class PromotionActivityEditVisitBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  /**
   * This field is bound from R.id.promotion_rv_clock, so the field name drops the ID's prefix.
   */
  @NonNull
  public final RecyclerView rvClock;

  public PromotionActivityEditVisitBinding(@NonNull FrameLayout rootView,
      @NonNull RecyclerView rvClock) {
    this.rootView = rootView;
    this.rvClock = rvClock;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PromotionActivityEditVisitBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PromotionActivityEditVisitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params. Attaching happens below and needs a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.promotion_activity_edit_visit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PromotionActivityEditVisitBinding bind(@NonNull View rootView) {
    int id;
    // There is only one lookup, so any break leaves id equal to R.id.promotion_rv_clock for the
    // message.
    missingId: {
      id = R.id.promotion_rv_clock;
      RecyclerView rvClock = ViewBindings.findChildViewById(rootView, id);
      if (rvClock == null) {
        break missingId;
      }

      // The cast requires the layout's top element to be a FrameLayout; otherwise it throws
      // ClassCastException.
      return new PromotionActivityEditVisitBinding((FrameLayout) rootView, rvClock);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
