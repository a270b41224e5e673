/*
 * Gives the calendar screen typed references to its views, so callers can reach them without
 * looking each one up. Either inflate overload loads the layout and passes its root to bind, which
 * finds ten required views and builds the binding. bind can also be called directly on a root that
 * is already inflated. The object holds only final references, so its state is just the view tree
 * it was built from.
 */
package cn.garvovia.hms.galtatix.promotion.databinding;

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
import androidx.viewpager2.widget.ViewPager2;

import cn.garvovia.hms.galtatix.promotion.R;
import cn.garvovia.hms.galtatix.promotion.view.calendar.AppCalendarView;

import com.haibin.calendarview.CalendarLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class PromotionActivityCalendarBinding implements ViewBinding {
  /**
   * This is the root of the layout and is also what getRoot returns. bind casts the inflated root
   * to SmartRefreshLayout, so the layout's top element must have that type.
   */
  @NonNull
  public final SmartRefreshLayout rootView;

  /**
   * This field is typed only as View, so any widget-specific method needs a cast.
   */
  @NonNull
  public final View btAdd;

  @NonNull
  public final AppCalendarView calendar;

  @NonNull
  public final CalendarLayout calendarLayout;

  @NonNull
  public final LinearLayout flList;

  @NonNull
  public final FrameLayout flPlace;

  @NonNull
  public final LinearLayout llMenu;

  @NonNull
  public final TextView tvAll;

  @NonNull
  public final TextView tvFinish;

  @NonNull
  public final TextView tvWait;

  @NonNull
  public final ViewPager2 vpServe;

  public PromotionActivityCalendarBinding(@NonNull SmartRefreshLayout rootView, @NonNull View btAdd,
      @NonNull AppCalendarView calendar, @NonNull CalendarLayout calendarLayout,
      @NonNull LinearLayout flList, @NonNull FrameLayout flPlace, @NonNull LinearLayout llMenu,
      @NonNull TextView tvAll, @NonNull TextView tvFinish, @NonNull TextView tvWait,
      @NonNull ViewPager2 vpServe) {
    this.rootView = rootView;
    this.btAdd = btAdd;
    this.calendar = calendar;
    this.calendarLayout = calendarLayout;
    this.flList = flList;
    this.flPlace = flPlace;
    this.llMenu = llMenu;
    this.tvAll = tvAll;
    this.tvFinish = tvFinish;
    this.tvWait = tvWait;
    this.vpServe = vpServe;
  }

  /**
   * The return type is narrowed from ViewBinding's View, so callers get the SmartRefreshLayout
   * without casting it.
   */
  @Override
  @NonNull
  public SmartRefreshLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root gets no layout params from a container and is not attached to
   * anything.
   */
  @NonNull
  public static PromotionActivityCalendarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PromotionActivityCalendarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root can take its layout params. Attaching is left false
    // here and done by hand below, so attachToParent set to true with a null parent fails at
    // addView.
    View root = inflater.inflate(R.layout.promotion_activity_calendar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PromotionActivityCalendarBinding bind(@NonNull View rootView) {
    // id always holds the ID that was looked up last, so after a break it names the view that was
    // not found.
    int id;
    // Each lookup breaks out of this block at the first null and skips the constructor. For
    // example, if bt_add and calendar are found but calendarLayout is not, id equals
    // R.id.calendarLayout when control reaches the throw.
    missingId: {
      id = R.id.bt_add;
      View btAdd = ViewBindings.findChildViewById(rootView, id);
      if (btAdd == null) {
        break missingId;
      }

      id = R.id.calendar;
      AppCalendarView calendar = ViewBindings.findChildViewById(rootView, id);
      if (calendar == null) {
        break missingId;
      }

      id = R.id.calendarLayout;
      CalendarLayout calendarLayout = ViewBindings.findChildViewById(rootView, id);
      if (calendarLayout == null) {
        break missingId;
      }

      id = R.id.fl_list;
      LinearLayout flList = ViewBindings.findChildViewById(rootView, id);
      if (flList == null) {
        break missingId;
      }

      id = R.id.fl_place;
      FrameLayout flPlace = ViewBindings.findChildViewById(rootView, id);
      if (flPlace == null) {
        break missingId;
      }

      id = R.id.ll_menu;
      LinearLayout llMenu = ViewBindings.findChildViewById(rootView, id);
      if (llMenu == null) {
        break missingId;
      }

      id = R.id.tv_all;
      TextView tvAll = ViewBindings.findChildViewById(rootView, id);
      if (tvAll == null) {
        break missingId;
      }

      id = R.id.tv_finish;
      TextView tvFinish = ViewBindings.findChildViewById(rootView, id);
      if (tvFinish == null) {
        break missingId;
      }

      id = R.id.tv_wait;
      TextView tvWait = ViewBindings.findChildViewById(rootView, id);
      if (tvWait == null) {
        break missingId;
      }

      id = R.id.vp_serve;
      ViewPager2 vpServe = ViewBindings.findChildViewById(rootView, id);
      if (vpServe == null) {
        break missingId;
      }

      // Control reaches this line only after all ten lookups succeed. The cast throws
      // ClassCastException if the root is not a SmartRefreshLayout.
      return new PromotionActivityCalendarBinding((SmartRefreshLayout) rootView, btAdd, calendar,
          calendarLayout, flList, flPlace, llMenu, tvAll, tvFinish, tvWait, vpServe);
    }
    // The numeric ID is turned into its resource name, so the exception message says which view
    // the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
