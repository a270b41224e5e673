/*
 * Binds promotion_activity_select_temp. inflate creates the view tree, and bind finds seven
 * children by id and wraps them with the LinearLayout root. One child, llTask, is typed as
 * InterceptLinearLayout from the api.view package, so the layout must use that class for ll_task.
 * A missing id ends in a NullPointerException naming the first one not found.
 */
package cn.garvovia.hms.galtatix.promotion.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.garvovia.hms.galtatix.api.view.InterceptLinearLayout;
import cn.garvovia.hms.galtatix.promotion.R;

public final class PromotionActivitySelectTempBinding implements ViewBinding {
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final Button btNext;

  @NonNull
  public final LinearLayout llServe;

  /**
   * Declared with the InterceptLinearLayout type, unlike llServe; the assignment in bind casts the
   * found view to that class.
   */
  @NonNull
  public final InterceptLinearLayout llTask;

  @NonNull
  public final TextView tvChooseServe;

  @NonNull
  public final TextView tvChooseTask;

  @NonNull
  public final TextView tvServe;

  @NonNull
  public final TextView tvTask;

  /**
   * Holds the given references without checking them; bind supplies them after all seven lookups
   * succeed.
   */
  public PromotionActivitySelectTempBinding(@NonNull LinearLayout root, @NonNull Button btNext,
      @NonNull LinearLayout llServe, @NonNull InterceptLinearLayout llTask,
      @NonNull TextView tvChooseServe, @NonNull TextView tvChooseTask, @NonNull TextView tvServe,
      @NonNull TextView tvTask) {
    this.root = root;
    this.btNext = btNext;
    this.llServe = llServe;
    this.llTask = llTask;
    this.tvChooseServe = tvChooseServe;
    this.tvChooseTask = tvChooseTask;
    this.tvServe = tvServe;
    this.tvTask = tvTask;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static PromotionActivitySelectTempBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PromotionActivitySelectTempBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies LayoutParams here. Attaching happens below and needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.promotion_activity_select_temp, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PromotionActivitySelectTempBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    // id keeps the current lookup's id so that a break reports the first absent view. For example,
    // if bt_next is present and ll_serve is absent, the message names ll_serve even if later ids
    // are absent too.
    missingId: {
      id = R.id.bt_next;
      Button btNext = ViewBindings.findChildViewById(rootView, id);
      if (btNext == null) {
        break missingId;
      }

      id = R.id.ll_serve;
      LinearLayout llServe = ViewBindings.findChildViewById(rootView, id);
      if (llServe == null) {
        break missingId;
      }

      id = R.id.ll_task;
      // If a view with id ll_task exists but is not an InterceptLinearLayout, the assignment
      // throws ClassCastException instead of the missing-view error.
      InterceptLinearLayout llTask = ViewBindings.findChildViewById(rootView, id);
      if (llTask == null) {
        break missingId;
      }

      id = R.id.tv_choose_serve;
      TextView tvChooseServe = ViewBindings.findChildViewById(rootView, id);
      if (tvChooseServe == null) {
        break missingId;
      }

      id = R.id.tv_choose_task;
      TextView tvChooseTask = ViewBindings.findChildViewById(rootView, id);
      if (tvChooseTask == null) {
        break missingId;
      }

      id = R.id.tv_serve;
      TextView tvServe = ViewBindings.findChildViewById(rootView, id);
      if (tvServe == null) {
        break missingId;
      }

      id = R.id.tv_task;
      TextView tvTask = ViewBindings.findChildViewById(rootView, id);
      if (tvTask == null) {
        break missingId;
      }

      // Reached only after every lookup found a view; the layout's root element must be a
      // LinearLayout.
      return new PromotionActivitySelectTempBinding((LinearLayout) rootView, btNext, llServe,
          llTask, tvChooseServe, tvChooseTask, tvServe, tvTask);
    }
    // getResourceName returns the package:type/entry form, so the message identifies the id that
    // failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
