/*
 * Gives typed access to the record edit layout under a LinearLayout root: three EditText inputs,
 * two TextViews named etStartTime and etEndTime inside FrameLayouts, two TextCountView views and
 * several label texts. inflate builds the tree from personal_activity_record_edit and passes it to
 * bind, or bind wraps an existing tree. bind checks the thirteen children in a fixed order and
 * constructs the binding only when all are present. The first missing id ends the search and goes
 * into the exception message.
 */
package cn.garvovia.hms.galtatix.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.garvovia.hms.galtatix.api.view.TextCountView;
import cn.garvovia.hms.galtatix.user.R;

public final class PersonalActivityRecordEditBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * This is the view found under the bt_add id, held as a TextView. A Button there also fits this
   * type, since Button extends TextView.
   */
  @NonNull
  public final TextView tvAdd;

  /**
   * Held as a TextView, as etStartTime is. Only etPerform, etPosition and etUnit are EditText, so
   * only those three expose EditText methods.
   */
  @NonNull
  public final TextView etEndTime;

  @NonNull
  public final EditText etPerform;

  @NonNull
  public final EditText etPosition;

  @NonNull
  public final TextView etStartTime;

  @NonNull
  public final EditText etUnit;

  @NonNull
  public final FrameLayout llEnd;

  @NonNull
  public final FrameLayout llStart;

  @NonNull
  public final TextCountView tvPerformCount;

  @NonNull
  public final TextView tvPosition;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvUnit;

  @NonNull
  public final TextCountView tvUnitCount;

  /**
   * Stores the views unchecked. bind is the path that ensures none is null, so a direct caller
   * must pass found views in this parameter order.
   */
  public PersonalActivityRecordEditBinding(@NonNull LinearLayout rootView, @NonNull TextView tvAdd,
      @NonNull TextView etEndTime, @NonNull EditText etPerform, @NonNull EditText etPosition,
      @NonNull TextView etStartTime, @NonNull EditText etUnit, @NonNull FrameLayout llEnd,
      @NonNull FrameLayout llStart, @NonNull TextCountView tvPerformCount,
      @NonNull TextView tvPosition, @NonNull TextView tvTime, @NonNull TextView tvUnit,
      @NonNull TextCountView tvUnitCount) {
    this.rootView = rootView;
    this.tvAdd = tvAdd;
    this.etEndTime = etEndTime;
    this.etPerform = etPerform;
    this.etPosition = etPosition;
    this.etStartTime = etStartTime;
    this.etUnit = etUnit;
    this.llEnd = llEnd;
    this.llStart = llStart;
    this.tvPerformCount = tvPerformCount;
    this.tvPosition = tvPosition;
    this.tvTime = tvTime;
    this.tvUnit = tvUnit;
    this.tvUnitCount = tvUnitCount;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PersonalActivityRecordEditBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so nothing is attached and the root's layout params are not
    // resolved against a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PersonalActivityRecordEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view as the layout root rather than parent, which is what
    // bind expects.
    View root = inflater.inflate(R.layout.personal_activity_record_edit, parent, false);
    // parent must be non-null when attachToParent is true, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PersonalActivityRecordEditBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // The lookup uses bt_add while the field is named tvAdd. A layout lacking bt_add fails here,
      // before any other child is checked.
      id = R.id.bt_add;
      TextView tvAdd = ViewBindings.findChildViewById(rootView, id);
      if (tvAdd == null) {
        break missingId;
      }

      id = R.id.et_end_time;
      TextView etEndTime = ViewBindings.findChildViewById(rootView, id);
      if (etEndTime == null) {
        break missingId;
      }

      id = R.id.et_perform;
      EditText etPerform = ViewBindings.findChildViewById(rootView, id);
      if (etPerform == null) {
        break missingId;
      }

      id = R.id.et_position;
      EditText etPosition = ViewBindings.findChildViewById(rootView, id);
      if (etPosition == null) {
        break missingId;
      }

      id = R.id.et_start_time;
      TextView etStartTime = ViewBindings.findChildViewById(rootView, id);
      if (etStartTime == null) {
        break missingId;
      }

      id = R.id.et_unit;
      EditText etUnit = ViewBindings.findChildViewById(rootView, id);
      if (etUnit == null) {
        break missingId;
      }

      id = R.id.ll_end;
      FrameLayout llEnd = ViewBindings.findChildViewById(rootView, id);
      if (llEnd == null) {
        break missingId;
      }

      id = R.id.ll_start;
      FrameLayout llStart = ViewBindings.findChildViewById(rootView, id);
      if (llStart == null) {
        break missingId;
      }

      id = R.id.tv_perform_count;
      TextCountView tvPerformCount = ViewBindings.findChildViewById(rootView, id);
      if (tvPerformCount == null) {
        break missingId;
      }

      id = R.id.tv_position;
      TextView tvPosition = ViewBindings.findChildViewById(rootView, id);
      if (tvPosition == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tv_unit;
      TextView tvUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvUnit == null) {
        break missingId;
      }

      id = R.id.tv_unit_count;
      TextCountView tvUnitCount = ViewBindings.findChildViewById(rootView, id);
      if (tvUnitCount == null) {
        break missingId;
      }

      // Arguments must follow the constructor's parameter order. Several share the TextView type,
      // so a swap would compile but bind the wrong view to a field.
      return new PersonalActivityRecordEditBinding((LinearLayout) rootView, tvAdd, etEndTime,
          etPerform, etPosition, etStartTime, etUnit, llEnd, llStart, tvPerformCount, tvPosition,
          tvTime, tvUnit, tvUnitCount);
    }
    // If only tv_unit_count is absent, all twelve earlier checks pass and id is R.id.tv_unit_count
    // at the break, so the message ends in id/tv_unit_count.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
