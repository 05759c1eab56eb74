package se.tv4.tv4playtab.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import se.tv4.tv4playtab.R;

/**
 * Binds fragment_login_qr_code.xml: a ConstraintLayout root with the views its screen looks up.
 */
public final class FragmentLoginQrCodeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View pivotFrameLayout;

  @NonNull
  public final ImageView qrCodeImageView;

  private FragmentLoginQrCodeBinding(@NonNull ConstraintLayout rootView, @NonNull View pivotFrameLayout, @NonNull ImageView qrCodeImageView) {
    this.rootView = rootView;
    this.pivotFrameLayout = pivotFrameLayout;
    this.qrCodeImageView = qrCodeImageView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLoginQrCodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLoginQrCodeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_login_qr_code, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLoginQrCodeBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.pivot_frame_layout;
      View pivotFrameLayout = ViewBindings.findChildViewById(rootView, id);
      if (pivotFrameLayout == null) {
        break missingId;
      }

      id = R.id.qr_code_image_view;
      ImageView qrCodeImageView = ViewBindings.findChildViewById(rootView, id);
      if (qrCodeImageView == null) {
        break missingId;
      }

      return new FragmentLoginQrCodeBinding((ConstraintLayout) rootView, pivotFrameLayout, qrCodeImageView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
