/*
 * Binds the portrait layout, a FrameLayout holding one ImageView under iv_portrait. inflate
 * creates the tree from R.layout.usr_activity_portrait and passes the root to bind. bind finds the
 * ImageView and either returns the binding or throws, naming the id if it is absent.
 */
package cn.garvovia.hms.galtatix.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.garvovia.hms.galtatix.user.R;

public final class UsrActivityPortraitBinding implements ViewBinding {
  @NonNull
  public final FrameLayout root;

  @NonNull
  public final ImageView ivPortrait;

  public UsrActivityPortraitBinding(@NonNull FrameLayout root, @NonNull ImageView ivPortrait) {
    this.root = root;
    this.ivPortrait = ivPortrait;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return root;
  }

  @NonNull
  public static UsrActivityPortraitBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UsrActivityPortraitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only shapes the root's layout params here. The root joins parent through addView only
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.usr_activity_portrait, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UsrActivityPortraitBinding bind(@NonNull View rootView) {
    // With a single lookup, a break can only leave iv_portrait in id, so that is the only name the
    // exception can report.
    int id;
    missingId: {
      id = R.id.iv_portrait;
      ImageView ivPortrait = ViewBindings.findChildViewById(rootView, id);
      if (ivPortrait == null) {
        break missingId;
      }

      // The cast assumes the inflated root is a FrameLayout, which getRoot then returns with that
      // type.
      return new UsrActivityPortraitBinding((FrameLayout) rootView, ivPortrait);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
