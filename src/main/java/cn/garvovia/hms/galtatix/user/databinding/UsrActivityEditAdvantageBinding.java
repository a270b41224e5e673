/*
 * Binds the advantage-editing layout to typed view references. Both inflate overloads build the
 * tree from R.layout.usr_activity_edit_advantage and pass its root to bind. bind looks up three
 * FlexboxLayout containers and one TextView by id and passes them to the constructor, which stores
 * them in final fields. Because every path ends in bind, a layout missing any of the four ids
 * fails when the binding is created, not later when a field is read.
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

import cn.garvovia.hms.galtatix.user.R;

import com.google.android.flexbox.FlexboxLayout;

public final class UsrActivityEditAdvantageBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout root;

  @NonNull
  public final FlexboxLayout flAdvantageCustomer;

  @NonNull
  public final FlexboxLayout flAdvantageDrug;

  @NonNull
  public final FlexboxLayout flAdvantageWork;

  @NonNull
  public final TextView tvAdvantageConfirm;

  public UsrActivityEditAdvantageBinding(@NonNull RelativeLayout root,
      @NonNull FlexboxLayout flAdvantageCustomer, @NonNull FlexboxLayout flAdvantageDrug,
      @NonNull FlexboxLayout flAdvantageWork, @NonNull TextView tvAdvantageConfirm) {
    this.root = root;
    this.flAdvantageCustomer = flAdvantageCustomer;
    this.flAdvantageDrug = flAdvantageDrug;
    this.flAdvantageWork = flAdvantageWork;
    this.tvAdvantageConfirm = tvAdvantageConfirm;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  @NonNull
  public static UsrActivityEditAdvantageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UsrActivityEditAdvantageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the inflater take the root's layout params from
    // parent without adding it. The addView call below then attaches the root only on request, so
    // parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.usr_activity_edit_advantage, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UsrActivityEditAdvantageBinding bind(@NonNull View rootView) {
    // id is declared outside the labeled block so that after a break it still holds the id whose
    // lookup returned null, and the exception can name it.
    int id;
    missingId: {
      id = R.id.usr_fl_advantage_customer;
      FlexboxLayout flAdvantageCustomer = ViewBindings.findChildViewById(rootView, id);
      if (flAdvantageCustomer == null) {
        break missingId;
      }

      id = R.id.usr_fl_advantage_drug;
      // Lookups run in a fixed order and stop at the first gap. For example, a layout without
      // usr_fl_advantage_drug breaks here, and the message names that id even if later ids are
      // also absent.
      FlexboxLayout flAdvantageDrug = ViewBindings.findChildViewById(rootView, id);
      if (flAdvantageDrug == null) {
        break missingId;
      }

      id = R.id.usr_fl_advantage_work;
      FlexboxLayout flAdvantageWork = ViewBindings.findChildViewById(rootView, id);
      if (flAdvantageWork == null) {
        break missingId;
      }

      id = R.id.usr_tv_advantage_confirm;
      TextView tvAdvantageConfirm = ViewBindings.findChildViewById(rootView, id);
      if (tvAdvantageConfirm == null) {
        break missingId;
      }

      // Reached only when all four lookups found a view. The cast requires the layout's root
      // element to be a RelativeLayout, or it throws ClassCastException.
      return new UsrActivityEditAdvantageBinding((RelativeLayout) rootView, flAdvantageCustomer,
          flAdvantageDrug, flAdvantageWork, tvAdvantageConfirm);
    }
    // getResourceName turns the numeric id into its "package:type/entry" form so the exception
    // message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
