/*
 * Wraps the view_alertdialog layout, a LinearLayout containing two buttons, a divider image, a
 * message text and a title text. inflate creates the tree and hands it to bind. bind resolves the
 * children one at a time and throws with the resource name of the first one absent. The layout
 * field is the root itself, cast again, not a separate child view.
 */
package cn.garvovia.hms.galtatix.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.garvovia.hms.galtatix.common.R;

public final class ViewAlertdialogBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final Button negativeButton;

  @NonNull
  public final Button positiveButton;

  @NonNull
  public final LinearLayout layout;

  @NonNull
  public final ImageView imageLine;

  @NonNull
  public final TextView messageText;

  @NonNull
  public final TextView titleText;

  public ViewAlertdialogBinding(@NonNull LinearLayout rootView, @NonNull Button negativeButton,
      @NonNull Button positiveButton, @NonNull LinearLayout layout, @NonNull ImageView imageLine,
      @NonNull TextView messageText, @NonNull TextView titleText) {
    this.rootView = rootView;
    this.negativeButton = negativeButton;
    this.positiveButton = positiveButton;
    this.layout = layout;
    this.imageLine = imageLine;
    this.messageText = messageText;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewAlertdialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewAlertdialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout parameters only; attaching happens below, so attachToParent true
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.view_alertdialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewAlertdialogBinding bind(@NonNull View rootView) {
    // On the first missing child view, leave the block and report its ID.
    int id;
    // Lookups follow the order btn_neg, btn_pos, img_line, txt_msg, txt_title; for example, if
    // txt_msg and txt_title are both absent, the exception names txt_msg.
    missingId: {
      id = R.id.btn_neg;
      Button negativeButton = ViewBindings.findChildViewById(rootView, id);
      if (negativeButton == null) {
        break missingId;
      }

      id = R.id.btn_pos;
      Button positiveButton = ViewBindings.findChildViewById(rootView, id);
      if (positiveButton == null) {
        break missingId;
      }

      // layout is the root cast to LinearLayout rather than a child lookup, so it can never cause
      // a break; it refers to the same object as rootView, and a root of another type throws
      // ClassCastException here before the later lookups run.
      LinearLayout layout = (LinearLayout) rootView;

      id = R.id.img_line;
      ImageView imageLine = ViewBindings.findChildViewById(rootView, id);
      if (imageLine == null) {
        break missingId;
      }

      id = R.id.txt_msg;
      TextView messageText = ViewBindings.findChildViewById(rootView, id);
      if (messageText == null) {
        break missingId;
      }

      id = R.id.txt_title;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // Both rootView and layout receive the same LinearLayout, so changes made through either
      // field affect one view.
      return new ViewAlertdialogBinding((LinearLayout) rootView, negativeButton, positiveButton,
          layout, imageLine, messageText, titleText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
