/*
 * Binds the message header layout: a root LinearLayout that holds three FrameLayouts (fl_company,
 * fl_notify, fl_system), the TextViews ll_notify and tv_all_read, and three MessageNumView views.
 * inflate builds the layout and hands it to bind. bind resolves all eight child views by ID in a
 * fixed order and throws at the first missing one. A returned binding therefore always has every
 * field set.
 */
package cn.garvovia.hms.galtatix.message.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.garvovia.hms.galtatix.message.R;
import cn.garvovia.hms.galtatix.message.api.view.MessageNumView;

public final class MessageCardMessageHeadBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final FrameLayout flCompany;

  @NonNull
  public final FrameLayout flNotify;

  @NonNull
  public final FrameLayout flSystem;

  @NonNull
  public final TextView llNotify;

  @NonNull
  public final TextView tvAllRead;

  /**
   * The MessageNumView fields come from the same generic lookup as the plain views. The result is
   * assigned to the MessageNumView type, so a view of another class under that ID fails with
   * ClassCastException inside bind.
   */
  @NonNull
  public final MessageNumView tvCompanyNum;

  @NonNull
  public final MessageNumView tvNotifyNum;

  @NonNull
  public final MessageNumView tvSystemNum;

  /**
   * The constructor just stores its nine references. Non-null values are guaranteed only when it
   * is reached through bind.
   */
  public MessageCardMessageHeadBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout flCompany, @NonNull FrameLayout flNotify, @NonNull FrameLayout flSystem,
      @NonNull TextView llNotify, @NonNull TextView tvAllRead,
      @NonNull MessageNumView tvCompanyNum, @NonNull MessageNumView tvNotifyNum,
      @NonNull MessageNumView tvSystemNum) {
    this.rootView = rootView;
    this.flCompany = flCompany;
    this.flNotify = flNotify;
    this.flSystem = flSystem;
    this.llNotify = llNotify;
    this.tvAllRead = tvAllRead;
    this.tvCompanyNum = tvCompanyNum;
    this.tvNotifyNum = tvNotifyNum;
    this.tvSystemNum = tvSystemNum;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MessageCardMessageHeadBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MessageCardMessageHeadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The header is inflated against parent for its layout parameters and is attached separately
    // below. A true attachToParent requires parent to be non-null.
    View root = inflater.inflate(R.layout.message_card_message_head, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MessageCardMessageHeadBinding bind(@NonNull View rootView) {
    int id;
    // The eight lookups run from fl_company to tv_system_num and stop at the first null. For
    // example, if tv_all_read and tv_notify_num are both absent, id still holds R.id.tv_all_read
    // when the block is left, so only that ID is reported.
    missingId: {
      id = R.id.fl_company;
      FrameLayout flCompany = ViewBindings.findChildViewById(rootView, id);
      if (flCompany == null) {
        break missingId;
      }

      id = R.id.fl_notify;
      FrameLayout flNotify = ViewBindings.findChildViewById(rootView, id);
      if (flNotify == null) {
        break missingId;
      }

      id = R.id.fl_system;
      FrameLayout flSystem = ViewBindings.findChildViewById(rootView, id);
      if (flSystem == null) {
        break missingId;
      }

      id = R.id.ll_notify;
      TextView llNotify = ViewBindings.findChildViewById(rootView, id);
      if (llNotify == null) {
        break missingId;
      }

      id = R.id.tv_all_read;
      TextView tvAllRead = ViewBindings.findChildViewById(rootView, id);
      if (tvAllRead == null) {
        break missingId;
      }

      id = R.id.tv_company_num;
      MessageNumView tvCompanyNum = ViewBindings.findChildViewById(rootView, id);
      if (tvCompanyNum == null) {
        break missingId;
      }

      id = R.id.tv_notify_num;
      MessageNumView tvNotifyNum = ViewBindings.findChildViewById(rootView, id);
      if (tvNotifyNum == null) {
        break missingId;
      }

      id = R.id.tv_system_num;
      MessageNumView tvSystemNum = ViewBindings.findChildViewById(rootView, id);
      if (tvSystemNum == null) {
        break missingId;
      }

      // Only after every lookup succeeds is the root cast to LinearLayout, which throws
      // ClassCastException if the top view has another type.
      return new MessageCardMessageHeadBinding((LinearLayout) rootView, flCompany, flNotify,
          flSystem, llNotify, tvAllRead, tvCompanyNum, tvNotifyNum, tvSystemNum);
    }
    // getResourceName turns the int ID into a readable package:type/entry name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
