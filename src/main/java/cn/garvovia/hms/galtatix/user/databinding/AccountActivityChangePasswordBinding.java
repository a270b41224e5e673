/*
 * Binds the account_activity_change_password layout, holding its root, a finish row, several step
 * and navigation TextViews, a Button and a ViewPager2. inflate creates the tree and hands it to
 * bind. bind resolves the nine child ids one after another and throws for the first one that is
 * missing, so a returned instance has no null view. The field types come from this layout alone:
 * tv_finish is a TextView here, whereas the bind-phone layout binds the same id as a Button.
 */
package cn.garvovia.hms.galtatix.user.databinding;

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
import androidx.viewpager2.widget.ViewPager2;

import cn.garvovia.hms.galtatix.user.R;

public final class AccountActivityChangePasswordBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final LinearLayout finishLayout;

  @NonNull
  public final TextView finishText;

  @NonNull
  public final TextView lastText;

  @NonNull
  public final Button nextButton;

  @NonNull
  public final TextView step1Text;

  @NonNull
  public final TextView step2Text;

  @NonNull
  public final TextView stepPasswordText;

  @NonNull
  public final TextView stepPhoneText;

  /**
   * The ViewPager2 found under vp_page; it is held as a plain reference, and no adapter or page
   * state is set up here.
   */
  @NonNull
  public final ViewPager2 pagePager;

  /**
   * Keeps the views as passed and validates none of them; bind is the checked route to this
   * constructor.
   */
  public AccountActivityChangePasswordBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout finishLayout, @NonNull TextView finishText, @NonNull TextView lastText,
      @NonNull Button nextButton, @NonNull TextView step1Text, @NonNull TextView step2Text,
      @NonNull TextView stepPasswordText, @NonNull TextView stepPhoneText,
      @NonNull ViewPager2 pagePager) {
    this.rootView = rootView;
    this.finishLayout = finishLayout;
    this.finishText = finishText;
    this.lastText = lastText;
    this.nextButton = nextButton;
    this.step1Text = step1Text;
    this.step2Text = step2Text;
    this.stepPasswordText = stepPasswordText;
    this.stepPhoneText = stepPhoneText;
    this.pagePager = pagePager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AccountActivityChangePasswordBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent and false mean the root gets no container layout params and is returned
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AccountActivityChangePasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching returns the layout root itself while still letting parent supply
    // layout params; attaching is handled separately.
    View root = inflater.inflate(R.layout.account_activity_change_password, parent, false);
    // parent must not be null when attachToParent is true, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AccountActivityChangePasswordBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the order shown, and id is set before each one, so a break reports the
    // earliest missing id. If tv_step2 and vp_page are both absent, tv_step2 is reported.
    missingId: {
      id = R.id.ll_finish;
      LinearLayout finishLayout = ViewBindings.findChildViewById(rootView, id);
      if (finishLayout == null) {
        break missingId;
      }

      id = R.id.tv_finish;
      TextView finishText = ViewBindings.findChildViewById(rootView, id);
      if (finishText == null) {
        break missingId;
      }

      id = R.id.tv_last;
      TextView lastText = ViewBindings.findChildViewById(rootView, id);
      if (lastText == null) {
        break missingId;
      }

      id = R.id.tv_next;
      // tv_next is bound as a Button while the neighbouring tv_last is a TextView; a mismatch
      // between a view's class and its declared type throws ClassCastException at this assignment.
      Button nextButton = ViewBindings.findChildViewById(rootView, id);
      if (nextButton == null) {
        break missingId;
      }

      id = R.id.tv_step1;
      TextView step1Text = ViewBindings.findChildViewById(rootView, id);
      if (step1Text == null) {
        break missingId;
      }

      id = R.id.tv_step2;
      TextView step2Text = ViewBindings.findChildViewById(rootView, id);
      if (step2Text == null) {
        break missingId;
      }

      id = R.id.tv_step_password;
      TextView stepPasswordText = ViewBindings.findChildViewById(rootView, id);
      if (stepPasswordText == null) {
        break missingId;
      }

      id = R.id.tv_step_phone;
      TextView stepPhoneText = ViewBindings.findChildViewById(rootView, id);
      if (stepPhoneText == null) {
        break missingId;
      }

      id = R.id.vp_page;
      // This is the last lookup, so a missing vp_page is reported only after the eight earlier ids
      // have all been found.
      ViewPager2 pagePager = ViewBindings.findChildViewById(rootView, id);
      if (pagePager == null) {
        break missingId;
      }

      // The cast to LinearLayout fails with ClassCastException if the layout's root has any other
      // type.
      return new AccountActivityChangePasswordBinding((LinearLayout) rootView, finishLayout,
          finishText, lastText, nextButton, step1Text, step2Text, stepPasswordText, stepPhoneText,
          pagePager);
    }
    // Converts the id left by the break into its resource name so the exception identifies which
    // view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
