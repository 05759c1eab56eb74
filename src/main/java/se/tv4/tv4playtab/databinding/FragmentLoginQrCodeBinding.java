/*
 * Binds the QR-code login layout's three children to fields: a leanback BrowseFrameLayout, a
 * Material ShapeableImageView and a ProgressBar. Instances come from inflate, which calls bind, or
 * from bind directly on this layout's root. bind checks the children in order, then casts the root
 * to ConstraintLayout. It throws at the first child it cannot find.
 */
package se.tv4.tv4playtab.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import androidx.leanback.widget.BrowseFrameLayout;
import com.google.android.material.imageview.ShapeableImageView;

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

  /**
   * Uses the same R.id.pivot_frame_layout constant as the activation-code binding. The lookup is
   * confined to this binding's own root, so the two never get each other's view.
   */
  @NonNull
  public final BrowseFrameLayout pivotFrameLayout;

  /**
   * A Material ShapeableImageView. A plain ImageView under this id would fail bind with
   * ClassCastException.
   */
  @NonNull
  public final ShapeableImageView qrCodeImageView;

  @NonNull
  public final ProgressBar qrCodeProgressBar;

  private FragmentLoginQrCodeBinding(@NonNull ConstraintLayout rootView, @NonNull BrowseFrameLayout pivotFrameLayout, @NonNull ShapeableImageView qrCodeImageView, @NonNull ProgressBar qrCodeProgressBar) {
    this.rootView = rootView;
    this.pivotFrameLayout = pivotFrameLayout;
    this.qrCodeImageView = qrCodeImageView;
    this.qrCodeProgressBar = qrCodeProgressBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLoginQrCodeBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for a detached inflate with no parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLoginQrCodeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Always false so inflate hands back the layout's root. Any attaching is done by addView
    // below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_login_qr_code, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLoginQrCodeBinding bind(@NonNull View rootView) {
    int id;
    // id tracks the lookup in progress. A break leaves it naming the missing view for the message
    // below.
    missingId: {
      id = R.id.pivot_frame_layout;
      BrowseFrameLayout pivotFrameLayout = ViewBindings.findChildViewById(rootView, id);
      if (pivotFrameLayout == null) {
        break missingId;
      }

      id = R.id.qr_code_image_view;
      ShapeableImageView qrCodeImageView = ViewBindings.findChildViewById(rootView, id);
      if (qrCodeImageView == null) {
        break missingId;
      }

      id = R.id.qr_code_progress_bar;
      ProgressBar qrCodeProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (qrCodeProgressBar == null) {
        break missingId;
      }

      // The ConstraintLayout cast comes after all three lookups, so a wrong root class throws
      // ClassCastException, not the missing-id exception.
      return new FragmentLoginQrCodeBinding((ConstraintLayout) rootView, pivotFrameLayout, qrCodeImageView, qrCodeProgressBar);
    }
    // Example: with qr_code_progress_bar missing, the message ends in ...:id/qr_code_progress_bar.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
