/*
 * Binds the layout that displays the user's advantages: three FlexboxLayout groups, four
 * TextViews, and an included empty-state view. inflate creates the tree from
 * R.layout.usr_activity_my_advantage and passes the root to bind. bind resolves the nine children
 * by id in a fixed order. The included view is wrapped in its own CommonViewEmptyBinding, so
 * callers reach its children through emptyView rather than through a bare View. Any missing id
 * aborts the whole bind with an exception that names that id.
 */
package cn.garvovia.hms.galtatix.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.garvovia.hms.galtatix.common.databinding.CommonViewEmptyBinding;
import cn.garvovia.hms.galtatix.user.R;

import com.google.android.flexbox.FlexboxLayout;

public final class UsrActivityMyAdvantageBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout root;

  @NonNull
  public final FlexboxLayout flAdvantageCustomer;

  @NonNull
  public final FlexboxLayout flAdvantageDrug;

  @NonNull
  public final FlexboxLayout flAdvantageWork;

  /**
   * Unlike the other fields, this is a nested binding. It is built in bind from the view found
   * under usr_il_empty.
   */
  @NonNull
  public final CommonViewEmptyBinding emptyView;

  /**
   * The TextView found under usr_tv_advantage_2edit. Its name keeps the digit from that id.
   */
  @NonNull
  public final TextView tvAdvantage2edit;

  @NonNull
  public final TextView tvAdvantageCustomer;

  @NonNull
  public final TextView tvAdvantageDrug;

  @NonNull
  public final TextView tvAdvantageWork;

  public UsrActivityMyAdvantageBinding(@NonNull RelativeLayout root,
      @NonNull FlexboxLayout flAdvantageCustomer, @NonNull FlexboxLayout flAdvantageDrug,
      @NonNull FlexboxLayout flAdvantageWork, @NonNull CommonViewEmptyBinding emptyView,
      @NonNull TextView tvAdvantage2edit, @NonNull TextView tvAdvantageCustomer,
      @NonNull TextView tvAdvantageDrug, @NonNull TextView tvAdvantageWork) {
    this.root = root;
    this.flAdvantageCustomer = flAdvantageCustomer;
    this.flAdvantageDrug = flAdvantageDrug;
    this.flAdvantageWork = flAdvantageWork;
    this.emptyView = emptyView;
    this.tvAdvantage2edit = tvAdvantage2edit;
    this.tvAdvantageCustomer = tvAdvantageCustomer;
    this.tvAdvantageDrug = tvAdvantageDrug;
    this.tvAdvantageWork = tvAdvantageWork;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  @NonNull
  public static UsrActivityMyAdvantageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UsrActivityMyAdvantageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with parent only for layout params. The root is added to parent below only when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.usr_activity_my_advantage, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UsrActivityMyAdvantageBinding bind(@NonNull View rootView) {
    // After a break, id is left on whichever of the eight lookups returned null, and that id is
    // named in the exception.
    int id;
    missingId: {
      id = R.id.usr_fl_advantage_customer;
      FlexboxLayout flAdvantageCustomer = ViewBindings.findChildViewById(rootView, id);
      if (flAdvantageCustomer == null) {
        break missingId;
      }

      id = R.id.usr_fl_advantage_drug;
      FlexboxLayout flAdvantageDrug = ViewBindings.findChildViewById(rootView, id);
      if (flAdvantageDrug == null) {
        break missingId;
      }

      id = R.id.usr_fl_advantage_work;
      FlexboxLayout flAdvantageWork = ViewBindings.findChildViewById(rootView, id);
      if (flAdvantageWork == null) {
        break missingId;
      }

      id = R.id.usr_il_empty;
      // The included layout is looked up as a plain View because only its id is known here. Its
      // own children are resolved by the nested binding.
      View emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }
      // The wrap comes after the null check, so CommonViewEmptyBinding.bind is only ever handed a
      // view that was found. If the included layout itself lacks required children, that call can
      // throw before the remaining TextViews are looked up.
      CommonViewEmptyBinding binding_emptyView = CommonViewEmptyBinding.bind(emptyView);

      id = R.id.usr_tv_advantage_2edit;
      TextView tvAdvantage2edit = ViewBindings.findChildViewById(rootView, id);
      if (tvAdvantage2edit == null) {
        break missingId;
      }

      id = R.id.usr_tv_advantage_customer;
      TextView tvAdvantageCustomer = ViewBindings.findChildViewById(rootView, id);
      if (tvAdvantageCustomer == null) {
        break missingId;
      }

      id = R.id.usr_tv_advantage_drug;
      TextView tvAdvantageDrug = ViewBindings.findChildViewById(rootView, id);
      if (tvAdvantageDrug == null) {
        break missingId;
      }

      // This is the last lookup. Reaching the constructor below means all eight ids resolved under
      // rootView.
      id = R.id.usr_tv_advantage_work;
      TextView tvAdvantageWork = ViewBindings.findChildViewById(rootView, id);
      if (tvAdvantageWork == null) {
        break missingId;
      }

      // The nested binding is passed in place of the raw empty view. The cast assumes the layout's
      // root is a RelativeLayout.
      return new UsrActivityMyAdvantageBinding((RelativeLayout) rootView, flAdvantageCustomer,
          flAdvantageDrug, flAdvantageWork, binding_emptyView, tvAdvantage2edit, tvAdvantageCustomer,
          tvAdvantageDrug, tvAdvantageWork);
    }
    // Turns the failed id into its full resource name for the message. For example, a missing
    // usr_tv_advantage_drug is reported by that name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
