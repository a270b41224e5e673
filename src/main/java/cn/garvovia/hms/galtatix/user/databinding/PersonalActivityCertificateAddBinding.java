/*
 * Binds the personal_activity_certificate_add layout, giving typed access to a save Button, a name
 * EditText, a ConstraintLayout, a RoundImageView and two TextViews, all under a LinearLayout root.
 * inflate creates the tree and passes it to bind. bind looks up each of the six children by id. It
 * either returns an instance with every field set or throws NullPointerException naming the first
 * id it could not find.
 */
package cn.garvovia.hms.galtatix.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.garvovia.hms.galtatix.user.R;
import cn.welvebex.hms.ui.view.RoundImageView;

public final class PersonalActivityCertificateAddBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final Button btSave;

  @NonNull
  public final EditText etName;

  /**
   * Held as a ConstraintLayout, so the layout element with id fl_certificate must be that type, or
   * the typed lookup in bind fails with ClassCastException when assigned.
   */
  @NonNull
  public final ConstraintLayout flCertificate;

  @NonNull
  public final RoundImageView ivCertificate;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvUpload;

  public PersonalActivityCertificateAddBinding(@NonNull LinearLayout rootView,
      @NonNull Button btSave, @NonNull EditText etName, @NonNull ConstraintLayout flCertificate,
      @NonNull RoundImageView ivCertificate, @NonNull TextView tvName,
      @NonNull TextView tvUpload) {
    this.rootView = rootView;
    this.btSave = btSave;
    this.etName = etName;
    this.flCertificate = flCertificate;
    this.ivCertificate = ivCertificate;
    this.tvName = tvName;
    this.tvUpload = tvUpload;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PersonalActivityCertificateAddBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PersonalActivityCertificateAddBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets the parent only to build layout params. Attachment happens below, and a
    // true attachToParent with a null parent fails at addView.
    View root = inflater.inflate(R.layout.personal_activity_certificate_add, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PersonalActivityCertificateAddBinding bind(@NonNull View rootView) {
    int id;
    // Six lookups run in field order. The first null exits the block with id still holding that
    // view's id, which the code after the block resolves for the message.
    missingId: {
      id = R.id.bt_save;
      Button btSave = ViewBindings.findChildViewById(rootView, id);
      if (btSave == null) {
        break missingId;
      }

      id = R.id.et_name;
      EditText etName = ViewBindings.findChildViewById(rootView, id);
      if (etName == null) {
        break missingId;
      }

      id = R.id.fl_certificate;
      ConstraintLayout flCertificate = ViewBindings.findChildViewById(rootView, id);
      if (flCertificate == null) {
        break missingId;
      }

      id = R.id.iv_certificate;
      RoundImageView ivCertificate = ViewBindings.findChildViewById(rootView, id);
      if (ivCertificate == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_upload;
      TextView tvUpload = ViewBindings.findChildViewById(rootView, id);
      if (tvUpload == null) {
        break missingId;
      }

      // The root cast requires the layout's top element to be a LinearLayout.
      return new PersonalActivityCertificateAddBinding((LinearLayout) rootView, btSave, etName,
          flCertificate, ivCertificate, tvName, tvUpload);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
