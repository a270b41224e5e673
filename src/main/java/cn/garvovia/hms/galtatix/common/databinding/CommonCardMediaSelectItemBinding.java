/*
 * Inflates the media selection card layout and binds three required images: a centered tag, the
 * content image and a delete icon. Both inflate overloads call bind, which looks the ids up in a
 * fixed order and throws on the first one absent, so a returned binding always holds all three
 * views.
 */
package cn.garvovia.hms.galtatix.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.garvovia.hms.galtatix.common.R;

/**
 * A view binding for a layout.
 * Contains a {@link ConstraintLayout}
 * and the following named views:
 * {@link #ivCenterTag}, {@link #ivContent}, {@link #ivDel}
 */
public final class CommonCardMediaSelectItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivCenterTag;

  @NonNull
  public final ImageView ivContent;

  @NonNull
  public final ImageView ivDel;

  /**
   * Keeps the views without checks; bind verifies each one before calling this.
   */
  public CommonCardMediaSelectItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivCenterTag, @NonNull ImageView ivContent, @NonNull ImageView ivDel) {
    this.rootView = rootView;
    this.ivCenterTag = ivCenterTag;
    this.ivContent = ivContent;
    this.ivDel = ivDel;
  }

  @NonNull
  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommonCardMediaSelectItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommonCardMediaSelectItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if given, only supplies layout params during inflation; the root is added
    // afterwards, and attachToParent true with a null parent makes addView throw.
    View root = inflater.inflate(R.layout.common_card_media_select_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommonCardMediaSelectItemBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup first records its id, so breaking out of this block leaves id naming the first
    // missing image.
    missingId: {
      id = R.id.iv_center_tag;
      ImageView ivCenterTag = ViewBindings.findChildViewById(rootView, id);
      if (ivCenterTag == null) {
        break missingId;
      }

      id = R.id.iv_content;
      ImageView ivContent = ViewBindings.findChildViewById(rootView, id);
      if (ivContent == null) {
        break missingId;
      }

      id = R.id.iv_del;
      ImageView ivDel = ViewBindings.findChildViewById(rootView, id);
      if (ivDel == null) {
        break missingId;
      }

      // rootView must be a ConstraintLayout or the cast fails.
      return new CommonCardMediaSelectItemBinding((ConstraintLayout) rootView, ivCenterTag,
          ivContent, ivDel);
    }
    // Turns the failing id into its resource name for the exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
