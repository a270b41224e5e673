/*
 * Binds a layout that has only a root LinearLayout. MessageActivityMessageListBinding calls bind
 * on the included copy it finds under msg_empty.
 */
package cn.garvovia.hms.galtatix.message.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.garvovia.hms.galtatix.message.R;

public final class MessageViewEmptyBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  public MessageViewEmptyBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MessageViewEmptyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MessageViewEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true needs a non-null parent, since addView is called on it. Inflation itself
    // never attaches.
    View root = inflater.inflate(R.layout.message_view_empty, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MessageViewEmptyBinding bind(@NonNull View rootView) {
    // The explicit null check is needed because casting null to LinearLayout would not throw and
    // would leave rootView null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new MessageViewEmptyBinding((LinearLayout) rootView);
  }
}
