/*
 * Gives typed access to the personal_activity_feedback layout: a confirm Button, a content
 * EditText, a TextCountView and a SelectMediaView, all inside a LinearLayout. inflate builds the
 * view tree and delegates to bind. bind fetches each child by id in declared order and either
 * returns an instance with every field set or throws on the first absent id.
 */
package cn.garvovia.hms.galtatix.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.garvovia.hms.galtatix.api.view.TextCountView;
import cn.garvovia.hms.galtatix.api.view.media.SelectMediaView;
import cn.garvovia.hms.galtatix.user.R;

public final class PersonalActivityFeedbackBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final Button btSure;

  @NonNull
  public final EditText etContent;

  @NonNull
  public final TextCountView tvContentNumber;

  @NonNull
  public final SelectMediaView viewMedia;

  public PersonalActivityFeedbackBinding(@NonNull LinearLayout rootView, @NonNull Button btSure,
      @NonNull EditText etContent, @NonNull TextCountView tvContentNumber,
      @NonNull SelectMediaView viewMedia) {
    this.rootView = rootView;
    this.btSure = btSure;
    this.etContent = etContent;
    this.tvContentNumber = tvContentNumber;
    this.viewMedia = viewMedia;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PersonalActivityFeedbackBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PersonalActivityFeedbackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches here, and the parent only shapes layout params. Attachment follows
    // only when attachToParent is true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.personal_activity_feedback, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PersonalActivityFeedbackBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block gives a single exit for all four failure cases, with id recording which
    // lookup failed.
    missingId: {
      id = R.id.bt_sure;
      Button btSure = ViewBindings.findChildViewById(rootView, id);
      if (btSure == null) {
        break missingId;
      }

      id = R.id.et_content;
      EditText etContent = ViewBindings.findChildViewById(rootView, id);
      if (etContent == null) {
        break missingId;
      }

      id = R.id.tv_content_number;
      // TextCountView is looked up like any other view. A layout element with this id but another
      // type fails at this assignment with ClassCastException.
      TextCountView tvContentNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvContentNumber == null) {
        break missingId;
      }

      id = R.id.view_media;
      SelectMediaView viewMedia = ViewBindings.findChildViewById(rootView, id);
      if (viewMedia == null) {
        break missingId;
      }

      return new PersonalActivityFeedbackBinding((LinearLayout) rootView, btSure, etContent,
          tvContentNumber, viewMedia);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
