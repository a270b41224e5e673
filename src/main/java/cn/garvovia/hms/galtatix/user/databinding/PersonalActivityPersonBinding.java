/*
 * Binds the personal_activity_person layout, exposing a portrait ImageView, six LinearLayout rows,
 * a name TextView and a RealNameView under a LinearLayout root. inflate creates the tree and
 * passes it to bind. bind looks up the nine children by id and constructs the binding only when
 * every one is found. Failures throw NullPointerException with the resource name of the first
 * missing id, so the order of lookups decides which id is reported.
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

public final class PersonalActivityPersonBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView ivPortrait;

  @NonNull
  public final LinearLayout llCertificate;

  @NonNull
  public final LinearLayout llName;

  @NonNull
  public final LinearLayout llOffice;

  @NonNull
  public final LinearLayout llPortrait;

  @NonNull
  public final LinearLayout llRecord;

  @NonNull
  public final LinearLayout llStrong;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final RealNameView tvRealName;

  /**
   * Takes views already resolved by bind and checks nothing here, so direct callers must supply
   * non-null views that match the annotations.
   */
  public PersonalActivityPersonBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivPortrait, @NonNull LinearLayout llCertificate,
      @NonNull LinearLayout llName, @NonNull LinearLayout llOffice, @NonNull LinearLayout llPortrait,
      @NonNull LinearLayout llRecord, @NonNull LinearLayout llStrong, @NonNull TextView tvName,
      @NonNull RealNameView tvRealName) {
    this.rootView = rootView;
    this.ivPortrait = ivPortrait;
    this.llCertificate = llCertificate;
    this.llName = llName;
    this.llOffice = llOffice;
    this.llPortrait = llPortrait;
    this.llRecord = llRecord;
    this.llStrong = llStrong;
    this.tvName = tvName;
    this.tvRealName = tvRealName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PersonalActivityPersonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PersonalActivityPersonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if given, provides layout params. The inflater is told not to attach, so the
    // attachToParent branch below controls attachment, and that branch needs a non-null parent.
    View root = inflater.inflate(R.layout.personal_activity_person, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PersonalActivityPersonBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run iv_portrait, ll_certificate, ll_name, ll_office, ll_portrait, ll_record,
    // ll_strong, tv_name, tv_real_name. For example, if only ll_office were absent, the three
    // before it succeed and the block exits with id at ll_office.
    missingId: {
      id = R.id.iv_portrait;
      ImageView ivPortrait = ViewBindings.findChildViewById(rootView, id);
      if (ivPortrait == null) {
        break missingId;
      }

      id = R.id.ll_certificate;
      LinearLayout llCertificate = ViewBindings.findChildViewById(rootView, id);
      if (llCertificate == null) {
        break missingId;
      }

      id = R.id.ll_name;
      LinearLayout llName = ViewBindings.findChildViewById(rootView, id);
      if (llName == null) {
        break missingId;
      }

      id = R.id.ll_office;
      LinearLayout llOffice = ViewBindings.findChildViewById(rootView, id);
      if (llOffice == null) {
        break missingId;
      }

      id = R.id.ll_portrait;
      LinearLayout llPortrait = ViewBindings.findChildViewById(rootView, id);
      if (llPortrait == null) {
        break missingId;
      }

      id = R.id.ll_record;
      LinearLayout llRecord = ViewBindings.findChildViewById(rootView, id);
      if (llRecord == null) {
        break missingId;
      }

      id = R.id.ll_strong;
      LinearLayout llStrong = ViewBindings.findChildViewById(rootView, id);
      if (llStrong == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_real_name;
      // RealNameView must be the actual type of the tv_real_name element, since the generic lookup
      // is checked against it at this assignment.
      RealNameView tvRealName = ViewBindings.findChildViewById(rootView, id);
      if (tvRealName == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, the type that getRoot declares.
      return new PersonalActivityPersonBinding((LinearLayout) rootView, ivPortrait, llCertificate,
          llName, llOffice, llPortrait, llRecord, llStrong, tvName, tvRealName);
    }
    // Reached only after one of the nine breaks, so id always holds the id of the failed lookup
    // here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
