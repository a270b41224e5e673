/*
 * Gives typed access to the visit-search form: a RelativeLayout root containing five row
 * containers, a text input, five images, a bottom bar and seventeen text views. Both inflate
 * overloads inflate the layout and pass the root to bind. bind resolves all twenty-nine children
 * by id in alphabetical id order, stopping at the first that is missing. Only when every lookup
 * succeeds are the root cast and all views passed to the constructor, which stores them in final
 * fields. Partial bindings therefore never exist: a binding either holds every view or was never
 * created.
 */
package cn.garvovia.hms.galtatix.promotion.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.garvovia.hms.galtatix.promotion.R;

public final class PromotionActivityVisitSearchBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  /**
   * First of five ConstraintLayout rows, bound from the promotion_ctl_ ids; all five share a type,
   * so they are told apart only by id.
   */
  @NonNull
  public final ConstraintLayout addressLayout;

  @NonNull
  public final ConstraintLayout customerLayout;

  @NonNull
  public final ConstraintLayout dayLayout;

  @NonNull
  public final ConstraintLayout remarkLayout;

  @NonNull
  public final ConstraintLayout timesLayout;

  /**
   * The only editable field of the form, bound from promotion_et_input.
   */
  @NonNull
  public final EditText inputEditText;

  /**
   * One of five ImageViews bound from promotion_iv_no_use1 to 5; each is still required, so
   * removing one from the layout makes bind throw.
   */
  @NonNull
  public final ImageView noUseImage1;

  @NonNull
  public final ImageView noUseImage2;

  @NonNull
  public final ImageView noUseImage3;

  @NonNull
  public final ImageView noUseImage4;

  @NonNull
  public final ImageView noUseImage5;

  /**
   * The one LinearLayout child, bound from promotion_ll_bottom.
   */
  @NonNull
  public final LinearLayout bottomLayout;

  /**
   * Address, back, confirm and customer texts are separate TextViews bound from their own
   * promotion_tv_ ids.
   */
  @NonNull
  public final TextView addressText;

  @NonNull
  public final TextView backText;

  @NonNull
  public final TextView confirmText;

  @NonNull
  public final TextView customerText;

  /**
   * Day and time values each have a matching title view, for example endDayText and
   * endDayTitleText, bound from promotion_tv_end_day and promotion_tv_end_day_title.
   */
  @NonNull
  public final TextView endDayText;

  @NonNull
  public final TextView endDayTitleText;

  @NonNull
  public final TextView endTimeText;

  @NonNull
  public final TextView endTimeTitleText;

  /**
   * Five TextViews bound from promotion_tv_no_use1 to 5; like the matching images, all are
   * required by bind.
   */
  @NonNull
  public final TextView noUseText1;

  @NonNull
  public final TextView noUseText2;

  @NonNull
  public final TextView noUseText3;

  @NonNull
  public final TextView noUseText4;

  @NonNull
  public final TextView noUseText5;

  @NonNull
  public final TextView startDayText;

  @NonNull
  public final TextView startDayTitleText;

  @NonNull
  public final TextView startTimeText;

  @NonNull
  public final TextView startTimeTitleText;

  /**
   * Takes all thirty views by position. Many share a type, seventeen of them TextView, so two
   * swapped arguments still compile but bind the wrong widget to a field; bind passes them in the
   * same order as the parameters here.
   */
  public PromotionActivityVisitSearchBinding(@NonNull RelativeLayout rootView,
      @NonNull ConstraintLayout addressLayout, @NonNull ConstraintLayout customerLayout,
      @NonNull ConstraintLayout dayLayout, @NonNull ConstraintLayout remarkLayout,
      @NonNull ConstraintLayout timesLayout, @NonNull EditText inputEditText,
      @NonNull ImageView noUseImage1, @NonNull ImageView noUseImage2, @NonNull ImageView noUseImage3,
      @NonNull ImageView noUseImage4, @NonNull ImageView noUseImage5,
      @NonNull LinearLayout bottomLayout, @NonNull TextView addressText,
      @NonNull TextView backText, @NonNull TextView confirmText, @NonNull TextView customerText,
      @NonNull TextView endDayText, @NonNull TextView endDayTitleText,
      @NonNull TextView endTimeText, @NonNull TextView endTimeTitleText,
      @NonNull TextView noUseText1, @NonNull TextView noUseText2, @NonNull TextView noUseText3,
      @NonNull TextView noUseText4, @NonNull TextView noUseText5,
      @NonNull TextView startDayText, @NonNull TextView startDayTitleText,
      @NonNull TextView startTimeText, @NonNull TextView startTimeTitleText) {
    this.rootView = rootView;
    this.addressLayout = addressLayout;
    this.customerLayout = customerLayout;
    this.dayLayout = dayLayout;
    this.remarkLayout = remarkLayout;
    this.timesLayout = timesLayout;
    this.inputEditText = inputEditText;
    this.noUseImage1 = noUseImage1;
    this.noUseImage2 = noUseImage2;
    this.noUseImage3 = noUseImage3;
    this.noUseImage4 = noUseImage4;
    this.noUseImage5 = noUseImage5;
    this.bottomLayout = bottomLayout;
    this.addressText = addressText;
    this.backText = backText;
    this.confirmText = confirmText;
    this.customerText = customerText;
    this.endDayText = endDayText;
    this.endDayTitleText = endDayTitleText;
    this.endTimeText = endTimeText;
    this.endTimeTitleText = endTimeTitleText;
    this.noUseText1 = noUseText1;
    this.noUseText2 = noUseText2;
    this.noUseText3 = noUseText3;
    this.noUseText4 = noUseText4;
    this.noUseText5 = noUseText5;
    this.startDayText = startDayText;
    this.startDayTitleText = startDayTitleText;
    this.startTimeText = startTimeText;
    this.startTimeTitleText = startTimeTitleText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PromotionActivityVisitSearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PromotionActivityVisitSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation returns the layout root because attachToRoot is false; the parent, if given, only
    // shapes layout params unless attachToParent adds the root to it below.
    View root = inflater.inflate(R.layout.promotion_activity_visit_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PromotionActivityVisitSearchBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id and is reported below.
    int id;
    missingId: {
      // Lookups follow the id names alphabetically, from promotion_ctl_address to
      // promotion_tv_start_time_title. If both promotion_ctl_day and promotion_tv_back are absent,
      // the exception names promotion_ctl_day, because it is checked first.
      id = R.id.promotion_ctl_address;
      ConstraintLayout addressLayout = ViewBindings.findChildViewById(rootView, id);
      if (addressLayout == null) {
        break missingId;
      }

      id = R.id.promotion_ctl_customer;
      ConstraintLayout customerLayout = ViewBindings.findChildViewById(rootView, id);
      if (customerLayout == null) {
        break missingId;
      }

      id = R.id.promotion_ctl_day;
      ConstraintLayout dayLayout = ViewBindings.findChildViewById(rootView, id);
      if (dayLayout == null) {
        break missingId;
      }

      id = R.id.promotion_ctl_remark;
      ConstraintLayout remarkLayout = ViewBindings.findChildViewById(rootView, id);
      if (remarkLayout == null) {
        break missingId;
      }

      id = R.id.promotion_ctl_times;
      ConstraintLayout timesLayout = ViewBindings.findChildViewById(rootView, id);
      if (timesLayout == null) {
        break missingId;
      }

      // The single EditText lookup; a layout whose input has a different id or sits outside the
      // root fails here.
      id = R.id.promotion_et_input;
      EditText inputEditText = ViewBindings.findChildViewById(rootView, id);
      if (inputEditText == null) {
        break missingId;
      }

      // The five no_use image ids are checked in numeric order, so a missing promotion_iv_no_use2
      // is reported before any missing text view.
      id = R.id.promotion_iv_no_use1;
      ImageView noUseImage1 = ViewBindings.findChildViewById(rootView, id);
      if (noUseImage1 == null) {
        break missingId;
      }

      id = R.id.promotion_iv_no_use2;
      ImageView noUseImage2 = ViewBindings.findChildViewById(rootView, id);
      if (noUseImage2 == null) {
        break missingId;
      }

      id = R.id.promotion_iv_no_use3;
      ImageView noUseImage3 = ViewBindings.findChildViewById(rootView, id);
      if (noUseImage3 == null) {
        break missingId;
      }

      id = R.id.promotion_iv_no_use4;
      ImageView noUseImage4 = ViewBindings.findChildViewById(rootView, id);
      if (noUseImage4 == null) {
        break missingId;
      }

      id = R.id.promotion_iv_no_use5;
      ImageView noUseImage5 = ViewBindings.findChildViewById(rootView, id);
      if (noUseImage5 == null) {
        break missingId;
      }

      // promotion_ll_bottom sorts between the iv_ and tv_ ids, which is why the bar is checked at
      // this point.
      id = R.id.promotion_ll_bottom;
      LinearLayout bottomLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomLayout == null) {
        break missingId;
      }

      // From here on, every lookup is a TextView. Since value and title views are checked in
      // pairs, for example promotion_tv_end_day then promotion_tv_end_day_title, a layout lacking
      // a whole pair reports the value id.
      id = R.id.promotion_tv_address;
      TextView addressText = ViewBindings.findChildViewById(rootView, id);
      if (addressText == null) {
        break missingId;
      }

      id = R.id.promotion_tv_back;
      TextView backText = ViewBindings.findChildViewById(rootView, id);
      if (backText == null) {
        break missingId;
      }

      id = R.id.promotion_tv_confirm;
      TextView confirmText = ViewBindings.findChildViewById(rootView, id);
      if (confirmText == null) {
        break missingId;
      }

      id = R.id.promotion_tv_customer;
      TextView customerText = ViewBindings.findChildViewById(rootView, id);
      if (customerText == null) {
        break missingId;
      }

      id = R.id.promotion_tv_end_day;
      TextView endDayText = ViewBindings.findChildViewById(rootView, id);
      if (endDayText == null) {
        break missingId;
      }

      id = R.id.promotion_tv_end_day_title;
      TextView endDayTitleText = ViewBindings.findChildViewById(rootView, id);
      if (endDayTitleText == null) {
        break missingId;
      }

      id = R.id.promotion_tv_end_time;
      TextView endTimeText = ViewBindings.findChildViewById(rootView, id);
      if (endTimeText == null) {
        break missingId;
      }

      id = R.id.promotion_tv_end_time_title;
      TextView endTimeTitleText = ViewBindings.findChildViewById(rootView, id);
      if (endTimeTitleText == null) {
        break missingId;
      }

      id = R.id.promotion_tv_no_use1;
      TextView noUseText1 = ViewBindings.findChildViewById(rootView, id);
      if (noUseText1 == null) {
        break missingId;
      }

      id = R.id.promotion_tv_no_use2;
      TextView noUseText2 = ViewBindings.findChildViewById(rootView, id);
      if (noUseText2 == null) {
        break missingId;
      }

      id = R.id.promotion_tv_no_use3;
      TextView noUseText3 = ViewBindings.findChildViewById(rootView, id);
      if (noUseText3 == null) {
        break missingId;
      }

      id = R.id.promotion_tv_no_use4;
      TextView noUseText4 = ViewBindings.findChildViewById(rootView, id);
      if (noUseText4 == null) {
        break missingId;
      }

      id = R.id.promotion_tv_no_use5;
      TextView noUseText5 = ViewBindings.findChildViewById(rootView, id);
      if (noUseText5 == null) {
        break missingId;
      }

      id = R.id.promotion_tv_start_day;
      TextView startDayText = ViewBindings.findChildViewById(rootView, id);
      if (startDayText == null) {
        break missingId;
      }

      id = R.id.promotion_tv_start_day_title;
      TextView startDayTitleText = ViewBindings.findChildViewById(rootView, id);
      if (startDayTitleText == null) {
        break missingId;
      }

      id = R.id.promotion_tv_start_time;
      TextView startTimeText = ViewBindings.findChildViewById(rootView, id);
      if (startTimeText == null) {
        break missingId;
      }

      // Last lookup; reaching past it means all twenty-nine children were found.
      id = R.id.promotion_tv_start_time_title;
      TextView startTimeTitleText = ViewBindings.findChildViewById(rootView, id);
      if (startTimeTitleText == null) {
        break missingId;
      }

      // Casting the root comes only after all lookups, so a non-RelativeLayout root throws
      // ClassCastException only when no child is missing.
      return new PromotionActivityVisitSearchBinding((RelativeLayout) rootView, addressLayout,
          customerLayout, dayLayout, remarkLayout, timesLayout, inputEditText, noUseImage1,
          noUseImage2, noUseImage3, noUseImage4, noUseImage5, bottomLayout, addressText, backText,
          confirmText, customerText, endDayText, endDayTitleText, endTimeText, endTimeTitleText,
          noUseText1, noUseText2, noUseText3, noUseText4, noUseText5, startDayText, startDayTitleText,
          startTimeText, startTimeTitleText);
    }
    // Turns the id kept from the failing step into its package:id/entry name for the message; id
    // always holds the last id tried, which is the missing one.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
