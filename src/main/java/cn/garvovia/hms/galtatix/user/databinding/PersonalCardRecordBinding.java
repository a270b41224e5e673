/*
 * Binds the six child views of the personal_card_record layout, a LinearLayout holding two
 * ImageViews and four TextViews, into final fields so callers reach them without repeated lookups.
 * Both inflate overloads funnel into bind, which looks up each child by ID in a fixed order and
 * either builds the binding or throws naming the first absent ID. getRoot hands back the same
 * LinearLayout that bind received.
 */
package cn.garvovia.hms.galtatix.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.garvovia.hms.galtatix.user.R;

/**
 * 名片记录项。
 */
public final class PersonalCardRecordBinding implements ViewBinding {
  @NonNull public final LinearLayout rootView;

  @NonNull
  public final ImageView deleteImage;

  @NonNull
  public final ImageView editImage;

  @NonNull
  public final TextView contentText;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final TextView positionText;

  @NonNull
  public final TextView timeText;

  public PersonalCardRecordBinding(@NonNull LinearLayout rootView, @NonNull ImageView deleteImage,
      @NonNull ImageView editImage, @NonNull TextView contentText, @NonNull TextView nameText,
      @NonNull TextView positionText, @NonNull TextView timeText) {
    this.rootView = rootView;
    this.deleteImage = deleteImage;
    this.editImage = editImage;
    this.contentText = contentText;
    this.nameText = nameText;
    this.positionText = positionText;
    this.timeText = timeText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PersonalCardRecordBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no layout params from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PersonalCardRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false to the inflater and attaches manually afterward, so the returned root is
    // the layout's own root rather than the parent; attachToParent true therefore requires a
    // non-null parent.
    View root = inflater.inflate(R.layout.personal_card_record, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PersonalCardRecordBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its ID before searching, so a break out of this labeled block leaves id
    // set to the first missing view, which the error below reports; the order of lookups decides
    // which ID is named when several are absent.
    missingId: {
      id = R.id.iv_del;
      ImageView deleteImage = ViewBindings.findChildViewById(rootView, id);
      if (deleteImage == null) {
        break missingId;
      }

      id = R.id.iv_edit;
      ImageView editImage = ViewBindings.findChildViewById(rootView, id);
      if (editImage == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView contentText = ViewBindings.findChildViewById(rootView, id);
      if (contentText == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView nameText = ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      id = R.id.tv_position;
      TextView positionText = ViewBindings.findChildViewById(rootView, id);
      if (positionText == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView timeText = ViewBindings.findChildViewById(rootView, id);
      if (timeText == null) {
        break missingId;
      }

      return new PersonalCardRecordBinding((LinearLayout) rootView, deleteImage, editImage,
          contentText, nameText, positionText, timeText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
