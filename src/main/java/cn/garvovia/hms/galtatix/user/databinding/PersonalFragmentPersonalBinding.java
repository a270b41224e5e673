/*
 * Binds the personal_fragment_personal layout: a LinearLayout root holding a portrait ImageView,
 * six LinearLayout rows, three TextViews and a RealNameView from the personal view package.
 * Callers either inflate the layout through the two inflate overloads or pass an existing root to
 * bind; both paths resolve all eleven children by ID before any field is set, so bind never
 * returns a binding with a missing child.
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

import cn.garvovia.hms.galtatix.personal.view.RealNameView;
import cn.garvovia.hms.galtatix.user.R;

/**
 * 个人中心。
 */
public final class PersonalFragmentPersonalBinding implements ViewBinding {
  @NonNull public final LinearLayout rootView;

  @NonNull
  public final ImageView portraitImage;

  @NonNull
  public final LinearLayout aboutLayout;

  @NonNull
  public final LinearLayout companyLayout;

  @NonNull
  public final LinearLayout feedbackLayout;

  @NonNull
  public final LinearLayout personLayout;

  @NonNull
  public final LinearLayout settingLayout;

  @NonNull
  public final LinearLayout statusLayout;

  @NonNull
  public final TextView aboutText;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final TextView phoneText;

  /**
   * Custom view type; the lookup in bind is assigned straight to this type, so the layout element
   * with tv_real_name must be a RealNameView or a ClassCastException follows.
   */
  @NonNull
  public final RealNameView realNameView;

  public PersonalFragmentPersonalBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView portraitImage, @NonNull LinearLayout aboutLayout,
      @NonNull LinearLayout companyLayout, @NonNull LinearLayout feedbackLayout,
      @NonNull LinearLayout personLayout, @NonNull LinearLayout settingLayout,
      @NonNull LinearLayout statusLayout, @NonNull TextView aboutText, @NonNull TextView nameText,
      @NonNull TextView phoneText, @NonNull RealNameView realNameView) {
    this.rootView = rootView;
    this.portraitImage = portraitImage;
    this.aboutLayout = aboutLayout;
    this.companyLayout = companyLayout;
    this.feedbackLayout = feedbackLayout;
    this.personLayout = personLayout;
    this.settingLayout = settingLayout;
    this.statusLayout = statusLayout;
    this.aboutText = aboutText;
    this.nameText = nameText;
    this.phoneText = phoneText;
    this.realNameView = realNameView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PersonalFragmentPersonalBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as calling the three-argument form with a null parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PersonalFragmentPersonalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Layout params come from parent when it is non-null; the root is added to parent only through
    // the explicit addView that follows.
    View root = inflater.inflate(R.layout.personal_fragment_personal, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PersonalFragmentPersonalBinding bind(@NonNull View rootView) {
    int id;
    // Eleven lookups run in declaration order, portrait first and tv_real_name last; a break at
    // any step skips the rest and jumps to the error path with id still set to that step's ID.
    missingId: {
      id = R.id.iv_portrait;
      ImageView portraitImage = ViewBindings.findChildViewById(rootView, id);
      if (portraitImage == null) {
        break missingId;
      }

      id = R.id.ll_about;
      LinearLayout aboutLayout = ViewBindings.findChildViewById(rootView, id);
      if (aboutLayout == null) {
        break missingId;
      }

      id = R.id.ll_company;
      LinearLayout companyLayout = ViewBindings.findChildViewById(rootView, id);
      if (companyLayout == null) {
        break missingId;
      }

      id = R.id.ll_feedback;
      LinearLayout feedbackLayout = ViewBindings.findChildViewById(rootView, id);
      if (feedbackLayout == null) {
        break missingId;
      }

      id = R.id.ll_person;
      LinearLayout personLayout = ViewBindings.findChildViewById(rootView, id);
      if (personLayout == null) {
        break missingId;
      }

      id = R.id.ll_setting;
      LinearLayout settingLayout = ViewBindings.findChildViewById(rootView, id);
      if (settingLayout == null) {
        break missingId;
      }

      id = R.id.ll_status;
      LinearLayout statusLayout = ViewBindings.findChildViewById(rootView, id);
      if (statusLayout == null) {
        break missingId;
      }

      id = R.id.tv_about;
      TextView aboutText = ViewBindings.findChildViewById(rootView, id);
      if (aboutText == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView nameText = ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      id = R.id.tv_phone;
      TextView phoneText = ViewBindings.findChildViewById(rootView, id);
      if (phoneText == null) {
        break missingId;
      }

      id = R.id.tv_real_name;
      RealNameView realNameView = ViewBindings.findChildViewById(rootView, id);
      if (realNameView == null) {
        break missingId;
      }

      // Only reached when all eleven lookups succeeded; the root itself must be a LinearLayout.
      return new PersonalFragmentPersonalBinding((LinearLayout) rootView, portraitImage,
          aboutLayout, companyLayout, feedbackLayout, personLayout, settingLayout, statusLayout,
          aboutText, nameText, phoneText, realNameView);
    }
    // For example, if ll_feedback is absent the three earlier lookups pass, id equals
    // R.id.ll_feedback, and the message ends with that ID's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
