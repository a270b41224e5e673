/*
 * Binds the promotion_fragment_calendar_serve_list layout, whose root is a SmartRefreshLayout
 * wrapping one RecyclerView. inflate builds the view tree, and bind finds the RecyclerView by id
 * and stores it with the root in final fields.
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

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class PromotionFragmentCalendarServeListBinding implements ViewBinding {
  @NonNull
  public final SmartRefreshLayout rootView;

  @NonNull
  public final RecyclerView rvQuestion;

  public PromotionFragmentCalendarServeListBinding(@NonNull SmartRefreshLayout rootView,
      @NonNull RecyclerView rvQuestion) {
    this.rootView = rootView;
    this.rvQuestion = rvQuestion;
  }

  @Override
  @NonNull
  public SmartRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PromotionFragmentCalendarServeListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PromotionFragmentCalendarServeListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.promotion_fragment_calendar_serve_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PromotionFragmentCalendarServeListBinding bind(@NonNull View rootView) {
    // id is set before each lookup so that, after a break out of the block, it identifies which id
    // was not found.
    int id;
    missingId: {
      id = R.id.promotion_rv_question;
      RecyclerView rvQuestion = ViewBindings.findChildViewById(rootView, id);
      if (rvQuestion == null) {
        break missingId;
      }

      // The root must be the SmartRefreshLayout itself. The RecyclerView is searched for below it,
      // not taken as the root.
      return new PromotionFragmentCalendarServeListBinding((SmartRefreshLayout) rootView,
          rvQuestion);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The NullPointerException carries the full resource name, so a missing RecyclerView is
    // reported by the name of promotion_rv_question rather than its number.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
